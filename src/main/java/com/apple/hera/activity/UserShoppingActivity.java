/*
 * Shows the server's shopping cart as a list of rows, each with a check mark, plus and minus
 * buttons and a nested list of service options. Running totals live in static fields of AppValue:
 * CommodityID holds the comma-joined ids of checked rows, alongside unitPrice, freight, fittingPic
 * and sumPic. GetCartQuery loads up to 50 rows, and viewAdapter then checks all rows or none,
 * rebuilds the totals and shoppingOrder (copies of the checked rows), and builds a fresh adapter.
 * Check taps change the totals step by step, while GetCartSave posts quantity or service changes
 * and adjusts the totals only after the server succeeds. The bottom button deletes the checked ids
 * in edit mode, or otherwise opens PopPayFragment with shoppingOrder.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.bean.ShoppingBean;
import com.apple.hera.bean.ShoppingOrderBean;
import com.apple.hera.dialog.dialog.ReturnDialog;
import com.apple.hera.dialog.popup.PopPayFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 购物车
 */

public class UserShoppingActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife in onCreate after setContentView; nothing may touch them
     * before that.
     */
    @BindView(R.id.rcy_shopping)
    RecyclerView rcy_shopping;
    /**
     * Its text doubles as a mode marker: tv_shopping() opens the main screen when it reads
     * "去挑选商品", which GetCartQuery sets for an empty cart.
     */
    @BindView(R.id.tv_shopping)
    TextView tv_shopping;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_edit)
    TextView tv_edit;//编辑
    @BindView(R.id.tv_all)
    TextView tv_all;//全选


    /**
     * Rows of the last successful load; onSuccess replaces this reference with the response's own
     * list, and the adapter built in viewAdapter shows that same list, so check flags and
     * quantities set on these objects are what the rows display.
     */
    private List<ShoppingBean.RecordBean> shopping = new ArrayList<>();
    /**
     * Copies of the checked rows, handed to PopPayFragment at checkout; check taps add or remove
     * entries through addShoppingOrderBean, keyed by row id.
     */
    private List<ShoppingOrderBean.RecordBean> shoppingOrder = new ArrayList<>();
    private BaseQuickAdapter<ShoppingBean.RecordBean, BaseViewHolder> mAdapter;
    /**
     * Overwritten on every row bind, so it only ever refers to the nested adapter of the row bound
     * last.
     */
    private BaseQuickAdapter<ShoppingBean.RecordBean.ServiceWayBean, BaseViewHolder> mTheWayAdapter;
    /**
     * Chooses between delete (true) and checkout (false) for the bottom button; it is not reset by
     * reloads, so GetCartQuery restores the matching labels.
     */
    private boolean isEdit = false;//是否再编辑
    private String ShopId = "";
    /**
     * When true, the next viewAdapter checks every row and totals them; GetCartQuery stores its
     * argument here before each request.
     */
    private boolean isFirst = true;//是否全选

    /**
     * Read from the launching intent (default 0); 1 makes the first load check only the first row,
     * and viewAdapter sets it back to 0 so later loads behave normally.
     */
    private int payType;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.user_shopping);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the payment events handled in
        // onDataSynEvent arrive only while registered.
        EventBus.getDefault().register(this);
        // Writes an empty string under the ACache key "Red_Dian" each time the screen is created.
        ACache.get(App.getContext()).put("Red_Dian", "");
        // Read before inViewInfo, because it decides how the first load checks rows.
        payType = getIntent().getIntExtra("payType", 0);
        inViewInfo();
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // Labels are chosen from the state before the flip: leaving edit mode restores "编辑"/"去结算",
        // entering it shows "完成"/"删除".
        if (isEdit) {
            tv_edit.setText("编辑");
            tv_shopping.setText("去结算");
        } else {
            tv_edit.setText("完成");
            tv_shopping.setText("删除");
        }
        isEdit = !isEdit;
        // The adapter exists only after the first successful load, so an early tap only changes
        // the labels.
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_all)
    public void tv_all() {
        // The label flips first and the reload then applies the new value: with isFirst true (all
        // checked), a tap shows "全选", stores false and reloads with every row unchecked and all
        // totals zero.
        if (isFirst) {
            tv_all.setText("全选");
        } else {
            tv_all.setText("取消全选");
        }
        isFirst = !isFirst;
        GetCartQuery(1, 50, isFirst);
    }


    @OnClick(R.id.tv_shopping)
    public void tv_shopping() {
        // Repeated fast taps are dropped so one tap cannot send two deletes or open two payment
        // dialogs.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_shopping))
            return;
        if (tv_shopping.getText().toString().equals("去挑选商品")) {
            startActivity(new Intent(UserShoppingActivity.this, MainActivity.class));
            return;
        }
        if (isEdit) {
            // Delete sends the whole comma-joined CommodityID in one request, so every checked row
            // is removed together; an empty selection only shows a toast.
            if (!TextUtils.isEmpty(AppValue.CommodityID)) {
                GetCartDelete(AppValue.CommodityID);
            } else {
                Toast.makeText(UserShoppingActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(AppValue.CommodityID)) {
                // Checkout passes the live shoppingOrder list, built from the rows checked at this
                // moment.
                PopPayFragment popPayFragment = new PopPayFragment(shoppingOrder,UserShoppingActivity.this);
                popPayFragment.show(getSupportFragmentManager(), "TAG");
            } else {
                Toast.makeText(UserShoppingActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String data) {
        // Both payment results reload the cart with nothing checked; any other event string is
        // ignored.
        if (data.equals("orderPaySure")) {
            GetCartQuery(1, 50, false);
        } else if (data.equals("orderPayError")) {
            GetCartQuery(1, 50, false);
        }
    }

    private void inViewInfo() {

        // With payType 0 the first load checks every row; otherwise it starts unchecked and
        // viewAdapter's payType 1 branch then checks only the first row.
        if (payType == 0) {
            GetCartQuery(1, 50, true);
        } else {
            GetCartQuery(1, 50, false);
        }
        // Load-more is turned off because only page 1 of size 50 is ever requested;
        // pull-to-refresh reloads that page with all rows unchecked.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetCartQuery(1, 50, false);
            }
        });
    }

    /**
     * Copies the display fields of a cart row into an order row. Type 0 appends the copy; any
     * other type removes entries whose id equals the row's id, comparing ids with equals. Callers
     * wrap it in try/catch and only print the stack trace.
     */
    private void addShoppingOrderBean(ShoppingBean.RecordBean data, int type) throws Exception {
        ShoppingOrderBean.RecordBean recordBean = new ShoppingOrderBean.RecordBean();
        recordBean.setId(data.getId());
        recordBean.setCommodity_id(data.getCommodity_id());
        recordBean.setCheck(data.isCheck());
        recordBean.setColor(data.getColor());
        recordBean.setCover(data.getCover());
        recordBean.setCurrent_price(data.getCurrent_price());
        recordBean.setName(data.getName());
        recordBean.setNumber(data.getNumber());
        recordBean.setQuantity(data.getQuantity());
        recordBean.setSize(data.getSize());
        if (type == 0) {
            shoppingOrder.add(recordBean);
        } else {
            for (int i = 0; i < shoppingOrder.size(); i++) {
                if (shoppingOrder.get(i).getId().equals(data.getId())) {
                    shoppingOrder.remove(i);
                }
            }
        }
    }

    /**
     * 查询购物车
     */
    private void GetCartQuery(int page, int pageSize, boolean isFirst) {
        // Before the first load the totals and the selected ids start cleared. Later, viewAdapter
        // clears them once the rows arrive, so a failed reload leaves them matching the rows
        // still shown checked.
        if (mAdapter == null) {
            AppValue.CommodityID = "";
            AppValue.unitPrice = 0;
            AppValue.freight = 0;
            AppValue.fittingPic = 0;
            AppValue.sumPic = 0;
        }
        // Stored before the request because viewAdapter, run from the success callback, reads the
        // field rather than the parameter.
        this.isFirst = isFirst;
        RetrofitClient.getInstance().getApi("1.0.0").GetCartQuery(page, pageSize)
                .compose(RxScheduler.Flo_io_main()).subscribe(new Subs<ShoppingBean>() {
            @Override
            public void onSuccess(ShoppingBean shoppingBean) {
                // A null response changes no rows or totals and only ends the refresh animation
                // below.
                if (shoppingBean != null) {
                    // The order list is emptied so viewAdapter can rebuild it from scratch;
                    // shopping is then pointed at the new record list rather than filled in.
                    shopping.clear();
                    shoppingOrder.clear();
                    shopping = shoppingBean.getRecord();
                    // viewAdapter runs before the empty check so the new adapter exists when the
                    // empty view is set on it.
                    viewAdapter();
                    if (shoppingBean.getRecord().isEmpty()) {
                        // An empty cart turns the bottom button into the browse marker and hides
                        // edit and select-all, since there is nothing to act on.
                        tv_shopping.setText("去挑选商品");
                        tv_edit.setVisibility(View.INVISIBLE);
                        tv_all.setVisibility(View.INVISIBLE);
                        if (mAdapter == null) return;
                        mAdapter.setEmptyView(R.layout.user_empty_shopping);
                    } else {
                        tv_edit.setVisibility(View.VISIBLE);
                        tv_all.setVisibility(View.VISIBLE);
                        // Edit mode and select-all survive a reload, so their labels are set again
                        // from the fields rather than reset.
                        if (isEdit) {
                            tv_edit.setText("完成");
                            tv_shopping.setText("删除");
                        } else {
                            tv_edit.setText("编辑");
                            tv_shopping.setText("去结算");
                        }
                        if (isFirst) {
                            tv_all.setText("取消全选");
                        } else {
                            tv_all.setText("全选");
                        }
                    }
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                // On failure the refresh is marked unsuccessful; rows, check flags and totals stay
                // as they were before the request.
                smartRefreshLayout.finishRefresh(false);
                if (mAdapter == null) return;
                mAdapter.setEmptyView(R.layout.user_empty_shopping);
            }
        });
    }

    private void viewAdapter() {
        // Rebuilds every total from the fresh rows. Example: row a at 12.5 x 2 with a checked "快递"
        // costing 8, and row b at 30 x 1 with a checked "上门试衣" costing 20, give unitPrice 55,
        // freight 8, fittingPic 20, sumPic 83 and CommodityID "a,b".
        if (isFirst) {
            AppValue.CommodityID = "";
            AppValue.unitPrice = 0;
            AppValue.freight = 0;
            AppValue.fittingPic = 0;
            AppValue.sumPic = 0;
            for (int i = 0; i < shopping.size(); i++) {
                shopping.get(i).setCheck(true);
                AppValue.unitPrice = add(AppValue.unitPrice, mul(shopping.get(i).getCurrent_price(), shopping.get(i).getQuantity()));
                // The first id goes in bare and later ones get a leading comma, so the string has
                // no stray commas and splits cleanly in the check-tap handler.
                if (i == 0) {
                    AppValue.CommodityID = AppValue.CommodityID.concat(shopping.get(i).getId());
                } else {
                    AppValue.CommodityID = AppValue.CommodityID.concat("," + shopping.get(i).getId());
                }
                Log.e("TAG", "viewAdapter: " + AppValue.CommodityID);
                // Only services that are checked and named exactly "快递" or "上门试衣" add cost; any
                // other service name is left out of the totals.
                for (int j = 0; j < shopping.get(i).getService_way().size(); j++) {
                    if (shopping.get(i).getService_way().get(j).isChecked() && shopping.get(i).getService_way().get(j).getName().equals("快递")) {
                        AppValue.freight = add(AppValue.freight, shopping.get(i).getService_way().get(j).getCost());
                    }
                    if (shopping.get(i).getService_way().get(j).isChecked() && shopping.get(i).getService_way().get(j).getName().equals("上门试衣")) {
                        AppValue.fittingPic = add(AppValue.fittingPic, shopping.get(i).getService_way().get(j).getCost());
                    }
                }
                // sumPic is recomputed from the running parts on each pass, so after the last row
                // it holds the full total.
                AppValue.sumPic = add(add(AppValue.unitPrice, AppValue.freight), AppValue.fittingPic);
                Log.e("TAG", "unitPrice: " + AppValue.unitPrice);
                Log.e("TAG", "freight: " + AppValue.freight);
                Log.e("TAG", "fittingPic: " + AppValue.fittingPic);
                Log.e("TAG", "sumPic: " + AppValue.sumPic);
                try {
                    // Every row checked here gets a copy in shoppingOrder, which onSuccess emptied
                    // beforehand.
                    addShoppingOrderBean(shopping.get(i), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The unchecked path zeroes all totals, clears each row's flag and empties the order
            // list, so checkout has nothing until the user checks rows.
            AppValue.CommodityID = "";
            AppValue.unitPrice = 0;
            AppValue.freight = 0;
            AppValue.fittingPic = 0;
            AppValue.sumPic = 0;
            for (int i = 0; i < shopping.size(); i++) {
                shopping.get(i).setCheck(false);
            }
            shoppingOrder.clear();
        }
        // Runs after either branch and overrides its totals: only the first row is checked and
        // counted. An empty list leaves everything at zero.
        if (payType == 1) {
            AppValue.CommodityID = "";
            AppValue.unitPrice = 0;
            AppValue.freight = 0;
            AppValue.fittingPic = 0;
            AppValue.sumPic = 0;
            if (shopping.size() > 0) {
                shopping.get(0).setCheck(true);
                AppValue.unitPrice = add(AppValue.unitPrice, mul(shopping.get(0).getCurrent_price(), shopping.get(0).getQuantity()));
                AppValue.CommodityID = AppValue.CommodityID.concat(shopping.get(0).getId());
                Log.e("TAG", "viewAdapter: " + AppValue.CommodityID);
                for (int j = 0; j < shopping.get(0).getService_way().size(); j++) {
                    if (shopping.get(0).getService_way().get(j).isChecked() && shopping.get(0).getService_way().get(j).getName().equals("快递")) {
                        AppValue.freight = add(AppValue.freight, shopping.get(0).getService_way().get(j).getCost());
                    }
                    if (shopping.get(0).getService_way().get(j).isChecked() && shopping.get(0).getService_way().get(j).getName().equals("上门试衣")) {
                        AppValue.fittingPic = add(AppValue.fittingPic, shopping.get(0).getService_way().get(j).getCost());
                    }
                }
                AppValue.sumPic = add(add(AppValue.unitPrice, AppValue.freight), AppValue.fittingPic);
                Log.e("TAG", "unitPrice: " + AppValue.unitPrice);
                Log.e("TAG", "freight: " + AppValue.freight);
                Log.e("TAG", "fittingPic: " + AppValue.fittingPic);
                Log.e("TAG", "sumPic: " + AppValue.sumPic);
                try {
                    addShoppingOrderBean(shopping.get(0), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset so this first-row-only selection happens on a single load.
            payType = 0;
        }


        rcy_shopping.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over the shopping list is built on every load and replaces the previous
        // one.
        mAdapter = new BaseQuickAdapter<ShoppingBean.RecordBean, BaseViewHolder>(R.layout.user_shopping_cont, shopping) {
            @Override
            protected void convert(BaseViewHolder helper, ShoppingBean.RecordBean item) {
                RecyclerView rcyTheWay = helper.findView(R.id.rcy_theWay);

                ImageView ivHerd = helper.findView(R.id.iv_herd);
                ImageView iv_check = helper.findView(R.id.iv_check);
                CardView colorCard = helper.findView(R.id.card_color);
                CardView addOrLessCard = helper.findView(R.id.add_or_less);

                //商品图片赋值
                Glide.with(getContext())
                        .load(item.getCover())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.color.main_box_bg_color))
                        .into(ivHerd);
                //名称
                helper.setText(R.id.tv_name, item.getName());
                //描述
                helper.setText(R.id.tv_description, item.getNumber());
                //型号
                helper.setText(R.id.tv_Size, String.format("Size:%s", item.getSize()));
                //数量
                helper.setText(R.id.tv_quantity, String.format("%sx", item.getQuantity()));
                //现价
                helper.setText(R.id.tv_money, String.format("￥%s", item.getCurrent_price()));
                //颜色
                colorCard.setCardBackgroundColor(Color.parseColor(item.getColor()));
                //勾
                if (item.isCheck()) {
                    // The icon follows the row's flag, which viewAdapter and the tap handler below
                    // keep in step with CommodityID and the totals.
                    iv_check.setImageResource(R.mipmap.img_sure_green);
                } else {
                    iv_check.setImageResource(R.mipmap.img_sure_white);
                }
                iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking rebuilds CommodityID without this row's id: splitting "a,b,c"
                        // and dropping b yields "a,c", with commas only between kept ids.
                        if (item.isCheck()) {
                            String[] splitStr = AppValue.CommodityID.split(",");
                            AppValue.CommodityID = "";
                            for (int i = 0; i < splitStr.length; i++) {
                                if (!splitStr[i].equals(item.getId())) {
                                    if (AppValue.CommodityID != null && !AppValue.CommodityID.equals("")) {
                                        AppValue.CommodityID = AppValue.CommodityID + ",";
                                    }
                                    AppValue.CommodityID = AppValue.CommodityID + splitStr[i];
                                }
                                iv_check.setImageResource(R.mipmap.img_sure_white);
                            }
                            item.setCheck(false);
                            // The row's share is price times its current quantity, the same amount
                            // that was added when it was checked and that GetCartSave keeps
                            // current when the quantity changes.
                            AppValue.unitPrice = sub(AppValue.unitPrice, mul(item.getCurrent_price(), item.getQuantity()));
                            // Each service cost is taken back only if it is checked and has a
                            // matching name, mirroring how it was added.
                            for (int j = 0; j < item.getService_way().size(); j++) {
                                if (item.getService_way().get(j).isChecked() && item.getService_way().get(j).getName().equals("快递")) {
                                    AppValue.freight = sub(AppValue.freight, item.getService_way().get(j).getCost());
                                }
                                if (item.getService_way().get(j).isChecked() && item.getService_way().get(j).getName().equals("上门试衣")) {
                                    AppValue.fittingPic = sub(AppValue.fittingPic, item.getService_way().get(j).getCost());
                                }
                            }
                            AppValue.sumPic = add(add(AppValue.unitPrice, AppValue.freight), AppValue.fittingPic);
                            Log.e("TAG", "unitPrice: " + AppValue.unitPrice);
                            Log.e("TAG", "freight: " + AppValue.freight);
                            Log.e("TAG", "fittingPic: " + AppValue.fittingPic);
                            Log.e("TAG", "sumPic: " + AppValue.sumPic);

                            try {
                                // Type 1 removes this row's copy from the order list.
                                addShoppingOrderBean(item, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A comma is added only when ids are already present, so the first
                            // checked id carries no leading comma.
                            if (AppValue.CommodityID != null && !AppValue.CommodityID.equals("")) {
                                AppValue.CommodityID = AppValue.CommodityID + ",";
                            }
                            iv_check.setImageResource(R.mipmap.img_sure_green);
                            AppValue.CommodityID = AppValue.CommodityID + item.getId();
                            item.setCheck(true);
                            // Checking adds price times quantity plus any checked "快递" or "上门试衣"
                            // cost, the reverse of the unchecking branch.
                            AppValue.unitPrice = add(AppValue.unitPrice, mul(item.getCurrent_price(), item.getQuantity()));
                            for (int j = 0; j < item.getService_way().size(); j++) {
                                if (item.getService_way().get(j).isChecked() && item.getService_way().get(j).getName().equals("快递")) {
                                    AppValue.freight = add(AppValue.freight, item.getService_way().get(j).getCost());
                                }
                                if (item.getService_way().get(j).isChecked() && item.getService_way().get(j).getName().equals("上门试衣")) {
                                    AppValue.fittingPic = add(AppValue.fittingPic, item.getService_way().get(j).getCost());
                                }
                            }
                            AppValue.sumPic = add(add(AppValue.unitPrice, AppValue.freight), AppValue.fittingPic);
                            Log.e("TAG", "unitPrice: " + AppValue.unitPrice);
                            Log.e("TAG", "freight: " + AppValue.freight);
                            Log.e("TAG", "fittingPic: " + AppValue.fittingPic);
                            Log.e("TAG", "sumPic: " + AppValue.sumPic);

                            try {
                                // Type 0 appends a copy, so checkout sees the newly checked row.
                                addShoppingOrderBean(item, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                //增加
                helper.findView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id of the last checked service (empty if none) is sent along, so the
                        // save changes the quantity and keeps the current service.
                        String ServiceId = "";
                        for (int j = 0; j < item.getService_way().size(); j++) {
                            if (item.getService_way().get(j).isChecked()) {
                                ServiceId = item.getService_way().get(j).getId();
                            }
                        }
                        // Type 0 asks GetCartSave to send quantity + 1; the label and count change
                        // only once the server accepts.
                        GetCartSave(item, helper, ServiceId, 0);
                    }
                });

                //减少
                helper.findView(R.id.tv_less).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The minus button does nothing at quantity 1; a row is removed only
                        // through delete in edit mode.
                        if (item.getQuantity() > 1) {
                            String ServiceId = "";
                            for (int j = 0; j < item.getService_way().size(); j++) {
                                if (item.getService_way().get(j).isChecked()) {
                                    ServiceId = item.getService_way().get(j).getId();
                                }
                            }
                            GetCartSave(item, helper, ServiceId, 1);
                        }
                    }
                });

                //选择服务
                rcyTheWay.setLayoutManager(new LinearLayoutManager(getContext()));
                // One nested adapter per row bind, over the row's own service list, so the flags
                // set here are the ones viewAdapter and GetCartSave read.
                mTheWayAdapter = new BaseQuickAdapter<ShoppingBean.RecordBean.ServiceWayBean, BaseViewHolder>(R.layout.rcy_check_cont, item.getService_way()) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShoppingBean.RecordBean.ServiceWayBean items) {
                        LinearLayout ll_check = helper.findView(R.id.ll_check);
                        ImageView iv_check = helper.findView(R.id.iv_check);
                        helper.setText(R.id.tv_name, items.getName());
                        helper.setText(R.id.tv_pic, String.format("￥%s", items.getCost()));
                        if (items.isChecked()) {
                            iv_check.setImageResource(R.mipmap.img_sure_green);
                        } else {
                            iv_check.setImageResource(R.mipmap.img_sure_white);
                        }
                        ll_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fast repeat taps are dropped through ButtonUtils, keyed on
                                // R.id.ll_cache.
                                if (ButtonUtils.isFastDoubleClick(R.id.ll_cache))
                                    return;
                                // Type 2 sends the tapped service id with the quantity unchanged;
                                // the flags are moved locally right after, without waiting for the
                                // server's answer.
                                GetCartSave(item, helper, items.getId(), 2);
                                iv_check.setImageResource(R.mipmap.img_sure_green);
                                // Leaves exactly one service checked, the one at the tapped
                                // position, and clears the rest.
                                for (int i = 0; i < item.getService_way().size(); i++) {
                                    if (i == helper.getAdapterPosition()) {
                                        item.getService_way().get(i).setChecked(true);
                                    } else {
                                        item.getService_way().get(i).setChecked(false);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        });

                    }
                };
                // Nested scrolling is turned off so the inner lists scroll with the outer list
                // rather than on their own.
                rcyTheWay.setNestedScrollingEnabled(false);
                rcyTheWay.setAdapter(mTheWayAdapter);
            }
        };
        rcy_shopping.setNestedScrollingEnabled(false);
        rcy_shopping.setAdapter(mAdapter);
        // A tap on a row outside its buttons opens DetailsActivity with that row's commodity id.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(UserShoppingActivity.this, DetailsActivity.class);
                intent.putExtra("id", shopping.get(position).getCommodity_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 删除购物车
     */
    private void GetCartDelete(String id) {
        // The confirm dialog is kept in ReturnDialog's static instance; the delete request goes
        // out only when its button is pressed.
        ReturnDialog.instance = new ReturnDialog(UserShoppingActivity.this);
        ReturnDialog.instance.loadDialog("确认删除?");
        ReturnDialog.instance.buttonSetOnclick(new ReturnDialog.ButtonInterface() {
            @Override
            public void onclick(View view) {
                RetrofitClient.getInstance().getApi("1.0.0").GetCartDelete(id)
                        .compose(RxScheduler.Flo_io_main()).subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // After a successful delete the cart reloads with nothing checked, so the
                        // totals and CommodityID are rebuilt from the remaining rows.
                        GetCartQuery(1, 50, false);
                    }
                });
            }
        });
    }

    /**
     * 修改购物车
     */
    private void GetCartSave(ShoppingBean.RecordBean item, BaseViewHolder helper, String ServiceId, int type) {
        // The loading overlay is closed in both onSuccess and onFail.
        Utils.showLoad(UserShoppingActivity.this);
        // The request carries the quantity after this change (+1, -1, or the same for a service
        // switch); the local count is updated in the success callback.
        int newQuantity = type == 0 ? item.getQuantity() + 1 : type == 1 ? item.getQuantity() - 1 : item.getQuantity();
        // A service tap calls this before it moves the check flags, so they still show the service
        // that the totals hold for this row.
        int checked = -1;
        // If several services are checked the last index wins, and it stays -1 when none is.
        for (int i = 0; i < item.getService_way().size(); i++) {
            if (item.getService_way().get(i).isChecked()) checked = i;
        }
        final int checkedBefore = checked;
        // The row id, the new quantity as text and the service id make up the save request.
        RetrofitClient.getInstance().getApi("1.0.0").GetCartSave(item.getId(), String.valueOf(newQuantity), ServiceId)
                .compose(RxScheduler.Flo_io_main()).subscribe(new Subs<Object>() {
            @Override
            public void onSuccess(Object response) {
                Utils.exitLoad();
                // Adds one unit price to unitPrice and sumPic only for checked rows. Example: a
                // checked row at 12.5 going from 2 to 3 moves unitPrice from 25 to 37.5, and
                // sumPic rises by 12.5 as well.
                if (type == 0) {
                    String quantity = String.valueOf(item.getQuantity() + 1);
                    helper.setText(R.id.tv_quantity, String.format("%sx", quantity));
                    item.setQuantity(Integer.parseInt(quantity));
                    if (item.isCheck()) {
                        AppValue.unitPrice = add(AppValue.unitPrice, item.getCurrent_price());
                        AppValue.sumPic = add(AppValue.sumPic, item.getCurrent_price());
                    }
                } else if (type == 1) {
                    // Mirrors the increase: one unit price is taken off the totals of a checked
                    // row.
                    String quantity = String.valueOf(item.getQuantity() - 1);
                    helper.setText(R.id.tv_quantity, String.format("%sx", quantity));
                    item.setQuantity(Integer.parseInt(quantity));
                    if (item.isCheck()) {
                        AppValue.unitPrice = sub(AppValue.unitPrice, item.getCurrent_price());
                        AppValue.sumPic = sub(AppValue.sumPic, item.getCurrent_price());
                    }
                } else if (type == 2) {
                    // Service costs count only for checked rows, so an unchecked row's switch
                    // leaves the totals alone.
                    if (!item.isCheck()) return;
                    for (int i = 0; i < item.getService_way().size(); i++) {
                        // Only the tapped service and the one checked before it move the totals; a
                        // tap on the service already checked moves nothing.
                        if ((i == helper.getAdapterPosition()) == (i == checkedBefore)) continue;
                        // The bucket here is chosen by service id "1" (freight) against any other
                        // id (fittingPic). Example: moving from a freight service costing 8 to one
                        // costing 20 gives freight -8, fittingPic +20 and sumPic +12.
                        if (i == helper.getAdapterPosition()) {
                            if (item.getService_way().get(i).getId().equals("1")) {
                                AppValue.freight = add(AppValue.freight, item.getService_way().get(i).getCost());
                            } else {
                                AppValue.fittingPic = add(AppValue.fittingPic, item.getService_way().get(i).getCost());
                            }
                            AppValue.sumPic = add(AppValue.sumPic, item.getService_way().get(i).getCost());
                        } else {
                            if (item.getService_way().get(i).getId().equals("1")) {
                                AppValue.freight = sub(AppValue.freight, item.getService_way().get(i).getCost());
                            } else {
                                AppValue.fittingPic = sub(AppValue.fittingPic, item.getService_way().get(i).getCost());
                            }
                            AppValue.sumPic = sub(AppValue.sumPic, item.getService_way().get(i).getCost());
                        }
                    }
                }
                // The row's copy in the order list takes the new quantity too, so checkout shows it.
                for (int i = 0; i < shoppingOrder.size(); i++) {
                    if (shoppingOrder.get(i).getId().equals(item.getId())) {
                        shoppingOrder.get(i).setQuantity(item.getQuantity());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only the overlay closes; the label, quantity and totals stay at their
                // old values.
                Utils.exitLoad();
            }
        });
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        // Both doubles go through Double.toString into BigDecimal, so their decimal forms are
        // multiplied exactly before converting back: 0.1 x 3 gives 0.3, where plain double math
        // gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算。
     */
    public static double add(double v1, double v2) {
        // Same conversion as mul: 0.1 + 0.2 gives 0.3 here instead of 0.30000000000000004, which
        // keeps repeated adds to the totals from drifting.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算
     */
    public static double sub(double v1, double v2) {
        // Same conversion: 1.0 - 0.9 gives 0.1 instead of 0.09999999999999998, so taking back
        // exactly what was added returns the totals to their earlier values.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to, and holding on
        // to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
