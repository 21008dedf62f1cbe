/*
 * Returns the home-content Flowable straight from the RetrofitClient API obtained with "1.0.0",
 * adding no operators or error handling.
 */
package com.apple.hera.presenter.activity.Home;

import com.apple.hera.bean.BeanHome;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class HomeModel implements HomeContract.Model {

    @Override
    public Flowable<BeanHome> GetHomeContent() {
        return RetrofitClient.getInstance().getApi("1.0.0").GetHomeContent();
    }
}
