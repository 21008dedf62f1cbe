/*
 * Shows brands in a two-column staggered grid and opens CommodityActivity for the tapped brand. On
 * create it shows the JSON cached under "/brand/query" if there is any, then fetches fresh data
 * when the network is up. Each successful fetch overwrites the cache and rebuilds the grid through
 * GetView, and pull-to-refresh repeats the fetch. onResume shows the cart dot when "Red_Dian"
 * holds a non-empty value, and image_cart opens the cart.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.adapter.HomeAllBrandAdapter;
import com.apple.hera.bean.BeanBanrd;
import com.apple.hera.bean.BeanRecord;
import com.apple.hera.net.ACache;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.NetUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAllBrand extends BaseActivity {
    private static final String TAG = "HomeAllBrand";

    @BindView(R.id.rcy_home_brand)
    RecyclerView rcy_home_brand;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rr_red_dian)
    RelativeLayout rr_red_dian;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_all_brand);
        ButterKnife.bind(this);
        inViewHuan();
        // Load-more is switched off, so only pull-to-refresh is active; the auto flag matters only
        // if load-more is turned on.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The indicator closes after 500 ms whether or not the request has returned; the
                // grid changes later, when GetView runs on success.
                smartRefreshLayout.finishRefresh(500);
                GetBrandContent();


            }
        });
    }

    /**
     * Both branches fetch when connected, and the cache only decides whether a grid shows before
     * the response; with no cache and no network, the grid stays empty until a refresh succeeds.
     */
    private void inViewHuan() {
        String json = ACache.get(App.getContext()).getAsString("/brand/query");
        if (json != null) {//读取缓存成功，加载缓存数据
            BeanBanrd bean = Json.toObject(json, BeanBanrd.class);
            GetView(bean);
            if (NetUtil.isNetworkConnected(HomeAllBrand.this)) {
                GetBrandContent();
            }
        } else {//首次安装，无缓存数据
            if (NetUtil.isNetworkConnected(HomeAllBrand.this)) {
                GetBrandContent();
            }
        }
    }

    /**
     * A null record list returns early and leaves any earlier grid in place. Otherwise each call
     * copies five fields of each record into new BeanRecord objects and builds a new adapter, so a
     * fetch replaces the whole grid: 10 cached brands followed by a response with 12 gives an
     * adapter holding 12.
     */
    private void GetView(BeanBanrd bean) {
        if (bean.getRecord() == null) {
            return;
        }
        List<BeanRecord> list = new ArrayList<>();
        for (int i = 0; i < bean.getRecord().size(); i++) {
            BeanRecord record = new BeanRecord();
            record.setId(bean.getRecord().get(i).getId());
            record.setName(bean.getRecord().get(i).getName());
            record.setCover(bean.getRecord().get(i).getCover());
            record.setDescription(bean.getRecord().get(i).getDescription());
            record.setLogo(bean.getRecord().get(i).getLogo());
            list.add(record);
        }
        rcy_home_brand.setNestedScrollingEnabled(false);
        rcy_home_brand.setFocusable(false);
        // Two columns in a vertical stagger, so cards of different heights pack without row
        // alignment.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcy_home_brand.setLayoutManager(staggeredGridLayoutManager);
        HomeAllBrandAdapter adapter = new HomeAllBrandAdapter(list, this);
        rcy_home_brand.setAdapter(adapter);
        adapter.buttonSetOnclick(new HomeAllBrandAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // position indexes the list captured by this call, which is the one the adapter
                // was given.
                startActivity(new Intent(HomeAllBrand.this, CommodityActivity.class)
                        .putExtra("name", list.get(position).getName())
                        .putExtra("id", list.get(position).getId()));

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same rule as DetailsActivity: a non-empty "Red_Dian" value shows the cart dot, checked
        // again on each resume.
        if (!TextUtils.isEmpty(ACache.get(App.getContext()).getAsString("Red_Dian"))) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.image_cart)
    public void image_cart() {
        if (ButtonUtils.isFastDoubleClick(R.id.image_cart)) {

        } else {
            startActivity(new Intent(HomeAllBrand.this, UserShoppingActivity.class));
        }
    }

    private void GetBrandContent() {//全部品牌
        RetrofitClient
                .getInstance()
                .getApi("1.0.0")
                .GetBrandContent("", "1", "15")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanBanrd>() {

                    @Override
                    public void onSuccess(BeanBanrd data) {
                        if (data != null) {
                            // 3600 × 24 × 30 × 12 = 31,104,000, the number of seconds in 360 days.
                            // The cache is written before GetView, so the next launch starts from
                            // this response.
                            ACache.get(App.getContext()).put("/brand/query", Json.toJson(data), 3600 * 24 * 30 * 12);
                            GetView(data);
                        }
                    }
                });

    }
}
