/*
 * Shows a mall's brand tab. initData asks ScBrandPresenter for the market's brand list and its
 * building structure. onStructureSuccess builds a horizontal row of partition tabs headed by an
 * all-partitions entry, and onSxBrandSuccess rebuilds the two-column brand grid from the returned
 * records. Tapping a tab marks it checked and requests the brand list again for that partition id,
 * so the next onSxBrandSuccess rebuilds the grid; tapping a brand opens CommodityActivity with its
 * name and id.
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
import com.apple.hera.bean.BeanEdifices;
import com.apple.hera.bean.BeanRecord;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpFragment;
import com.apple.hera.presenter.fragment.brand.ScBrandContract;
import com.apple.hera.presenter.fragment.brand.ScBrandPresenter;
import com.apple.hera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页-品牌展示 界面
 */
public class HmDetailtPpFragment extends BaseMvpFragment<ScBrandPresenter> implements ScBrandContract.View {

    @BindView(R.id.rcy_home_brand)
    RecyclerView rcy_home_brand;
    @BindView(R.id.rcy_menu_address)
    RecyclerView rcy_menu_address;
    /**
     * Created and attached in initData; the partition tab listener reuses it to fetch brands
     * again.
     */
    private ScBrandPresenter mPresenter;
    private String market_id;
    private static final String TAG = "HmDetailtPpFragment";

    public HmDetailtPpFragment() {
    }

    /**
     * Stores market_id under ARG_PARAM1, which initData reads back.
     */
    public static HmDetailtPpFragment getInstance(String market_id) {
        HmDetailtPpFragment fragment = new HmDetailtPpFragment();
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
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses an empty id when no arguments were set.
        market_id = getArguments() != null ? getArguments().getString("ARG_PARAM1") : "";
        mPresenter = new ScBrandPresenter();
        mPresenter.attachView(this);
        // The second argument is the partition id. The empty string here matches the id of the
        // all-partitions tab that initPartition puts first. The two requests are independent, so
        // either callback may arrive first.
        mPresenter.GetSxBrand(market_id,"","1","10");
        mPresenter.GetStructure(market_id,false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable, int code) {
        // Failures are only logged, and both lists keep their previous content.
        Log.e(TAG, "onError: " + throwable);
    }

    @Override
    public void onFailed(String msg, int code) {
        Log.e(TAG, "onError: " + msg);
    }

    @Override
    public void onSxBrandSuccess(BeanSxBrand beanSxBrand) {
        LogUtil.e(TAG, "onSxBrandSuccess: " + Json.toJson(beanSxBrand));
        // Each successful response replaces the grid, both for the first load and after every tab
        // tap.
        List<BeanSxBrand.DataBean.RecordBean> list = beanSxBrand.getData().getRecord();
        initAllBrand(list);
    }

    @Override
    public void onStructureSuccess(BeanStructure beanStructure) {
        LogUtil.e(TAG, "onStructureSuccess: " + Json.toJson(beanStructure));
        List<BeanStructure.DataBean.EdificesBean> list = beanStructure.getData().getEdifices();
        initPartition(list);
    }


    /**
     * 推荐品牌
     */
    private void initAllBrand(List<BeanSxBrand.DataBean.RecordBean> BrandData) {
        // Copies id, name, cover and description into BeanRecord. A new adapter is created on
        // every call, so a partition change replaces the whole grid rather than updating it.
        List<BeanRecord> BrandList =new ArrayList<>();
        for (int i = 0; i < BrandData.size(); i++) {
            BeanRecord brand= new BeanRecord();
            brand.setId(BrandData.get(i).getId());
            brand.setName(BrandData.get(i).getName());
            brand.setCover(BrandData.get(i).getCover());
            brand.setDescription(BrandData.get(i).getDescription());
            BrandList.add(brand);
        }
        rcy_home_brand.setNestedScrollingEnabled(false);//禁止嵌套滚动
        rcy_home_brand.setFocusable(false);//禁止嵌套滚动时将焦点还给父布局
        rcy_home_brand.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        final HomeAllBrandAdapter Adapter = new HomeAllBrandAdapter(BrandList, getActivity());
        rcy_home_brand.setAdapter(Adapter);
        Adapter.buttonSetOnclick(new HomeAllBrandAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                // Reads the copied BrandList, which keeps the server records' order and ids.
                startActivity(new Intent(mContext, CommodityActivity.class).putExtra("name",BrandList.get(postion).getName())
                    .putExtra("id",BrandList.get(postion).getId()));
            }
        });

    }

    /**
     * 楼层
     */
    private void initPartition(List<BeanStructure.DataBean.EdificesBean> MenuAddress) {
        List<BeanEdifices> edifices = new  ArrayList<>();
        // Synthetic first tab with an empty id, so position 0 requests brands for all partitions,
        // the same as the first load. With two buildings from the server there are three tabs, and
        // a tap on position 2 requests the second building's id.
        BeanEdifices all = new BeanEdifices();
        all.setId("");
        all.setName("所有分区");
        edifices.add(all);
        for (int i = 0; i < MenuAddress.size(); i++) {
            BeanEdifices edifice = new BeanEdifices();
            edifice.setId(MenuAddress.get(i).getId());
            edifice.setName(MenuAddress.get(i).getName());
            edifice.setFloors(MenuAddress.get(i).getFloors());
            edifices.add(edifice);
        }
        rcy_menu_address.setNestedScrollingEnabled(false);
        rcy_menu_address.setFocusable(false);
        // Tabs scroll horizontally, left to right.
        rcy_menu_address.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        final HomeFgPartitionAdapter mViewAdapter = new HomeFgPartitionAdapter(edifices,getActivity());
        rcy_menu_address.setAdapter(mViewAdapter);
        mViewAdapter.buttonSetOnclick(new HomeFgPartitionAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // Marks the tapped tab checked before fetching again; the grid changes only when
                // the response arrives in onSxBrandSuccess.
                mViewAdapter.setChecked(position);
                mPresenter.GetSxBrand(market_id,edifices.get(position).getId(),"1","10");
            }
        });
    }
}
