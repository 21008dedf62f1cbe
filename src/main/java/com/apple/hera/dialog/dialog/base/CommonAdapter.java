/*
 * Generic ListView adapter that fills each row in two steps. First, getView gets a holder from
 * BaseViewHolder.getViewHolder. When convertView is null, that call inflates layoutResId and tags
 * the new view with its holder; otherwise it reads the holder back from the tag. Second, the
 * holder and the item at that position go to the subclass's convert to fill the row.
 */
package com.apple.hera.dialog.dialog.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{

    private Context context;
    private int layoutResId;
    public List<T> dataList;


    public CommonAdapter(Context context, int layoutResId, List<T> dataList)
    {
        this.context = context;
        this.layoutResId = layoutResId;
        this.dataList = dataList;
    }
    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list asks for no rows.
        return dataList!=null?dataList.size():0;
    }
    public void setDataList(List<T> dataList)
    {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position)
    {
        return dataList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(context, position, convertView, parent, layoutResId);
        convert(viewHolder, dataList.get(position), position);
        return viewHolder.getConvertView();
    }
    protected abstract void convert(BaseViewHolder viewHolder, T itemData, int position);

}
