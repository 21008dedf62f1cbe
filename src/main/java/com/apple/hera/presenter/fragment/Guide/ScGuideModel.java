/*
 * Supplies the guide screen's data by forwarding each call to the API object obtained from
 * RetrofitClient and returning its Flowable untouched, with no caching, mapping or thread
 * switching of its own.
 */
package com.apple.hera.presenter.fragment.Guide;

import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class ScGuideModel implements ScGuideContract.Model {

    @Override
    public Flowable<BeanGuide> GetTheMallGuide(String market_id, String edifice_id, String floor_id, String current, String size) {
        // The fixed "1.0.0" goes to getApi. The caller's page and size are forwarded unchanged as
        // separate arguments.
        return RetrofitClient.getInstance().getApi("1.0.0").GetTheMallGuide(market_id,edifice_id,floor_id,current,size);
    }


    @Override
    public Flowable<BeanStructure> GetStructure(String market_id , boolean require_floor ) {
        // Passes market_id and require_floor through unchanged; ScBrandModel makes the same
        // structure call.
        return RetrofitClient.getInstance().getApi("1.0.0").GetStructure(market_id,require_floor);
    }


}
