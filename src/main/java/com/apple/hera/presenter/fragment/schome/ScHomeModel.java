/*
 * Returns the API's home Flowable for market_id directly, obtained through RetrofitClient with
 * "1.0.0" given to getApi.
 */
package com.apple.hera.presenter.fragment.schome;

import com.apple.hera.bean.BeanTheMallHome;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class ScHomeModel implements ScHomeContract.Model {

    @Override
    public Flowable<BeanTheMallHome> GetTheMallHome(String market_id) {
        return RetrofitClient.getInstance().getApi("1.0.0").GetTheMallHome(market_id);
    }


}
