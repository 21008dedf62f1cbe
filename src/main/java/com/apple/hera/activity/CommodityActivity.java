/*
 * Shows one store's goods by hosting HomeCommodityFragment under a title taken from the "name"
 * extra. The "id" extra goes in as the fragment's second argument, with empty strings for the
 * other two.
 */
package com.apple.hera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apple.hera.R;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;

/**
 * The goods of one brand or store: title from "name", the goods grid of the store "id".
 */
public class CommodityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.lly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Added only on a fresh start, because after recreation the FragmentManager restores the
        // fragment itself, and replacing it again would discard the restored one for a new
        // instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_commodity, HomeCommodityFragment.getInstance("", getIntent().getStringExtra("id"), ""))
                    .commit();
        }
    }
}
