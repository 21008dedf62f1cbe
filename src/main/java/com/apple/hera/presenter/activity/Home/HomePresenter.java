/*
 * Loads home content for an attached view. It shows loading, subscribes to HomeModel's Flowable,
 * hides loading on any outcome, then calls onHomeSuccess only when isSuccess() is true and the
 * code is "200". Any other code or a false flag reaches onFailed, and a stream error reaches
 * onError, both with type 0.
 */
package com.apple.hera.presenter.activity.Home;

import com.apple.hera.bean.BeanHome;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 首页数据
 *
 */

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Built in the constructor and used for every load.
     */
    private HomeContract.Model model;

    public HomePresenter() {
        model=new HomeModel();
    }

    @Override
    public void GetHomeContent() {
        // Returns without a request when no view is attached, so neither loading nor callbacks
        // happen.
        if (!isViewAttached()) return;
        this.mView.showLoading();
        model.GetHomeContent()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanHome>bindAutoDispose())
                .subscribe(new Consumer<BeanHome>() {
                    @Override
                    public void accept(BeanHome mtbBeanHome) throws Exception {
                        mView.hideLoading();
                        // A null body stops here after hiding loading, with no further view call.
                        if(mtbBeanHome!=null){
                            if (mtbBeanHome.isSuccess()) {
                                switch (mtbBeanHome.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onHomeSuccess(mtbBeanHome);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanHome.getMsg(),0);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanHome.getMsg(),0);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,0);
                    }
                });
    }
}
