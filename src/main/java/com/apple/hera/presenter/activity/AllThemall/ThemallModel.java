/*
 * Forwards each mall request to the API object from RetrofitClient.getInstance().getApi("1.0.0")
 * and returns that call's Flowable, adding no operators, state or error handling.
 */
package com.apple.hera.presenter.activity.AllThemall;

import com.apple.hera.bean.BeanArea;
import com.apple.hera.bean.BeanTheMall;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class ThemallModel implements ThemallContract.Model {

    @Override
    public Flowable<BeanTheMall> GetTheMallCont(String area_id, String pageIndex, String pageSize) {
        return RetrofitClient.getInstance().getApi("1.0.0").GetTheMallCont(area_id, pageIndex, pageSize);
    }

    @Override
    public Flowable<BeanArea> GetQueryArea() {
        return RetrofitClient.getInstance().getApi("1.0.0").GetQueryArea();
    }
}
