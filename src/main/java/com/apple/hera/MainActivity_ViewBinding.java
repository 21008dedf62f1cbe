/*
 * Wires MainActivity to its layout with ButterKnife. The constructor looks up each required view
 * under a root view, stores it in a field of the activity, and attaches debounced click listeners
 * that forward to the activity's handler methods. Views that only carry a listener are kept in
 * this object's own fields, because the activity has no field for them, so unbind can later detach
 * their listeners. unbind may be called only once after construction; it clears the activity's
 * view fields and every listener set here.
 */
package com.apple.hera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    private MainActivity target;

    /**
     * Each field below keeps a view that received a click listener, so unbind can remove it.
     * Several of these views are held nowhere else, because the activity has no field for them.
     */
    private View llAllBrandView;
    private View rlDingView;
    private View tvAllBrandView;
    private View tvAllThemallView;
    private View tvAllShopView;
    private View llyBackView;
    private View ivCloseView;
    private View llHomeView;
    private View llOrderView;
    private View llFavoritesView;
    private View llAddressView;
    private View llUserInfoView;
    private View llSettingView;
    private View llOutView;
    private View imageCartView;


    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The activity's content must already be set, or the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        View view;

        // Each required lookup throws IllegalStateException when the id is missing under source,
        // and the quoted description appears in the message. The typed form also throws when the
        // view is not of the given class, so a layout change fails here at startup rather than
        // later.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcy_menu_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_menu_recommend, "field 'rcy_menu_recommend'", RecyclerView.class);
        target.coor_lout = Utils.findRequiredViewAsType(source, R.id.coor_lout, "field 'coor_lout'", CoordinatorLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        // R.id.viewpager here and R.id.viewPager further down are separate ids, and they fill the
        // two distinct fields mViewpager and viewPager.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        // Plain View fields need no type check, so only the presence of the id is enforced.
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.rcy_menu_address = Utils.findRequiredViewAsType(source, R.id.rcy_menu_address, "field 'rcy_menu_address'", RecyclerView.class);
        target.rcy_address_cont = Utils.findRequiredViewAsType(source, R.id.rcy_address_cont, "field 'rcy_address_cont'", RecyclerView.class);
        target.rcy_shop_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_shop_recommend, "field 'rcy_shop_recommend'", RecyclerView.class);
        target.tl_SlidingTab = Utils.findRequiredViewAsType(source, R.id.tl_SlidingTab, "field 'tl_SlidingTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image_logo'", ImageView.class);

        // ll_all_brand is both a field and a click target. It is found once and cast to
        // LinearLayout for the field, while the same view keeps the listener.
        view = Utils.findRequiredView(source, R.id.ll_all_brand, "field 'll_all_brand' and method 'll_all_brand'");
        target.ll_all_brand = Utils.castView(view, R.id.ll_all_brand, "field 'll_all_brand'", LinearLayout.class);
        llAllBrandView = view;
        // The debouncing listener ignores further clicks until a re-enable posted on the view has
        // run, so a fast double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ll_all_brand();
            }
        });


        target.Linear_ding = Utils.findRequiredViewAsType(source, R.id.Linear_ding, "field 'Linear_ding'", LinearLayout.class);

        // rl_ding and nine views further down share the single onClick handler. Each passes the
        // clicked view, which is all that handler receives to tell the ten sources apart.
        view = Utils.findRequiredView(source, R.id.rl_ding, "field 'rl_ding' and method 'onClick'");
        target.rl_ding = Utils.castView(view, R.id.rl_ding, "field 'rl_ding'", RelativeLayout.class);
        rlDingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.iv_herd = Utils.findRequiredViewAsType(source, R.id.iv_herd, "field 'iv_herd'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rr_red_dian = Utils.findRequiredViewAsType(source, R.id.rr_red_dian, "field 'rr_red_dian'", RelativeLayout.class);
        target.tv_all_pp = Utils.findRequiredViewAsType(source, R.id.tv_all_pp, "field 'tv_all_pp'", TextView.class);
        // These bindings give a view a listener but no activity field, so only the local fields
        // here keep the view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_all_brand, "method 'tv_all_brand'");
        tvAllBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_all_brand();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_themall, "method 'tv_all_themall'");
        tvAllThemallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_all_themall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_Shop, "method 'tv_all_Shop'");
        tvAllShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_all_Shop();
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.lly_back();
            }
        });
        // From here through image_cart, each view forwards to onClick with itself as the argument.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        llOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_favorites, "method 'onClick'");
        llFavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
        llUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        llSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_out, "method 'onClick'");
        llOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_cart, "method 'onClick'");
        imageCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field. The nulling below still reaches the
        // activity, while the cleared field already marks the binding as spent.
        MainActivity target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Nulling the activity's view fields means the activity no longer references the view
        // hierarchy through them.
        target.smartRefreshLayout = null;
        target.rcy_menu_recommend = null;
        target.coor_lout = null;
        target.app_bar = null;
        target.mViewpager = null;
        target.view_1 = null;
        target.view_2 = null;
        target.rcy_menu_address = null;
        target.rcy_address_cont = null;
        target.rcy_shop_recommend = null;
        target.tl_SlidingTab = null;
        target.viewPager = null;
        target.image_logo = null;
        target.ll_all_brand = null;
        target.Linear_ding = null;
        target.rl_ding = null;
        target.drawerLayout = null;
        target.iv_herd = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.rr_red_dian = null;
        target.tv_all_pp = null;

        // Every listener captured target, so each is detached from its view before the view
        // reference is dropped. Every listener set in the constructor needs a matching pair of
        // lines here.
        llAllBrandView.setOnClickListener(null);
        llAllBrandView = null;
        rlDingView.setOnClickListener(null);
        rlDingView = null;
        tvAllBrandView.setOnClickListener(null);
        tvAllBrandView = null;
        tvAllThemallView.setOnClickListener(null);
        tvAllThemallView = null;
        tvAllShopView.setOnClickListener(null);
        tvAllShopView = null;
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llOrderView.setOnClickListener(null);
        llOrderView = null;
        llFavoritesView.setOnClickListener(null);
        llFavoritesView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llOutView.setOnClickListener(null);
        llOutView = null;
        imageCartView.setOnClickListener(null);
        imageCartView = null;
    }
}
