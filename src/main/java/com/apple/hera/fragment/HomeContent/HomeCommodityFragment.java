/*
 * Shows a two-column staggered grid of commodity records for the market, store and category passed
 * in as arguments. commodityQuery builds each request from those values, the current sort_way and
 * the filter values held in AppValue statics, then replaces the list and refreshes the adapter. A
 * query runs when data is first set up, when a sort is chosen in the popup, when the filter screen
 * returns result 1002, and when the EventBus string "MainHomeCommodityFragment" arrives. The heart
 * on each card sends a collect request and flips the record's flag locally. EventBus is registered
 * in initView and unregistered in onDestroy.
 */
package com.apple.hera.fragment.HomeContent;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.activity.DetailsActivity;
import com.apple.hera.activity.HomeSpFilter;
import com.apple.hera.bean.BeanCommodity;
import com.apple.hera.dialog.popup.PopSortFragment;
import com.apple.hera.fragment.BaseFragment;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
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

/**
 * 商品
 */
public class HomeCommodityFragment extends BaseFragment {
    @BindView(R.id.rcy_frag_commodity)
    RecyclerView rcy_frag_commodity;
    @BindView(R.id.card_sort)
    CardView card_sort;
    @BindView(R.id.image_sort_left)
    ImageView image_sort_left;
    @BindView(R.id.image_sort_right)
    ImageView image_sort_right;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.card_filter)
    CardView card_filter;
    @BindView(R.id.image_filter_left)
    ImageView image_filter_left;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.card_filter_left)
    CardView card_filter_left;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    /**
     * The adapter is built on this same list, so commodityQuery refills it in place rather than
     * replacing it, and the item click reads records from it by position.
     */
    private List<BeanCommodity.RecordBean> recordBeans = new ArrayList<>();
    private BaseQuickAdapter<BeanCommodity.RecordBean, BaseViewHolder> mAdapter;
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    private static final String ARG_PARAM3 = "ARG_PARAM3";

    private String market_id;
    private String store_id;
    private String category;
    /**
     * Sent to the server as a string. It starts at "1", the same value as the first sort choice,
     * and afterwards holds whatever position the sort popup reports.
     */
    private String sort_way = "1";

    /**
     * The three strings are stored with putSerializable and read back in initData with getString
     * under the same keys.
     */
    public static HomeCommodityFragment getInstance(String market_id, String store_id, String category) {
        HomeCommodityFragment fragment = new HomeCommodityFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, market_id);
        args.putSerializable(ARG_PARAM2, store_id);
        args.putSerializable(ARG_PARAM3, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_commodity;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initView runs every time the view is created, and EventBus throws when the same
        // subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The shared sort type is reset to 1 whenever this fragment sets up its data.
        AppValue.SortType = 1;
        // Without arguments each id becomes an empty string, which is then sent as is in the
        // query.
        market_id = getArguments() != null ? getArguments().getString(ARG_PARAM1) : "";
        store_id = getArguments() != null ? getArguments().getString(ARG_PARAM2) : "";
        category = getArguments() != null ? getArguments().getString(ARG_PARAM3) : "";
        commodityQuery();
        // Two columns, scrolling vertically.
        rcy_frag_commodity.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new BaseQuickAdapter<BeanCommodity.RecordBean, BaseViewHolder>(R.layout.home_frag_commodity_cont, recordBeans) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final BeanCommodity.RecordBean item) {
                ImageView image_view = helper.getView(R.id.image_view);
                ImageView image_like = helper.getView(R.id.image_like);
                RelativeLayout rr_like = helper.getView(R.id.rr_like);
                TextView tv_original_price = helper.getView(R.id.tv_original_price);
                helper.setText(R.id.tv_title, item.getName() == null ? "" : item.getName());
                // Store and area are joined with a middle dot, for example "StoreA · North".
                helper.setText(R.id.tv_address, String.format("%s · %s", item.getStore_name(), item.getArea_name()));

                helper.setText(R.id.tv_pic, String.format("￥%s", item.getCurrent_price()));
                tv_original_price.setText(String.format("￥%s", item.getOriginal_price()));
                // setFlags replaces all paint flags with these two: strike-through on the original
                // price, plus anti-aliasing.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (item.isCollect())
                    image_like.setImageResource(R.mipmap.img_heart_selected);
                else
                    image_like.setImageResource(R.mipmap.img_heart);
                // The cover is cropped to fill the card, and banner_2 is shown if loading fails.
                Glide.with(getContext()).load(item.getCover()).apply(new RequestOptions().centerCrop().error(R.mipmap.banner_2)).into(image_view);
                rr_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends state 2 when the record is already collected and 1 when it is not.
                        if (item.isCollect()) {
                            getCollect(item, image_like, 2);
                        } else {
                            getCollect(item, image_like, 1);
                        }
                    }
                });
            }
        };
        rcy_frag_commodity.setFocusable(false);
        rcy_frag_commodity.setNestedScrollingEnabled(false);
        rcy_frag_commodity.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // The position indexes recordBeans directly, because it is the adapter's own data
                // list.
                intent.putExtra("id", recordBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Both the sort row and its label open the same popup.
     */
    @OnClick({R.id.ll_Sort, R.id.tv_sort})
    public void ll_Sort() {
        PopSortFragment sort = new PopSortFragment();
        sort.show(getActivity().getSupportFragmentManager(), "TAG");
        sort.setOneButInterface(new PopSortFragment.OneButInterface() {
            @Override
            public void onclick(int position) {
                // Every choice first shows the sort chip as active. Only the default branch below
                // restores the inactive look.
                card_sort.setCardBackgroundColor(getResources().getColor(R.color.main_title_color));
                tv_sort.setTextColor(getResources().getColor(R.color.white));
                image_sort_left.setVisibility(View.GONE);
                image_sort_right.setVisibility(View.VISIBLE);
                // Cases 1 to 5 each set a label and icon, store the position in sort_way, query
                // again and show the loading dialog. Any other position resets the label to "排序"
                // but is still sent on, for example 0 becomes sort_way "0".
                switch (position) {
                    case 1:
                        tv_sort.setText("智能排序");
                        image_sort_right.setImageResource(R.mipmap.img_sort_white);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                    case 2:
                        tv_sort.setText("最流行");
                        image_sort_right.setImageResource(R.mipmap.img_fire_white);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                    case 3:
                        tv_sort.setText("价格由低到高");
                        image_sort_right.setImageResource(R.mipmap.img_ascending_white);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                    case 4:
                        tv_sort.setText("价格由高到低");
                        image_sort_right.setImageResource(R.mipmap.img_descending_white);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                    case 5:
                        tv_sort.setText("查看最多");
                        image_sort_right.setImageResource(R.mipmap.image_sort_hide);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                    default:
                        tv_sort.setText("排序");
                        card_sort.setCardBackgroundColor(getResources().getColor(R.color.main_box_bg_color));
                        tv_sort.setTextColor(getResources().getColor(R.color.main_title_color));
                        image_sort_left.setVisibility(View.VISIBLE);
                        image_sort_right.setVisibility(View.GONE);
                        sort_way = String.valueOf(position);
                        commodityQuery();
                        Utils.showLoad(getActivity());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_filter)
    public void ll_filter() {
        Intent intent = new Intent(getActivity(), HomeSpFilter.class);
        // Request code 1001. onActivityResult reacts only when this screen closes with result
        // 1002.
        startActivityForResult(intent, 1001);
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new filter values are read from the AppValue statics, not from the returned Intent.
        if (resultCode == 1002 && requestCode == 1001) {
            commodityQuery();
            // With all five filter values empty, the filter chip goes back to its inactive look
            // and the count badge is hidden.
            if (TextUtils.isEmpty(AppValue.priceSum) && TextUtils.isEmpty(AppValue.CategoryID) && TextUtils.isEmpty(AppValue.ColorID)
                    && TextUtils.isEmpty(AppValue.MeasureID) && TextUtils.isEmpty(AppValue.SexID)) {
                card_filter.setCardBackgroundColor(getResources().getColor(R.color.main_box_bg_color));
                tv_filter.setTextColor(getResources().getColor(R.color.main_title_color));
                image_filter_left.setVisibility(View.VISIBLE);
                card_filter_left.setVisibility(View.GONE);
            } else {
                card_filter.setCardBackgroundColor(getResources().getColor(R.color.main_title_color));
                tv_filter.setTextColor(getResources().getColor(R.color.white));
                image_filter_left.setVisibility(View.GONE);
                card_filter_left.setVisibility(View.VISIBLE);
                // Counts the filter values that are not empty, for example a price range and a
                // colour give 2. BrandID is sent in the query but is not counted here.
                int num = 0;
                if (!TextUtils.isEmpty(AppValue.priceSum)) {
                    num += 1;
                }
                if (!TextUtils.isEmpty(AppValue.CategoryID)) {
                    num += 1;
                }
                if (!TextUtils.isEmpty(AppValue.ColorID)) {
                    num += 1;
                }
                if (!TextUtils.isEmpty(AppValue.MeasureID)) {
                    num += 1;
                }
                if (!TextUtils.isEmpty(AppValue.SexID)) {
                    num += 1;
                }
                tv_sum.setText(String.valueOf(num));
            }
        }
    }

    /**
     * On success it flips the record's collect flag and heart icon locally, without loading the
     * list again.
     */
    private void getCollect(final BeanCommodity.RecordBean bean, final ImageView image_like, int state) {
        RetrofitClient.getInstance()
                .getApi("1.0.0")
                .GetCollect(bean.getId(), state)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (bean.isCollect()) {
                            image_like.setImageResource(R.mipmap.img_heart);
                            bean.setCollect(false);
                        } else {
                            image_like.setImageResource(R.mipmap.img_heart_selected);
                            bean.setCollect(true);
                        }
                        // The rebind makes convert redraw each card from the current flags.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * EventBus接收传递
     *
     * @param tag String
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String tag) {
        // Only this exact string triggers a new query. Any other string posted on the bus is
        // ignored.
        if (tag.equals("MainHomeCommodityFragment")) {
            commodityQuery();
        }
    }

    /**
     * 商品列表查询
     */
    private void commodityQuery() {
        // The category argument is used unless the filter screen set a CategoryID. The request
        // always asks for page 1 with 10 items.
        RetrofitClient.getInstance()
                .getApi("1.0.0")
                .commodityQuery(market_id, store_id, AppValue.BrandID, AppValue.priceSum, TextUtils.isEmpty(AppValue.CategoryID) ? category : AppValue.CategoryID, AppValue.ColorID, AppValue.MeasureID, AppValue.SexID, sort_way, 1, 10)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanCommodity>() {
                    @Override
                    public void onSuccess(BeanCommodity result) {
                        // The loading dialog is closed on both success and failure, including the
                        // first query, which opened none.
                        Utils.exitLoad();
                        if (result != null) {
                            // Results replace the current list rather than being added to it. A
                            // null result leaves the list as it was.
                            recordBeans.clear();
                            recordBeans.addAll(result.getRecord());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Uses the application context, so the toast does not depend on this
                        // fragment still being attached.
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                        Utils.exitLoad();
                    }
                });
    }
}
