/*
 * Shows a bottom sheet with a three-column grid of brand logos fetched from the server, where taps
 * toggle a brand in or out of a multi-selection. The selection is kept in the shared comma-joined
 * strings AppValue.BrandID and AppValue.BrandName. Both are updated in step with each record's
 * check flag, which decides the row's border drawable. viewAdapter must run before GetBrandContent
 * because the network callback refreshes mAdapterRecord. tv_all_brand dismisses the sheet and then
 * calls the optional callback.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.apple.hera.R;
import com.apple.hera.bean.BeanBanrd;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PopBrandFragment extends BottomSheetDialogFragment
{
    private BottomSheetBehavior mBehavior;
    private BaseQuickAdapter<BeanBanrd.RecordBean, BaseViewHolder> mAdapterRecord;
    /**
     * The same list instance is handed to the adapter, so GetBrandContent refills it in place
     * instead of replacing it.
     */
    private List<BeanBanrd.RecordBean> listRecord = new ArrayList<>();
    private OneButInterface onebut;
    private Context context;

    public PopBrandFragment() {
    }

    public PopBrandFragment(Context context) {
        this.context=context;
    }

    public void setOneButInterface(OneButInterface onebut) {
        this.onebut = onebut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Re-created after a rotation or a process restore, the sheet has lost what its caller gave it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_brand, null);
        dialog.setContentView(view);

        ImageView   image_close  = view.findViewById(R.id.image_close);
        RecyclerView rcy_pup_brand = view.findViewById(R.id.rcy_pup_brand);

        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The peek height is read from the content view's layout params, which exist only once
        // setContentView has attached the view.
        mBehavior.setPeekHeight(layoutParams.height);
        //透明背景
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        image_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_all_brand).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismiss comes first, so the callback runs with the sheet already closing; v is
                // the tapped text view.
                dialog.dismiss();
                if (onebut != null) {
                    onebut.onclick(v);
                }
            }
        });
        viewAdapter(rcy_pup_brand);
        GetBrandContent();

        return dialog;
    }

    private void viewAdapter(RecyclerView rcy_pup_brand) {
        // Three columns, vertical.
        rcy_pup_brand.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapterRecord = new BaseQuickAdapter<BeanBanrd.RecordBean, BaseViewHolder>(R.layout.home_pup_brand, listRecord) {
            @Override
            protected void convert(BaseViewHolder holder, BeanBanrd.RecordBean bean)
            {
                ImageView image_view        = holder.getView(R.id.image_view);
                RelativeLayout rl_background= holder.getView(R.id.rl_background);

                Glide.with(getContext()).load(bean.getLogo()).into(image_view);
                // The border follows each record's own check flag, which taps flip below; right
                // after a fetch it is whatever the fetched record holds.
                if(bean.isCheck())
                {
                    rl_background.setBackgroundResource(R.drawable.brand_biankuang);
                }
                else
                {
                    rl_background.setBackgroundResource(R.drawable.brand_biankuang_white);
                }
            }
        };
        rcy_pup_brand.setFocusable(false);
        rcy_pup_brand.setNestedScrollingEnabled(false);
        rcy_pup_brand.setAdapter(mAdapterRecord);
        mAdapterRecord.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Unchecking rebuilds both strings without the entry. For example, BrandID "3,7,9"
                // with id 7 splits to [3, 7, 9], restarts from empty, appends 3, then ",9", giving
                // "3,9". Every element equal to the id, and separately every element equal to the
                // name, is dropped.
                if( listRecord.get(position).isCheck() )
                {
                  String[] BrandID = AppValue.BrandID.split(",");
                  String[] BrandName = AppValue.BrandName.split(",");
                  AppValue.BrandID = "";
                  AppValue.BrandName = "";
                  for (int i = 0; i < BrandID.length; i++) {
                      if (!BrandID[i].equals(listRecord.get(position).getId())) {
                          // A comma is added only once the rebuilt string is non-empty, so no
                          // leading separator appears.
                          if (AppValue.BrandID != null && !AppValue.BrandID.equals("")) {
                              AppValue.BrandID += ",";
                          }
                          AppValue.BrandID += BrandID[i];
                      }
                  }
                  for (int j = 0; j < BrandName.length; j++) {
                      if (!BrandName[j].equals(listRecord.get(position).getName())) {
                          if (AppValue.BrandName != null && !AppValue.BrandName.equals("")) {
                              AppValue.BrandName += ",";
                          }
                          AppValue.BrandName += BrandName[j];
                      }
                  }
                  //候选元素 BrandId{p":'1'}  勾掉后 : 若存在则移除:  BrandId{p":'1'}
                  listRecord.get(position).setCheck(false);
                }
                else
                {
                    //候选元素 BrandId{p":'1'}
                    if (AppValue.BrandID != null && !AppValue.BrandID.equals("")) {
                        // Checking appends to both strings, adding a comma only when the string
                        // already has content. From "" with id 5 this gives "5", then id 8 gives
                        // "5,8".
                        AppValue.BrandID += ",";
                    }
                    AppValue.BrandID += listRecord.get(position).getId();
                    if (AppValue.BrandName != null && !AppValue.BrandName.equals("")) {
                        AppValue.BrandName += ",";
                    }
                    AppValue.BrandName += listRecord.get(position).getName();
                    listRecord.get(position).setCheck(true);
                }

                // A full refresh redraws every border from the updated check flags.
                mAdapterRecord.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, before onStart runs.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view)
    {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);   // 设置pop隐藏
    }


        /**
         * 获取列表
         */
        private void GetBrandContent() {
            // Requests the list with the fixed arguments shown. On success, the records replace
            // listRecord's contents and the grid is refreshed; a null result leaves the current
            // list as it is.
            RetrofitClient.getInstance().getApi("1.0.0").GetBrandContent("", "1", "50")
                    .compose(RxScheduler.Flo_io_main())
                    .subscribe(new Subs<BeanBanrd>() {
                        @Override
                        public void onSuccess(BeanBanrd value) {
                            if (value != null) {
                                listRecord.clear();
                                listRecord.addAll(value.getRecord());
                                mAdapterRecord.notifyDataSetChanged();
                            }
                        }
                    });
        }

    public interface OneButInterface {
        void onclick(View view);
    }

}
