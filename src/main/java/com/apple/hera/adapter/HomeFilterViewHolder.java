/*
 * Holds the views of one expandable filter row and plugs it into ExpandableViewHoldersUtil.
 * getExpandView names the nested filter list as the part that expands and collapses. doCustomAnim
 * rotates the arrow icon with it, from 90 to 0 degrees when expanding and from 0 to 90 when
 * collapsing. Every construction also stores the utility's keep-one holder in the static
 * HomeSpFilter.keepOne, so that field is set as soon as any row exists.
 */
package com.apple.hera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.activity.HomeSpFilter;
import com.apple.hera.utils.animator.ExpandableViewHoldersUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeFilterViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {
    public final TextView tv_title;
    public final RecyclerView rcy_sp_filter;
    public final LinearLayout ll_table_but;
    public final ImageView image_view;
    public final TextView tv_all;
    public final TextView tv_clear;

    public HomeFilterViewHolder(@NonNull View itemView) {
        super(itemView);
        HomeSpFilter.keepOne = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        tv_title = itemView.findViewById(R.id.tv_title);
        rcy_sp_filter = itemView.findViewById(R.id.rcy_sp_filter);
        ll_table_but = itemView.findViewById(R.id.ll_table_but);
        image_view = itemView.findViewById(R.id.image_view);
        tv_all = itemView.findViewById(R.id.tv_all);
        tv_clear = itemView.findViewById(R.id.tv_clear);
    }


    @Override
    public View getExpandView() {
        return rcy_sp_filter;
    }

    @Override
    public void doCustomAnim(boolean isExpand) {
        if (isExpand) {
            ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(image_view, 90.0f, 0.0f);
        } else {
            ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(image_view, 0.0f, 90.0f);
        }
    }
}
