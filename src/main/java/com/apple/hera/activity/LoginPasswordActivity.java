/*
 * Shows a phone number passed in by the caller and routes its buttons to the set-password,
 * perfect-user and registration activities. ButterKnife attaches the views and click handlers in
 * onCreate. Both the code-login button and the back key leave through InVIewfinish, which runs the
 * exit transition where the platform supports it.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.utils.ButtonUtils;

public class LoginPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    @BindView(R.id.tv_vsb_text)
    TextView tv_vsb_text;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_password);
        // Must follow setContentView, because binding searches the window's decor view for the
        // layout's ids.
        ButterKnife.bind(this);
        // A missing extra becomes an empty string, so setText and the later getText() never see
        // null.
        phone = getIntent().getStringExtra("phone") == null ? "" : getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
    }

    @OnClick(R.id.tv_code_login)
    public void tv_code_login() {
        InVIewfinish();
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @OnClick(R.id.tv_set_password)
    public void tv_set_password() {
        // Repeat taps that ButtonUtils.isFastDoubleClick reports for this id are ignored, so a
        // burst of taps starts only one LoginUpdatePassActivity.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_set_password)) {
            Intent intent = new Intent(LoginPasswordActivity.this, LoginUpdatePassActivity.class);
            // Passes the number as shown, trimmed, rather than the phone field; the two match
            // unless the text view's content is changed.
            intent.putExtra("phone", tv_phone.getText().toString().trim());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_login)
    public void tv_login() {
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_login)) {
            startActivity(new Intent(LoginPasswordActivity.this, LoginPerfectUserActivity.class));
        }
    }

    @OnClick(R.id.tv_registered)
    public void tv_registered() {
        startActivity(new Intent(LoginPasswordActivity.this, LoginRegisteredActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default handling does not also finish the
        // activity without the transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InVIewfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void InVIewfinish() {
        // finishAfterTransition exists from API 21 (LOLLIPOP); older devices just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorDrawable colorDrawable = new ColorDrawable();
            // The white color is given alpha 0, making the window background fully transparent
            // while the exit transition runs.
            colorDrawable.setColor(getResources().getColor(R.color.white));
            colorDrawable.setAlpha(0);
            getWindow().setBackgroundDrawable(colorDrawable);
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
