/*
 * Groups the mall screen's three roles: Model returns Flowables for a paged mall list and an area
 * list, Presenter starts those two requests, and View receives loading toggles, either result, or
 * a failure or error tagged with an int type.
 */
package com.apple.hera.presenter.activity.AllThemall;

import com.apple.hera.bean.BeanArea;
import com.apple.hera.bean.BeanTheMall;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

/**
 * 模板
 *
 */

public interface ThemallContract {

    interface Model {
        /**
         * Page index and page size are Strings and are passed on as given, with no parsing.
         */
        Flowable<BeanTheMall> GetTheMallCont(String area_id, String pageIndex, String pageSize);
        Flowable<BeanArea> GetQueryArea();
    }

    interface View extends BaseView {


        void showLoading();

        void hideLoading();

        void onTheMallSuccess(BeanTheMall mtbBeanTheMall);

        void onAreaSuccess(BeanArea mtbBeanArea);

        void onFailed(String Msg,int type);

        void onError(Throwable e,int type);
    }

    interface Presenter {
        void GetTheMallCont(String area_id, String pageIndex, String pageSize);
        void GetQueryArea();
    }
}
