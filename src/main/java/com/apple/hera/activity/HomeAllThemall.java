/*
 * Shows a list of malls in a RecyclerView, rendering first from the ACache entry "/market/query"
 * and then refreshing through ThemallPresenter when the network is up. onCreate binds views,
 * registers on EventBus and attaches the presenter before inViewHuan runs, because that method
 * calls the presenter. Presenter results come back through onTheMallSuccess and onAreaSuccess,
 * which write the same cache keys that inViewHuan and ll_all_themall read. An "AreaCheck" string
 * event reloads the list for AppValue.HomeCityID, and tapping a row opens HomeDetailedThemall with
 * that mall's id and name.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.adapter.HomeTheMallAdapter;
import com.apple.hera.bean.BeanArea;
import com.apple.hera.bean.BeanTheMall;
import com.apple.hera.dialog.popup.PopCityFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.activity.AllThemall.ThemallContract;
import com.apple.hera.presenter.activity.AllThemall.ThemallPresenter;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.LogUtil;
import com.apple.hera.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAllThemall extends BaseMvpActivity<ThemallPresenter> implements ThemallContract.View {

    @BindView(R.id.rcy_home_themall)
    RecyclerView rcy_home_themall;
    @BindView(R.id.rr_red_dian)
    RelativeLayout rr_red_dian;
    private static final String TAG="HomeAllThemall";

    /**
     * Created and attached in onCreate; every request in this class goes through it, so it must
     * exist before inViewHuan or any click handler runs.
     */
    private ThemallPresenter mPresenter;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_all_themall);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it onDataSynEvent would never receive
        // the "AreaCheck" event.
        EventBus.getDefault().register(this);

        mPresenter = new ThemallPresenter();
        // attachView has to come before inViewHuan so the presenter's success and error callbacks
        // reach this activity.
        mPresenter.attachView(this);
        inViewHuan();
    }

    @OnClick(R.id.image_cart)
    public void image_cart() {
        // Drops a second tap on the same id that comes too soon after the first, so only one cart
        // screen opens.
        if (ButtonUtils.isFastDoubleClick(R.id.image_cart)) {
            return;
        }
        Intent intent = new Intent(this, UserShoppingActivity.class);
        startActivity(intent);
    }

    private void GetAreaView(BeanArea bean) {
        PopCityFragment popCity = new PopCityFragment(bean.getData().getAreas());
        popCity.show(getSupportFragmentManager(), "TAG");
    }

    @OnClick(R.id.ll_all_themall)
    public void ll_all_themall() {
        if (ButtonUtils.isFastDoubleClick(R.id.ll_all_themall)) {
            return;
        }
        // Shows the cached area list at once if there is one, then still asks for fresh data when
        // online. onAreaSuccess only stores the result, so fresh areas appear on the next tap.
        // With no cache and no network a tap does nothing.
        String cityData = ACache.get(App.getContext()).getAsString("/area/query");
        if (cityData != null) {
            BeanArea bean = Json.toObject(cityData, BeanArea.class);
            GetAreaView(bean);
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetQueryArea();
            }
        } else {
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetQueryArea();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart's red dot is shown whenever the "Red_Dian" cache entry is non-empty; checking
        // in onResume picks up changes made while another screen was in front.
        String HomeRedDian = ACache.get(App.getContext()).getAsString("Red_Dian");
        if (!TextUtils.isEmpty(HomeRedDian)) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        // Every String posted on the default bus arrives here; only "AreaCheck" is acted on,
        // reloading with the selected city id and the same "1" and "10" arguments as the first
        // load.
        if (event.equals("AreaCheck")) {
            mPresenter.GetTheMallCont(AppValue.HomeCityID, "1", "10");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable throwable, int code) {
        // Shows one fixed message for any error and logs the throwable.
        Toast.makeText(this, "服务器开小差了,请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onError: "+throwable );
    }

    @Override
    public void onFailed(String errorMsg, int errorCode) {
        // The "" + concatenation turns a null errorMsg into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onTheMallSuccess(BeanTheMall bean) {
        LogUtil.e(TAG, "onTheMallSuccess: " + Json.toJson(bean));
        // Stored for 31104000 seconds, which is 360 days, under the key inViewHuan reads, so the
        // next launch can draw the list before the network answers.
        ACache.get(App.getContext()).put("/market/query", Json.toJson(bean), 31104000);
        GetView(bean);
    }

    @Override
    public void onAreaSuccess(BeanArea bean) {
        LogUtil.e(TAG, "onAreaSuccess: " + Json.toJson(bean));
        ACache.get(App.getContext()).put("/area/query", Json.toJson(bean), 31104000);
    }

    /**
     * 初始加载数据
     */
    private void inViewHuan() {
        // Same cache-then-network order as ll_all_themall, but here the success callback also
        // redraws the list. The city argument is an empty string, unlike the "AreaCheck" reload.
        String theMallData = ACache.get(App.getContext()).getAsString("/market/query");
        if (theMallData != null) {
            BeanTheMall bean = Json.toObject(theMallData, BeanTheMall.class);
            GetView(bean);
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetTheMallCont("", "1", "10");
            }
        } else {
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetTheMallCont("", "1", "10");
            }
        }

    }

    /**
     * Builds a new adapter on every call, so a cached render followed by a network result simply
     * replaces the whole list.
     */
    private void GetView(BeanTheMall bean) {
        rcy_home_themall.setNestedScrollingEnabled(false);
        rcy_home_themall.setFocusable(false);
        rcy_home_themall.setLayoutManager(new LinearLayoutManager(this));
        HomeTheMallAdapter adapter = new HomeTheMallAdapter(bean.getData().getRecord(), HomeAllThemall.this);
        rcy_home_themall.setAdapter(adapter);
        // The listener indexes into the same record list the adapter was built from, so a row
        // position maps straight to its record.
        adapter.buttonSetOnclick(new HomeTheMallAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                Intent intent = new Intent(HomeAllThemall.this, HomeDetailedThemall.class);
                intent.putExtra("market_id", bean.getData().getRecord().get(position).getId());
                intent.putExtra("title", bean.getData().getRecord().get(position).getName());
                startActivity(intent);
            }
        });
    }

}
