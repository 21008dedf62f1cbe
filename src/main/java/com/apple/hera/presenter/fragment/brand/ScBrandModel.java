package com.apple.hera.presenter.fragment.brand;

import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Holds no state. Each call forwards to the shared RetrofitClient.
 */
public class ScBrandModel implements ScBrandContract.Model {

    @Override
    public Flowable<BeanSxBrand> GetSxBrand(String keys, String auth, String ver,String brand) {
        // Arguments are passed on by position exactly as received. getApi always gets the fixed
        // "1.0.0".
        return RetrofitClient.getInstance().getApi("1.0.0").GetSxBrand(keys,auth,ver,brand);
    }


    @Override
    public Flowable<BeanStructure> GetStructure(String keys , boolean have_data ) {
        return RetrofitClient.getInstance().getApi("1.0.0").GetStructure(keys,have_data);
    }


}
