/*
 * Defines the model, view and presenter roles for the brand screen, which fetches SxBrand data by
 * market_id, edifice_id, current and size, plus the structure data the guide screen also uses.
 */
package com.apple.hera.presenter.fragment.brand;

import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

public interface ScBrandContract {

    interface Model {
        Flowable<BeanSxBrand> GetSxBrand(String market_id, String edifice_id,String current,String size);
        Flowable<BeanStructure> GetStructure(String market_id ,boolean require_floor);

    }

    interface View extends BaseView {
        /**
         * ScBrandPresenter sends type 0 for SxBrand failures and 1 for structure failures.
         */
        void onError(Throwable e, int type);

        void onFailed(String msg, int type);

        void onSxBrandSuccess(BeanSxBrand beanSxBrand);

        void onStructureSuccess(BeanStructure beanStructure);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void GetSxBrand(String market_id, String edifice_id,String current,String size);

        void GetStructure(String market_id ,boolean require_floor);
    }
}
