/*
 * Defines the model, view and presenter roles for the guide screen: presenter calls start a fetch,
 * the model returns it as a Flowable, and the view receives success, failure and loading
 * callbacks.
 */
package com.apple.hera.presenter.fragment.Guide;

import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

public interface ScGuideContract {

    interface Model {
        Flowable<BeanGuide> GetTheMallGuide(String market_id, String edifice_id, String floor_id, String current, String size);

        Flowable<BeanStructure> GetStructure(String market_id ,boolean require_floor);

    }

    interface View extends BaseView {
        /**
         * The type argument marks which request failed; ScGuidePresenter uses 0 for the guide
         * fetch and 1 for the structure fetch.
         */
        void onError(Throwable e, int type);

        void onFailed(String msg, int type);

        void onGuideSuccess(BeanGuide beanGuide);

        void onStructureSuccess(BeanStructure beanStructure);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void GetTheMallGuide(String market_id, String edifice_id, String floor_id, String current, String size);

        void GetStructure(String market_id ,boolean require_floor);
    }
}
