/*
 * Shows the user's collected items in a two-column staggered grid with pull-to-refresh and an edit
 * mode for deleting entries. onCreate builds the adapter over the mCollection list and then
 * fetches the list. Each successful fetch replaces the list's contents in place and rebinds the
 * grid. The isEdit flag, flipped by tv_edit, is read on every bind to show or hide the per-item
 * delete icon. A delete tap goes through a confirmation dialog before the server call, and after
 * that call the matching rows are removed locally.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.BeanCollection;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionActivity extends BaseActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcy_collection)
    RecyclerView rcy_collection;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    private BaseQuickAdapter<BeanCollection.RecordBean, BaseViewHolder> mAdapter;
    /**
     * Handed to the adapter at construction and afterwards only changed in place (clear, addAll,
     * remove), never reassigned, so the item-click lookup by position reads the same list the grid
     * was filled from.
     */
    private List<BeanCollection.RecordBean> mCollection = new ArrayList<>();
    private boolean isEdit = false;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_collection);
        ButterKnife.bind(this);
        // Must run before GetCollectionList, because the fetch callbacks call
        // mAdapter.notifyDataSetChanged and setEmptyView without a null check.
        inViewCollection();
        GetCollectionList();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is switched off, so the only request ever made is the fixed one in
        // GetCollectionList; pulling down repeats that same request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetCollectionList();
            }
        });
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // The label is set for the state being entered before the flag flips: entering edit mode
        // shows 完成, leaving it shows 编辑.
        if (this.isEdit) {
            this.tv_edit.setText("编辑");
        } else {
            this.tv_edit.setText("完成");
        }

        this.isEdit = !this.isEdit;
        if (mAdapter == null) return;
        // Rebinding every row is what makes convert re-read isEdit and toggle each delete icon.
        this.mAdapter.notifyDataSetChanged();
    }

    private void inViewCollection() {
        this.rcy_collection.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new BaseQuickAdapter<BeanCollection.RecordBean, BaseViewHolder>(R.layout.user_collection_cont, mCollection) {
            @Override
            protected void convert(BaseViewHolder helper, BeanCollection.RecordBean item) {
                final ImageView image_view = helper.getView(R.id.image_view);
                final ImageView image_delete = helper.getView(R.id.image_delete);
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_cont, String.format("￥%s", item.getCurrent_price()));

                Glide.with(getContext()).load(item.getCover())
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.banner_2))
                        .into(image_view);

                if (isEdit) {
                    image_delete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so cards do not change
                    // size when edit mode is toggled.
                    image_delete.setVisibility(View.INVISIBLE);
                }

                // The listener is re-created on each bind so it captures the current row's item; a
                // tap proceeds only when ButtonUtils.isFastDoubleClick returns false for the
                // delete icon's id.
                image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(R.id.image_delete)) {
                            GetCollectDelete(item.getId());
                        }
                    }
                });
            }
        };

        this.rcy_collection.setNestedScrollingEnabled(false);
        this.rcy_collection.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(UserCollectionActivity.this, DetailsActivity.class);
                intent.putExtra("id", mCollection.get(position).getId());
                UserCollectionActivity.this.startActivity(intent);
            }
        });
    }

    private void GetCollectionList() {
        RetrofitClient.getInstance().getApi("1.0.0").GetCollectQuery("1", "20")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanCollection>() {
                    @Override
                    public void onSuccess(BeanCollection data) {
                        // A null body leaves the current rows untouched but still ends the refresh
                        // below.
                        if (data != null) {
                            mCollection.clear();
                            mCollection.addAll(data.getRecord());
                            mAdapter.notifyDataSetChanged();

                            // The empty layout is set only when the returned record list is empty.
                            if (data.getRecord().isEmpty()) {
                                mAdapter.setEmptyView(R.layout.user_empty_collection);
                            }
                        }
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        mAdapter.setEmptyView(R.layout.user_empty_collection);
                        // finishRefresh(false) ends the pull-to-refresh as failed; the empty
                        // layout is set here whether or not rows are already shown.
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void GetCollectDelete(final String id) {
        // A new dialog is stored in ReturnDialog.instance on each tap, and the delete request is
        // sent only from the callback registered with buttonSetOnclick.
        ReturnDialog.instance = new ReturnDialog(this);
        ReturnDialog.instance.loadDialog("确认删除?");
        ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
            @Override
            public void onclick(View view) {
                RetrofitClient.getInstance().getApi("1.0.0").GetCollectDelete(id)
                        .compose(RxScheduler.Flo_io_main())
                        .subscribe(new Subs<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // The row to remove is found by the deleted id, wherever the list
                                // has moved it since the tap.
                                for (int i = mCollection.size() - 1; i >= 0; i--) {
                                    // Walks from the end so that a removal does not shift indices
                                    // not yet visited, and every row with the id is removed; e.g.
                                    // ids [a, b, a] with a deleted leave [b].
                                    if (id.equals(mCollection.get(i).getId())) mCollection.remove(i);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }

}
