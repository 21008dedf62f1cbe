/*
 * Lets the user change their password, using three text fields for the current password, the new
 * one and its repeat. tv_sure checks each trimmed field in turn, shows a toast for the first empty
 * one and stops there. Only when all three are filled does it send them to GetUpdatePassword. A
 * successful reply shows a toast and closes the screen.
 */
package com.apple.hera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;

public class UserUpPassActivity extends BaseActivity {
    @BindView(R.id.edit_original)
    EditText edit_original;
    @BindView(R.id.edit_new)
    EditText edit_new;
    @BindView(R.id.edit_confirm)
    EditText edit_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_updata_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        this.finish();
    }

    @OnClick(R.id.tv_sure)
    public void tv_sure() {

        // Proceeds only when ButtonUtils.isFastDoubleClick returns false for this button's id.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_sure)) {
            String originalStr = this.edit_original.getText().toString().trim();
            String newStr = this.edit_new.getText().toString().trim();
            String confirmStr = this.edit_confirm.getText().toString().trim();

            // Checks run in field order and stop at the first empty one; e.g. original "abc" with
            // both new fields blank shows only the new-password prompt. Input made only of spaces
            // counts as empty because of the trim above.
            if (TextUtils.isEmpty(originalStr)) {
                Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(newStr)) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(confirmStr)) {
                Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                return;
            }

            RetrofitClient.getInstance().getApi("1.0.0")
                    .GetUpdatePassword(this.edit_original.getText().toString().trim(),
                            this.edit_new.getText().toString().trim(),
                            this.edit_confirm.getText().toString().trim())
                    .compose(RxScheduler.Flo_io_main())
                    .subscribe(new Subs<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The screen is closed only here, so on any other outcome the entered
                            // text stays on screen.
                            Toast.makeText(UserUpPassActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            UserUpPassActivity.this.finish();
                        }
                    });
        }
    }


}
