package com.apple.hera.presenter.fragment.brand;

import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

/**
 * Contract for the brand screen. Results reach the view only through the View callbacks.
 */
public interface ScBrandContract {

    interface Model {
        Flowable<BeanSxBrand> GetSxBrand(String keys, String auth,String brand,String ver);
        Flowable<BeanStructure> GetStructure(String keys ,boolean have_data);

    }

    interface View extends BaseView {
        /**
         * type is 0 for the brand request and 1 for the structure request, as the presenter passes
         * them.
         */
        void onError(Throwable e, int type);

        void onFailed(String msg, int code);

        void onSxBrandSuccess(BeanSxBrand beanSxBrand);

        void onStructureSuccess(BeanStructure beanStructure);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void GetSxBrand(String keys, String auth,String ver,String brand);

        void GetStructure(String keys ,boolean have_data);
    }
}
