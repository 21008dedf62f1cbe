/*
 * Shows a mall's home tab. initData asks ScHomePresenter for the home data of the market id passed
 * in the arguments. onScHomeSuccess stores the market, brand, advertisement and store data in
 * fields and hands each to a builder, which fills the header views, a brand list, a card-style
 * banner pager and a two-column store grid. Brand and store taps open CommodityActivity with the
 * tapped item's name and id. The like and gallery buttons read the stored Market, so they act on
 * server data only after the home request has succeeded; the like button calls the favorites API
 * directly and flips Market's collect flag and icon on success.
 */
package com.apple.hera.fragment.HomeDetailed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.activity.CommodityActivity;
import com.apple.hera.activity.HomeAllBrand;
import com.apple.hera.activity.PhotoViewActivity;
import com.apple.hera.adapter.BannerAdapter;
import com.apple.hera.adapter.HomeRecommendAdapter;
import com.apple.hera.adapter.HomeShopRecommendAdapter;
import com.apple.hera.bean.BeanAdvertises;
import com.apple.hera.bean.BeanBrands;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanStores;
import com.apple.hera.bean.BeanTheMallHome;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpFragment;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.fragment.schome.ScHomeContract;
import com.apple.hera.presenter.fragment.schome.ScHomePresenter;
import com.apple.hera.shared.CardTransformer;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.LogUtil;
import com.apple.hera.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页-首页展示 界面
 */
public class HmDetailtMenuFragment extends BaseMvpFragment<ScHomePresenter> implements ScHomeContract.View {

