/*
 * Forwards both brand-screen requests to the API object from RetrofitClient, passing "1.0.0" to
 * getApi each time, and returns the resulting Flowables without changes.
 */
package com.apple.hera.presenter.fragment.brand;

import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class ScBrandModel implements ScBrandContract.Model {

    @Override
    public Flowable<BeanSxBrand> GetSxBrand(String market_id, String edifice_id, String current,String size) {
        // Arguments keep the caller's order; no defaults are filled in for an empty current or
        // size.
        return RetrofitClient.getInstance().getApi("1.0.0").GetSxBrand(market_id,edifice_id,current,size);
    }


    @Override
    public Flowable<BeanStructure> GetStructure(String market_id , boolean require_floor ) {
        return RetrofitClient.getInstance().getApi("1.0.0").GetStructure(market_id,require_floor);
    }


}
