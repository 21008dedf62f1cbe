/*
 * Drives the mall screen. Each public method checks that a view is attached, shows loading,
 * subscribes to the matching ThemallModel Flowable and turns the response into one view callback.
 * A response counts as a success only when isSuccess() is true and getCode() equals "200". Any
 * other code or a false flag goes to onFailed with the server message, and a stream error goes to
 * onError. Both requests use type 0, and both hide loading before any other callback.
 */
package com.apple.hera.presenter.activity.AllThemall;

import com.apple.hera.bean.BeanArea;
import com.apple.hera.bean.BeanTheMall;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 模板数据
 *
 */

public class ThemallPresenter extends BasePresenter<ThemallContract.View> implements ThemallContract.Presenter {

    /**
     * Created once in the constructor and shared by both requests; nothing reassigns it.
     */
    private ThemallContract.Model model;

    public ThemallPresenter() {
        model=new ThemallModel();
    }

    @Override
    public void GetTheMallCont(String area_id, String pageIndex, String pageSize) {
        // Without an attached view the call is dropped: no loading indicator, no request and no
        // callback.
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // as() hands the scheduled Flowable to the view's converter, and subscribe is called on
        // what it returns; the consumers below read the mView field when a result arrives, not
        // when the request began.
        model.GetTheMallCont(area_id, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanTheMall>bindAutoDispose())
                .subscribe(new Consumer<BeanTheMall>() {
                    @Override
                    public void accept(BeanTheMall mtbBeanTheMall) throws Exception {
                        mView.hideLoading();
                        // A null response only hides loading; the view gets no result or failure
                        // call.
                        if(mtbBeanTheMall!=null){
                            if (mtbBeanTheMall.isSuccess()) {
                                switch (mtbBeanTheMall.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onTheMallSuccess(mtbBeanTheMall);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanTheMall.getMsg(),0);
                                        break;
                                }
                            } else {
                                // A false isSuccess() lands here even when the code is "200", so
                                // both checks must pass to reach onTheMallSuccess.
                                mView.onFailed(mtbBeanTheMall.getMsg(),0);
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

    @Override
    public void GetQueryArea() {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        model.GetQueryArea()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanArea>bindAutoDispose())
                .subscribe(new Consumer<BeanArea>() {
                    @Override
                    public void accept(BeanArea mtbBeanArea) throws Exception {
                        mView.hideLoading();
                        if(mtbBeanArea!=null){
                            if (mtbBeanArea.isSuccess()) {
                                // Same rule as the mall list: only a flagged success with code
                                // "200" reaches onAreaSuccess.
                                switch (mtbBeanArea.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onAreaSuccess(mtbBeanArea);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanArea.getMsg(),0);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanArea.getMsg(),0);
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
