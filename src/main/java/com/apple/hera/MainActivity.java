/*
 * Home screen of the shop: it renders the home data saved in ACache at once, then asks
 * HomePresenter for fresh data, and each result fills a banner pager, a brand list, a horizontal
 * city list that drives a market list, and a two-column store grid. In parallel, GetQueryClass
 * fetches goods categories and builds one tabbed HomeCommodityFragment page per category. The
 * brand filter is shared through the static AppValue.BrandID and AppValue.BrandName, and the
 * commodity pages are told to reload by posting the string "MainHomeCommodityFragment" on
 * EventBus. A side drawer holds account navigation. The back key has to be pressed twice within
 * two seconds to leave.
 */
package com.apple.hera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.activity.CommodityActivity;
import com.apple.hera.activity.HomeAllBrand;
import com.apple.hera.activity.HomeAllThemall;
import com.apple.hera.activity.HomeDetailedThemall;
import com.apple.hera.activity.LoginCodeActivity;
import com.apple.hera.activity.SettingActivity;
import com.apple.hera.activity.UserAddressActivity;
import com.apple.hera.activity.UserCenterActivity;
import com.apple.hera.activity.UserCollectionActivity;
import com.apple.hera.activity.UserOrderActivity;
import com.apple.hera.activity.UserShoppingActivity;
import com.apple.hera.adapter.BannerAdapter;
import com.apple.hera.adapter.HomeAddressAdapter;
import com.apple.hera.adapter.HomeAddressContdAdapter;
import com.apple.hera.bean.BeanAdvertises;
import com.apple.hera.bean.BeanHome;
import com.apple.hera.bean.BeanSpClass;
import com.apple.hera.bean.TabEntity;
import com.apple.hera.dialog.popup.PopBrandFragment;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.Json;
import com.apple.hera.presenter.BaseMvpActivity;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.presenter.activity.Home.HomeContract;
import com.apple.hera.presenter.activity.Home.HomePresenter;
import com.apple.hera.shared.AppBarLayoutStateChangeListener;
import com.apple.hera.shared.CardTransformer;
import com.apple.hera.utils.ActivityManager;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.LogUtil;
import com.apple.hera.utils.NetUtil;
import com.apple.hera.utils.SystemConfig;
import com.apple.hera.utils.Utils;
import com.apple.hera.utils.VersionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.View, View.OnClickListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.image_logo)
    ImageView image_logo;
    @BindView(R.id.ll_all_brand)
    LinearLayout ll_all_brand;
    /**
     * Badge made visible in onResume only while the cache holds a non-empty "Red_Dian" string, so
     * it is re-checked each time the screen returns.
     */
    @BindView(R.id.rr_red_dian)
    RelativeLayout rr_red_dian;

    /**
     * Created and attached in onCreate before inViewHuan runs, because inViewHuan may already call
     * GetHomeContent on it.
     */
    private HomePresenter mPresenter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any @BindView field is touched, since every later step in onCreate
        // reads those views.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        // Runs before InViewAdapter, so cached data can be drawn before the brand adapter exists.
        inViewHuan();
        InViewAdapter();
        getScreenData();
        // Both top bars get a top padding equal to the status bar height, which keeps their
        // content below the status bar.
        Linear_ding.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        rl_ding.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        GetQueryClass();
        InVIewDeploy();
        VersionUtils.version(this, false);

        //智能下拉刷新框架
        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Only pull to refresh is used here; the load-more gesture is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh resets the brand filter to all brands and reloads the goods.
                tv_all_pp.setText("全部品牌");
                // The ID and name are cleared before the event is posted, so any handler that
                // reads AppValue at that moment sees no brand filter.
                AppValue.BrandID = "";
                AppValue.BrandName = "";
                EventBus.getDefault().post("MainHomeCommodityFragment");
                mPresenter.GetHomeContent();
                // The header closes after 500 ms whether or not GetHomeContent has returned yet.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Requests the category list through the "1.0.0" API. On success the tab titles are filled
     * first and the pager is built second. That order matters because MyPagerAdapter.getCount
     * reads mTabEntities. A null result leaves the tabs and pager unbuilt.
     */
    private void GetQueryClass() {
        RetrofitClient.getInstance().getApi("1.0.0")
                .GetQueryClass()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanSpClass>() {
                    @Override
                    public void onSuccess(BeanSpClass beanSpClass) {
                        if (beanSpClass != null) {
                            InStringTitle(beanSpClass.getCategories());
                            InViewPage(beanSpClass.getCategories());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer header is re-read from AppValue on every resume, so a name, phone or avatar
        // changed on another screen shows up on return. Glide falls back to a plain colour when
        // the avatar fails to load.
        tv_name.setText(AppValue.UserName);
        tv_phone.setText(AppValue.UserPhone);
        Glide.with(this)
                .load(AppValue.UserAvatar)
                .apply(new RequestOptions().centerCrop().error(R.color.main_box_bg_color))
                .into(iv_herd);
        if (!TextUtils.isEmpty(ACache.get(App.getContext()).getAsString("Red_Dian"))) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_all_brand})
    public void tv_all_brand() {        //全部厂商
        // Taps that ButtonUtils.isFastDoubleClick flags are dropped, so a quick double tap cannot
        // open the same screen twice. The other tap handlers below use the same guard.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, HomeAllBrand.class));
    }

    @OnClick({R.id.tv_all_themall})
    public void tv_all_themall() {      //全部商圈
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, HomeAllThemall.class));
    }


    @OnClick({R.id.ll_all_brand})
    public void ll_all_brand() {        //品牌筛选
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The filter is cleared before the popup opens. When the popup's button callback fires,
        // the label shows whatever AppValue.BrandName holds then, and the commodity reload event
        // is posted again.
        AppValue.BrandID = "";
        AppValue.BrandName = "";
        PopBrandFragment pop = new PopBrandFragment(this);
        pop.show(getSupportFragmentManager(), "TAG");
        pop.setOneButInterface(new PopBrandFragment.OneButInterface() {
            @Override
            public void onclick(View view) {
                tv_all_pp.setText(String.valueOf(AppValue.BrandName));
                EventBus.getDefault().post("MainHomeCommodityFragment");
            }
        });


    }

    @OnClick({R.id.tv_all_Shop})
    public void tv_all_Shop() {       //全部好店
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, HomeAllBrand.class));
    }

    @OnClick({R.id.lly_back})
    public void lly_back() {        //杂项
        if (ButtonUtils.isFastDoubleClick()) {

            return;
        }
        // Slides the drawer in from the start edge.
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick({R.id.rl_ding, R.id.iv_close, R.id.ll_home, R.id.ll_order, R.id.ll_out, R.id.ll_user_info, R.id.ll_favorites, R.id.ll_address, R.id.ll_setting, R.id.image_cart})
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close://关闭抽屉
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.ll_home://首页
                drawerLayout.closeDrawer(Gravity.START);
                // Animates the app bar back to fully expanded. The listener in InVIewDeploy then
                // shows the logo again and hides the brand filter.
                app_bar.setExpanded(true, true);//直接展开
                break;
            case R.id.ll_order://订单中心
                startActivity(new Intent(this, UserOrderActivity.class));
                break;
            case R.id.ll_out://退出
                drawerLayout.closeDrawer(Gravity.START);
                // Finishes the activities tracked by ActivityManager before the login screen
                // starts. rl_ding is listed in @OnClick but has no case, so it reaches default and
                // does nothing.
                ActivityManager.getInstance().finishActivitys();
                startActivity(new Intent(this, LoginCodeActivity.class));
                break;
            case R.id.ll_user_info://账号中心
                startActivity(new Intent(this, UserCenterActivity.class));
                break;
            case R.id.ll_favorites://我的收藏
                startActivity(new Intent(this, UserCollectionActivity.class));
                break;
            case R.id.ll_address://收货地址
                startActivity(new Intent(this, UserAddressActivity.class));
                break;
            case R.id.ll_setting://全局设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.image_cart://购物车
                startActivity(new Intent(this, UserShoppingActivity.class));
                break;
            default:
                break;
        }
    }


    @BindView(R.id.rcy_menu_recommend)
    RecyclerView rcy_menu_recommend;
    @BindView(R.id.rcy_menu_address)
    RecyclerView rcy_menu_address;
    @BindView(R.id.rcy_address_cont)
    RecyclerView rcy_address_cont;
    @BindView(R.id.rcy_shop_recommend)
    RecyclerView rcy_shop_recommend;
    private BaseQuickAdapter<BeanHome.DataBean.BrandsBean, BaseViewHolder> mAdapterRecommend;
    private BaseQuickAdapter<BeanHome.DataBean.StoresBean, BaseViewHolder> mAdapterStoresBean;


    /**
     * Builds the brand adapter over the field brands itself, not over a copy. GetView can then
     * clear and refill that same list and only notify. A null name or description is shown as
     * empty text, and a failed cover falls back to banner_2. Nested scrolling is off, so the list
     * moves with the surrounding scroll instead of scrolling on its own. A click looks up the
     * brand at that position in brands and passes its name and id to CommodityActivity.
     */
    private void InViewAdapter() {
        rcy_menu_recommend.setLayoutManager(new LinearLayoutManager(this));
        mAdapterRecommend = new BaseQuickAdapter<BeanHome.DataBean.BrandsBean, BaseViewHolder>(R.layout.home_recommend, brands) {
            @Override
            protected void convert(BaseViewHolder helper, BeanHome.DataBean.BrandsBean item) {
                ImageView view = helper.getView(R.id.image_view);
                helper.setText(R.id.tv_title, item.getName() == null ? "" : item.getName());
                helper.setText(R.id.tv_cont, item.getDescription() == null ? "" : item.getDescription());
                Glide.with(getContext())
                        .load(item.getCover())
                        .apply(new RequestOptions().centerCrop().error(R.mipmap.banner_2))
                        .into(view);
            }
        };
        rcy_menu_recommend.setFocusable(false);
        rcy_menu_recommend.setNestedScrollingEnabled(false);
        rcy_menu_recommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(MainActivity.this, CommodityActivity.class)
                        .putExtra("name", brands.get(position).getName())
                        .putExtra("id", brands.get(position).getId())
                );
            }
        });
    }

    @BindView(R.id.Linear_ding)
    LinearLayout Linear_ding;
    @BindView(R.id.rl_ding)
    RelativeLayout rl_ding;

    /**
     * Stores the screen width and height in pixels, plus the status bar height, in the static
     * SystemConfig so other code can read them without a Context.
     */
    public void getScreenData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;//此处的宽高是像素
        int statusBarHeight = SystemConfig.getStatusHeight(this);
        SystemConfig.setHight(mScreenHeight);
        SystemConfig.setWidth(mScreenWidth);
        SystemConfig.setTop(statusBarHeight);
    }


    /**
     * brands keeps one list instance for the adapter's sake. The other three lists are replaced by
     * reference in GetView with whatever lists the bean returns.
     */
    private List<BeanHome.DataBean.BrandsBean> brands = new ArrayList<>();
    private List<BeanHome.DataBean.AdvertisesBean> advertises = new ArrayList<>();
    private List<BeanHome.DataBean.CitiesBean> cities = new ArrayList<>();
    private List<BeanHome.DataBean.StoresBean> stores = new ArrayList<>();


    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private BannerAdapter mBannerAdapter;
    /**
     * Last position reported by onPageScrolled. The two arrow views step one page from it.
     */
    private int index = 1;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;

    /**
     * Copies only the image and target of each advert into BeanAdvertises for BannerAdapter.
     */
    private void initFirstBanner(List<BeanHome.DataBean.AdvertisesBean> advertises) {
        List<BeanAdvertises> adList = new ArrayList<>();

        for (int i = 0; i < advertises.size(); i++) {
            BeanAdvertises adverti = new BeanAdvertises();
            adverti.setImage(advertises.get(i).getImage());
            adverti.setTarget(advertises.get(i).getTarget());

            adList.add(adverti);
        }

        mBannerAdapter = new BannerAdapter(MainActivity.this, mViewpager, adList);
        mViewpager.setAdapter(mBannerAdapter);
        // Keeps every banner page alive; with 5 adverts the limit is 4. With 0 or 1 adverts the
        // value is -1 or 0, and ViewPager raises anything below 1 to 1.
        mViewpager.setOffscreenPageLimit(advertises.size() - 1);
        mViewpager.setPageMargin(30);
        mViewpager.setClipChildren(false);
        mViewpager.setPageTransformer(true, new CardTransformer());

        // With three or more adverts the pager starts on the second page, so a page exists on both
        // sides of it. For example, 2 adverts start at 0 and 4 adverts start at 1.
        if (advertises.size() < 3) {
            mViewpager.setCurrentItem(0);
        } else {
            mViewpager.setCurrentItem(1);
        }



        mBannerAdapter.setItemClickListener(new BannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge of the view, so index
                // follows the swipe as well as settled pages.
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
            public boolean onTouch(View v, MotionEvent event) {
                // onTouch fires for each event of a gesture (down, move, up). The fast-click check
                // keyed on this view's id keeps one tap from moving several pages. Returning false
                // leaves the event unconsumed.
                if (ButtonUtils.isFastDoubleClick(R.id.view_1)) {
                    return false;
                }
                // Steps back only from index 1 or higher, so the first page never asks for -1.
                if (index > 0) {
                    mViewpager.setCurrentItem(index - 1);
                }
                return false;
            }
        });
        view_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ButtonUtils.isFastDoubleClick(R.id.view_2)) {
                    return false;
                }
                // There is no upper check here. ViewPager clamps the target to the last page, so
                // with 4 adverts at index 3 a request for 4 stays on 3.
                mViewpager.setCurrentItem(index + 1);
                return false;
            }
        });

    }

    /**
     * Lays the cities out horizontally. A tap marks that city as checked and rebuilds the market
     * list from its markets.
     */
    private void initAddress(List<BeanHome.DataBean.CitiesBean> cities) {
        rcy_menu_address.setNestedScrollingEnabled(false);
        rcy_menu_address.setFocusable(false);
        rcy_menu_address.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        HomeAddressAdapter mViewAdapter = new HomeAddressAdapter(cities, this);
        rcy_menu_address.setAdapter(mViewAdapter);

        mViewAdapter.buttonSetOnclick(new HomeAddressAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                mViewAdapter.setChecked(postion);
                BeanHome.DataBean.CitiesBean citiesBean = cities.get(postion);
                initAddressCont(citiesBean.getMarkets());
            }
        });

    }

    /**
     * Each call creates a new adapter that replaces the previous one. A market tap opens
     * HomeDetailedThemall with that market's id as "market_id" and its name as "title".
     */
    private void initAddressCont(List<BeanHome.DataBean.CitiesBean.MarketsBean> markets) {
        rcy_address_cont.setNestedScrollingEnabled(false);
        rcy_address_cont.setFocusable(false);
        rcy_address_cont.setLayoutManager(new LinearLayoutManager(this));
        HomeAddressContdAdapter mAdapter = new HomeAddressContdAdapter(markets, this);
        rcy_address_cont.setAdapter(mAdapter);
        mAdapter.buttonSetOnclick(new HomeAddressContdAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                Intent intent = new Intent(MainActivity.this, HomeDetailedThemall.class);
                intent.putExtra("market_id", markets.get(postion).getId());
                intent.putExtra("title", markets.get(postion).getName());
                startActivity(intent);
            }
        });

    }

    /**
     * Two-column staggered grid of stores. The click reads the field stores, which GetView set to
     * this same list just before the call, so positions line up.
     */
    private void initShopRecommend(List<BeanHome.DataBean.StoresBean> stores) {
        rcy_shop_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapterStoresBean = new BaseQuickAdapter<BeanHome.DataBean.StoresBean, BaseViewHolder>(R.layout.home_shop_recommend, stores) {
            @Override
            protected void convert(BaseViewHolder helper, BeanHome.DataBean.StoresBean item) {
                ImageView view = helper.getView(R.id.image_view);
                helper.setText(R.id.tv_title, item.getName() == null ? "" : item.getName());
                helper.setText(R.id.tv_cont, item.getDescription() == null ? "" : item.getDescription());
                Glide.with(getContext())
                        .load(item.getCover())
                        .apply(new RequestOptions().centerCrop().error(R.color.e8e8e8))
                        .into(view);
            }
        };
        rcy_shop_recommend.setFocusable(false);
        rcy_shop_recommend.setNestedScrollingEnabled(false);
        rcy_shop_recommend.setAdapter(mAdapterStoresBean);

        mAdapterStoresBean.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(MainActivity.this, CommodityActivity.class)
                        .putExtra("name", stores.get(position).getName())
                        .putExtra("id", stores.get(position).getId())
                );
            }
        });
    }


    @BindView(R.id.tl_SlidingTab)
    SlidingTabLayout tl_SlidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Only its size is used by MyPagerAdapter.getCount. The page titles come from the category
     * list itself.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    private void InStringTitle(List<BeanSpClass.CategoriesBean> categories) {
        mTabEntities.clear();
        for (int i = 0; i < categories.size(); i++) {
            mTabEntities.add(new TabEntity(categories.get(i).getName(), 0, 0));
        }
    }

    private void InViewPage(List<BeanSpClass.CategoriesBean> bean) {
        // Keeps every category fragment alive; with 6 categories the limit is 5. Values below 1
        // are raised to 1, as for the banner.
        viewPager.setOffscreenPageLimit(bean.size() - 1);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), bean);
        viewPager.setAdapter(mAdapter);
        tl_SlidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tl_SlidingTab.setCurrentTab(0);

        // The tab strip and the pager are kept in step both ways. A tab tap moves the pager, and a
        // settled page moves the tab highlight.
        tl_SlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_SlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @BindView(R.id.coor_lout)
    CoordinatorLayout coor_lout;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_herd)
    ImageView iv_herd;
    @BindView(R.id.tv_all_pp)
    TextView tv_all_pp;

    /**
     * Starts expanded without animation. The brand filter appears only when the bar is fully
     * collapsed. Both the expanded and the in-between states show the logo instead.
     */
    private void InVIewDeploy() {
        app_bar.setExpanded(true, false);

        app_bar.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        image_logo.setVisibility(View.VISIBLE);
                        ll_all_brand.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        //折叠状态
                        image_logo.setVisibility(View.GONE);
                        ll_all_brand.setVisibility(View.VISIBLE);
                        break;
                    case INTERMEDIATE:
                        //中间状态
                        image_logo.setVisibility(View.VISIBLE);
                        ll_all_brand.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * getCount and getItem use two different lists. They agree because GetQueryClass fills
     * mTabEntities from the same categories it passes here. getItem runs only when the
     * FragmentManager has no page for that position yet, and each page gets two empty strings plus
     * the category id.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        List<BeanSpClass.CategoriesBean> bean;

        public MyPagerAdapter(FragmentManager fm, List<BeanSpClass.CategoriesBean> bean) {
            super(fm);
            this.bean = bean;
        }

        @Override
        public Fragment getItem(int position) {
            return HomeCommodityFragment.getInstance("", "", bean.get(position).getId());
        }

        @Override
        public int getCount() {
            return mTabEntities == null ? 0 : mTabEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bean.get(position).getName();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Any transport error shows one generic toast and logs the throwable. onFailed shows the
     * server's own message instead.
     */
    @Override
    public void onError(Throwable throwable, int errotCode) {
        Toast.makeText(this, "服务器开小差了,请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onError: " + throwable);
    }

    @Override
    public void onFailed(String msg, int errotCode) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the fresh data as JSON under "/home/index" and then redraws from the same object. The
     * third argument, 31104000, equals 360 × 24 × 3600.
     */
    @Override
    public void onHomeSuccess(BeanHome bean) {
        LogUtil.e(TAG, "onHomeSuccess: " + Json.toJson(bean));
        ACache.get(App.getContext()).put("/home/index", Json.toJson(bean), 31104000);
        GetView(bean);
    }

    /**
     * When cached JSON exists it is drawn first, and a refresh is requested only when the network
     * is up. Offline with no cache, nothing is drawn until a pull to refresh reaches the server.
     */
    private void inViewHuan() {
        //判断缓存中是否存在首页的数据
        String json = ACache.get(App.getContext()).getAsString("/home/index");
        if (json != null) {
            GetView(Json.toObject(json, BeanHome.class));
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetHomeContent();
            }
        } else {
            if (NetUtil.isNetworkConnected(this)) {
                mPresenter.GetHomeContent();
            }
        }
    }

    /**
     * Every call rebuilds the banner, city, market and store adapters from the new bean. Only the
     * brand list is updated in place.
     */
    private void GetView(BeanHome bean) {
        brands.clear();
        brands.addAll(bean.getData().getBrands());
        // The adapter is null-checked because the cached path reaches here before InViewAdapter has
        // built the adapter; that adapter then picks up the already filled list.
        if (mAdapterRecommend != null) {
            mAdapterRecommend.notifyDataSetChanged();
        }
        advertises = bean.getData().getAdvertises();
        cities = bean.getData().getCities();
        stores = bean.getData().getStores();
        initFirstBanner(advertises);
        initAddress(cities);
        // The first city's markets are shown by default. With no cities the market list keeps
        // whatever it showed before.
        if (cities.size() > 0) {
            initAddressCont(cities.get(0).getMarkets());
        }
        initShopRecommend(stores);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long preTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long bTime = new Date().getTime();
            // Example: a press at t sets preTime to t. A second press at t+1500 gives 1500, which
            // is not above 2000, so the phone's home screen opens. A press at t+2500 shows the
            // hint again and moves preTime.
            if (bTime - preTime > 2000) {
                Toast.makeText(this, "再按一次退出赫拉", Toast.LENGTH_SHORT).show();
                preTime = bTime;
                return true;
            } else {
                // Sends the user to the launcher with a HOME intent instead of finishing, so this
                // activity stays in the background.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            }
        } else {
            // Every key other than back gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
