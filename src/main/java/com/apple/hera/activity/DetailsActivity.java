/*
 * Shows one product, fetched by the "id" intent extra, and lets the user collect it, pick a size
 * and color, add it to the cart or go to the cart to pay. getDetails stores the response in
 * detailsBean, and viewSuccess fills the name, price, store line, picture pager, color swatch,
 * HTML description and like icon from it; later actions check or read that bean. The picker dialog
 * and this screen share the chosen ids through the static AppValue.UserColorId and
 * AppValue.UserNormId fields. Picker results come back as a checkEvent over EventBus, and its type
 * decides whether to add to the cart, go to pay, or only show the choice. A successful add stores
 * "1" under "Red_Dian", which onResume here and in HomeAllBrand read to show the cart dot.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.adapter.DetailsBannerAdapter;
import com.apple.hera.bean.DetailsBean;
import com.apple.hera.bean.event.checkEvent;
import com.apple.hera.dialog.popup.DetailsColorFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.shared.CardTransformer;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.PopUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsActivity extends BaseActivity {


    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;
    @BindView(R.id.tv_commodity_address)
    TextView tv_commodity_address;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * view_1 and view_2 are touch strips over the pager that step one page back or forward; see
     * initFirstBanner.
     */
    @BindView(R.id.view_1)
    View view_1;

    @BindView(R.id.view_2)
    View view_2;

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_norm)
    TextView tv_norm;
    @BindView(R.id.card_color)
    CardView card_color;
    @BindView(R.id.rr_red_dian)
    RelativeLayout rr_red_dian;
    /**
     * Null until the detail request succeeds; the actions that need the product check it first, so
     * taps made before the response arrives do nothing.
     */
    private DetailsBean detailsBean;
    /**
     * popUtil and timer are set together by each type-1 add, popUtil first, so a non-null timer
     * means popUtil is set too; both places that cancel the timer rely on that.
     */
    private PopUtil popUtil;
    private CountDownTimer timer;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Registered for the whole life of the screen and unregistered in onDestroy, so picker
        // results posted while another screen is on top still arrive here.
        EventBus.getDefault().register(this);
        getDetails();
        // The chosen ids live in shared static fields, so they are cleared here to stop a size or
        // color picked for an earlier product from being sent for this one; tv_all_brand and
        // tv_all_pay treat both ids empty as nothing picked yet.
        AppValue.UserNormId = "";
        AppValue.UserColorId = "";
    }

    /**
     * Only onSuccess is overridden here, and until it runs detailsBean stays null and the views
     * keep their layout defaults.
     */
    private void getDetails() {
        RetrofitClient//获取详情
                .getInstance()
                .getApi("1.0.0")
                .GetDetail(getIntent().getStringExtra("id"))
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<DetailsBean>() {
                    @Override
                    public void onSuccess(DetailsBean detailsBean) {
                        // The same object goes to viewSuccess, so the like listener's data and
                        // detailsBean are one bean, and setCollect in getCollect is seen through
                        // both.
                        DetailsActivity.this.detailsBean = detailsBean;
                        viewSuccess(detailsBean);
                    }
                });
    }

    /**
     * type 1 marks the product as collected and type 2 removes it; the like listener picks the
     * type from data.isCollect(). The icon and the flag change only inside onSuccess. For example,
     * a collected item shows red, a tap sends 2, the icon turns white and isCollect becomes false,
     * so the next tap sends 1.
     */
    private void getCollect(DetailsBean data, int type) {
        RetrofitClient
                .getInstance()
                .getApi("1.0.0")
                .GetCollect(data.getId(), type)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (type == 1) {
                            iv_like.setImageResource(R.mipmap.img_button_like_red);
                            detailsBean.setCollect(true);
                        } else {
                            iv_like.setImageResource(R.mipmap.img_button_like_white);
                            detailsBean.setCollect(false);
                        }
                    }
                });
    }

    /**
     * type 1 is add-to-cart: it records the cart dot and shows a three-second banner with the
     * first picture and the name. type 2 is buy-now: after the same add it opens
     * UserShoppingActivity with payType 1. Any other type only performs the add.
     */
    private void GetCartAdd(String id, String colorId, String normId, final int type) {
        RetrofitClient
                .getInstance()
                .getApi("1.0.0")
                .GetCartAdd(id, colorId, normId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (type == 1) {
                            // This is stored before the isFinishing check, so the cart dot is
                            // remembered even when no banner is shown; onResume reads this key.
                            ACache.get(App.getContext()).put("Red_Dian", "1");
                            rr_red_dian.setVisibility(View.VISIBLE);
                            // A screen already being left shows no banner.
                            if (isFinishing()) {
                                return;
                            }
                            // A banner still showing from an earlier add goes before the new one.
                            if (timer != null) {
                                timer.cancel();
                                popUtil.dismiss();
                            }
                            // A product with no pictures gives the banner an empty picture string
                            // instead.
                            if (detailsBean.getPicture().size() > 0) {
                                popUtil = new PopUtil(DetailsActivity.this, detailsBean.getPicture().get(0), detailsBean.getName());
                            } else {
                                popUtil = new PopUtil(DetailsActivity.this, "", detailsBean.getName());
                            }

                            // The first tick comes right after start, so the banner appears at
                            // once at the top of rr_title and is shown again on each later tick;
                            // onFinish removes it when the countdown ends.
                            timer = new CountDownTimer(3000, 1000) {
                                //倒计时用的方法
                                public void onTick(long millisUntilFinished) {
                                    popUtil.showAtLocation((View) findViewById(R.id.rr_title), Gravity.TOP, 0, 0);  //这里的3000和1000指的是3秒倒计时，以1秒的固定间隔刷新.
                                }

                                public void onFinish() { //结束后执行的方法
                                    popUtil.dismiss();
                                }
                            };
                            timer.start();
                        } else if (type == 2) {
                            startActivity(new Intent(DetailsActivity.this, UserShoppingActivity.class).putExtra("payType", 1));
                        }
                    }
                });
    }

    /**
     * For every picker result the label and the swatch are updated first. Type 0 stops there,
     * while type 1 or 2 is passed to GetCartAdd with the ids held in AppValue, which gives the
     * add-to-cart or buy-now path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(checkEvent event) {  //在UI线程执行
        tv_norm.setText(event.getUserNorm());
        card_color.setCardBackgroundColor(Color.parseColor(event.getUserColor()));
        if (event.getType() != 0) {
            if (detailsBean != null) {
                GetCartAdd(detailsBean.getId(), AppValue.UserColorId, AppValue.UserNormId, event.getType());
            }
        }


    }


    /**
     * EventBus picks the subscriber by event class, so this overload receives plain String events,
     * and only "DetailsShopping" leads to any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String name) {  //在UI线程执行
        if (name.equals("DetailsShopping")) {
            startActivity(new Intent(DetailsActivity.this, UserShoppingActivity.class));
        }

    }

    @OnClick(R.id.ll_check_cont)
    public void ll_check_cont() {//选择规格
        // A tap that isFastDoubleClick reports for this id is ignored; this comes on top of the
        // debouncing the click listener already does.
        if (ButtonUtils.isFastDoubleClick(R.id.ll_check_cont)) {
        } else {
            viewDetailsColo(0);
        }
    }

    /**
     * type reaches the picker unchanged: 0 from the spec row, 1 from add-to-cart and 2 from
     * buy-now, the same numbers GetCartAdd uses for its two paths.
     */
    private void viewDetailsColo(int type) {
        if (detailsBean != null) {
            DetailsColorFragment fragment = new DetailsColorFragment(detailsBean.getMeasure(), detailsBean.getColor(), type);
            fragment.show(getSupportFragmentManager(), "TAG");
        }
    }

    @OnClick(R.id.tv_all_brand)
    public void tv_all_brand() {//加入购物车
        if (ButtonUtils.isFastDoubleClick(R.id.tv_all_brand)) {
        } else {
            // The picker opens only when both ids are empty. If either one was set by an earlier
            // pick, the add goes straight to the server with the stored ids, e.g. colorId "5" and
            // an empty normId.
            if (TextUtils.isEmpty(AppValue.UserColorId) && TextUtils.isEmpty(AppValue.UserNormId)) {
                viewDetailsColo(1);
            } else {

                if (detailsBean != null) {
                    GetCartAdd(detailsBean.getId(), AppValue.UserColorId, AppValue.UserNormId, 1);
                }
            }
        }
    }

    @OnClick(R.id.tv_all_pay)
    public void tv_all_pay() {//立即支付
        if (ButtonUtils.isFastDoubleClick(R.id.tv_all_pay)) {
        } else {
            // Same rule as tv_all_brand, but with type 2, so a successful add opens the cart for
            // payment.
            if (TextUtils.isEmpty(AppValue.UserColorId) && TextUtils.isEmpty(AppValue.UserNormId)) {
                viewDetailsColo(2);
            } else {
                if (detailsBean != null) {
                    GetCartAdd(detailsBean.getId(), AppValue.UserColorId, AppValue.UserNormId, 2);
                }
            }
        }
    }

    @OnClick(R.id.iv_shopping)
    public void iv_shopping() {//购物车
        if (ButtonUtils.isFastDoubleClick(R.id.iv_shopping)) {
        } else {
            startActivity(new Intent(DetailsActivity.this, UserShoppingActivity.class));
        }
    }

    /**
     * Fills the views from one response; getDetails calls it once, after storing the bean.
     */
    private void viewSuccess(DetailsBean data) {
        tv_commodity_name.setText(data.getName());
        tv_commodity_price.setText(data.getCurrent_price());
        // For example, store "S" and area "A" show as "S · A".
        tv_commodity_address.setText(String.format("%s · %s", data.getStore_name(), data.getArea_name()));
        initFirstBanner(data.getPicture());
        // The swatch starts on the first color's hex value; a product with no colors keeps the
        // layout's default.
        if (data.getColor().size() > 0) {
            card_color.setCardBackgroundColor(Color.parseColor(data.getColor().get(0).getHexadecimal()));
        }

        WebSettings webSettings = web_view.getSettings();
        //支持自动适配
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The description is an HTML string loaded directly with a null base URL, not fetched from
        // an address.
        web_view.loadDataWithBaseURL(null, data.getInstruction(), "text/html", "UTF-8", null);
        web_view.setVerticalScrollBarEnabled(true);
        web_view.setHorizontalScrollBarEnabled(true);


        if (data.isCollect()) {
            iv_like.setImageResource(R.mipmap.img_button_like_red);
        } else {
            iv_like.setImageResource(R.mipmap.img_button_like_white);
        }

        // The listener reads data.isCollect() on each tap instead of the value at bind time, so it
        // follows the flag that getCollect updates.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(R.id.iv_like)) {
                } else {
                    if (data.isCollect()) {
                        getCollect(data, 2);
                    } else {
                        getCollect(data, 1);
                    }
                }
            }
        });
    }

    private int index = 0;
    private boolean isVis = true;

    private void initFirstBanner(List<String> list) {
        DetailsBannerAdapter adapter = new DetailsBannerAdapter(this, mViewpager, list);
        mViewpager.setAdapter(adapter);
        // Keeps every picture page built; for example, with 4 pictures the limit is 3, so all the
        // other pages stay alive beside the current one.
        mViewpager.setOffscreenPageLimit(list.size() - 1);
        // setPageMargin takes pixels, so neighbouring pages are 30 px apart.
        mViewpager.setPageMargin(30);
        mViewpager.setClipChildren(false);
        mViewpager.setPageTransformer(true, new CardTransformer());
        if (list.size() < 3) {
            mViewpager.setCurrentItem(0);
        } else {
            mViewpager.setCurrentItem(0);
        }


        adapter.setItemClickListener(new DetailsBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll this reports the page at the left edge, so once a swipe settles,
                // index equals the page shown; the touch strips step from it.
                index = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ButtonUtils.isFastDoubleClick(R.id.view_1)) {

                } else {

                    // Stepping back stops at the first page.
                    if (index > 0) {
                        mViewpager.setCurrentItem(index - 1);
                    }

                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });
        view_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ButtonUtils.isFastDoubleClick(R.id.view_2)) {
                } else {
                    mViewpager.setCurrentItem(index + 1);
                }
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // The banner and its timer end with the screen.
        if (timer != null) {
            timer.cancel();
            popUtil.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value under "Red_Dian" shows the dot; it is checked on every resume, so the
        // dot follows the stored value each time the screen returns to the front.
        if (!TextUtils.isEmpty(ACache.get(App.getContext()).getAsString("Red_Dian"))) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }
    }
}
