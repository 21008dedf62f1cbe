/*
 * Phone login screen offering code login, password login and one-tap phone-number login through
 * UMVerifyHelper. Button handlers validate the displayed number and hand requests to a
 * LoginPresenter, which answers through the LoginContract.View callbacks. The password, code and
 * one-tap successes all converge on inViewLogin, which caches the response, fills the AppValue
 * globals and opens the next screen. The helper is set up by initVerify in onCreate, and its token
 * listener feeds the phone-login request. After a code is sent, a Handler-driven runnable counts
 * down the send-code button, and onDestroy stops that countdown.
 */
package com.apple.hera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.apple.hera.App;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.dialog.dialog.SingleDialog;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.activity.Login.LoginContract;
import com.apple.hera.presenter.activity.Login.LoginPresenter;
import com.apple.hera.shared.huancun.ConfigCacheUtil;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.NetUtil;
import com.apple.hera.utils.Utils;
import com.apple.hera.utils.VersionUtils;
import com.bumptech.glide.Glide;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class LoginCodeActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private static final String TAG = "LoginCodeActivity";

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_code_obtain)
    TextView tv_code_obtain;

    @BindView(R.id.edit_code)
    EditText edit_code;

    @BindView(R.id.edit_password)
    EditText edit_password;

    @BindView(R.id.card_code)
    CardView card_code;

    @BindView(R.id.card_password)
    CardView card_password;

    @BindView(R.id.tv_code_login)
    TextView tv_code_login;

    @BindView(R.id.tv_set_password)
    TextView tv_set_password;

    @BindView(R.id.tv_code_name)
    TextView tv_code_name;

    @BindView(R.id.tv_vsb_text)
    TextView tv_vsb_text;

    @BindView(R.id.lly_back)
    ImageView lly_back;

    /**
     * Number taken from the "phone" extra and shown in tv_phone; it is never null after onCreate.
     */
    private String phone;

    /**
     * isSide comes from the intent and enables swipe-back. isPasswordLogin decides which field
     * tv_login checks and which presenter call it makes; tv_code_login flips it.
     */
    private boolean isSide = false, isPasswordLogin = false;

    /**
     * Last code returned by the send-code request, also copied into edit_code.
     */
    private String PhoneCode;


    /**
     * Created during construction on the main thread, so the countdown runnable it runs may update
     * views.
     */
    Handler handler = new Handler();
    //倒计时
    private int time = 60;

    /**
     * Created in onCreate; the click handlers below call it without a null check.
     */
    private LoginPresenter mPresenter;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_code);
        ButterKnife.bind(this);

        // A missing extra becomes an empty string, so the phone shown is never null.
        phone = getIntent().getStringExtra("phone") == null ? "" : getIntent().getStringExtra("phone");
        isSide = getIntent().getBooleanExtra("isSide", false);
        setSwipeBackEnable(isSide);

        tv_phone.setText(phone);
        // Presenter setup happens before any click can arrive, since every handler relies on
        // mPresenter being attached.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mContext = this;


        // Must run before image_weixin, which uses umVerifyHelper without a null check. It also
        // starts a pre-fetch so the auth page opens faster.
        initVerify();
        VersionUtils.version(this, false);
    }


    @OnClick(R.id.tv_registered)
    public void tv_registered() {
        startActivity(new Intent(this, LoginRegisteredActivity.class));
    }


    /**
     * Starts one-tap phone login, not a WeChat flow. The auth page is reconfigured, then a token
     * is requested with a timeout argument of 5000, and the result arrives in mTokenListener.
     * isFastDoubleClick drops a quick repeat tap on the same id.
     */
    @OnClick(R.id.image_weixin)
    public void image_weixin() {
        if (ButtonUtils.isFastDoubleClick(R.id.image_weixin)) {
            return;
        } else {
            configLoginTokenPort();
            umVerifyHelper.getLoginToken(this, 5000);
        }
    }


    @OnClick(R.id.tv_user_protocol)
    public void tv_user_protocol() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_user_protocol)) {
            return;
        } else {
            // Both agreement handlers open URLDetailActivity with a page address in the WebUrl
            // extra and a heading in the title extra.
            Intent intent = new Intent(this, URLDetailActivity.class);
            intent.putExtra("WebUrl", "http://www.app-site.example/hera/user_agreement.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_protocol)
    public void tv_protocol() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_protocol)) {
            return;
        } else {
            Intent intent = new Intent(this, URLDetailActivity.class);
            intent.putExtra("WebUrl", "http://www.app-site.example/hera/privacy_policy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }
    }


    /**
     * Checks run in order, and each failure stops the request. First, an empty trimmed number
     * shows a toast. Next, a number rejected by NetUtil.isMobileNO opens an error dialog; spaces
     * are stripped before this test, so a number typed in groups is checked as plain digits. Only
     * then is the code requested.
     */
    @OnClick(R.id.tv_code_obtain)
    public void tv_code_obtain() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_code_obtain)) {
            return;
        } else {
            if (tv_phone.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetUtil.isMobileNO(tv_phone.getText().toString().replaceAll(" ", ""))) {
                // The dialog's button callback is empty; this path ends without sending anything.
                SingleDialog.instance = new SingleDialog(this);
                SingleDialog.instance.loadDialog("手机号错误", "手机号为11位数字请重新输入", "修改手机号");
                SingleDialog.instance.buttonSetOnclick(new SingleDialog.ButtonInterface() {
                    @Override
                    public void onclick(View view) {

                    }
                });
                return;
            }

            // Trims and strips spaces so the request carries the same digits that passed the
            // check.
            mPresenter.PostSendCode(tv_phone.getText().toString().trim().replaceAll(" ", ""));
        }

    }

    /**
     * Toggles between code mode, with the code field and hint text shown, and password mode, with
     * the password field and set-password link shown. The label text changes with the mode, and
     * the flag set here decides what tv_login submits.
     */
    @OnClick(R.id.tv_code_login)
    public void tv_code_login() {
        if (isPasswordLogin) {
            isPasswordLogin = false;
            tv_vsb_text.setVisibility(View.VISIBLE);
            card_code.setVisibility(View.VISIBLE);
            card_password.setVisibility(View.GONE);
            tv_set_password.setVisibility(View.GONE);
            tv_code_name.setText("验证码");

        } else {
            isPasswordLogin = true;
            tv_vsb_text.setVisibility(View.GONE);
            card_code.setVisibility(View.GONE);
            card_password.setVisibility(View.VISIBLE);
            tv_set_password.setVisibility(View.VISIBLE);
            tv_code_name.setText("密码");
        }
    }

    /**
     * Passes the trimmed displayed number to the password screen; inner spaces are kept.
     */
    @OnClick(R.id.tv_set_password)
    public void tv_set_password() {
        Intent intent = new Intent(this, LoginUpdatePassActivity.class);
        intent.putExtra("phone", tv_phone.getText().toString().trim());
        startActivity(intent);
    }


    /**
     * Unlike tv_code_obtain, the emptiness check here is not trimmed, so a number made only of
     * spaces passes it and is left to isMobileNO.
     */
    @OnClick(R.id.tv_login)
    public void tv_login() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_login)) {
            return;
        } else {
            if (tv_phone.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            String mPhoneNumber = tv_phone.getText().toString().replaceAll(" ", "");
            if (!NetUtil.isMobileNO(mPhoneNumber)) {
                SingleDialog.instance = new SingleDialog(this);
                SingleDialog.instance.loadDialog("手机号错误", "手机号为11位数字请重新输入", "修改手机号");
                SingleDialog.instance.buttonSetOnclick(new SingleDialog.ButtonInterface() {
                    @Override
                    public void onclick(View view) {

                    }
                });
                return;
            }

            Log.e(TAG, "tv_login: " + isPasswordLogin);

            // Password mode needs a non-empty password and calls PostPassWordLogin; code mode
            // needs a non-empty code and calls PostCodeLogin. Both send the number with spaces
            // removed, and success lands in onPasswordSuccess or onCodeSuccess.
            if (isPasswordLogin) {
                if (edit_password.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.PostPassWordLogin(mPhoneNumber, edit_password.getText().toString().trim());
            } else {
                if (edit_code.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.PostCodeLogin(mPhoneNumber, edit_code.getText().toString().trim());
            }
        }
    }

    /**
     * Required by LoginContract.View; this screen takes no action on registration, change, perfect
     * or plain-login results.
     */
    @Override
    public void onRegisteredSuccess(BeanLogin login) {

    }

    /**
     * Password, code and one-tap successes are handled identically.
     */
    @Override
    public void onPasswordSuccess(BeanLogin login) {
        inViewLogin(login);
    }

    @Override
    public void onCodeSuccess(BeanLogin login) {
        inViewLogin(login);
    }

    @Override
    public void onPhoneSuccess(BeanLogin login) {
        inViewLogin(login);
    }

    /**
     * Stores the response JSON under "/login/token" in both ACache and ConfigCacheUtil, then reads
     * it back from ACache. From that copy it fills AppValue.api_token and, when a person object
     * exists, the name, avatar and phone. With no person, those three globals keep their earlier
     * values.
     */
    private void inViewLogin(BeanLogin login) {
        ACache aCache = ACache.get(this);
        // The lifetime argument is 60*60*24*30*12 = 31,104,000, the product of seconds, minutes,
        // hours, a 30-day month and 12 months.
        aCache.put("/login/token", Json.toJson(login), 60 * 60 * 24 * 30 * 12);
        ConfigCacheUtil.setUrlCache(Json.toJson(login), "/login/token");
        // If the read-back returns null the globals are left as they were, but navigation below
        // still happens.
        String loginData = aCache.getAsString("/login/token");
        if (loginData != null) {
            BeanLogin beanLogin = Json.toObject(loginData, BeanLogin.class);
            AppValue.api_token = beanLogin.getData().getApi_token();
            if (beanLogin.getData().getPerson() != null) {
                AppValue.UserName = beanLogin.getData().getPerson().getNickname();
                AppValue.UserAvatar = beanLogin.getData().getPerson().getAvatar();
                AppValue.UserPhone = beanLogin.getData().getPerson().getPhone();
            }
        }
        // The fresh response, not the cached copy, picks the next screen: a true supplement flag
        // opens LoginPerfectUserActivity, false opens MainActivity. This activity is not finished
        // here.
        if (login.getData().isSupplement()) {
            startActivity(new Intent(this, LoginPerfectUserActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onSendCodeSuccess(BeanSendCode code) {
        // A null code becomes an empty field. The countdown starts at once with a delay of 0.
        PhoneCode = code.getData().getCode() == null ? "" : code.getData().getCode();
        edit_code.setText(PhoneCode);
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void onChangeSuccess(BeanLogin beanLogin) {

    }

    @Override
    public void onPerfectSuccess(BeanOk beanOk) {

    }

    @Override
    public void onLoginSuccess(BeanLogin login) {

    }

    @Override
    public void showLoading() {
        Utils.showLoad(this);
    }

    @Override
    public void hideLoading() {
        Utils.exitLoad();
    }

    /**
     * Every error shows the same generic toast; the code argument is ignored and the throwable is
     * only logged.
     */
    @Override
    public void onError(Throwable e, int code) {
        Toast.makeText(this, "服务器开小差了,请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onError: " + e);
    }

    /**
     * Shows the server's message as given; a null message would display as the text "null" through
     * the string concatenation.
     */
    @Override
    public void onFailed(String message, int code) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }




    /**
     * Token from the latest successful one-tap result, sent with PostPhoneLogin.
     */
    private String token;
    private UMVerifyHelper umVerifyHelper;

    private Context mContext;

    private void initDynamicView() {
        lly_back = new ImageView(getApplicationContext());


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(this, 70));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, Utils.dp2px(this, 450), 0, 0);

        Glide.with(App.getContext()).load(R.mipmap.img_log_weixin).into(lly_back);

        lly_back.setLayoutParams(layoutParams);
    }


    /**
     * Rebuilds the one-tap auth page before each token request. Existing custom view configs are
     * removed first, so each tap starts from a config holding only the "switch_acc_tv" view.
     * Tapping that view shows a toast and closes the page.
     */
    private void configLoginTokenPort() {
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();
        umVerifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder()
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    // 额外添加的view的点击事件
                    @Override
                    public void onClick(Context context) {
                        Toast.makeText(context, "微信登录", Toast.LENGTH_SHORT).show();
                        umVerifyHelper.quitLoginPage();

                    }
                })
                .build());


        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level gets sensor
        // portrait.
        int screenOrientation = 0 ;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // The privacy checkbox is hidden and starts unchecked. Colors come from app resources,
        // while the login button background, logo and page animations are named by resource
        // strings.
        umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》","http://www.app-site.example/hera/privacy_policy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setStatusBarColor(getResources().getColor(R.color.translate))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setStatusBarHidden(false)
                .setLightColor(true)
                .setNavColor(getResources().getColor(R.color.translate))
                .setNumberColor(getResources().getColor(R.color.main_hint_text_color))
                .setSloganTextColor(getResources().getColor(R.color.main_hint_text_color))
                .setSwitchAccTextColor(getResources().getColor(R.color.main_title_color))
                .setLogBtnBackgroundPath("but_bg")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(screenOrientation)
                .create());
    }


    /**
     * Creates the helper with mTokenListener, registers the app key and checks the environment. An
     * unavailable environment is only logged, so the one-tap button still works as a tap target.
     * The accelerateLoginPage call gets a 5000 timeout argument and only logs its outcome.
     */
    private void initVerify() {
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener);
        umVerifyHelper.setAuthSDKInfo(AppValue.YouM_Mi_key);//appkey

        umVerifyHelper.setAuthListener(mTokenListener);
        boolean envAvailable = umVerifyHelper.checkEnvAvailable();
        umVerifyHelper.setAuthListener(mTokenListener);
        if (!envAvailable) {
            Log.d("test", "当前网络不支持，请检测蜂窝网络后重试");
        }

        umVerifyHelper.accelerateLoginPage(5000, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.e(TAG, "预取号成功！");
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                Log.e(TAG, "预取号失败！");
            }
        });

    }

    /**
     * Receives the results of getLoginToken. Both callbacks move to the UI thread before touching
     * the helper, the presenter or the token field.
     */
    private UMTokenResultListener mTokenListener = new UMTokenResultListener() {

        @Override
        public void onTokenSuccess(final String ret) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A response that fails to parse leaves tokenRet null and is ignored. A
                    // response whose code equals "600001" is also ignored, and this branch leaves
                    // the page open. Any other code is treated as carrying a token: it is stored,
                    // the page is closed, and PostPhoneLogin(token, "1") is sent, whose reply
                    // reaches onPhoneSuccess.
                    UMTokenRet tokenRet = null;
                    try {
                        tokenRet = JSON.parseObject(ret, UMTokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                        umVerifyHelper.quitLoginPage();
                        mPresenter.PostPhoneLogin(token, "1");
                    }
                }
            });
        }

        // The failure message is ignored; the loading indicator is hidden and the auth page
        // closed, returning the user to this screen.
        @Override
        public void onTokenFailed(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    umVerifyHelper.hideLoginLoading();
                    umVerifyHelper.quitLoginPage();

                }
            });
        }
    };

    /**
     * Removes pending countdown ticks so the runnable cannot update views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Countdown tick that disables the button, shows the remaining seconds and reschedules itself
     * one second later. With time starting at 60, the labels run from 60 down to 0. On the tick
     * that shows 0, time becomes 61, the button is re-enabled and relabelled, and the just-posted
     * tick is removed. The trailing decrement then leaves time at 60 for the next countdown.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv_code_obtain.setClickable(false);
            tv_code_obtain.setText("验证码(" + time + "秒)");
            // Posting comes before the end check, so removeCallbacks below is what cancels this
            // next tick once the count reaches zero.
            handler.postDelayed(this, 1000);
            if (time <= 0) {
                time = 61;
                tv_code_obtain.setClickable(true);
                tv_code_obtain.setText("重新获取");
                handler.removeCallbacks(runnable);
            }
            time--;
        }
    };
}
