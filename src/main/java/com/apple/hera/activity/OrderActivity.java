/*
 * Runs a three-step checkout: pick a delivery address, pick a payment method, then review and
 * submit the order. Addresses come from the server into mUserAddress, which the address adapter
 * shows and edits in place. The cart items arrive in the launching intent as the "shoppingOrder"
 * extra. The click handler moves between steps through viewSetVisibility, which also refreshes the
 * review summary from the shared address_id and pay_type fields. Submitting joins the item ids,
 * creates the order on the server and hands the reply to PayUtils, while EventBus string messages
 * reload the addresses or close the screen.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.BeanPayOrder;
import com.apple.hera.bean.ShoppingOrderBean;
import com.apple.hera.bean.UserAddressBean;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.PayUtils;
import com.apple.hera.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    //收货地址
    @BindView(R.id.rcy_address)
    RecyclerView rcy_address;
    @BindView(R.id.card_address)
    CardView card_address;
    @BindView(R.id.layout_address)
    RelativeLayout layout_address;

    //支付方式
    @BindView(R.id.image_pay_wx)
    ImageView image_pay_wx;
    @BindView(R.id.image_pay_zfb)
    ImageView image_pay_zfb;
    @BindView(R.id.card_pay)
    CardView card_pay;
    @BindView(R.id.layout_pay)
    RelativeLayout layout_pay;
    @BindView(R.id.tv_pay_sum)
    TextView tv_pay_sum;

    //订单创建
    @BindView(R.id.rcy_shopping)
    RecyclerView rcy_shopping;
    @BindView(R.id.card_order)
    CardView card_order;
    @BindView(R.id.layout_order)
    RelativeLayout layout_order;
    /**
     * Backing list of the address adapter. It is filled and emptied in place, so mAdapter, which
     * received this same list in adapterAddressView, sees every change after notifyDataSetChanged.
     */
    private List<UserAddressBean.AddressesBean> mUserAddress = new ArrayList<>();
    private BaseQuickAdapter<UserAddressBean.AddressesBean, BaseViewHolder> mAdapter;
    /**
     * 1 selects the wx option and 2 the zfb option. It defaults to 1, is sent to the server as
     * payment_way, and picks the icon and label on the review step.
     */
    private int pay_type = 1;//支付方式
    /**
     * Starts empty and is replaced in onCreate by the intent extra, which may make it null;
     * viewSetVisibility checks for null before listing it.
     */
    private List<ShoppingOrderBean.RecordBean> shoppingOrder = new ArrayList<>();
    private BaseQuickAdapter<ShoppingOrderBean.RecordBean, BaseViewHolder> mRecordBeanAdapter;
    /**
     * Empty until an address row bound as default or tapped sets it; the summary lookup in
     * viewSetVisibility and the order request both read it.
     */
    private String address_id = "";//地址id
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.tv_order_sum)
    TextView tv_order_sum;
    @BindView(R.id.image_order_icon)
    ImageView image_order_icon;
    @BindView(R.id.tv_order_icon)
    TextView tv_order_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_order);
        // Binding must follow setContentView so the @BindView ids resolve, and it must precede
        // adapterAddressView, which uses rcy_address.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onDataSynEvent gets messages only
        // while the screen exists.
        EventBus.getDefault().register(this);
        adapterAddressView();
        // The request is asynchronous; its result lands in mUserAddress later, after the adapter
        // is already attached.
        GetAddressList();
        try {
            // A missing extra makes shoppingOrder null, which viewSetVisibility skips. An
            // exception from the cast is swallowed and leaves the empty list from the field
            // initializer.
            shoppingOrder = (List<ShoppingOrderBean.RecordBean>) getIntent().getSerializableExtra("shoppingOrder");
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.lly_back, R.id.ll_add_address, R.id.address_sure, R.id.ll_pay_wx, R.id.ll_pay_zfb, R.id.pay_sure, R.id.order_sure, R.id.ll1_address, R.id.ll2_address,
            R.id.ll3_address, R.id.ll1_pay, R.id.ll2_pay, R.id.ll3_pay, R.id.ll1_order, R.id.ll2_order, R.id.ll3_order})
    @Override
    public void onClick(View v) {
        // Moving forward to the payment or review step requires at least one loaded address, while
        // going back to the address step is always allowed.
        switch (v.getId()) {
            case R.id.lly_back://返回
                finish();
                break;
            case R.id.ll_add_address://添加地址
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_add_address)) {
                    // type 0 opens the add form, while a tapped address row opens the same screen
                    // with type 1 and the address as "data".
                    startActivity(new Intent(this, UserAddressAddActivity.class).putExtra("type", 0));
                }
                break;
            case R.id.address_sure://地址确定
            case R.id.ll1_pay:
            case R.id.ll2_pay:
            case R.id.ll3_pay:
                // With at least one address, shows the pay step: (GONE, VISIBLE, GONE, GONE,
                // VISIBLE, GONE) leaves only card_pay and layout_pay visible.
                if (mUserAddress.size() > 0) {
                    viewSetVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                } else {
                    Toast.makeText(this, "请添加地址", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll1_address:
            case R.id.ll2_address:
            case R.id.ll3_address:
                // Back to the address step with no check, leaving only card_address and
                // layout_address visible.
                viewSetVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.ll_pay_wx://选择微信
                // The checkmark images mirror pay_type here; the review icon and label only change
                // at the next viewSetVisibility call.
                pay_type = 1;
                image_pay_wx.setImageResource(R.mipmap.img_address_sure_purple);
                image_pay_zfb.setImageResource(R.mipmap.img_address_sure_white);
                break;
            case R.id.ll_pay_zfb://选择支付宝
                pay_type = 2;
                image_pay_wx.setImageResource(R.mipmap.img_address_sure_white);
                image_pay_zfb.setImageResource(R.mipmap.img_address_sure_purple);
                break;
            case R.id.pay_sure://支付确定
            case R.id.ll1_order:
            case R.id.ll2_order:
            case R.id.ll3_order:
                if (mUserAddress.size() > 0) {
                    // The review step: card_order and layout_order visible, the other four gone.
                    viewSetVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                } else {
                    Toast.makeText(this, "请添加地址", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.order_sure://订单确定
                if (!ButtonUtils.isFastDoubleClick(R.id.address_sure)) {
                    String id = "";
                    // Joins item ids with commas, e.g. items with ids "12", "15" and "20" give
                    // "12,15,20"; an empty list leaves id as "".
                    for (int i = 0; i < shoppingOrder.size(); i++) {
                        if (TextUtils.isEmpty(id)) {
                            id = shoppingOrder.get(i).getId();
                        } else {
                            id = id + "," + shoppingOrder.get(i).getId();
                        }
                    }
                    // Sends the current address_id and pay_type; the outcome is handled in
                    // OrderCreate's callbacks.
                    OrderCreate(id, address_id, pay_type);
                }
                break;
        }
    }

    /**
     * Each argument is a View visibility value, View.VISIBLE or View.GONE. Each step shows its own
     * card and layout and hides the other two.
     */
    private void viewSetVisibility(int card_address, int card_pay, int card_order, int layout_address, int layout_pay, int layout_order) {
        this.card_address.setVisibility(card_address);
        this.card_pay.setVisibility(card_pay);
        this.card_order.setVisibility(card_order);
        this.layout_address.setVisibility(layout_address);
        this.layout_pay.setVisibility(layout_pay);
        this.layout_order.setVisibility(layout_order);
        // Both totals come from the shared AppValue.sumPic and are refreshed on every step switch,
        // e.g. a sumPic of 199.00 shows as ￥199.00.
        tv_pay_sum.setText(String.format("￥%s", AppValue.sumPic));
        tv_order_sum.setText(String.format("￥%s", AppValue.sumPic));
        //选择地址
        if (mUserAddress.size() > 0) {
            for (int i = 0; i < mUserAddress.size(); i++) {
                // Looks up the chosen address by id; when none matches, e.g. address_id is "", the
                // three summary fields keep their previous text. The address reads as province,
                // city, county and town run together, then a space and getParticular().
                if (address_id.equals(mUserAddress.get(i).getId())) {
                    tv_order_name.setText(mUserAddress.get(i).getName());
                    tv_order_phone.setText(mUserAddress.get(i).getPhone());
                    tv_order_address.setText(String.format("%s%s%s%s %s"
                            , mUserAddress.get(i).getProvince_text()
                            , mUserAddress.get(i).getCity_text()
                            , mUserAddress.get(i).getCounty_text()
                            , mUserAddress.get(i).getTown_text()
                            , mUserAddress.get(i).getParticular()));
                }
            }
        }
        //选择支付方式
        if (pay_type == 1) {
            // A pay_type other than 1 or 2 leaves the icon and label unchanged.
            image_order_icon.setImageResource(R.mipmap.img_play_weixin);
            tv_order_icon.setText("微信支付");
        } else if (pay_type == 2) {
            image_order_icon.setImageResource(R.mipmap.img_play_zfb);
            tv_order_icon.setText("支付宝");
        }
        //订单创建
        if (shoppingOrder != null) {
            // A new layout manager and adapter are built on every step switch, so the item list
            // always reflects the current shoppingOrder.
            rcy_shopping.setLayoutManager(new LinearLayoutManager(this));
            mRecordBeanAdapter = new BaseQuickAdapter<ShoppingOrderBean.RecordBean, BaseViewHolder>(R.layout.user_shopping_cont, shoppingOrder) {
                @Override
                protected void convert(BaseViewHolder helper, ShoppingOrderBean.RecordBean item) {
                    ImageView iv_herd = helper.findView(R.id.iv_herd);
                    ImageView iv_check = helper.findView(R.id.iv_check);
                    CardView card_color = helper.findView(R.id.card_color);
                    CardView add_or_less = helper.findView(R.id.add_or_less);
                    // The quantity control and the selection check are hidden, so the cart row
                    // layout shows here as a read-only row.
                    add_or_less.setVisibility(View.INVISIBLE);
                    // Images load centre-cropped; a failed load shows the main_box_bg_color color
                    // instead.
                    RequestOptions options = new RequestOptions().centerCrop()
                            .error(R.color.main_box_bg_color);
                    Glide.with(getContext())
                            .load(item.getCover())
                            .apply(options)
                            .into(iv_herd);
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_description, item.getNumber());
                    helper.setText(R.id.tv_Size, String.format("Size:%s", item.getSize()));
                    // e.g. quantity 3 becomes "3x".
                    helper.setText(R.id.tv_quantity, String.format("%sx", item.getQuantity()));
                    helper.setText(R.id.tv_money, String.format("￥%s", item.getCurrent_price()));
                    // getColor must return text that Color.parseColor accepts, such as "#FF0000",
                    // or binding the row throws IllegalArgumentException.
                    card_color.setCardBackgroundColor(Color.parseColor(item.getColor()));
                    iv_check.setVisibility(View.INVISIBLE);
                }
            };
            rcy_shopping.setNestedScrollingEnabled(false);
            rcy_shopping.setAdapter(mRecordBeanAdapter);
            mRecordBeanAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(OrderActivity.this, DetailsActivity.class);
                    // Opens the details screen by commodity id, not by the record id that the
                    // order request uses.
                    intent.putExtra("id", shoppingOrder.get(position).getCommodity_id());
                    startActivity(intent);
                }
            });
        }
    }

    private void adapterAddressView() {
        rcy_address.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mUserAddress, so list edits made elsewhere show after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<UserAddressBean.AddressesBean, BaseViewHolder>(R.layout.user_address_cont, mUserAddress) {
            @Override
            protected void convert(BaseViewHolder helper, UserAddressBean.AddressesBean item) {
                ImageView iv_default = helper.getView(R.id.iv_default);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address, String.format("%s%s%s%s %s", item.getProvince_text(), item.getCity_text(), item.getCounty_text(), item.getTown_text(), item.getParticular()));
                // Binding a default row also sets address_id, so after a load the default address
                // becomes the order's address once its row is bound. If several rows are default,
                // the last one bound wins.
                if (item.isIs_default()) {
                    address_id = item.getId();
                    iv_default.setImageResource(R.mipmap.img_address_sure_purple);
                } else {
                    iv_default.setImageResource(R.mipmap.img_address_sure_white);
                }
                iv_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the tapped row the only default in the list and records its id.
                        // The notifyDataSetChanged that follows rebinds every row, which redraws
                        // each checkmark from is_default.
                        for (int i = 0; i < mUserAddress.size(); i++) {
                            if (i == helper.getAdapterPosition()) {
                                address_id = mUserAddress.get(i).getId();
                                mUserAddress.get(i).setIs_default(true);
                                iv_default.setImageResource(R.mipmap.img_address_sure_purple);
                            } else {
                                mUserAddress.get(i).setIs_default(false);
                                iv_default.setImageResource(R.mipmap.img_address_sure_white);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                //删除地址
                ImageView iv_close = helper.getView(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is kept in the static ReturnDialog.instance; confirming runs
                        // the delete with the row position read at that moment.
                        ReturnDialog.instance = new ReturnDialog(getContext());
                        ReturnDialog.instance.loadDialog(String.format("确认删除%s？", item.getName()));
                        ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
                            @Override
                            public void onclick(View view) {
                                GetAddressDelete(item.getId(), helper.getAdapterPosition());
                            }
                        });
                    }
                });
            }
        };
        rcy_address.setNestedScrollingEnabled(false);
        rcy_address.setAdapter(mAdapter);
        // Tapping a row opens the edit form with type 1 and the address object as the "data"
        // serializable.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(OrderActivity.this, UserAddressAddActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mUserAddress.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void GetAddressList() {
        RetrofitClient.getInstance().getApi("1.0.0").GetAddressList().
                compose(RxScheduler.Flo_io_main()).subscribe(new Subs<UserAddressBean>() {
            @Override
            public void onSuccess(UserAddressBean model) {
                // A null reply leaves the list as it was. Otherwise the contents are replaced in
                // place rather than by a new list, so the adapter keeps pointing at them.
                if (model != null) {
                    mUserAddress.clear();
                    mUserAddress.addAll(model.getAddresses());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void GetAddressDelete(String id, int position) {
        RetrofitClient.getInstance().getApi("1.0.0").GetAddressDelete(id).compose(RxScheduler.Flo_io_main()).subscribe(new Subs<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Removes by the position captured when the dialog was confirmed, so the list must
                // not have changed since then.
                mUserAddress.remove(position);
                // A deleted chosen address is dropped from the order and its summary; a default
                // row bound again sets address_id anew.
                if (id.equals(address_id)) {
                    address_id = "";
                    tv_order_name.setText("");
                    tv_order_phone.setText("");
                    tv_order_address.setText("");
                }
                // Rebinds all rows; if a default row remains, its bind sets address_id again.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void OrderCreate(String ids, String address_id, int payment_way) {
        // The loading indicator is closed in both onSuccess and onFail, so either outcome
        // dismisses it.
        Utils.showLoad(this);
        // The address_id parameter shadows the field; it carries the value read when order_sure
        // was tapped.
        RetrofitClient.getInstance().getApi("1.0.0").OrderCreate(ids, address_id, payment_way).compose(RxScheduler.Flo_io_main()).subscribe(new Subs<BeanPayOrder>() {
            @Override
            public void onSuccess(BeanPayOrder model) {
                Utils.exitLoad();
                // payment_way 1 gives PayUtils the whole reply, and 2 passes only its order info
                // string; any other value starts no payment.
                if (payment_way == 1) {
                    PayUtils.viewPayWeiXin(model, OrderActivity.this);
                } else if (payment_way == 2) {
                    PayUtils.viewPayZfb(model.getOrderInfo(), OrderActivity.this);
                }
            }

            @Override
            public void onFail(String msg) {
                Utils.exitLoad();
            }
        });
    }

    //通知页面刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String msg) {
        // Runs on the main thread by its ThreadMode. "app.recording.num" reloads the address list
        // and "orderPaySure" closes the checkout; other strings are ignored.
        if (msg.equals("app.recording.num")) {
            GetAddressList();
        } else if (msg.equals("orderPaySure")) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the activity from EventBus, so no further events reach a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
