/*
 * Shows the app's label from the package manager and "V" followed by the version name that
 * App.onCreate stored in AppValue, so versionName 1.2.0 shows as V1.2.0. The back row closes the
 * screen.
 */
package com.apple.hera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apple.hera.R;
import com.apple.hera.net.AppValue;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppValue.appVersion);
        // Back only finishes this screen and returns no result.
        findViewById(R.id.lly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
