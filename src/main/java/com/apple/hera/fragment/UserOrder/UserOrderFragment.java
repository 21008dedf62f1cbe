/*
 * Lists the user's orders for one state inside a pull-to-refresh layout. initData reads the state
 * argument, builds the order adapter over listOrder, loads the first page and lets pull-to-refresh
 * run the same query again. Each order row gets a nested commodity list and an action button. The
 * button's label, color and click (start payment or show logistics) depend on the order's state
 * and timeout flag. Requests go through RetrofitClient with RxScheduler.Flo_io_main and Subs
 * callbacks. Replies refill listOrder in place, which is the list the order adapter was built on.
 */
package com.apple.hera.fragment.UserOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.activity.DetailsActivity;
import com.apple.hera.activity.OrderActivity;
import com.apple.hera.activity.OrderDetailsActivity;
import com.apple.hera.bean.BeanLogistics;
import com.apple.hera.bean.BeanOrder;
import com.apple.hera.bean.BeanPayOrder;
import com.apple.hera.bean.ShoppingOrderBean;
import com.apple.hera.dialog.popup.PopLogisticsFragment;
import com.apple.hera.fragment.BaseFragment;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.PayUtils;
import com.apple.hera.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserOrderFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcy_Order)
    RecyclerView rcy_Order;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Backing list of mAdapterRecord. OrderQuery clears and refills it rather than replacing it,
     * so the adapter and the click handlers that index it by adapter position see the new rows.
     */
    private List<BeanOrder.RecordBean> listOrder = new ArrayList<>();
    /**
     * Overwritten on every row bind, so it holds the commodities of the row bound last.
     */
    private List<BeanOrder.RecordBean.CommoditiesBean> listCom = new ArrayList<>();
    /**
     * Filled only by addShoppingOrderBean, which clears it first, so it holds one entry when
     * passed on.
     */
    private List<ShoppingOrderBean.RecordBean> shoppingOrder = new ArrayList<>();
    private BaseQuickAdapter<BeanOrder.RecordBean, BaseViewHolder> mAdapterRecord;
    /**
     * Reassigned on every row bind, so it refers to the nested adapter of the row bound last.
     */
    private BaseQuickAdapter<BeanOrder.RecordBean.CommoditiesBean, BaseViewHolder> mAdapterCom;
    private String state;

    /**
     * Stores the order state under ARG_PARAM1 for initData to read back as a String.
     */
    public static UserOrderFragment getInstance(String state) {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments the state is an empty string, and it is still sent as the query
        // filter.
        state = getArguments() != null ? getArguments().getString("ARG_PARAM1") : "";
        // The adapter is built before the first query so mAdapterRecord exists when the reply
        // calls notifyDataSetChanged or setEmptyView.
        viewAdapter();
        OrderQuery(state);
        smartRefreshLayout.setEnableAutoLoadMore (true);//开启自动加载功能（非必须）
        smartRefreshLayout.setEnableLoadMore (false);//关闭RefreshLayout的上拉加载功能
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh repeats the query for the same state. Both result callbacks end the
                // refresh animation.
                OrderQuery(state);

            }
        });
    }

    /**
     * 订单列表适配器
     */
    private void viewAdapter() {

        rcy_Order.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterRecord = new BaseQuickAdapter<BeanOrder.RecordBean, BaseViewHolder>(R.layout.user_order_cont, listOrder) {
            @Override
            protected void convert(BaseViewHolder helper, BeanOrder.RecordBean item) {
                RecyclerView rcyOrders = helper.getView(R.id.rcy_Orders);
                CardView cardView = helper.getView(R.id.card_view);
                TextView tv_but_title=helper.getView(R.id.tv_but_title);
                helper.setText(R.id.tv_order_number, String.format("单号 %s", item.getOut_trade_no()));
                helper.setText(R.id.tv_order_time, TimeUtils.timeStamp2Date(item.getCreate_time(), TimeUtils.Format_TIME3));
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so the
                        // trade number comes from the row's current place in listOrder.
                        startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtra("out_trade_no", listOrder.get(helper.getAdapterPosition()).getOut_trade_no()));
                    }
                });
                // State 0 shows a pay button unless timed out; states 2 and 3 show the logistics
                // button when isTimeout() is true, otherwise the "过期未支付" label; any other state
                // hides the button. A recycled row drops the listener of the order it showed before.
                tv_but_title.setOnClickListener(null);
                switch (item.getState()){
                    case 0:
                        cardView.setVisibility(View.VISIBLE);
                        if(item.isTimeout()){
                            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.logb5b9bf));
                            tv_but_title.setText("已超时");
                        }else {
                            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.main_but_color));
                            tv_but_title.setText("支付");
                            tv_but_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On a non-null reply, a present order info string goes to
                                    // PayUtils.viewPayZfb. Otherwise the whole bean goes to
                                    // viewPayWeiXin. A null reply does nothing.
                                    RetrofitClient.getInstance().getApi("1.0.0")
                                            .OrderPay(listOrder.get(helper.getAdapterPosition()).getOut_trade_no())
                                            .compose(RxScheduler.Flo_io_main())
                                            .subscribe(new Subs<BeanPayOrder>() {
                                                @Override
                                                public void onSuccess(BeanPayOrder bean) {
                                                    if (bean == null) {return;}
                                                    if (bean.getOrderInfo()!=null){//支付宝
                                                        PayUtils.viewPayZfb(bean.getOrderInfo(),getActivity());
                                                    }else {//微信
                                                        PayUtils.viewPayWeiXin(bean,getActivity());
                                                    }
                                                }
                                            });
                                }
                            });
                        }

                        break;
                    case 2:
                    case 3:
                        cardView.setVisibility(View.VISIBLE);
                        if(item.isTimeout()){
                            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.material_teal_accent_700));
                            tv_but_title.setText("查看物流");
                            tv_but_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Asks for tracking of the clicked order and, on a non-null
                                    // reply, shows a PopLogisticsFragment with the service way,
                                    // name and number.
                                    RetrofitClient.getInstance().getApi("1.0.0")
                                            .OrderTrack(listOrder.get(helper.getAdapterPosition()).getOut_trade_no())
                                            .compose(RxScheduler.Flo_io_main())
                                            .subscribe(new Subs<BeanLogistics>() {
                                                @Override
                                                public void onSuccess(BeanLogistics bean) {
                                                    if (bean == null) {return;}
                                                    new PopLogisticsFragment(getActivity(),bean.getService_way(), bean.getName(), bean.getNumber()).show(getActivity().getSupportFragmentManager(), "TAG");
                                                }
                                            });

                                }
                            });
                        }else {
                            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.Color_B2BCC8));
                            tv_but_title.setText("过期未支付");
                        }
                        break;
                    default:
                        cardView.setVisibility(View.GONE);
                        break;
                }
                listCom = item.getCommodities();
                rcyOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new nested adapter is created on every bind, directly over this order's own
                // commodity list.
                mAdapterCom = new BaseQuickAdapter<BeanOrder.RecordBean.CommoditiesBean, BaseViewHolder>(R.layout.user_order_cont_cont, item.getCommodities()) {
                    @Override
                    protected void convert(BaseViewHolder helper, BeanOrder.RecordBean.CommoditiesBean item) {
                        ImageView ivHerd = helper.findView(R.id.iv_herd);
                        CardView cardView = helper.findView(R.id.card_color);
                        Glide.with(getContext()).load(item.getCover()).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.color.main_box_bg_color))
                                .into(ivHerd);
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_description, item.getNumber());
                        helper.setText(R.id.tv_Size, String.format("Size:%s", item.getMeasure()));
                        helper.setText(R.id.tv_quantity, String.format("%sx", item.getQuantity()));
                        helper.setText(R.id.tv_money, String.format("￥%s", item.getCurrent_price()));
                        // item.getColor() must be a string Color.parseColor accepts, such as
                        // "#RRGGBB". Anything else makes it throw IllegalArgumentException during
                        // binding.
                        cardView.setCardBackgroundColor(Color.parseColor(item.getColor()));

                    }
                };
                rcyOrders.setNestedScrollingEnabled(false);
                rcyOrders.setAdapter(mAdapterCom);

                mAdapterCom.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent=new Intent(getActivity(), DetailsActivity.class);
                        // Here item is the outer order, and position indexes its commodity list,
                        // which is the same list the nested adapter displays.
                        intent.putExtra("id",item.getCommodities().get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rcy_Order.setNestedScrollingEnabled(false);
        rcy_Order.setAdapter(mAdapterRecord);
    }

    /**
     * 按状态加载订单
     */
    private void OrderQuery(String state) {
        // Requests page "1" with 20 orders for the given state. Load-more is switched off, so only
        // this first page is ever shown.
        RetrofitClient.getInstance().getApi("1.0.0")
                .OrderQuery(
                        state,
                        "1",
                        "20")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanOrder>() {
                    @Override
                    public void onSuccess(BeanOrder bean) {
                        // Only a non-null reply replaces the list. The empty view is set after the
                        // refill, so a state with no orders shows the empty-order layout.
                        if (bean != null) {
                            listOrder.clear();
                            listOrder.addAll(bean.getRecord());
                            mAdapterRecord.notifyDataSetChanged();
                            if(listOrder.isEmpty()){
                                mAdapterRecord.setEmptyView(R.layout.user_empty_order);
                            }
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        // The toast uses the application context, not the fragment's.
                        // finishRefresh(false) ends the refresh as failed and keeps the rows
                        // already shown.
                        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                        mAdapterRecord.setEmptyView(R.layout.user_empty_order);
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }



    /**
     * Wraps one commodity as the single entry of shoppingOrder and opens OrderActivity with it.
     * Double.parseDouble and Integer.parseInt throw NumberFormatException on non-numeric price or
     * quantity strings, and the declared throws Exception passes that to the caller before any
     * activity starts.
     */
    private void addShoppingOrderBean(BeanOrder.RecordBean.CommoditiesBean recordBean) throws Exception {
        shoppingOrder.clear();
        ShoppingOrderBean.RecordBean mBeanRecord;

            mBeanRecord = new ShoppingOrderBean.RecordBean();
            mBeanRecord.setId(recordBean.getId());
            mBeanRecord.setColor(recordBean.getColor());
            mBeanRecord.setCover(recordBean.getCover());
            mBeanRecord.setCurrent_price(Double.parseDouble(recordBean.getCurrent_price()));
            mBeanRecord.setName(recordBean.getName());
            mBeanRecord.setNumber(recordBean.getNumber());
            mBeanRecord.setQuantity(Integer.parseInt(recordBean.getQuantity()));
            mBeanRecord.setSize(recordBean.getMeasure());
            shoppingOrder.add(mBeanRecord);

        // The cast holds because shoppingOrder is an ArrayList, which implements Serializable.
        startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("shoppingOrder", (Serializable) shoppingOrder));

    }
}
