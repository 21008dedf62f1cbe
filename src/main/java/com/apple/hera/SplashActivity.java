/*
 * Shows a splash layout for one second and then runs the app's start-up. On the first run it shows
 * a terms dialog, and after the dialog (or at once on later runs) it asks for phone-state and
 * storage permissions. Whatever the permission outcome, it asks LoginPresenter to log in, and the
 * presenter reports back through the LoginContract.View callbacks here. A successful login is
 * cached, copied into AppValue globals and routed to profile completion or MainActivity, while an
 * error or failure routes to the code-login screen.
 */
package com.apple.hera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.apple.hera.activity.LoginCodeActivity;
import com.apple.hera.activity.LoginPerfectUserActivity;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.dialog.dialog.ClauseDialog;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.activity.Login.LoginContract;
import com.apple.hera.presenter.activity.Login.LoginPresenter;
import com.apple.hera.shared.huancun.ConfigCacheUtil;
import com.apple.hera.utils.StatusBar;
import com.wenming.library.LogReport;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 *
 * 启动引导页-----Activity
 *
 *
 */
public class SplashActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View{
    private static final String TAG = "SplashActivity";
    private LoginPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_item);
        // A launch that only brings an existing task forward closes this splash at once, instead
        // of repeating the start-up flow and login.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // On API 21 both of these checks pass, so the status bar is tinted and the low-version
        // toast is still shown. Below 21 only the toast runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBar.setStatusBarColor(this, getResources().getColor(R.color.translate));
            StatusBar.setAndroidNativeLightStatusBar(this, true);
        }
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
                Toast.makeText(App.getContext(),"当前安卓系统版本过低，未进行适配",Toast.LENGTH_LONG).show();
        }
        setSwipeBackEnable(false);
        // The presenter is attached before the delayed message is queued, so the login result has
        // a view to call back.
        mPresenter=new LoginPresenter();
        mPresenter.attachView(this);
        // what=1 is the only message the handler acts on. The one-second delay is how long the
        // splash stays on screen before the dialog or permission request.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The handler is created as a field while the activity is constructed on the main thread. The
     * no-argument Handler therefore delivers to the main looper, and the dialog and permission
     * request run on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1) {
                // The first run is stored only once the dialog is answered, so an app closed
                // without tapping its button shows the dialog again at the next start.
                if (firstRun(SplashActivity.this)) {
                    // The dialog is kept in a static field, and a new one replaces it on each
                    // first-run start.
                    ClauseDialog.instance = null;
                    ClauseDialog.instance = new ClauseDialog(SplashActivity.this);
                    ClauseDialog.instance.loadDialog();
                    ClauseDialog.instance.setOneButInterface(new ClauseDialog.OneButInterface() {
                        @Override
                        public void onclick(View v) {
                            getSharedPreferences("share", MODE_PRIVATE).edit().putBoolean("FIRST_RUN", false).apply();
                            requestPermission(Permission.READ_PHONE_STATE, Permission.Group.STORAGE);
                        }
                    });
                } else {
                    requestPermission(Permission.READ_PHONE_STATE, Permission.Group.STORAGE);
                }
            }

        }
    };
    /**
     * 动态获取权限
     * @param permission
     * @param permissionGroup
     */
    private void requestPermission(String permission, String[] permissionGroup) {
        // Granted and denied both call PostLogin, so login never waits on these permissions. Only
        // a grant also calls LogReport's upload first.
        AndPermission.with(this)
                .runtime()
                .permission(new String[]{ permission}, permissionGroup)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogReport.getInstance().upload(App.getContext());
                        mPresenter.PostLogin();/////////////////////登录
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        mPresenter.PostLogin();/////////////////////登录
                    }
                }).start();
    }
    //判断app是否首次运行
    public static boolean firstRun(Context context) {
        // FIRST_RUN defaults to true when the key is absent, as after a fresh install or cleared
        // data. Only the dialog button writes false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("FIRST_RUN", true);
        if (isFirstRun) {
            return true;
        }

        return false;
    }
    @Override
    protected void onDestroy() {
        // A splash closed within its first second starts neither the terms nor the login.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the splash and consumes the key, and onDestroy then drops any pending
        // start message.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable e, int code) {
        // Both an error and a reported failure send the user to the code-login screen and close
        // the splash.
        Log.e(TAG, "onError: "+e );
        startActivity(new Intent(SplashActivity.this, LoginCodeActivity.class));
        finish();
    }

    @Override
    public void onFailed(String msg, int code) {
        startActivity(new Intent(SplashActivity.this, LoginCodeActivity.class));
        finish();
    }

    /**
     * The splash only calls PostLogin, so these callbacks for other login requests stay empty.
     */
    @Override
    public void onSendCodeSuccess(BeanSendCode code) {

    }

    @Override
    public void onCodeSuccess(BeanLogin bean) {

    }

    @Override
    public void onPasswordSuccess(BeanLogin bean) {

    }

    @Override
    public void onRegisteredSuccess(BeanLogin bean) {

    }

    @Override
    public void onPerfectSuccess(BeanOk bean) {

    }

    @Override
    public void onChangeSuccess(BeanLogin bean) {

    }

    @Override
    public void onLoginSuccess(BeanLogin bean) {
        ACache mCache = ACache.get(SplashActivity.this);
        // The response JSON is cached under the endpoint path as its key. The lifetime argument
        // 60*60*24*30*12 evaluates to 31,104,000.
        mCache.put("/login/token", Json.toJson(bean),  60 * 60 * 24*30*12);
        ConfigCacheUtil.setUrlCache(Json.toJson(bean),"/login/token");
        // The globals are filled from the cached string rather than from bean. If the cache read
        // returns null they keep their previous values, and navigation below still proceeds. A
        // null person leaves name, avatar and phone untouched.
        String loginData=mCache.getAsString("/login/token");
                if (loginData!=null){
                    BeanLogin cBean=Json.toObject(loginData,BeanLogin.class);
                    AppValue.api_token=cBean.getData().getApi_token();
                    if (cBean.getData().getPerson()!=null){
                        AppValue.UserName=cBean.getData().getPerson().getNickname();
                        AppValue.UserAvatar=cBean.getData().getPerson().getAvatar();
                        AppValue.UserPhone=cBean.getData().getPerson().getPhone();
                    }
                }

        // isSupplement chooses profile completion over the main screen. Both branches finish the
        // splash, so back does not return to it.
        if (bean.getData().isSupplement()){ ////完善资料
            startActivity(new Intent(SplashActivity.this, LoginPerfectUserActivity.class));
            finish();
        }else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void onPhoneSuccess(BeanLogin bean) {

    }
}
