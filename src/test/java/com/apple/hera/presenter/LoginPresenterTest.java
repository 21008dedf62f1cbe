package com.apple.hera.presenter;

import com.apple.hera.AppTestBase;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.presenter.activity.Login.LoginContract;
import com.apple.hera.presenter.activity.Login.LoginPresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The login rules through LoginPresenter, LoginModel, APIService and RetrofitClient against the stub server. */
public class LoginPresenterTest extends AppTestBase {
    private BeanLogin login;
    private String failure;

    private final LoginContract.View view = new LoginContract.View() {
        public void showLoading() { }
        public void hideLoading() { }
        public <T> AutoDisposeConverter<T> bindAutoDispose() { return AutoDispose.autoDisposable(ScopeProvider.UNBOUND); }
        public void onLoginSuccess(BeanLogin bean) { login = bean; }
        public void onPerfectSuccess(BeanOk bean) { }
        public void onPhoneSuccess(BeanLogin bean) { }
        public void onCodeSuccess(BeanLogin bean) { login = bean; }
        public void onPasswordSuccess(BeanLogin bean) { login = bean; }
        public void onSendCodeSuccess(BeanSendCode bean) { }
        public void onRegisteredSuccess(BeanLogin bean) { }
        public void onChangeSuccess(BeanLogin bean) { }
        public void onFailed(String msg, int type) { failure = type + ":" + msg; }
        public void onError(Throwable e, int type) { failure = type + ":" + e; }
    };

    @Test
    public void passwordLogin() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        presenter.PostPassWordLogin("13800138000", "123456");
        waitFor("the login", () -> login != null || failure != null);
        assertEquals(null, failure);
        assertFalse(login.getData().getApi_token().isEmpty());
        assertEquals("演示用户", login.getData().getPerson().getNickname());

        presenter.PostPassWordLogin("13800138000", "654321");
        waitFor("the refusal", () -> failure != null);
        assertEquals("0:密码错误", failure);
    }

    @Test
    public void automaticLoginNeedsAKnownToken() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        presenter.PostLogin();
        waitFor("the refusal", () -> failure != null);
        assertEquals("5:登录已失效，请重新登录", failure);
    }
}
