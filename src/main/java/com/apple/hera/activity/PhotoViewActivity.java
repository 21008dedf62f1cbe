package com.apple.hera.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.R;
import com.apple.hera.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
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
        List<String> images = (List<String>) getIntent().getSerializableExtra("Images");
        final List<String> list = images == null ? new ArrayList<String>() : images;
        final TextView tv_index = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyViewPagerAdapter(this, list));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_index.setText((position + 1) + "/" + list.size());
            }
        });
        if (list.size() > 0) tv_index.setText("1/" + list.size());
    }

    public void isFinish() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
