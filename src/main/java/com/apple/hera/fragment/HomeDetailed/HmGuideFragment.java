/*
 * Shows a mall guide with three lists: a horizontal partition list, a horizontal floor list shown
 * only when a partition is picked, and a two-column grid of brands. initData reads the market id,
 * attaches a presenter and asks it for the first brand page and for the mall structure. The
 * presenter's success callbacks pass the replies to initAllBrand and initPartition, and each of
 * those builds a fresh adapter. A partition click stores its id in edifice_id and runs the brand
 * query again. A floor click reads that stored id, so a floor filter always combines with the
 * partition chosen last.
 */
package com.apple.hera.fragment.HomeDetailed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apple.hera.R;
import com.apple.hera.activity.CommodityActivity;
import com.apple.hera.adapter.HomeAllBrandAdapter;
import com.apple.hera.adapter.HomeFgPartitionAdapter;
import com.apple.hera.adapter.HomeFgfloorAdapter;
import com.apple.hera.bean.BeanEdifices;
import com.apple.hera.bean.BeanFloors;
import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanRecord;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpFragment;
import com.apple.hera.presenter.fragment.Guide.ScGuideContract;
import com.apple.hera.presenter.fragment.Guide.ScGuidePresenter;
import com.apple.hera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HmGuideFragment extends BaseMvpFragment<ScGuidePresenter> implements ScGuideContract.View {

    private static final String TAG = "HmDetailtPpFragment";
    @BindView(R.id.rcy_menu_address)
    RecyclerView rcy_menu_address;
    @BindView(R.id.rcy_menu_floor)
    RecyclerView rcy_menu_floor;
    @BindView(R.id.rcy_home_brand)
    RecyclerView rcy_home_brand;
    /**
     * Created and attached in initData and kept for the click handlers, which use it for every
     * later brand query.
     */
    private ScGuidePresenter mPresenter;
    private String market_id;
    /**
     * Partition filter for brand queries, where an empty string means all partitions. Partition
     * clicks write it and floor clicks read it.
     */
    private String edifice_id="";

    /**
     * Stores the market id under ARG_PARAM1. initData reads it back with getString, which works
     * because the stored value is a String.
     */
    public static HmGuideFragment getInstance(String market_id) {
        HmGuideFragment fragment = new HmGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", market_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fg_detailt_pp;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no arguments the market id is an empty string, and both requests still go out with
        // it.
        market_id = getArguments() != null ? getArguments().getString("ARG_PARAM1") : "";
        mPresenter = new ScGuidePresenter();
        // Attach comes before the requests so their results reach this view. The brand request
        // passes empty partition and floor ids, page "1" and page size "10".
        mPresenter.attachView(this);
        ///商场品牌列表
        mPresenter.GetTheMallGuide(market_id, "", "", "1", "10");
        ///商场结构
        mPresenter.GetStructure(market_id, true);
    }

    @Override
    public void onError(Throwable throwable, int what) {
        // Errors are only logged, so the lists keep whatever they last showed.
        Log.e(TAG, "onError: " + throwable);
    }

    @Override
    public void onFailed(String msg, int what) {
        Log.e(TAG, "onError: " + msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * @param beanGuide 查询商城品牌列表成功后调用
     */
    @Override
    public void onGuideSuccess(BeanGuide beanGuide) {
        LogUtil.e(TAG, "onSxBrandSuccess: " + Json.toJson(beanGuide));
        // Every brand reply builds a new adapter over a new list, so a filtered query replaces the
        // grid's contents instead of adding to them.
        initAllBrand(beanGuide.getData().getRecord());
    }



    @Override
    public void onStructureSuccess(BeanStructure beanStructure) {
        LogUtil.e(TAG, "onStructureSuccess: " + Json.toJson(beanStructure));
        // The structure reply feeds only the partition list. Floors stay unbuilt until a partition
        // is clicked.
        initPartition(beanStructure.getData().getEdifices());
    }

    /**
     * 商场品牌列表
     * @param recordBeanList
     */
    private void initAllBrand(List<BeanGuide.DataBean.RecordBean> recordBeanList) {

        // Copies id, name, cover and description of each record into BeanRecord. An empty reply
        // gives an empty grid.
        List<BeanRecord> list = new ArrayList<>();
        for (int i = 0; i < recordBeanList.size(); i++) {

            BeanRecord mBeanRecord = new BeanRecord();
            mBeanRecord.setId(recordBeanList.get(i).getId());
            mBeanRecord.setName(recordBeanList.get(i).getName());
            mBeanRecord.setCover(recordBeanList.get(i).getCover());
            mBeanRecord.setDescription(recordBeanList.get(i).getDescription());
            list.add(mBeanRecord);

        }

        rcy_home_brand.setNestedScrollingEnabled(false);
        rcy_home_brand.setFocusable(false);
        rcy_home_brand.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        HomeAllBrandAdapter adapter = new HomeAllBrandAdapter(list, getActivity());
        rcy_home_brand.setAdapter(adapter);
        // The click position indexes the same list the adapter shows, and its name and id go to
        // CommodityActivity as extras.
        adapter.buttonSetOnclick(new HomeAllBrandAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int mPosition) {
                startActivity(new Intent(mContext, CommodityActivity.class)
                        .putExtra("name", list.get(mPosition).getName())
                        .putExtra("id", list.get(mPosition).getId()));

            }
        });
    }
    /**
     * 商场分区列表
     * @param edificeList
     */
    private void initPartition(List<BeanStructure.DataBean.EdificesBean> edificeList) {
        List<BeanEdifices> list = new ArrayList<>();
        // Position 0 is a synthetic "所有分区" entry with an empty id, so real partitions start at
        // index 1. For example, three edifices give a four-entry list, and position 2 maps to
        // edificeList index 1.
        BeanEdifices all = new BeanEdifices();
        all.setId("");
        all.setName("所有分区");
        list.add(all);
        for (int i = 0; i < edificeList.size(); i++) {
            BeanEdifices edifice = new BeanEdifices();
            edifice.setId(edificeList.get(i).getId());
            edifice.setName(edificeList.get(i).getName());
            // Floors are copied by reference so a later partition click can build the floor list
            // without another request.
            edifice.setFloors(edificeList.get(i).getFloors());
            list.add(edifice);
        }
        rcy_menu_address.setNestedScrollingEnabled(false);
        rcy_menu_address.setFocusable(false);
        rcy_menu_address.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomeFgPartitionAdapter mViewAdapter = new HomeFgPartitionAdapter(list, getActivity());
        rcy_menu_address.setAdapter(mViewAdapter);
        mViewAdapter.buttonSetOnclick(new HomeFgPartitionAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int mPosition) {
                mViewAdapter.setChecked(mPosition);
                // The brand query below sends an empty floor id, so picking a partition drops any
                // earlier floor filter.
                edifice_id=list.get(mPosition).getId();
                ///查询品牌列表
                mPresenter.GetTheMallGuide(market_id, edifice_id, "", "1", "10");
                // The empty id belongs only to the "所有分区" entry. It hides the floor row, and any
                // real partition rebuilds the floor list from its own floors and shows it.
                if(!edifice_id.equals("")){
                    initFloors(list.get(mPosition).getFloors());
                    rcy_menu_floor.setVisibility(View.VISIBLE);
                }else {
                    rcy_menu_floor.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * @param floorList
     * 楼层
     */
    private void initFloors(List<BeanStructure.DataBean.EdificesBean.FloorsBean> floorList) {
        List<BeanFloors> list = new ArrayList<>();
        // Position 0 is a synthetic "所有楼层" entry with an empty id, which turns the floor filter
        // off while the partition filter stays.
        BeanFloors all = new BeanFloors();
        all.setId("");
        all.setName("所有楼层");
        list.add(all);
        for (int i = 0; i < floorList.size(); i++) {
            BeanFloors floor = new BeanFloors();
            floor.setId(floorList.get(i).getId());
            floor.setName(floorList.get(i).getName());
            list.add(floor);
        }
        rcy_menu_floor.setNestedScrollingEnabled(false);
        rcy_menu_floor.setFocusable(false);
        rcy_menu_floor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomeFgfloorAdapter mViewAdapter = new HomeFgfloorAdapter(list, getActivity());
        rcy_menu_floor.setAdapter(mViewAdapter);
        mViewAdapter.buttonSetOnclick(new HomeFgfloorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int mPosition) {
                mViewAdapter.setChecked(mPosition);

                // Combines the stored partition id with the clicked floor id. It still requests
                // only page "1" with size "10".
                mPresenter.GetTheMallGuide(market_id, edifice_id, list.get(mPosition).getId(), "1", "10");

            }
        });
    }

}