    @BindView(R.id.rcy_menu_recommend)
    RecyclerView rcy_menu_recommend;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.rcy_shop_recommend)
    RecyclerView rcy_shop_recommend;
    @BindView(R.id.image_Cover)
    ImageView image_Cover;
    @BindView(R.id.image_like)
    ImageView image_like;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_cont)
    TextView tv_cont;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private BannerAdapter mBannerAdapter;
    private static final String TAG = "HmDetailtMenuFragment";
    /**
     * Page position last reported by onPageScrolled; the two side touch areas step the banner from
     * it. It starts at 1 to match the initial setCurrentItem(1).
     */
    private int index = 1;
    private String market_id;
    private ScHomePresenter mPresenter;
    /**
     * These lists start empty and are replaced wholesale by onScHomeSuccess, not merged.
     */
    private List<BeanTheMallHome.DataBean.BrandsBean> Brands = new ArrayList<>();
    private List<BeanTheMallHome.DataBean.AdvertisesBean> Advertises = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by the server's market in onScHomeSuccess; rr_like
     * and rr_img_aggregate read it, so before that they see the empty bean.
     */
    private BeanTheMallHome.DataBean.MarketBean Market = new BeanTheMallHome.DataBean.MarketBean();
    private List<BeanTheMallHome.DataBean.StoresBean> Stores = new ArrayList<>();


    public HmDetailtMenuFragment() {
    }

    /**
     * Stores market_id under ARG_PARAM1 so initData can read it back from the fragment's
     * arguments, which survive the fragment being recreated.
     */
    public static HmDetailtMenuFragment getInstance(String market_id) {
        HmDetailtMenuFragment fragment = new HmDetailtMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", market_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_fg_detailt_menu;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to an empty id when the fragment was built without arguments, for example
        // through the public no-arg constructor.
        market_id = getArguments() != null ? getArguments().getString("ARG_PARAM1") : "";
        mPresenter = new ScHomePresenter();
        mPresenter.attachView(this);
        // The loading overlay shown here is dismissed by each of onScHomeSuccess, onError and
        // onFailed.
        Utils.showLoad(getActivity());
        mPresenter.GetTheMallHome(market_id);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 全部品牌
     */
    @OnClick(R.id.tv_all_brand)
    public void tv_all_brand() {
        // Ignores the tap when ButtonUtils.isFastDoubleClick reports a repeat for this view id;
        // the binding's DebouncingOnClickListener is a second guard in front of this one.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_all_brand)) {
            return;
        } else {
            startActivity(new Intent(getActivity(), HomeAllBrand.class));
        }
    }
    /**
     * 全部商铺
     */
    @OnClick(R.id.tv_all_Shop)
    public void tv_all_Shop() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_all_Shop)) {
            return;
        } else {
            // Opens the same HomeAllBrand screen as tv_all_brand, with no extras.
            startActivity(new Intent(getActivity(), HomeAllBrand.class));
        }
    }
    @Override
    public void onError(Throwable throwable, int code) {
        // Errors only dismiss the loader and log, so the views keep whatever they showed before.
        Utils.exitLoad();
        Log.e(TAG, "onError: " + throwable);
    }

    @Override
    public void onFailed(String msg, int code) {
        Utils.exitLoad();
        Log.e(TAG, "onError: " + msg);
    }

    @Override
    public void onScHomeSuccess(BeanTheMallHome beanTheMallHome) {
        Utils.exitLoad();
        LogUtil.e(TAG, "onHomeSuccess: " + Json.toJson(beanTheMallHome));
        // Fields are assigned before the builders run, so later like and gallery taps see the same
        // data the views show.
        Market = beanTheMallHome.getData().getMarket();
        Brands = beanTheMallHome.getData().getBrands();
        Advertises = beanTheMallHome.getData().getAdvertises();
        Stores = beanTheMallHome.getData().getStores();
        InfoView(Market);
        initRecommend(Brands);
        initFirstBanner(Advertises);//导航
        initShopRecommend(Stores);
    }

    private void InfoView(BeanTheMallHome.DataBean.MarketBean marketBean) {
        // centerCrop fills the cover view; banner_address is shown instead if the cover fails to
        // load.
        RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.banner_address);
        Glide.with(mContext).load(marketBean.getCover()).apply(options).into(image_Cover);
        // Null text fields are turned into empty strings before setText.
        tv_number.setText(marketBean.getImage_quantity()==null?"":marketBean.getImage_quantity());
        tv_name.setText(marketBean.getName()==null?"":marketBean.getName());
        tv_cont.setText(marketBean.getDescription()==null?"":marketBean.getDescription());
        tv_address.setText(marketBean.getAddress()==null?"":marketBean.getAddress());
        // The business-hours prefix is always written, so a missing time shows the prefix alone.
        tv_time.setText("营业时间 "+(marketBean.getBusiness_time()!=null?marketBean.getBusiness_time():""));
        // The icon follows the server's collect flag; rr_like later reads the same flag to choose
        // between add and remove.
        if (marketBean.isCollect()){
            image_like.setImageResource(R.mipmap.img_heart_selected);
        }else {
            image_like.setImageResource(R.mipmap.img_heart);
        }
    }

    /**
     * 最新推荐
     */
    private void initRecommend(List<BeanTheMallHome.DataBean.BrandsBean> list) {
        // Copies id, name, cover and description into BeanBrands, the type HomeRecommendAdapter
        // takes, keeping order so adapter positions match indexes in list.
        List<BeanBrands> Brandslist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BeanBrands brands = new BeanBrands();
            brands.setId(list.get(i).getId());
            brands.setName(list.get(i).getName());
            brands.setCover(list.get(i).getCover());
            brands.setDescription(list.get(i).getDescription());
            Brandslist.add(brands);
        }
        // Nested scrolling is turned off so this list scrolls with its parent rather than on its
        // own.
        rcy_menu_recommend.setNestedScrollingEnabled(false);
        rcy_menu_recommend.setFocusable(false);
        rcy_menu_recommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        final HomeRecommendAdapter Adapter = new HomeRecommendAdapter(Brandslist, getActivity());
        rcy_menu_recommend.setAdapter(Adapter);
        Adapter.buttonSetOnclick(new HomeRecommendAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                Intent intent = new Intent(mContext,CommodityActivity.class);
                // postion indexes the original server list, which lines up with Brandslist because
                // the copy keeps the same order.
                intent.putExtra("name",list.get(postion).getName());
                intent.putExtra("id",list.get(postion).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 导航
     */
    private void initFirstBanner(List<BeanTheMallHome.DataBean.AdvertisesBean> list) {
        // Only image and target are copied into the banner items.
        List<BeanAdvertises> Advertiseslist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BeanAdvertises Advertis = new BeanAdvertises();
            Advertis.setImage(list.get(i).getImage());
            Advertis.setTarget(list.get(i).getTarget());
            Advertiseslist.add(Advertis);
        }
        mBannerAdapter = new BannerAdapter(getActivity(), mViewpager, Advertiseslist);
        mViewpager.setAdapter(mBannerAdapter);
        // Keeps two pages alive on each side, puts 30 px between pages and turns off child
        // clipping, so neighbouring cards show beside the current one under CardTransformer.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setPageMargin(30);
        mViewpager.setClipChildren(false);
        mViewpager.setPageTransformer(true, new CardTransformer());
        // Starts on the second advertisement, matching the initial index of 1.
        mViewpager.setCurrentItem(1);
        mBannerAdapter.setItemClickListener(new BannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so once the pager rests on
                // page 3, index is 3; view_1 then moves to page 2 and view_2 to page 4.
                index = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Left touch area steps one page back from index, never below page 0. onTouch fires for
        // every MotionEvent it receives, not only for a finished tap, and the isFastDoubleClick
        // check gates each step.
        view_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ButtonUtils.isFastDoubleClick(R.id.view_1)) {
                    if (index > 0) {
                        mViewpager.setCurrentItem(index - 1);
                    }

                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
        view_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ButtonUtils.isFastDoubleClick(R.id.view_2)) {
                    // There is no upper check here because ViewPager clamps an index past the end
                    // to the last page; with 5 pages and index 4, the pager stays on page 4.
                    mViewpager.setCurrentItem(index + 1);
                }
                return false;
            }
        });
    }

    /**
     * 店铺推荐
     */
    private void initShopRecommend(List<BeanTheMallHome.DataBean.StoresBean> list) {
        // Store entries copy id, name, cover and description in server order, so adapter positions
        // match list indexes in the click handler.
        List<BeanStores> Storeslist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BeanStores stores = new BeanStores();
            stores.setId(list.get(i).getId());
            stores.setName(list.get(i).getName());
            stores.setCover(list.get(i).getCover());
            stores.setDescription(list.get(i).getDescription());
            Storeslist.add(stores);
        }
        rcy_shop_recommend.setNestedScrollingEnabled(false);//禁止嵌套滚动
        rcy_shop_recommend.setFocusable(false);//禁止嵌套滚动时将焦点还给父布局
        // Two columns, scrolling vertically.
        rcy_shop_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        final HomeShopRecommendAdapter Adapter = new HomeShopRecommendAdapter(Storeslist, getActivity());
        rcy_shop_recommend.setAdapter(Adapter);
        Adapter.buttonSetOnclick(new HomeShopRecommendAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                Intent intent = new Intent(mContext,CommodityActivity.class);
                intent.putExtra("name",list.get(postion).getName());
                intent.putExtra("id",list.get(postion).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * 收藏
     */
    @OnClick(R.id.rr_like)
    public void rr_like() {
        if (ButtonUtils.isFastDoubleClick(R.id.rr_like)) {
            return;
        } else {
            // Sends operate type "2" when the market is already collected and "1" when it is not,
            // so each tap toggles the state.
            if (Market.isCollect()){
                GetFavorites(Market.getId(),"2");
            }else {
                GetFavorites(Market.getId(),"1");
            }
        }
    }

    /**
     * 图集\全景
     */
    @OnClick(R.id.rr_img_aggregate)
    public void rr_img_aggregate() {
        if (ButtonUtils.isFastDoubleClick(R.id.rr_img_aggregate)) {
            return;
        } else {
            // Opens the gallery only when the market has at least one image, and passes the list
            // as a Serializable extra named Images.
            if (Market.getImages().size() > 0) {
                startActivity(new Intent(getActivity(), PhotoViewActivity.class).putExtra("Images", (Serializable) Market.getImages()));
            }
        }
    }

    private void GetFavorites(String market_id,String operate_type){
        // Talks to the API directly instead of going through mPresenter; the subscription is bound
        // with bindAutoDispose from the base fragment.
        RetrofitClient.getInstance().getApi("1.0.0").GetFavorites(market_id, operate_type)
                .compose(RxScheduler.Flo_io_main())
                .as(this.<BeanOk>bindAutoDispose())
                .subscribe(new Consumer<BeanOk>() {
                    @Override
                    public void accept(BeanOk ok) {
                        // "1" means add: filled icon, Market marked collected and an add toast;
                        // any other type undoes all three.
                        if (operate_type.equals("1")){
                            image_like.setImageResource(R.mipmap.img_heart_selected);
                            Market.setCollect(true);
                            Toast.makeText(getActivity()   , "添加收藏", Toast.LENGTH_SHORT).show();
                        }else {
                            image_like.setImageResource(R.mipmap.img_heart);
                            Market.setCollect(false);
                            Toast.makeText(getActivity()   , "取消收藏", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request leaves the icon and Market's collect flag unchanged.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }).isDisposed();

    }
}
