/*
 * Runs the eight login-related requests for the attached view, one public method per LoginModel
 * call. Each returns early when no view is attached, shows loading and subscribes to the model's
 * Flowable. On a response it hides loading and calls that flow's own success callback only when
 * isSuccess() is true and getCode() is "200"; otherwise it calls onFailed with the server message.
 * Stream errors go to onError. Each method tags failures and errors with its own fixed type, 0
 * through 7, and PostPerfectUp alone never touches the loading indicator.
 */
package com.apple.hera.presenter.activity.Login;

import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.presenter.BasePresenter;
import com.apple.hera.presenter.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 登录
 *
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Created in the constructor and used by every request method; no other field is declared in
     * this class.
     */
    private LoginContract.Model model;

    public LoginPresenter() {
        model=new LoginModel();
    }

    @Override
    public void PostPassWordLogin(String username, String password) {
        // Returns before showing loading when no view is attached, so a detached screen gets no
        // request and no callbacks; the same guard opens every method below.
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // Trace: a response with isSuccess() true and code "200" reaches onPasswordSuccess, while
        // true with any other code such as "500", or a false flag, reaches onFailed(msg, 0);
        // onLoginSuccess belongs to PostLogin, not to this method.
        model.PostPassWordLogin(username, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        // Hiding loading first means the indicator is gone whichever branch
                        // follows, including the null case that calls nothing else.
                        mView.hideLoading();
                        // A null response ends handling here with no success or failure callback.
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                switch (mtbBeanLogin.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onPasswordSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),0);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanLogin.getMsg(),0);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed stream calls this consumer instead of the one above; loading is
                    // hidden before onError(throwable, 0).
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,0);
                    }
                });
    }

    @Override
    public void PostCodeLogin(String mobile, String verificationCode) {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // Same flow as password login with type 1; a "200" response goes to onCodeSuccess.
        model.PostCodeLogin(mobile, verificationCode)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        // Loading is cleared here as in every method except PostPerfectUp.
                        mView.hideLoading();
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                // getCode() is compared with String equality, so only exactly
                                // "200" matches; "0200" or " 200" falls to default.
                                switch (mtbBeanLogin.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onCodeSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),1);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanLogin.getMsg(),1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // Failure and error share type 1 in this method.
                        mView.onError(throwable,1);
                    }
                });
    }

    /**
     * Takes the one-tap sign-in token and platform; success goes to onPhoneSuccess and failures
     * and errors carry type 2.
     */
    @Override
    public void PostPhoneLogin(String umengToken, String platform) {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // umengToken and platform are forwarded unchanged; nothing here validates or trims them.
        model.PostPhoneLogin(umengToken, platform)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        mView.hideLoading();
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                switch (mtbBeanLogin.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onPhoneSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),2);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanLogin.getMsg(),2);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,2);
                    }
                });
    }

    @Override
    public void PostSendCode(String mobile) {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // Success reaches onSendCodeSuccess with a BeanSendCode; failures and errors use type 3,
        // which separates a send failure from the login failures.
        model.PostSendCode(mobile)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanSendCode>bindAutoDispose())
                .subscribe(new Consumer<BeanSendCode>() {
                    @Override
                    public void accept(BeanSendCode mtbBeanSendCode) throws Exception {
                        // Cleared before the code check, so a rejected send still removes the
                        // indicator.
                        mView.hideLoading();
                        if(mtbBeanSendCode!=null){
                            if (mtbBeanSendCode.isSuccess()) {
                                switch (mtbBeanSendCode.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onSendCodeSuccess(mtbBeanSendCode);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanSendCode.getMsg(),3);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanSendCode.getMsg(),3);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,3);
                    }
                });
    }

    @Override
    public void PostPerfectUp(String avatar, String nickname, String password) {
        // Unlike the other methods, no showLoading is called here and neither consumer calls
        // hideLoading, so the view handles any indicator for this request itself.
        if (!isViewAttached()) return;
        // A response with isSuccess() true and code "200" reaches onPerfectSuccess with a BeanOk;
        // every other outcome reports type 4.
        model.PostPerfectUp(avatar, nickname, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanOk>bindAutoDispose())
                .subscribe(new Consumer<BeanOk>() {
                    @Override
                    public void accept(BeanOk mtbBeanOk) throws Exception {
                        if(mtbBeanOk!=null){
                            if (mtbBeanOk.isSuccess()) {
                                switch (mtbBeanOk.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onPerfectSuccess(mtbBeanOk);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanOk.getMsg(),4);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanOk.getMsg(),4);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only onError(throwable, 4) runs; there is no loading state to clear.
                        mView.onError(throwable,4);
                    }
                });
    }

    @Override
    public void PostLogin() {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // Takes no arguments; it is the one request whose success goes to onLoginSuccess, with
        // failures and errors tagged type 5.
        model.PostLogin()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        mView.hideLoading();
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                switch (mtbBeanLogin.getCode()){
                                    // Example: a BeanLogin with isSuccess() true and getCode()
                                    // "200" calls onLoginSuccess; the same bean with isSuccess()
                                    // false calls onFailed(getMsg(), 5).
                                    case "200"://请求成功获取到数据
                                        mView.onLoginSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),5);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanLogin.getMsg(),5);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,5);
                    }
                });
    }

    /**
     * The avatar key is passed through as given; failures and errors carry type 6.
     */
    @Override
    public void PostRegistered(String mobile, String verificationCode, String avatar, String nickname, String password) {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // All five values pass to the model in this order; a "200" success reaches
        // onRegisteredSuccess with the returned BeanLogin.
        model.PostRegistered(mobile, verificationCode, avatar, nickname, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        mView.hideLoading();
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                switch (mtbBeanLogin.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onRegisteredSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),6);
                                        break;
                                }
                            } else {
                                mView.onFailed(mtbBeanLogin.getMsg(),6);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable,6);
                    }
                });
    }

    @Override
    public void PostChangePassword(String mobile, String verificationCode, String password) {
        if (!isViewAttached()) return;
        this.mView.showLoading();
        // Mobile, code and new password go through unchanged; success reaches onChangeSuccess, and
        // failures and errors use type 7, the last value in this presenter's 0 to 7 range.
        model.PostChangePassword(mobile, verificationCode, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BeanLogin>bindAutoDispose())
                .subscribe(new Consumer<BeanLogin>() {
                    @Override
                    public void accept(BeanLogin mtbBeanLogin) throws Exception {
                        // Hiding loading before the branch keeps the indicator from staying
                        // visible after a rejected change.
                        mView.hideLoading();
                        if(mtbBeanLogin!=null){
                            if (mtbBeanLogin.isSuccess()) {
                                switch (mtbBeanLogin.getCode()){
                                    case "200"://请求成功获取到数据
                                        mView.onChangeSuccess(mtbBeanLogin);

                                        break;
                                    default:
                                        mView.onFailed(mtbBeanLogin.getMsg(),7);
                                        break;
                                }
                            } else {
                                // A false isSuccess() lands here whatever the code, so a false
                                // flag with code "200" is still a type 7 failure.
                                mView.onFailed(mtbBeanLogin.getMsg(),7);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // A stream error also reports type 7, so failure and error for this flow
                        // share one type.
                        mView.onError(throwable,7);
                    }
                });
    }
}
