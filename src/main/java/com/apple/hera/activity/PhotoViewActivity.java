/*
 * Pages through the picture addresses of the "Images" extra in a ViewPager through
 * MyViewPagerAdapter. It extends AppCompatActivity rather than BaseActivity, so ActivityManager
 * does not track it.
 */
package com.apple.hera.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.R;
import com.apple.hera.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * Full-screen pictures of the "Images" list; a tap on a picture closes the screen.
 */
public class PhotoViewActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The extra must be a Serializable List<String>, such as an ArrayList, because the cast is
        // unchecked.
        viewPager.setAdapter(new MyViewPagerAdapter(this, (List<String>) getIntent().getSerializableExtra("Images")));
    }

    /**
     * Closes with no enter animation for the screen below and a fade-out for this one.
     */
    public void isFinish() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
