/*
 * Registers a new account and then logs the user in. The phone is checked before either a code
 * request or a registration. A code request goes through LoginPresenter, and its answer fills the
 * code field and starts a 60-second countdown driven by a Handler and a Runnable that reposts
 * itself. Registration first uploads the optional avatar through the nested Avatar helper, then
 * posts phone, code, avatar key, nickname and password. On success, saveLogin caches the answer
 * and fills AppValue, and the data's supplement flag picks LoginPerfectUserActivity or
 * MainActivity as the next screen.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.apple.hera.App;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.dialog.dialog.CBlProgressDialog;
import com.apple.hera.dialog.dialog.SingleDialog;
import com.apple.hera.dialog.popup.PopAvatarFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;
import com.apple.hera.net.NetParmet;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.activity.Login.LoginContract;
import com.apple.hera.presenter.activity.Login.LoginPresenter;
import com.apple.hera.shared.huancun.ConfigCacheUtil;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.NetUtil;
import com.apple.hera.utils.Utils;
import com.apple.hera.utils.ZpPhoneEditText;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 注册: phone, SMS code, nickname, password and an optional avatar; success logs the user in.
 */
public class LoginRegisteredActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private static final String TAG = "LoginRegisteredActivity";

    @BindView(R.id.cimg_item)
    ImageView cimg_item;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.tv_phone)
    ZpPhoneEditText tv_phone;
    @BindView(R.id.tv_code_obtain)
    TextView tv_code_obtain;

    private LoginPresenter mPresenter;
    private Avatar avatar;

    /**
     * Made on the UI thread when the activity is constructed, so the countdown runs on the main
     * looper and may touch views.
     */
    Handler handler = new Handler();
    //倒计时
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_registered);
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        avatar = new Avatar(this, cimg_item);
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    /**
     * 已有账号: back to the login screen.
     */
    @OnClick(R.id.tv_right_title)
    public void tv_right_title() {
        finish();
    }

    @OnClick(R.id.cimg_item)
    public void cimg_item() {
        if (ButtonUtils.isFastDoubleClick(R.id.cimg_item)) return;
        avatar.pick();
    }

    @OnClick(R.id.tv_code_obtain)
    public void tv_code_obtain() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_code_obtain)) return;
        // Only a phone that passes checkPhone is sent. The button is not disabled here; that
        // happens when the countdown starts on success.
        if (checkPhone()) mPresenter.PostSendCode(tv_phone.getPhoneText());
    }

    @OnClick(R.id.tv_registered)
    public void tv_registered() {
        // The double-click guard is checked first and the || stops there, so a too-fast tap shows
        // no phone warning either.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_registered) || !checkPhone()) return;
        final String code = edit_code.getText().toString().trim();
        final String nickname = edit_name.getText().toString().trim();
        final String password = edit_password.getText().toString().trim();
        // Fields are trimmed and checked in the order phone, code, nickname, password, and only
        // the first missing one is reported.
        if (code.length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (nickname.length() == 0) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // The register request is sent only from inside onKey: after the avatar is uploaded,
            // or at once with "" when none was picked. A failed upload sends nothing.
            avatar.upload(new Avatar.Done() {
                @Override
                public void onKey(String key) {
                    // The API's field order: phone, code, avatar, nickname, password.
                    mPresenter.PostRegistered(tv_phone.getPhoneText(), code, key, nickname, password);
                }
            });
        }
    }

    /**
     * Returns true only for phone text that is non-empty and passes NetUtil.isMobileNO. An empty
     * phone gets a toast; any other rejected one gets a dialog held in SingleDialog's static
     * instance, whose button handler adds nothing.
     */
    private boolean checkPhone() {
        if (tv_phone.getPhoneText().length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!NetUtil.isMobileNO(tv_phone.getPhoneText())) {
            SingleDialog.instance = new SingleDialog(this);
            SingleDialog.instance.loadDialog("手机号错误", "手机号为11位数字请重新输入", "修改手机号");
            SingleDialog.instance.buttonSetOnclick(new SingleDialog.ButtonInterface() {
                @Override
                public void onclick(View view) {

                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to Avatar, which acts only on its own request codes when the result is
        // RESULT_OK and carries data.
        avatar.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onRegisteredSuccess(BeanLogin login) {
        // Saved before the next screen starts, so that screen finds api_token and the user fields
        // already in AppValue.
        saveLogin(this, login);
        // When isSupplement is true the user goes on to complete the profile; when it is false the
        // user goes straight to MainActivity.
        startActivity(new Intent(this, login.getData().isSupplement() ? LoginPerfectUserActivity.class : MainActivity.class));
        finish();
    }

    /**
     * Caches the login under "/login/token" and fills AppValue from it, as the login screen does.
     */
    private static void saveLogin(Activity activity, BeanLogin login) {
        ACache aCache = ACache.get(activity);
        // The last argument is 60·60·24·30·12 = 31,104,000, the number of seconds in 360 days.
        aCache.put("/login/token", Json.toJson(login), 60 * 60 * 24 * 30 * 12);
        ConfigCacheUtil.setUrlCache(Json.toJson(login), "/login/token");
        AppValue.api_token = login.getData().getApi_token();
        AppValue.UserName = login.getData().getPerson().getNickname();
        AppValue.UserAvatar = login.getData().getPerson().getAvatar();
        AppValue.UserPhone = login.getData().getPerson().getPhone();
    }

    @Override
    public void onSendCodeSuccess(BeanSendCode code) {
        edit_code.setText(code.getData().getCode());
        // A delay of 0 shows the first tick, 60 seconds, right away.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Required by LoginContract.View. This screen only calls PostSendCode and PostRegistered, so
     * these stay empty.
     */
    @Override
    public void onLoginSuccess(BeanLogin bean) {

    }

    @Override
    public void onPerfectSuccess(BeanOk bean) {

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
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e, int type) {
        Toast.makeText(this, "服务器开小差了,请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onError: " + e);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the Runnable does not touch tv_code_obtain after the screen is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Each run shows the current count, reposts itself one second later and decrements. Trace: at
     * 60 it shows 验证码(60秒) and time becomes 59, and so on down. At 0 it shows 验证码(0秒), sets time
     * to 61, re-enables the button, shows 重新获取 and cancels the pending repost. The final decrement
     * leaves 60 for the next request, so a countdown is 61 runs over 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv_code_obtain.setClickable(false);
            tv_code_obtain.setText("验证码(" + time + "秒)");
            // Posted before the end check, so the removeCallbacks below can cancel exactly this
            // repost.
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

    /**
     * The avatar of the registration and profile screens: picked through PopAvatarFragment (camera
     * or the picker), shown, and uploaded to OSS like UserCenterActivity's; its object key is what
     * the server gets, "" when no avatar was picked.
     */
    static class Avatar {
        /**
         * Request codes kept apart so onResult can tell a camera result from a picker result,
         * since the host's onActivityResult passes every result here.
         */
        private static final int REQUEST_CODE_CHOOSE = 23;
        private static final int REQUEST_CODE_TAKE_PICTURE = 24;
        private final AppCompatActivity activity;
        private final ImageView image;
        /**
         * Path of the saved JPEG. It stays "" until a picture has been saved, and that "" is what
         * tells upload there is nothing to send.
         */
        private String path = "";

        /**
         * Called with the object key, or with "" when there is no avatar. It is never called if
         * the upload fails.
         */
        interface Done {
            void onKey(String key);
        }

        Avatar(AppCompatActivity activity, ImageView image) {
            this.activity = activity;
            this.image = image;
        }

        /**
         * Opens PopAvatarFragment with three actions: the camera, only once the CAMERA permission
         * group is granted; Matisse, limited to a single image; and cancel. Each action dismisses
         * the sheet first, and results come back through the host activity's onActivityResult.
         */
        void pick() {
            final PopAvatarFragment pop = new PopAvatarFragment();
            pop.setOneButInterface(new PopAvatarFragment.OneButInterface() {
                @Override
                public void onclick(View view) {
                    pop.dismiss();
                    // No onDenied handler is set, so a refused permission simply leaves the avatar
                    // unchanged.
                    AndPermission.with(activity).runtime().permission(Permission.Group.CAMERA)
                            .onGranted(permissions -> activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PICTURE))
                            .start();
                }
            });
            pop.setTwoButInterface(new PopAvatarFragment.TwoButInterface() {
                @Override
                public void onclick(View view) {
                    pop.dismiss();
                    Matisse.from(activity).choose(MimeType.ofImage(), false).maxSelectable(1).showSingleMediaType(true).forResult(REQUEST_CODE_CHOOSE);
                }
            });
            pop.setThreeButInterface(new PopAvatarFragment.ThreeButInterface() {
                @Override
                public void onclick(View view) {
                    pop.dismiss();
                }
            });
            pop.show(activity.getSupportFragmentManager(), "avatar");
        }

        /**
         * Shows the taken or picked picture and keeps it as a JPEG file for the upload.
         */
        void onResult(int requestCode, int resultCode, Intent data) {
            // A cancelled camera or picker returns without touching the previous picture or path.
            if (resultCode != Activity.RESULT_OK || data == null) return;
            try {
                Bitmap bitmap = null;
                if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                    // Without an output file, ACTION_IMAGE_CAPTURE returns a small Bitmap in the
                    // "data" extra.
                    bitmap = data.getParcelableExtra("data");
                } else if (requestCode == REQUEST_CODE_CHOOSE) {
                    // maxSelectable(1) limits this to one Uri; if there were more, the last one
                    // would win.
                    for (Uri uri : Matisse.obtainResult(data)) {
                        bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                    }
                }
                if (bitmap == null) return;
                // Falls back to the internal cache when getExternalCacheDir returns null.
                File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
                // The file name is fixed, so each new pick overwrites the previous one.
                File file = new File(dir, "avatar.jpg");
                FileOutputStream out = new FileOutputStream(file);
                // Quality 20 of 100 trades picture quality for a smaller file to upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
                out.close();
                // The preview and path are set only after the file is written, so a failure leaves
                // both as they were.
                image.setImageBitmap(bitmap);
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uploads the avatar to user/yyyy-MM/<uuid>.jpg with the progress dialog, then hands on its
         * key; without an avatar it hands on "" at once. A failed upload shows "上传失败".
         */
        void upload(final Done done) {
            // With nothing saved, hands on "" without a dialog or a network call.
            if (path.equals("")) {
                done.onKey("");
                return;
            }
            // The dialog lives in CBlProgressDialog's static instance, which the progress and
            // completion callbacks reach; that is why those callbacks check it for null.
            CBlProgressDialog.instance = new CBlProgressDialog(activity);
            CBlProgressDialog.instance.loadDialog();
            String date = new SimpleDateFormat("yyyy-MM").format(new Date());
            // The extension is everything from the path's last dot, so avatar.jpg gives
            // user/<yyyy-MM>/<random uuid>.jpg.
            final String key = "user/" + date + "/" + UUID.randomUUID() + path.substring(path.lastIndexOf("."));
            PutObjectRequest put = new PutObjectRequest(NetParmet.aliyun_bucket_name, key, path);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The float division keeps fractions: 512 of 2048 bytes gives 25.0, shown as
                    // bar position 25 and text "25.00".
                    double percent = (float) currentSize / totalSize * 100;
                    if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.progress((int) Math.floor(percent), String.format("%.2f", percent));
                }
            });
            // Both result callbacks switch to the UI thread with runOnUiThread before touching the
            // dialog, the toast or done.
            App.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.removeDialog();
                            done.onKey(key);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Logs whichever of the two exceptions is set, checking the client one first.
                    Log.e(TAG, "avatar upload failed", clientException != null ? clientException : serviceException);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CBlProgressDialog.instance != null) CBlProgressDialog.instance.removeDialog();
                            Toast.makeText(App.getContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }
}
