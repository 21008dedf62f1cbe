/*
 * Defines the home screen's contract: Model supplies one Flowable of home content, Presenter
 * starts the load, and View gets loading toggles, the home bean, or a typed failure or error.
 */
package com.apple.hera.presenter.activity.Home;

import com.apple.hera.bean.BeanHome;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

/**
 * 首页数据
 *
 */

public interface HomeContract {

    interface Model {
        Flowable<BeanHome> GetHomeContent();

    }

    interface View extends BaseView {


        void showLoading();

        void hideLoading();

        void onHomeSuccess(BeanHome mtbBeanHome);

        void onFailed(String Msg,int type);

        void onError(Throwable e,int type);
    }

    interface Presenter {
        void GetHomeContent();
    }
}
