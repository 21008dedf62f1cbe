/*
 * Drives the guide screen. Each public call checks that a view is attached, shows loading,
 * subscribes to the matching model Flowable through RxScheduler.Flo_io_main and the view's
 * bindAutoDispose, then reports back to the view. Both response handlers hide loading first. They
 * send a result to the success callback only when isSuccess() is true and the code is "200"; every
 * other response becomes onFailed, and stream errors go to onError. The int passed with failures,
 * 0 for guide and 1 for structure, lets one view tell the two requests apart.
 */
package com.apple.hera.presenter.fragment.Guide;

import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

public class ScGuidePresenter extends BasePresenter<ScGuideContract.View> implements ScGuideContract.Presenter {

    /**
     * Set once in the constructor to a new ScGuideModel, so each presenter has its own.
     */
    private ScGuideContract.Model model;

    public ScGuidePresenter() {
        model = new ScGuideModel();
    }

    @Override
    public void GetTheMallGuide(String market_id, String edifice_id, String floor_id, String current, String size) {
        // With no view attached the call returns before showLoading, so no request is made and no
        // callback follows.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.GetTheMallGuide(market_id, edifice_id,floor_id,current,size)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BeanGuide>() {
                    @Override
                    public void accept(BeanGuide beanGuide) throws Exception {
                        mView.hideLoading();
                        // A null response only clears loading; neither onGuideSuccess nor onFailed
                        // is called.
                        if (beanGuide != null) {
                            if (beanGuide.isSuccess()) {
                                // Success needs both checks: isSuccess() true and getCode()
                                // exactly "200". For example, isSuccess() true with code "500"
                                // still ends in onFailed(msg, 0).
                                switch (beanGuide.getCode()) {
                                    case "200":
                                        mView.onGuideSuccess(beanGuide);
                                        break;
                                    default:
                                        mView.onFailed(beanGuide.getMsg(), 0);
                                        break;
                                }
                            } else {
                                mView.onFailed(beanGuide.getMsg(), 0);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // hideLoading runs before onError so a failed request does not leave
                        // loading visible.
                        mView.hideLoading();
                        mView.onError(throwable, 0);
                    }
                });
    }

    @Override
    public void GetStructure(String market_id , boolean require_floor) {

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
