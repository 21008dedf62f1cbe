/*
 * Shows a product filter screen with five expandable sections (price range, category, color, size,
 * gender) and keeps the user's choices in static AppValue fields instead of the result intent.
 * onCreate builds the section rows with no option data, then GetFiltrate fetches options and
 * viewSuccess installs a new adapter and clears every AppValue filter field. String events such as
 * "HomeCategoryBar" make onDataSynEvent update the matching row. Confirming writes the price pair
 * and returns result code 1002; reset fetches again and so wipes all choices.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.adapter.HomeFilterViewHolder;
import com.apple.hera.adapter.HomeSpFilterAdapter;
import com.apple.hera.bean.BeanRecommend;
import com.apple.hera.bean.BeanScreen;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.Utils;
import com.apple.hera.utils.animator.ExpandableViewHoldersUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSpFilter extends BaseActivity {

    @BindView(R.id.rcy_sp_filter)
    RecyclerView rcy_sp_filter;
    /**
     * title and type are parallel arrays; index i of each forms row i, and each type equals its
     * row position, the index setVISIBLE receives in onDataSynEvent.
     */
    private String[] title = {"价格区间", "分类", "颜色", "尺寸", "女士/男士"};
    private int[] type = {0, 1, 2, 3, 4};
    private List<BeanRecommend> list = new ArrayList<BeanRecommend>();
    private List<BeanScreen.CategoryBean> categoryBean = new ArrayList<>();
    private List<BeanScreen.ColorBean> colorBean = new ArrayList<>();
    private List<BeanScreen.MeasureBean> measureBean = new ArrayList<>();
    private List<BeanScreen.SexBean> sexBean = new ArrayList<>();
    private BeanScreen beanScreen = new BeanScreen();
    private String getPrice;
    private HomeSpFilterAdapter mAdapter;

    public static ExpandableViewHoldersUtil.KeepOneHolder<HomeFilterViewHolder> keepOne;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sp_filter);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(false);
        initView();
        GetFiltrate();
    }

    private void initView() {
        for (int i = 0; i < title.length; i++) {
            BeanRecommend recommend = new BeanRecommend();
            recommend.setTitle(title[i]);
            recommend.setType(type[i]);
            list.add(recommend);
        }

        rcy_sp_filter.setLayoutManager(new LinearLayoutManager(this));
        // The first adapter gets null option data; viewSuccess builds a replacement once the
        // options arrive.
        mAdapter = new HomeSpFilterAdapter(R.layout.home_filter_list, list, null);
        ExpandableViewHoldersUtil.getInstance().resetExpanedList();
        rcy_sp_filter.setAdapter(mAdapter);

    }


    @OnClick(R.id.card_sure)
    public void card_sure() {
        if (ButtonUtils.isFastDoubleClick(R.id.card_sure)) {
            return;
        }
        // A priceMax of 0 counts as no price chosen and leaves priceSum unchanged; otherwise, for
        // min 100 and max 500, priceSum becomes "100,500".
        if (AppValue.priceMax != 0) {
            AppValue.priceSum = String.valueOf(AppValue.priceMin).concat(",").concat(String.valueOf(AppValue.priceMax));
        }
        Intent intent = new Intent();
        // The result intent carries no extras; the caller must read the chosen filters from
        // AppValue.
        setResult(1002, intent);
        finish();
    }


    @OnClick(R.id.card_reset)
    public void card_reset() {
        if (ButtonUtils.isFastDoubleClick(R.id.card_reset)) {
            return;
        }
        // Reset works by refetching, because viewSuccess is what clears the AppValue fields and
        // rebuilds the rows.
        GetFiltrate();
    }

    private void GetFiltrate() {
        // Both the success path through viewSuccess and onFail call exitLoad, so the loading
        // indicator is closed either way.
        Utils.showLoad(this);
        RetrofitClient.getInstance().getApi("1.0.0")
                .GetFiltrate()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanScreen>() {
                    @Override
                    public void onSuccess(BeanScreen bean) {
                        viewSuccess(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        Utils.exitLoad();
                        Toast.makeText(HomeSpFilter.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void viewSuccess(BeanScreen bean) {
        Utils.exitLoad();
        // Copies the five option groups into a new BeanScreen, so the adapter never gets the
        // response object itself.
        beanScreen = new BeanScreen();
        beanScreen.setPrice(bean.getPrice());
        beanScreen.setCategory(bean.getCategory());
        beanScreen.setColor(bean.getColor());
        beanScreen.setMeasure(bean.getMeasure());
        beanScreen.setSex(bean.getSex());
        // Reuses the same title list but a new adapter, which drops any row state the old adapter
        // held.
        mAdapter = new HomeSpFilterAdapter(R.layout.home_filter_list, list, beanScreen);
        rcy_sp_filter.setAdapter(mAdapter);
        // Clearing every filter global here means both the first load and reset start with nothing
        // selected.
        AppValue.priceMin = 0;
        AppValue.priceMax = 0;
        AppValue.priceSum = "";

        AppValue.CategoryID = "";
        AppValue.ColorID = "";
        AppValue.MeasureID = "";
        AppValue.SexID = "";

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        if (event.equals("HomePriceBar")) {
            // The price row is set visible with true every time; the other four rows get true only
            // while their AppValue id is non-null and non-empty, so clearing a choice sets false.
            mAdapter.setVISIBLE(0, true);
        } else if (event.equals("HomeCategoryBar")) {
            String id = AppValue.CategoryID;
            boolean selected = id != null && !id.equals("");
            mAdapter.setVISIBLE(1, selected);
        } else if (event.equals("HomeColorIDBar")) {
            String id = AppValue.ColorID;
            boolean selected = id != null && !id.equals("");
            mAdapter.setVISIBLE(2, selected);
        } else if (event.equals("HomeMeasureIDBar")) {
            String id = AppValue.MeasureID;
            boolean selected = id != null && !id.equals("");
            mAdapter.setVISIBLE(3, selected);
        } else if (event.equals("HomeSexIDBar")) {
            String id = AppValue.SexID;
            boolean selected = id != null && !id.equals("");
            mAdapter.setVISIBLE(4, selected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus stops delivering events to this finished
        // screen.
        EventBus.getDefault().unregister(this);
    }

}
