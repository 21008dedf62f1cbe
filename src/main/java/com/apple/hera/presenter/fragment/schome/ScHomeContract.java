/*
 * Defines the home screen's model, view and presenter: one request by market_id that yields
 * BeanTheMallHome, with success, failure, error and loading callbacks on the view.
 */
package com.apple.hera.presenter.fragment.schome;

import com.apple.hera.bean.BeanTheMallHome;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

public interface ScHomeContract {

    interface Model {
        Flowable<BeanTheMallHome> GetTheMallHome(String market_id);
    }

    interface View extends BaseView {
        /**
         * ScHomePresenter passes 0 as type in every failure.
         */
        void onError(Throwable e, int type);

        void onFailed(String msg, int type);

        void onScHomeSuccess(BeanTheMallHome beanTheMallHome);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void GetTheMallHome(String market_id);

    }
}
