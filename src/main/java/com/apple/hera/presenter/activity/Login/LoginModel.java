/*
 * Implements the login contract by forwarding each call, with its arguments in the same order, to
 * the API object returned by RetrofitClient.getInstance().getApi("1.0.0"). It holds no state and
 * adds no operators, so threading and error handling are left to whoever subscribes. getInstance()
 * and getApi are called again on every method call.
 */
package com.apple.hera.presenter.activity.Login;

import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.presenter.RetrofitClient;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Flowable<BeanLogin> PostPassWordLogin(String username, String password) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostPassWordLogin(username, password);
    }

    @Override
    public Flowable<BeanLogin> PostCodeLogin(String mobile, String verificationCode) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostCodeLogin(mobile, verificationCode);
    }

    @Override
    public Flowable<BeanLogin> PostPhoneLogin(String umengToken, String platform) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostPhoneLogin(umengToken, platform);
    }

    /**
     * Returns BeanSendCode rather than BeanLogin, matching the contract's onSendCodeSuccess
     * callback.
     */
    @Override
    public Flowable<BeanSendCode> PostSendCode(String mobile) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostSendCode(mobile);
    }

    /**
     * The only method here typed BeanOk, and it takes no mobile number or verification code.
     */
    @Override
    public Flowable<BeanOk> PostPerfectUp(String avatar, String nickname, String password) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostPerfectUp(avatar, nickname, password);
    }

    @Override
    public Flowable<BeanLogin> PostLogin() {
        return RetrofitClient.getInstance().getApi("1.0.0").PostLogin();
    }

    /**
     * Five Strings go in the order mobile, code, avatar, nickname, password; swapping two would
     * still compile, so keep this order aligned with the API method.
     */
    @Override
    public Flowable<BeanLogin> PostRegistered(String mobile, String verificationCode, String avatar, String nickname, String password) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostRegistered(mobile, verificationCode, avatar, nickname, password);
    }

    @Override
    public Flowable<BeanLogin> PostChangePassword(String mobile, String verificationCode, String password) {
        return RetrofitClient.getInstance().getApi("1.0.0").PostChangePassword(mobile, verificationCode, password);
    }
}
