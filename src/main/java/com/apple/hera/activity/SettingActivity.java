/*
 * Runs the settings screen. onCreate fills the title, the version label and the size of the
 * on-disk cache folder. Each row tap, guarded by ButtonUtils against fast repeats, opens another
 * screen or a confirmation dialog. Cache clearing and account cancellation both go through the
 * shared ReturnDialog.instance, and its confirm callback does the work. Clearing re-reads the
 * cache size into the same label, while a successful cancellation request finishes the tracked
 * activities and opens the login screen.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ActivityManager;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.DataCleanManager;
import com.apple.hera.utils.VersionUtils;

import java.io.File;

/**
 * @description : 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_user_cache)
    TextView tv_user_cache;
    @BindView(R.id.tv_user_version)
    TextView tv_user_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_setting);
        // Binding must follow setContentView so the annotated views exist before they are written
        // to.
        ButterKnife.bind(this);
        tv_title.setText("设置");
        // For an appVersion of 2.1 the label reads V2.1.
        tv_user_version.setText(String.format("V%s", AppValue.appVersion));
        // If sizing the folder throws, the stack trace is printed and the cache label keeps
        // whatever text the layout gave it.
        try {
            File fileName = new File("/sdcard/Hera/file");
            tv_user_cache.setText(DataCleanManager.getCacheSize(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @OnClick(R.id.tv_out)
    public void tv_out() {
        // Runs only when this isn't a quick repeat tap on the same id. Open activities are
        // finished first, then the mall list is started.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_out)) {
            ActivityManager.getInstance().finishActivitys();
            startActivity(new Intent(this, HomeAllThemall.class));
        }
    }

    @OnClick(R.id.ll_user_info)
    public void tv_user_info() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_user_info)) {
            startActivity(new Intent(this, UserCenterActivity.class));
        }
    }

    @OnClick(R.id.ll_cache)
    public void ll_cache() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_cache)) {

            // A new dialog replaces whatever ReturnDialog.instance held before; nothing is deleted
            // until the user confirms.
            ReturnDialog.instance = new ReturnDialog(this);
            ReturnDialog.instance.loadDialog("清除缓存会导致下载内容删除，是否确定？");
            ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
                @Override
                public void onclick(View view) {
                    // The cache size is read again right after cleaning, so the label shows what
                    // is left in the folder.
                    DataCleanManager.cleanApplicationData(SettingActivity.this, false, "/sdcard/Hera/file", "/sdcard/Hera/file/Huancun/Image");
                    try {
                        File fileName = new File("/sdcard/Hera/file");
                        tv_user_cache.setText(DataCleanManager.getCacheSize(fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_user_about)
    public void ll_user_about() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_user_about)) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    @OnClick(R.id.ll_user_version)
    public void ll_user_version() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_user_version)) {
            VersionUtils.version(this,true);
        }
    }

    @OnClick(R.id.ll_cancellation)
    public void ll_cancellation() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_cancellation)) {
            // Follows the same dialog pattern as the cache row: the cancellation request is sent
            // only from the confirm callback.
            ReturnDialog.instance = new ReturnDialog(this);
            ReturnDialog.instance.loadDialog("账号信息将被永久的清除，并且30天内无法使用当前手机号再次注册，请谨慎操作。");
            ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
                @Override
                public void onclick(View view) {
                    // Only onSuccess is overridden, so a failed request navigates nowhere and
                    // leaves the user on this screen with whatever Subs does by default.
                    RetrofitClient.getInstance().getApi("1.0.0").UserBlock()
                            .compose(RxScheduler.Flo_io_main())
                            .subscribe(new Subs<Object>() {
                                @Override
                                public void onSuccess(Object bean) {
                                    // Tracked activities are finished before the login screen
                                    // starts, in the same order tv_out uses.
                                    ActivityManager.getInstance().finishActivitys();
                                    startActivity(new Intent(SettingActivity.this, LoginCodeActivity.class));
                                }
                            });
                }
            });
        }
    }
}
