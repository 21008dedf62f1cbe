package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.utils.ButtonUtils;

/**
 * The goods of one brand or store: title from "name", the goods grid of the store "id".
 */
public class CommodityActivity extends BaseActivity {

    private View rr_red_dian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText(name == null ? "" : name);
        rr_red_dian = findViewById(R.id.rr_red_dian);
        findViewById(R.id.lly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.image_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.image_cart)) {
                    startActivity(new Intent(CommodityActivity.this, UserShoppingActivity.class));
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_commodity, HomeCommodityFragment.getInstance("", id == null ? "" : id, ""))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ACache.get(App.getContext()).getAsString("Red_Dian"))) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }
    }
}
