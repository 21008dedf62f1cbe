/*
 * Single-choice list dialog over a given list of areas. Tapping a row records its position and
 * redraws the list so that row is highlighted. Confirm passes the recorded position to the
 * listener and closes the dialog. With nothing chosen it shows a toast instead. Cancel just
 * dismisses.
 */
package com.apple.hera.dialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apple.hera.R;
import com.apple.hera.bean.AddressBean;
import com.apple.hera.dialog.dialog.base.BaseViewHolder;
import com.apple.hera.dialog.dialog.base.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlobalJDSelectDialog extends AlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener {


    private List<AddressBean.AreasBean> mList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * -1 means no row chosen. It is never reset, so if the same dialog is shown again the earlier
     * choice stays highlighted.
     */
    private int index = -1;
    private ImageView cancel;
    private ListView listView;
    private TextView sure;
    private Context mContext;
    onSelectListener listener;

    public GlobalJDSelectDialog(Context context, List<AddressBean.AreasBean> mList, onSelectListener listener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        this.listener = listener;
        // Replaces the default empty list. The adapter and convert() read this same reference, so
        // the caller's list must stay in step with what is shown.
        this.mList = mList;
    }

    public interface onSelectListener {
         void select(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_select);
        listView = findViewById(R.id.listView);
        cancel = findViewById(R.id.tx_dialog_cancel);
        sure = findViewById(R.id.tx_dialog_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CommonAdapter(mContext, R.layout.item_select_house_dialog, mList) {
            @Override
            protected void convert(BaseViewHolder holder, Object itemData, int position) {
                TextView name = (TextView) holder.getViewByViewId(R.id.item_name);
                if (position == index) {
                    name.setBackgroundResource(R.mipmap.item_select_house_dialog_bg);
                } else {
                    name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                name.setTextColor(position == index ? mContext.getResources().getColor(R.color.main_but_color) : mContext.getResources().getColor(R.color.main_general_color));
                name.setText(mList.get(position).getName());
            }
        };
        listView.setAdapter(adapter);
        adapter.setDataList(mList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_dialog_cancel:
                dismiss();
                break;
            // With no listener confirm does nothing, not even dismiss; with a listener but index
            // still -1 it only shows the toast.
            case R.id.tx_dialog_sure:
                if (listener!=null){
                    if (index!=-1){
                        this.listener.select(index);
                        dismiss();
                    }else {
                        Toast.makeText(mContext, "请选择", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping the third row sets index to 2, and notifyDataSetChanged redraws every
        // visible row so only row 2 is highlighted.
        index = position;
        adapter.notifyDataSetChanged();
    }
}
