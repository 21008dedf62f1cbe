/*
 * Lists the login flows as Model and Presenter methods with matching names: password,
 * verification-code and token-based login, a login call with no arguments, sending a code,
 * registration, password change, and profile completion. Each Model method returns a Flowable of
 * the response bean, and the Presenter method of the same name drives that request. View has one
 * success callback per flow plus shared onFailed and onError callbacks. Their int type tells which
 * flow reported.
 */
package com.apple.hera.presenter.activity.Login;

import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.presenter.BaseView;

import io.reactivex.Flowable;

/**
 * 登录
 *
 */
public interface LoginContract {

    interface Model {
        Flowable<BeanLogin> PostPassWordLogin(String username, String password);
        Flowable<BeanLogin> PostCodeLogin(String mobile, String verificationCode);
        Flowable<BeanLogin> PostPhoneLogin(String umengToken, String platform);
        Flowable<BeanOk> PostPerfectUp(String avatar, String nickname, String password);
        Flowable<BeanSendCode> PostSendCode(String mobile);
        Flowable<BeanLogin> PostLogin();
        Flowable<BeanLogin> PostRegistered(String mobile, String verificationCode, String avatar, String nickname, String password);
        Flowable<BeanLogin> PostChangePassword(String mobile, String verificationCode, String password);
    }

    interface View extends BaseView {


        void showLoading();

        void hideLoading();

        /**
         * onPerfectSuccess and onSendCodeSuccess take their own bean types; the other six success
         * callbacks all take BeanLogin.
         */
        void onLoginSuccess(BeanLogin bean);
        void onPerfectSuccess(BeanOk bean);
        void onPhoneSuccess(BeanLogin bean);
        void onCodeSuccess(BeanLogin bean);
        void onPasswordSuccess(BeanLogin bean);
        void onSendCodeSuccess(BeanSendCode bean);
        void onRegisteredSuccess(BeanLogin bean);
        void onChangeSuccess(BeanLogin bean);

        void onFailed(String Msg,int type);

        void onError(Throwable e,int type);
    }

    interface Presenter {
        void PostPassWordLogin(String username, String password);
        void PostCodeLogin(String mobile, String verificationCode);
        void PostPhoneLogin(String umengToken, String platform);
        void PostPerfectUp(String avatar, String nickname, String password);
        void PostSendCode(String mobile);
        void PostLogin();
        void PostRegistered(String mobile, String verificationCode, String avatar, String nickname, String password);
        void PostChangePassword(String mobile, String verificationCode, String password);
    }
}
