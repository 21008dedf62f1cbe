/*
 * Lets a freshly registered user set a nickname, a password and an avatar before reaching
 * MainActivity. It binds its views with ButterKnife, drives a LoginPresenter as its
 * LoginContract.View, and borrows LoginRegisteredActivity.Avatar to pick and upload the picture. A
 * tap on complete validates the fields, uploads the avatar first, then posts the profile with the
 * returned object key. onPerfectSuccess copies the new name and avatar into AppValue and moves on.
 * Skipping goes straight to MainActivity without sending anything.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.activity.Login.LoginContract;
import com.apple.hera.presenter.activity.Login.LoginPresenter;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.Utils;

/**
 * 完善资料: nickname, password and an optional avatar for a new account; it may be skipped.
 */
public class LoginPerfectUserActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private static final String TAG = "LoginPerfectUserActivity";

    @BindView(R.id.edit_nickname)
    EditText edit_nickname;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.cimg_item)
    ImageView cimg_item;

    private LoginPresenter mPresenter;
    private LoginRegisteredActivity.Avatar avatar;
    /**
     * Object key of the uploaded avatar, kept so onPerfectSuccess can build its address; it stays
     * "" when no picture was chosen.
     */
    private String avatarKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_perfect_user);
        ButterKnife.bind(this);
        // The presenter must be attached before any click can reach PostPerfectUp.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // Built after ButterKnife.bind, because Avatar keeps cimg_item and would otherwise hold
        // null.
        avatar = new LoginRegisteredActivity.Avatar(this, cimg_item);
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @OnClick(R.id.cimg_item)
    public void cimg_item() {
        if (ButtonUtils.isFastDoubleClick(R.id.cimg_item)) return;
        avatar.pick();
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_complete)) return;
        // Values are trimmed, so a field of only spaces counts as empty. The first empty field, in
        // the order nickname then password, is the one reported.
        final String nickname = edit_nickname.getText().toString().trim();
        final String password = edit_password.getText().toString().trim();
        if (nickname.length() == 0) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // When no avatar was picked, upload calls onKey("") at once. When the upload fails,
            // onKey is never called and the profile is not sent.
            avatar.upload(new LoginRegisteredActivity.Avatar.Done() {
                @Override
                public void onKey(String key) {
                    avatarKey = key;
                    // The API's field order: avatar, nickname, password.
                    mPresenter.PostPerfectUp(key, nickname, password);
                }
            });
        }
    }

    @OnClick(R.id.tv_pass)
    public void tv_pass() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.tv_user_protocol)
    public void tv_user_protocol() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_user_protocol)) return;
        Intent intent = new Intent(this, URLDetailActivity.class);
        intent.putExtra("WebUrl", "http://www.app-site.example/hera/user_agreement.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    @OnClick(R.id.tv_protocol)
    public void tv_protocol() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_protocol)) return;
        Intent intent = new Intent(this, URLDetailActivity.class);
        intent.putExtra("WebUrl", "http://www.app-site.example/hera/privacy_policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar ignores results that are not RESULT_OK, that carry no data, or that yield no
        // picture.
        avatar.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onPerfectSuccess(BeanOk bean) {
        // Read again from the field rather than from the bean, so the stored name is what was
        // typed, trimmed.
        AppValue.UserName = edit_nickname.getText().toString().trim();
        // As in UserCenterActivity, the new avatar's address is built from its key.
        if (!avatarKey.equals("")) AppValue.UserAvatar = System.getProperty("hera.media", "https://media.example/") + avatarKey;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * LoginContract.View requires these callbacks. This screen only calls PostPerfectUp, so they
     * stay empty.
     */
    @Override
    public void onLoginSuccess(BeanLogin bean) {

    }

    @Override
    public void onPhoneSuccess(BeanLogin bean) {

    }

    @Override
    public void onCodeSuccess(BeanLogin bean) {

    }

    @Override
    public void onPasswordSuccess(BeanLogin bean) {

    }

    @Override
    public void onSendCodeSuccess(BeanSendCode bean) {

    }

    @Override
    public void onRegisteredSuccess(BeanLogin bean) {

    }

    @Override
    public void onChangeSuccess(BeanLogin bean) {

    }

    @Override
    public void showLoading() {
        Utils.showLoad(this);
    }

    @Override
    public void hideLoading() {
        Utils.exitLoad();
    }

    @Override
    public void onFailed(String message, int type) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e, int type) {
        Toast.makeText(this, "服务器开小差了,请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onError: " + e);
    }
}
