/*
 * Loads the home screen. If a view is attached, it shows loading, subscribes to the model's
 * Flowable through RxScheduler.Flo_io_main and bindAutoDispose, and in both handlers hides loading
 * before reporting. A result counts as success only when isSuccess() is true and getCode() is
 * "200".
 */
package com.apple.hera.presenter.fragment.schome;

import com.apple.hera.bean.BeanTheMallHome;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

public class ScHomePresenter extends BasePresenter<ScHomeContract.View> implements ScHomeContract.Presenter {

    private ScHomeContract.Model model;

    public ScHomePresenter() {
        model = new ScHomeModel();
    }

    @Override
    public void GetTheMallHome(String market_id) {
        // No attached view means no loading and no request.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.GetTheMallHome(market_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BeanTheMallHome>() {
                    @Override
                    public void accept(BeanTheMallHome beanTheMallHome) throws Exception {
                        mView.hideLoading();
                        // A null result stops after hideLoading with no further callback.
                        if (beanTheMallHome != null) {
                            if (beanTheMallHome.isSuccess()) {
                                // For example, isSuccess() true with code "404" goes to
                                // onFailed(getMsg(), 0), as does isSuccess() false whatever the
                                // code.
                                switch (beanTheMallHome.getCode()) {
                                    case "200":
                                        mView.onScHomeSuccess(beanTheMallHome);
                                        break;
                                    default:
                                        mView.onFailed(beanTheMallHome.getMsg(), 0);
                                        break;
                                }
                            } else {
                                mView.onFailed(beanTheMallHome.getMsg(), 0);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors also use type 0, the only type this presenter sends.
                        mView.hideLoading();
                        mView.onError(throwable, 0);
                    }
                });
    }


}
