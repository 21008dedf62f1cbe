/*
 * Runs a password-reset screen: the phone number arrives in the launching Intent and is shown
 * read-only, the user requests an SMS code, then submits the code with a new password. Both
 * buttons validate the displayed phone number before calling the versioned Retrofit API.
 * RxScheduler moves each call between the IO and main threads. A successful code request starts a
 * Handler-driven 60-second countdown on the code button, and a successful password change closes
 * the screen.
 */
package com.apple.hera.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.BeanCodeNew;
import com.apple.hera.dialog.dialog.SingleDialog;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.NetUtil;

public class LoginUpdatePassActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private String phone;
    @BindView(R.id.tv_code_obtain)
    TextView tv_code_obtain;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_password)
    EditText edit_password;
    Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; it is read and decremented only by the runnable on the
     * main-thread Handler.
     */
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_updata_password);
        ButterKnife.bind(this);
        // A missing "phone" extra becomes an empty string, so the length check in tv_code_obtain
        // shows a toast instead of failing on null.
        phone = getIntent().getStringExtra("phone") == null ? "" : getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @OnClick(R.id.tv_code_obtain)
    public void tv_code_obtain() {
        // Taps repeated quickly on the same view id are ignored, which keeps several code requests
        // from going out at once.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_code_obtain)) {
            if (tv_phone.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (!NetUtil.isMobileNO(tv_phone.getText().toString().replaceAll(" ", ""))) {
                // The shared static dialog is replaced with a new one bound to this activity, so
                // an instance created for another context is not reused.
                SingleDialog.instance = null;
                SingleDialog.instance = new SingleDialog(this);
                SingleDialog.instance.loadDialog("手机号错误", "手机号为11位数字请重新输入", "修改手机号");
            } else {
                // Spaces are stripped so a formatted number such as "138 0000 0000" is sent as 11
                // plain digits.
                PostSendCodeNew(tv_phone.getText().toString().trim().replaceAll(" ", ""));
            }

        }
    }

    private void PostSendCodeNew(String phone) {
        RetrofitClient.getInstance().getApi("1.0.0")
                .PostSendCodeNew(phone)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanCodeNew>() {
                    @Override
                    public void onSuccess(BeanCodeNew beanCode) {
                        if (beanCode != null) {
                            // The returned code is kept with null turned into an empty string; the
                            // countdown starts only when a response body was received.
                            PhoneCode = beanCode.getCode() == null ? "" : beanCode.getCode();
                            // A zero delay runs the first countdown tick right away, so the button
                            // shows 60 seconds at once.
                            handler.postDelayed(runnable, 0);
                        }
                    }
                });
    }

    private void PostChangePasswordNew(String phone, String phoneCode, String pass) {
        RetrofitClient.getInstance().getApi("1.0.0")
                .PostChangePasswordNew(phone, phoneCode, pass)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The screen closes only when the API returned a non-null body.
                        if (object != null) {
                            Toast.makeText(LoginUpdatePassActivity.this, "完成", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Each tick disables the button, shows the seconds left and schedules itself one second later.
     * When time reaches 0, the "0秒" label is still drawn first, then the button is re-enabled and
     * relabelled.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv_code_obtain.setClickable(false);
            tv_code_obtain.setText("验证码(" + time + "秒)");
            // The next tick is posted before the end check so that removeCallbacks below can
            // cancel it; in the opposite order the loop would keep running.
            handler.postDelayed(this, 1000);
            if (time <= 0) {
                // Set to 61 because the decrement below brings it back to 60, ready for the next
                // request.
                time = 61;
                tv_code_obtain.setClickable(true);
                tv_code_obtain.setText("重新获取");
                handler.removeCallbacks(runnable);
            }
            time--;
        }
    };
    private String PhoneCode;

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable does not update views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @OnClick(R.id.tv_modify)
    public void tv_modify() {
        // Checks run in order and stop at the first failure: phone empty, phone format, code
        // empty, password empty.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_modify)) {
            String phonestr;
            //手机号判空
            if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            //手机号码格式判断
            phonestr = tv_phone.getText().toString().replaceAll(" ", "");
            if (!NetUtil.isMobileNO(phonestr)) {
                SingleDialog.instance = null;
                SingleDialog.instance = new SingleDialog(this);
                SingleDialog.instance.loadDialog("手机号错误", "手机号为11位数字请重新输入", "修改手机号");
                return;
            }
            if (TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(edit_password.getText().toString().trim())) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The code and password are trimmed, so leading or trailing spaces are never part of
            // the new password.
            PostChangePasswordNew(phonestr, edit_code.getText().toString().trim(), edit_password.getText().toString().trim());
        }
    }
}
