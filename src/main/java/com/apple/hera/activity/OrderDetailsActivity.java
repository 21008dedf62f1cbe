/*
 * Shows one order: its commodity list, its totals and a four-step progress row. onCreate inflates
 * and binds the layout, builds the list adapter, and then requests the order using the
 * "out_trade_no" intent extra. The asynchronous success callback refills the shared orderDetails
 * list, refreshes the adapter, writes the totals, and passes colours and icons chosen from the
 * order state to viewBgImgae. The adapter has to exist before the request is sent, because the
 * callback calls mAdapter.notifyDataSetChanged.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.BeanOrderDetails;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * The adapter displays this list, and the item click handler indexes it by position. The
     * callback refills it in place rather than assigning a new list.
     */
    private List<BeanOrderDetails.CommoditiesBean> orderDetails = new ArrayList<>();
    private BaseQuickAdapter<BeanOrderDetails.CommoditiesBean, BaseViewHolder> mAdapter;

    /**
     * There are four progress cards, each paired by index with an icon in image_view1 to
     * image_view4. The row has only three step labels.
     */
    @BindView(R.id.card_view1)
    CardView card_view1;
    @BindView(R.id.card_view2)
    CardView card_view2;
    @BindView(R.id.card_view3)
    CardView card_view3;
    @BindView(R.id.card_view4)
    CardView card_view4;

    @BindView(R.id.image_view1)
    ImageView image_view1;
    @BindView(R.id.image_view2)
    ImageView image_view2;
    @BindView(R.id.image_view3)
    ImageView image_view3;
    @BindView(R.id.image_view4)
    ImageView image_view4;

    @BindView(R.id.text_view1)
    TextView text_view1;
    @BindView(R.id.text_view2)
    TextView text_view2;
    @BindView(R.id.text_view3)
    TextView text_view3;


    @BindView(R.id.rcy_Order)
    RecyclerView rcy_Order;
    @BindView(R.id.tv_order_sum)
    TextView tv_order_sum;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.unitPrice)
    TextView unitPrice;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.fittingPic)
    TextView fittingPic;
    @BindView(R.id.sumPic)
    TextView sumPic;


    /**
     * The back control just closes this screen.
     */
    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_order_details);
        ButterKnife.bind(this);


        // The trade number is passed on unchecked. If the extra is missing, the request is built
        // with null.
        String out_trade_no = getIntent().getStringExtra("out_trade_no");
        // The adapter is created first, because the request's callback depends on mAdapter.
        viewAdapter();
        OrderDetail(out_trade_no);

    }

    private void viewAdapter() {
        rcy_Order.setLayoutManager(new LinearLayoutManager(this));
        // Each row is inflated from user_order_cont_cont and filled from one commodity.
        mAdapter = new BaseQuickAdapter<BeanOrderDetails.CommoditiesBean, BaseViewHolder>(R.layout.user_order_cont_cont, orderDetails) {

            @Override
            protected void convert(BaseViewHolder helper, BeanOrderDetails.CommoditiesBean item) {
                ImageView iv_herd = helper.findView(R.id.iv_herd);
                CardView card_color = helper.findView(R.id.card_color);
                // The cover is loaded center-cropped. If loading fails, a plain colour resource is
                // shown in its place.
                Glide.with(getContext())
                        .load(item.getCover())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.color.main_box_bg_color))
                        .into(iv_herd);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_description, item.getNumber());
                // Measure "M" shows as "Size:M", quantity 2 as "2x", and price 99 as "￥99".
                helper.setText(R.id.tv_Size, String.format("Size:%s", item.getMeasure()));
                helper.setText(R.id.tv_quantity, String.format("%sx", item.getQuantity()));
                helper.setText(R.id.tv_money, String.format("￥%s", item.getCurrent_price()));
                // The commodity's colour must be a string that Color.parseColor accepts, such as
                // "#RRGGBB".
                card_color.setCardBackgroundColor(Color.parseColor(item.getColor()));
            }
        };
        // Nested scrolling is turned off, so the list does not run its own nested scroll against
        // an enclosing scrolling parent.
        rcy_Order.setNestedScrollingEnabled(false);
        rcy_Order.setAdapter(mAdapter);
        // position indexes orderDetails directly. The commodity's id is sent to DetailsActivity
        // under the key "id".
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(OrderDetailsActivity.this, DetailsActivity.class);
                intent.putExtra("id", orderDetails.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void OrderDetail(String out_trade_no) {
        // Only the success path is handled here; nothing in this method reacts to a failed
        // request.
        RetrofitClient.getInstance().getApi("1.0.0")
                .OrderDetail(out_trade_no)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanOrderDetails>() {
                    @Override
                    public void onSuccess(BeanOrderDetails beanOrderDetails) {
                        // A null response leaves every view as it was.
                        if (beanOrderDetails != null) {
                            orderDetails.clear();
                            orderDetails.addAll(beanOrderDetails.getCommodities());
                            mAdapter.notifyDataSetChanged();
                            // This counts commodity lines, not units. Two lines of quantity 3 each
                            // show "2件商品".
                            tv_order_sum.setText(String.format("%s件商品", orderDetails.size()));
                            tv_order_number.setText(String.format("单号 %s", beanOrderDetails.getOut_trade_no()));
                            // The creation timestamp is rendered by TimeUtils using the
                            // Format_TIME3 pattern.
                            tv_order_time.setText(TimeUtils.timeStamp2Date(beanOrderDetails.getCreate_time(), TimeUtils.Format_TIME3));
                            unitPrice.setText(String.format("￥%s", beanOrderDetails.getTotal_price()));
                            freight.setText(String.format("￥%s", beanOrderDetails.getTotal_freight()));
                            fittingPic.setText(String.format("￥%s", beanOrderDetails.getTotal_fit()));
                            sumPic.setText(String.format("￥%s", beanOrderDetails.getTotal_amount()));

                            // Highlight the progress steps reached by the order state
                            switch (beanOrderDetails.getState()) {
                                // State n fills cards 1 to n+1 with main_txt_other_color and gives
                                // them white icons. The remaining cards keep main_ece1fe_color and
                                // purple icons. For example, state 1 fills cards 1 and 2, makes
                                // icons 1 and 2 white, and gives labels 1 and 2 main_color.
                                case 0:
                                    viewBgImgae(getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.Color_B2BCC8),
                                            getResources().getColor(R.color.Color_B2BCC8),
                                            R.mipmap.img_order_white, R.mipmap.img_pice_purple, R.mipmap.img_car_purple, R.mipmap.img_confirm_purple);
                                    break;
                                case 1:
                                    viewBgImgae(getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.Color_B2BCC8),
                                            R.mipmap.img_order_white, R.mipmap.img_pice_white, R.mipmap.img_car_purple, R.mipmap.img_confirm_purple);
                                    break;
                                case 2:
                                    viewBgImgae(getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_ece1fe_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.Color_B2BCC8),
                                            R.mipmap.img_order_white, R.mipmap.img_pice_white, R.mipmap.img_car_white, R.mipmap.img_confirm_purple);
                                    break;
                                case 3:
                                    viewBgImgae(getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_txt_other_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.main_color),
                                            getResources().getColor(R.color.main_color),
                                            R.mipmap.img_order_white, R.mipmap.img_pice_white, R.mipmap.img_car_white, R.mipmap.img_confirm_white);
                                    break;
                                // Any state outside 0 to 3 leaves the progress row as the layout
                                // inflated it.
                                default:
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * All arguments are positional: four card colours, then three label colours, then four icon
     * resource ids. The colours are resolved ARGB ints, not resource ids, which is why every
     * caller first passes them through getResources().getColor.
     */
    private void viewBgImgae(int cards1, int cards2, int cards3, int cards4, int texts1, int texts2, int texts3, int images1, int images2, int images3, int images4) {
        card_view1.setCardBackgroundColor(cards1);
        card_view2.setCardBackgroundColor(cards2);
        card_view3.setCardBackgroundColor(cards3);
        card_view4.setCardBackgroundColor(cards4);

        text_view1.setTextColor(texts1);
        text_view2.setTextColor(texts2);
        text_view3.setTextColor(texts3);

        image_view1.setImageResource(images1);
        image_view2.setImageResource(images2);
        image_view3.setImageResource(images3);
        image_view4.setImageResource(images4);
    }


}
