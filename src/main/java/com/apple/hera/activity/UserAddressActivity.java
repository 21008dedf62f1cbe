/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them add, edit or delete
 * one. GetAddressList fetches the list from the server and replaces the contents of mUserAddress,
 * which backs the adapter. It runs on create, on each pull, and whenever an EventBus string event
 * of app.recording.num arrives. Tapping a row opens UserAddressAddActivity with type 1 and that
 * address, while the add button opens it with type 0. Each row's close icon asks for confirmation
 * before GetAddressDelete removes the address on the server and then in the local list.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.bean.UserAddressBean;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 地址管理
 */
public class UserAddressActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcy_address)
    RecyclerView rcy_address;

    /**
     * Created in onCreate; GetAddressList's callbacks write to it, so they rely on it existing by
     * the time a response is handled.
     */
    private BaseQuickAdapter<UserAddressBean.AddressesBean, BaseViewHolder> mAdapter;
    /**
     * Row clicks index this list by position, so its order must match the rows on screen.
     */
    private List<UserAddressBean.AddressesBean> mUserAddress = new ArrayList<>();
    private int mPage = 1;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without either call, reload events would
        // be missed or a destroyed activity would stay subscribed.
        EventBus.getDefault().register(this);
        GetAddressList();
        // Auto load-more is switched on but load-more itself is then disabled, so only
        // pull-to-refresh fetches data.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(false);
        // Each pull reloads the whole list; GetAddressList ends the refresh animation whether the
        // request succeeds or fails.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetAddressList();
            }
        });

        rcy_address.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<UserAddressBean.AddressesBean, BaseViewHolder>(R.layout.user_address_cont, mUserAddress) {
            @Override
            protected void convert(BaseViewHolder helper, UserAddressBean.AddressesBean item) {
                ImageView iv_default = helper.getView(R.id.iv_default);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                // Province, city, county and town are joined with no separator, then a space and
                // the street detail. For parts A, B, C, D and E the text is ABCD E, and a null
                // part prints as null.
                helper.setText(R.id.tv_address, String.format("%s%s%s%s %s", item.getProvince_text(), item.getCity_text(), item.getCounty_text(), item.getTown_text(), item.getParticular()));
                // The default address gets the purple marker and every other row gets the white
                // one, set on each bind so recycled rows don't keep a stale icon.
                if (item.isIs_default()) {
                    iv_default.setImageResource(R.mipmap.img_address_sure_purple);
                } else {
                    iv_default.setImageResource(R.mipmap.img_address_sure_white);
                }
                // The close listener is replaced on every bind and captures this row's item, so
                // the dialog names and deletes the address currently shown.
                helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReturnDialog.instance = new ReturnDialog(getContext());
                        ReturnDialog.instance.loadDialog(String.format("确认删除%s？",item.getName()));
                        ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
                            @Override
                            public void onclick(View view) {
                                GetAddressDelete(item.getId());
                            }
                        });
                    }
                });
            }
        };
        rcy_address.setNestedScrollingEnabled(false);
        rcy_address.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An edit opens with type 1 and the serialized address under data, while the add
                // button sends type 0 with no data.
                Intent intent = new Intent(UserAddressActivity.this, UserAddressAddActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                // position indexes mUserAddress directly.
                bundle.putSerializable("data", mUserAddress.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * @description : 接受活动和fragment传过来的数据
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String data) {
        // Runs on the main thread because of ThreadMode.MAIN; any other string is ignored.
        if (data.equals("app.recording.num")) {
            GetAddressList();
        }

    }

    /**
     * @description : 查询收货地址
     **/
    private void GetAddressList() {
        RetrofitClient.getInstance().getApi("1.0.0").GetAddressList()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<UserAddressBean>() {
                    @Override
                    public void onSuccess(UserAddressBean bean) {
                        // A null body leaves the current rows untouched but still stops the
                        // refresh.
                        if (bean != null) {
                            // The list is refilled in place, since mUserAddress is the list given
                            // to the adapter and read by row clicks.
                            mUserAddress.clear();
                            mUserAddress.addAll(bean.getAddresses());
                            mAdapter.notifyDataSetChanged();
                            // The empty layout is set here only when the server returns no
                            // addresses.
                            if (bean.getAddresses().isEmpty()) {
                                mAdapter.setEmptyView(R.layout.user_empty_address);
                            }
                        }
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(String failMsg) {
                        Toast.makeText(App.getContext(), failMsg, Toast.LENGTH_SHORT).show();
                        mAdapter.setEmptyView(R.layout.user_empty_address);
                        // finishRefresh(false) ends the pull animation marked as failed; rows
                        // already shown are not cleared.
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }
    /**
     * @description : 删除收货地址
     **/
    private void GetAddressDelete(String id) {
        RetrofitClient.getInstance().getApi("1.0.0").GetAddressDelete(id)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        // The row is removed only after the server accepts the delete, found by
                        // its id, wherever the list has moved it since the confirmation.
                        for (int i = mUserAddress.size() - 1; i >= 0; i--) {
                            if (id.equals(mUserAddress.get(i).getId())) mUserAddress.remove(i);
                        }
                        // Only onSuccess is overridden, so a failed delete leaves the row on
                        // screen.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.tv_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // The switch has only this case, matching the single id in @OnClick.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_address)) {
                    startActivity(new Intent(this, UserAddressAddActivity.class).putExtra("type",0));
                }
                break;
        }
    }

    /**
     * @description : 取消注册 EventBus
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
