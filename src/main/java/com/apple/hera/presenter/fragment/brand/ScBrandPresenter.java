/*
 * Runs the brand screen's two fetches, SxBrand and structure, with the same flow. It returns early
 * if no view is attached, calls showLoading, and subscribes to the model's Flowable through
 * RxScheduler.Flo_io_main and bindAutoDispose. Each handler starts with hideLoading. A response
 * reaches onSxBrandSuccess or onStructureSuccess only when isSuccess() holds and getCode() equals
 * "200"; a false flag or any other code goes to onFailed, and stream errors go to onError.
 * Failures carry 0 for SxBrand and 1 for structure.
 */
package com.apple.hera.presenter.fragment.brand;

import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

public class ScBrandPresenter extends BasePresenter<ScBrandContract.View> implements ScBrandContract.Presenter {

    /**
     * Built in the constructor; every request from this presenter goes through this one
     * ScBrandModel.
     */
    private ScBrandContract.Model model;

    public ScBrandPresenter() {
        model = new ScBrandModel();
    }


    @Override
    public void GetSxBrand(String market_id, String edifice_id, String current,String size) {
        // Returning early here skips showLoading too, which keeps show and hide paired.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.GetSxBrand(market_id, edifice_id, current,size)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BeanSxBrand>() {
                    @Override
                    public void accept(BeanSxBrand beanSxBrand) throws Exception {
                        mView.hideLoading();
                        // For a null response the handler stops after hideLoading and the view
                        // hears nothing else.
                        if (beanSxBrand != null) {
                            if (beanSxBrand.isSuccess()) {
                                // getCode() is matched as text, so only the exact string "200"
                                // counts as success; a code such as "401" yields
                                // onFailed(getMsg(), 0).
                                switch (beanSxBrand.getCode()) {
                                    case "200":
                                        mView.onSxBrandSuccess(beanSxBrand);
                                        break;
                                    default:
                                        mView.onFailed(beanSxBrand.getMsg(), 0);
                                        break;
                                }
                            } else {
                                mView.onFailed(beanSxBrand.getMsg(), 0);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // Type 0 here matches the onFailed calls above, so the view can treat any
                        // SxBrand problem the same way.
                        mView.onError(throwable, 0);
                    }
                });
    }

    @Override
    public void GetStructure(String market_id, boolean require_floor) {

        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.GetStructure( market_id , require_floor)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BeanStructure>() {
                    @Override
                    public void accept(BeanStructure beanStructure) throws Exception {
                        mView.hideLoading();
                        if (beanStructure != null) {
                            if (beanStructure.isSuccess()) {
                                switch (beanStructure.getCode()) {
                                    case "200":
                                        mView.onStructureSuccess(beanStructure);
                                        break;
                                    default:
                                        // The structure path reports 1 so the view keeps it apart
                                        // from SxBrand failures.
                                        mView.onFailed(beanStructure.getMsg(), 1);
                                        break;
                                }
                            } else {
                                mView.onFailed(beanStructure.getMsg(), 1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable, 1);
                    }
                });
    }
}
