/*
 * Only inflates the login layout on creation and keeps the activity as its context; there is no
 * other behavior.
 */
package com.apple.hera.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.apple.hera.R;

public class LoginActivity extends AppCompatActivity {

    private String token;

    private static final String TAG = "LoginActivity";

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        mContext = this;
    }
}
