package com.apple.hera.presenter.fragment.Guide;

import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Holds no state. Each method only forwards its arguments to the shared RetrofitClient.
 */
public class ScGuideModel implements ScGuideContract.Model {

    @Override
    public Flowable<BeanGuide> GetTheMallGuide(String keys, String auth, String longitude, String latitude, String ver) {
        // The fixed "1.0.0" goes to getApi. The caller's ver is forwarded unchanged as a separate
        // argument.
        return RetrofitClient.getInstance().getApi("1.0.0").GetTheMallGuide(keys,auth,longitude,latitude,ver);
    }


    @Override
    public Flowable<BeanStructure> GetStructure(String keys , boolean have_data ) {
        return RetrofitClient.getInstance().getApi("1.0.0").GetStructure(keys,have_data);
    }


}
