package com.apple.hera.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.apple.hera.utils.ActivityManager;

/**
 * Base of every screen: it is tracked by ActivityManager from onCreate to onDestroy, so that
 * finishActivitys() can close all of them.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Whether a swipe from the edge may close this screen.
     */
    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }
}
