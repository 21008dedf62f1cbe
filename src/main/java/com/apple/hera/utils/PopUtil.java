package com.apple.hera.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apple.hera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-width banner at the top of the product screen after an add to the cart: "已加入购物车"
 * with the product's picture and name; its button posts "DetailsShopping", on which the product
 * screen opens the cart.
 */
public class PopUtil extends PopupWindow {

    public PopUtil(Activity activity, String imageUrl, String name) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_util, null, false);
        ImageView iv_image = view.findViewById(R.id.iv_pop_image);
        TextView tv_name = view.findViewById(R.id.tv_pop_name);
        tv_name.setText(name);
        Glide.with(activity).load(imageUrl).apply(new RequestOptions().centerCrop().error(R.color.main_box_bg_color)).into(iv_image);
        view.findViewById(R.id.tv_pop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DetailsShopping");
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_Toast);
    }
}
