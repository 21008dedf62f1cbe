/*
 * Holds one RecyclerView row by passing its item view straight to the superclass constructor.
 */
package com.apple.hera.dialog.dialog.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseBindingViewHolder extends RecyclerView.ViewHolder
{
    // RecyclerView的Holder
    public BaseBindingViewHolder(View itemView)
    {
        super(itemView);
    }

}
