package com.apple.hera.dialog.dialog.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

/**
 * Caches child views by id, so each id is looked up once per convert view. One instance lives in
 * that view's tag.
 */
public class BaseViewHolder
{
    private SparseArrayCompat<View> viewSparseArrayCompat;

    /**
     * 每个viewholder都会有一个 convertView (getView()方法返回的那个) 实例,
     * 我们可以从这个 View 中获取每个控件 (比如TextView,ImageView)
     */
    private View convertView;

    public BaseViewHolder(View convertView)
    {
        viewSparseArrayCompat = new SparseArrayCompat<>();
        this.convertView = convertView;
    }

    /**
     * 用 ViewHolder 加载布局文件
     *
     * @param context   context
     * @param position  position
     * @param view      convertView
     * @param parent    parent
     * @param layoutRes layout
     * @return BaseViewHolder
     */
    public static BaseViewHolder getViewHolder(Context context, int position, View view, ViewGroup parent, int layoutRes)
    {
        BaseViewHolder holder;
        // A null view means there is no recycled row. The row is inflated with attachToRoot false
        // so the list adds it to parent itself. The tag lets the recycled row find this holder
        // again.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new BaseViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (BaseViewHolder) view.getTag();
        }
        return holder;
    }

    /**
     * 通过控件的Id获取对于的控件,如果没有则加入集合
     *
     * @param viewId viewId
     * @return viewById
     */
    public View getViewByViewId(int viewId)
    {
        View view = viewSparseArrayCompat.get(viewId);
        // A null result is stored too, so an id missing from the layout is searched again on every
        // call.
        if (view == null)
        {
            view = convertView.findViewById(viewId);
            viewSparseArrayCompat.put(viewId, view);
        }
        return view;
    }

    public View getConvertView()
    {
        return convertView;
    }
}
