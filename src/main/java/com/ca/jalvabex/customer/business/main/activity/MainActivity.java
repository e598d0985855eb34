/*
 * Hosts the four-tab main screen: a ViewPager of home, market, order and account fragments, kept
 * in step with a custom bottom tab bar. At start, initData reads the shipping address from the
 * launch intent and picks a home page style (1 in a served city, 2 outside one, 3 no address). It
 * then builds the fragments and starts the tab theme, address list and version check requests.
 * EventBus handlers react to login, logout, an expired session, tab changes, address changes and
 * pushed messages by updating the shared FTApplication config and calling into the fragments. An
 * address change runs a geo lookup whose result may switch country, reset the home page and, for
 * style 1, start the region app id request that chains settings, prime rules and advert loading.
 * The fragments list is indexed by position throughout (0 home, 1 market, 2 order, 3 account), so
 * its order must match the tab arrays.
 */
package com.ca.jalvabex.customer.business.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppIdBean;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.bean.GeosBean;
import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.business.changeAddress.ChangeAddressActivity;
import com.ca.jalvabex.customer.business.fresh.FreshFragment;
import com.ca.jalvabex.customer.business.gioTracker.FreshMarketEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.PushEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.business.home.fragment.HomeFragment;
import com.ca.jalvabex.customer.business.login.activity.LoginActivity;
import com.ca.jalvabex.customer.business.main.TabBarManager;
import com.ca.jalvabex.customer.business.main.iview.IMainCommonView;
import com.ca.jalvabex.customer.business.main.model.MainCommonModel;
import com.ca.jalvabex.customer.business.main.presenter.MainCommonPresenter;
import com.ca.jalvabex.customer.business.mine.fragment.MineFragment;
import com.ca.jalvabex.customer.business.order.fragment.OrderFragment;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.AppStatusChangedEvent;
import com.ca.jalvabex.customer.events.ChangeCountryEvent;
import com.ca.jalvabex.customer.events.LoginEvent;
import com.ca.jalvabex.customer.events.LogoutEvent;
import com.ca.jalvabex.customer.events.MainTagChangeEvent;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.events.ShippingAddressEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.AdvertManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CheckVersionManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.GeosManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.service.TokenLoaderManager;
import com.ca.jalvabex.customer.utils.FileUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.widget.dialog.AppUpdateDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.popupwindow.MessagePopupWindow;
import com.ca.jalvabex.customer.widget.tab.CusBottomTabView;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.event.ErrorEvent;
import com.stripe.android.PaymentConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Description : 主页面
 */

public class MainActivity extends BaseActivity implements IMainCommonView<MainCommonPresenter>, CusBottomTabView.OnTabCheckListener {

    /**
     * Bottom bar whose tab positions match the indexes of the fragments list and of the icon and
     * title arrays below.
     */
    private CusBottomTabView customTabView;
    private MainCommonPresenter mainCommonPresenter;
    /**
     * Created once and handed to the presenter in getMainCommonPresenter; changeTabBar reads the
     * tab theme from this same instance.
     */
    private MainCommonModel mainCommonModel = new MainCommonModel();
    private List<Fragment> fragments;
    /**
     * Page last selected in the pager, used to put the highlight back after the bar is rebuilt by
     * changeTabBar or initDefaultTabView(1).
     */
    private int lastPosition = 0;
    /**
     * Time of the back press that showed the exit toast; it starts at 0, so the first press always
     * toasts because current millis minus 0 is far above 2000.
     */
    private long firstTime;
    /**
     * Kept so that a new settings notice first dismisses the one still showing.
     */
    private CusPopupDialog areaNotifyDialog;
    private ViewPager vpContainer;
    /**
     * Home page style from getHomeFragmentStyleType (1, 2 or 3); pushed message jumps are followed
     * only while it is 1.
     */
    private int homeFragmentStyleType;
    /**
     * Page listener attached in initView; it fires for swipes and for every setCurrentItem call,
     * including those made by tab clicks and MainTagChangeEvent.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Moves the bottom bar highlight so a swipe in the pager is mirrored on the tabs.
            if (customTabView != null) {
                customTabView.setCurrentItem(position);
            }

            // Cases follow the order built in getFragments; page 0 has no extra work.
            switch (position) {
                case 1:
                  // Freshmarket monitoring
                    FreshMarketEventTracker.Companion
                            .getInstance()
                            .sendFreshMarketBrowseEvent();
                    break;
                case 2:
                    // The cast relies on index 2 holding the OrderFragment. All pages are kept
                    // alive by the offscreen limit set in initData, so onResume is called by hand
                    // here to rerun its refresh along with the unread count.
                    OrderFragment orderFragment = (OrderFragment) fragments.get(2);
                    if (orderFragment != null) {
                        orderFragment.onResume();
                        orderFragment.setUnreadCount();
                    }
                    break;
                case 3:
                    // Index 3 must hold the MineFragment; it is resumed by hand and told it is
                    // showing before the account page browse event is sent.
                    MineFragment mineFragment = (MineFragment) fragments.get(3);
                    mineFragment.onResume();
                    mineFragment.onShowing();

                    UserCenterEventTracker.Companion
                            .getInstance()
                            .sendAccountPageBrowseEvent();
                    break;
            }
            // Recorded after the per-page work so changeTabBar and initDefaultTabView(1) can
            // restore this page.
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Time of the last address event, used by the 500 ms debounce in onShippingAddressEvent.
     */
    private long lastTimeStamp = 0;


    /********************切换Title*******************/
    int[] tabTitleIds = {
            R.string.main_tabHome,
            R.string.main_market,
            R.string.main_tabOrderList,
            R.string.main_tabMine};
    /**
     * The normal and pressed icon arrays are indexed by tab position, both for the default tabs
     * and as fallbacks when a theme icon cannot be loaded.
     */
    int[] normalRes = {
            R.mipmap.ic_tab_home_normal,
            R.mipmap.ic_tab_market_normal,
            R.mipmap.ic_tab_order_normal,
            R.mipmap.ic_tab_account_normal};
    int[] pressedRes = {
            R.mipmap.ic_tab_home_pressed,
            R.mipmap.ic_tab_market_pressed,
            R.mipmap.ic_tab_order_pressed,
            R.mipmap.ic_tab_account_pressed};


    /**
     * Returns new fragment instances in a fixed order; every index-based lookup in this class
     * depends on it. Only the home fragment receives the address text and style.
     */
    public List<Fragment> getFragments(String currentAddress, int homeFragmentStyleType) {
        List<Fragment> list = new ArrayList<>();

        list.add(HomeFragment.newInstance(currentAddress, homeFragmentStyleType));
        list.add(FreshFragment.newInstance());
        list.add(OrderFragment.newInstance());
        list.add(MineFragment.newInstance());

        return list;
    }

    @Override
    protected void initView() {
        // initDefaultTabView(0) adds the four tabs here, so later rebuilds with mode 1 can replace
        // them by index.
        customTabView = findViewById(R.id.custom_tab_container);

        /********************设置TAB显示默认主题*******************/
        initDefaultTabView(0);
        // The page listener is attached before initData sets the adapter.
        this.vpContainer = (ViewPager) this.findViewById(R.id.vp_container);
        vpContainer.addOnPageChangeListener(onPageChangeListener);
    }


    @Override
    protected void initData() {
        Intent data = this.getIntent();
        // Either extra may be absent and come back null; both cases are handled below.
        ShippingAddress shippingAddressBean = data.getParcelableExtra("KEY_HOME_SHIPPING_ADDRESS_DTO");
        GeosBean geosBean = data.getParcelableExtra("");

        // Stored in the shared config even when null; changeAddress reads it back from there.
        FTApplication.getConfig().setShippingAddressBean(shippingAddressBean);

        // 首页样式：1 在服务城市内，2 不在服务城市内，3 未设置地址
        String currentAddress;
        if (shippingAddressBean == null) {
            currentAddress = this.getString(R.string.changeAddress_unknown);
        } else {
            currentAddress = shippingAddressBean.getFull_address();
        }
        // A missing geo bean counts as outside a served city, which gives style 2 or 3.
        boolean isIncityGeos = geosBean != null && geosBean.incity;
        // Computing the style also writes it to the config and, for style 1, starts requestAppId.
        homeFragmentStyleType = getHomeFragmentStyleType(isIncityGeos, shippingAddressBean);


        this.fragments = getFragments(currentAddress, homeFragmentStyleType);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(
                this.getSupportFragmentManager(), this.fragments);
        this.vpContainer.setAdapter(tabFragmentPagerAdapter);
        // The offscreen limit equals the fragment count (4), which keeps every page attached so
        // the event handlers can call into any fragment at any time.
        this.vpContainer.setOffscreenPageLimit(this.fragments.size());
        this.vpContainer.setCurrentItem(0);


        this.customTabView.setOnTabCheckListener(this);
        this.customTabView.setCurrentItem(0);

        // A link passed in by a notification launch is followed only for style 1, two seconds
        // later, in onReceivesMessageAutomaticJump.
        TimeZoneUtils.requestRegion(this);
        // 接收到消息
        String skipLink = this.getIntent().getStringExtra("KEY_SKIP_LINK");
        if (!TextUtils.isEmpty(skipLink)) {
            onReceivesMessageAutomaticJump(skipLink);
        }


        // The presenter is created lazily on this first call.
        this.getMainCommonPresenter().requestTabBarTheme();

        this.requestShippingAddress();
        this.requestCheckVersion();

        // Clear the shared delivery cart cache
        CartDto.clearSharedDeliveryCache();

    }


    /**
     * Clears the run-errand cache, decides the style, stores it in the config and returns it. For
     * styles 2 and 3 the cached app id bean is reset to an empty one. For style 1, requestAppId
     * runs asynchronously and its reply later replaces the cache. Example: an address with blank
     * text but latitude 0 and longitude 12.5 still counts as set, so the style depends only on
     * inCity.
     */
    public int getHomeFragmentStyleType(boolean inCity, ShippingAddress shippingAddressBean) {
        // Clear the run-errand cache
      FTApplication.getConfig().clearRunErrandCache();

        // Address not set
        boolean isSettedShippingAddress = shippingAddressBean != null
                && (!TextUtils.isEmpty(shippingAddressBean.getFull_address())
                || shippingAddressBean.latitude != 0
                || shippingAddressBean.longitude != 0);

        // A null address, or one with empty text and both coordinates at zero, gives style 3.
        if (!isSettedShippingAddress) {
            // Style 3: nothing is requested and the app id cache is reset.
            FTApplication.getConfig().setHomePageStyle(3);
            FTApplication.getConfig().setAppIdBeanCache(new AppIdBean());
            return 3;
        }

        if (inCity) {
            // Request the appid of the region
            this.requestAppId();
            FTApplication.getConfig().setHomePageStyle(1);
            return 1;
        } else {
            FTApplication.getConfig().setHomePageStyle(2);
            FTApplication.getConfig().setAppIdBeanCache(new AppIdBean());
            return 2;
        }
    }

    @Override
    public void onTabSelected(View tabView, int position) {
        this.onTabItemSelected(position);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Passing false switches pages without the scroll animation; onPageSelected still fires and
     * runs the per-page work.
     */
    public void onTabItemSelected(int position) {
        // Jump to the page of the selected tab
        this.vpContainer.setCurrentItem(position, false);
    }

    /**
     * Click to change address and jump to interface to change address
     */
    public void changeAddress() {
        // The current city/province text and address from the config go to the change-address
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HOME_SHIPPING_ADDRESS_CITY_PROVINCE", FTApplication.getConfig().city_province);
        bundle.putParcelable("KEY_HOME_SHIPPING_ADDRESS_DTO", FTApplication.getConfig().getShippingAddressBean());
        this.startActivityForResult(ChangeAddressActivity.class, bundle, 20481);
    }

    /**
     * Shows or hides the red dot on the "Mine" tab
     */
    public void setMineRedPoint(boolean unreadMsg) {
        // Index 3 is the account tab.
        if (unreadMsg) {
            this.customTabView.setRedPointVisible(3, true);
        } else {
            this.customTabView.setRedPointVisible(3, false);
        }
    }

    /**
     * Counts the cart rows for the current user and country on the calling thread, which is the
     * main thread from onResume and the event handlers. Any count above zero lights the cart dot,
     * and only the HomeFragment receives it.
     */
    public void setCartRedPoint() {
        boolean hasShoppingCart = false;
        if (AppDatabase.getInstance(FTApplication.getApp()).cartDao()
                .queryAllCartGoodsCount(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode()) > 0) {
            hasShoppingCart = true;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                homeFragment.setShoppingCartRedPoint(hasShoppingCart);
            }
        }

    }

    /**
     * Shows or hides the red dot on the "Order" tab
     */
    public void setOrderRedPoint(boolean unreadMsg) {
        // Index 2 is the order tab.
        if (unreadMsg) {
            this.customTabView.setRedPointVisible(2, true);
        } else {
            this.customTabView.setRedPointVisible(2, false);
        }
    }

    /********************用户状态变化*****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {

        // Clear the run-errand cache
        FTApplication.getConfig().clearRunErrandCache();

        // The next time you open the shopping cart, you need to synchronize the shopping cart with the server
        CartDto.isSynchronous = true;
        // On login, the addresses and invite info are reloaded and the cart dot is recomputed for
        // the new user. The order and account fragments then switch to their logged-in views, and
        // null entries are skipped.
        requestShippingAddress();
        requestInviteFriendsInfo();
        setCartRedPoint();

        for (Fragment fragment : this.fragments) {
            if (fragment == null) {
                continue;
            }

            if (fragment instanceof OrderFragment) {
                OrderFragment fraOrder = (OrderFragment) fragment;
                fraOrder.initHadLoginView();
                fraOrder.setIsFitstInit(true);
            } else if (fragment instanceof MineFragment) {
                MineFragment fraMine = (MineFragment) fragment;
                fraMine.initHadLoginView();
                fraMine.initHadLoginData();
            }
        }
    }

    /**
     * Received a message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivesMessageJumpEvent(ReceivesMessageJumpEvent event) {
        // Messages are dropped unless the home page is style 1.
        if (event == null || homeFragmentStyleType != 1) {
            return;
        }
        // The top activity is used so the jump or popup happens over whatever screen is in front,
        // not only over this one.
        final Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        // With neither a title nor content, the link is opened at once. Otherwise a popup is
        // shown, and the link is opened and the opened event is tracked only when the user clicks
        // it.
        if (TextUtils.isEmpty(event.title) && TextUtils.isEmpty(event.content)) {
            LinkSkipActivityManager.getInstance().skipActivity(activity, event.url);
        } else {
            // The subscriber already runs on the main thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pop-up window
                    MessagePopupWindow messagePopupWindow = MessagePopupWindow.getInstance();
                    messagePopupWindow.show(activity, event.title, event.content, new MessagePopupWindow.OnClickListener() {
                        @Override
                        public void onCLick() {
                            LinkSkipActivityManager.getInstance()
                                    .skipActivity(activity, event.url);
                            PushEventTracker.Companion
                                    .getInstance()
                                    .sendPushEvent(PushEventTracker.Events.NOTIFICATION_OPENED.getMark(), event.bid, event.url);
                        }
                    });
                }
            });
        }
    }

    public void onReceivesMessageAutomaticJump(final String link) {
        // Style 1 only, as with pushed messages.
        if (this.homeFragmentStyleType != 1) {
            return;
        }

        // A Handler with no looper argument uses the looper of the calling thread, the main thread
        // when called from initData. The jump runs 2000 ms later with this activity as the source.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinkSkipActivityManager.getInstance().skipActivity(MainActivity.this, link);
            }
        }, 2000);

    }

    /******************用户登出**************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Clear the run-errand cache
        FTApplication.getConfig().clearRunErrandCache();
        // On logout, both tab dots are cleared and the cart dot is recomputed against the now
        // logged-out cache. The order and account fragments switch to their logged-out views.
        setOrderRedPoint(false);
        setMineRedPoint(false);
        setCartRedPoint();

        for (Fragment fragment : this.fragments) {
            if (fragment == null) {
                continue;
            }

            if (fragment instanceof OrderFragment) {
                OrderFragment fraOrder = (OrderFragment) fragment;
                fraOrder.initNotLoginView();
            } else if (fragment instanceof MineFragment) {
                MineFragment fraMine = (MineFragment) fragment;
                fraMine.initNotLoginView();
            }
        }
    }

    /********************登录状态失效*****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusInvalid(ErrorEvent event) {
        // An ErrorEvent is treated as an expired login. The cache and stored address are cleared,
        // the logout handler is reused, and the login screen opens with KEY_LOGIN_REASON_INVALID
        // set to true.
        CacheManager.clear(context);
        FTApplication.getConfig().clearShippingAddress();
        onLogoutEvent(new LogoutEvent());

        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_LOGIN_REASON_INVALID", true);
        this.startActivity(LoginActivity.class, bundle);
    }

    /********************改变TAB*****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTagChangeEvent(MainTagChangeEvent event) {
        // Positions at or beyond the fragment count are ignored. A valid position goes through
        // setCurrentItem, so onPageSelected and the bar highlight follow.
        if (this.vpContainer != null
                && event != null
                && event.position < this.fragments.size()) {
            vpContainer.setCurrentItem(event.position);
        }
    }

    /********************地址变化***********************/
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onShippingAddressEvent(ShippingAddress shippingAddressBean) {
        // Priority 1 delivers this before lower-priority main-thread subscribers of the same event
        // type.
        if (shippingAddressBean == null) {
            return;
        }
        // Drops the address cached for order entry so it is taken again from the new address.
        EnterOrderManager.INSTANCE.setShippingAddressCache(null);

        // Debounce: events at 0, 300 and 900 ms run the lookup for the first event, skip the
        // second (300 is not above 500) and run the third (900 minus 300 is 600). The timestamp
        // updates even on skipped events, so a steady stream under 500 ms apart keeps being
        // skipped.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTimeStamp > 500) {
            // The loading dialog appears 100 ms later and is dismissed by the geo callbacks or in
            // onShippingAddressChanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((BaseActivity) context));
                }
            }, 100);

            // The address is only applied after the geo lookup succeeds; the skipped branch
            // changes nothing else.
            requestGeosLatLng(shippingAddressBean);
        }
        lastTimeStamp = nowTime;

    }

    private void requestGeosLatLng(ShippingAddress shippingAddressBean) {
        // The country is captured before the request so onShippingAddressChanged can compare it
        // with the country the lookup returns.
        final String countryCode = FTApplication.getConfig().getCountryCode();
        GeosManager.INSTANCE.requestGoes(
                shippingAddressBean.latitude,
                shippingAddressBean.longitude,
                new GeosManager.GeosListener() {
                    @Override
                    public void onLocationSuccess(@NotNull GeosBean geosBean) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // A field from the geo result is copied onto the address before it is
                        // stored in the config.
                        shippingAddressBean.wechat_id = geosBean.wechat_id;
                        onShippingAddressChanged(geosBean, countryCode, shippingAddressBean);
                    }

                    @Override
                    public void onLocationFailed() {
                        // On failure only the dialog is dismissed; the stored address and home
                        // page stay as they were.
                        DialogManager.getInstance().dismissProgressDialog();
                    }
                });
    }

    private void onShippingAddressChanged(GeosBean geosBean, final String countryCode, final ShippingAddress shippingAddressBean) {

        // The new address is stored first so every request below reads it from the config.
        FTApplication.getConfig().setShippingAddressBean(shippingAddressBean);

        // If the country has changed
        if (!TextUtils.equals(geosBean.country_code, countryCode)) {
            // A new country forces a cart sync, announces ChangeCountryEvent, reloads the push
            // token, address list and region, and recomputes the cart dot for the new country
            // code.
            CartDto.isSynchronous = true;
            EventBus.getDefault().post(new ChangeCountryEvent());
            TokenLoaderManager.getInstance().loadPushToken(this);
            this.requestShippingAddress();
            TimeZoneUtils.requestRegion(this);
            setCartRedPoint();
        }

        // Reacquire Ad Data
        Fragment lastFragment = this.fragments.get(this.fragments.size() - 1);
        if (lastFragment instanceof MineFragment) {
            ((MineFragment) lastFragment).requestAdsType13();
        }

        // Reset Address
        Fragment firstFragment = this.fragments.get(0);
        if (!(firstFragment instanceof HomeFragment)) {
            return;
        }

        String fullAddress = shippingAddressBean.getFull_address();
        // A blank full address is shown as the error-address text instead.
        if (TextUtils.isEmpty(fullAddress)) {
            fullAddress = context.getResources().getString(R.string.main_error_address);
        }
        HomeFragment homeFragment = (HomeFragment) firstFragment;
        homeFragment.setCurrentAddress(fullAddress);


        // Recompute the home page style
        this.homeFragmentStyleType = getHomeFragmentStyleType(geosBean.incity, shippingAddressBean);
        // For styles 2 and 3 the loading dialog is dismissed here as well, after the dismissal
        // already made in onLocationSuccess.
        if (homeFragmentStyleType != 1) {
            DialogManager.getInstance().dismissProgressDialog();
        }
        homeFragment.initHomePage(fullAddress, this.homeFragmentStyleType);

        // Request the TAB theme
        this.getMainCommonPresenter().requestTabBarTheme();

        // Refresh Data
        FreshFragment freshFragment = (FreshFragment) this.fragments.get(1);
        freshFragment.refreshData();
    }

    /**************************************地址管理************************************/

    /**
     * Request the user's shipping addresses and cache them locally
     */
    public void requestShippingAddress() {
        // Anonymous users have no address list, so nothing is requested.
        if (!CacheManager.isLogin(context)) {
            return;
        }

        final String countryCode = FTApplication.getConfig().getCountryCode();

        // Asks for up to 99 addresses in one page.
        String url = FTApplication.getConfig().URL_BASE_API + "addresses?pageinfo={\"limit\":99}";
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception exception, int code, final String response) {
                        // The failure toast shows the raw response text.
                        CusToast.showToast(response);
                    }

                    @Override
                    public void onSuccess(final String response, Headers headers, int httpCode) {

                        // Parsing and database work run on a plain background thread, not on the
                        // callback thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<ShippingAddress> list = JsonParseUtils.parseArrayJson(
                                        response, ShippingAddress.class);
                                // An empty or unparsable reply returns early and leaves the stored
                                // addresses untouched.
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                for (ShippingAddress shippingAddress : list) {
                                    // Each address is tagged with the country captured when the
                                    // request was made.
                                    shippingAddress.countryCode = countryCode;
                                }
                                AppDatabase ftDatabase = AppDatabase.getInstance(context);
                                ShippingAddressDao shippingAddressDao = ftDatabase.shippingAddressDao();
                                // Removes the user's rows for the config's current country, then
                                // inserts the new list, so the table mirrors the latest reply.
                                shippingAddressDao.deleteAllShippingAddress(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode());
                                shippingAddressDao.insert(list);
                            }
                        }).start();
                    }
                });
    }

    /**********************************版本管理********************************************/

    private void requestCheckVersion() {
        // A new manager is created on each call. The update dialog opens on the top activity, with
        // the force flag passed through as received.
        CheckVersionManager checkVersionManager = new CheckVersionManager();
        checkVersionManager.requestCheckBanVersion(new CheckVersionManager.CheckVersionListener() {
            @Override
            public void onNewVersionChecked(boolean forceUpdate, CheckVersionBean.NewestBean newestBean) {
                Activity activity = ActivityManager.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                AppUpdateDialog.show(activity, newestBean, forceUpdate);
            }
        });
    }

    /**
     * Request AppID
     */
    private void requestAppId() {
        // The region is chosen by the selected coordinates sent as request headers.
        String url = FTApplication.getConfig().URL_BASE_API + "settings/appid?0=appid";

        Map<String, String> headers = new HashMap<>();

        headers.put("lat", String.valueOf(FTApplication.getConfig().getSelectedLatitude()));
        headers.put("lng", String.valueOf(FTApplication.getConfig().getSelectedLongitude()));
        headers.put("appid", "YOUR_WECHAT_APP_ID");

        OkHttpUtils.get()
                .url(url)
                .headers(headers)
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception exception, int code, final String response) {
                        Logger.e(TAG, "请求大区appId----error----:");
                    }

                    @Override
                    public void onSuccess(final String response, Headers headers, int httpCode) {
                        Logger.e(TAG, "请求大区appId:body:" + response);
                        // An unparsable reply stops the whole chain below, leaving the empty app
                        // id bean set by getHomeFragmentStyleType.
                        AppIdBean appIdBean = JsonParseUtils.parseObjectJson(response, AppIdBean.class);
                        if (appIdBean == null) {
                            return;
                        }
                        FTApplication.getConfig().setAppIdBeanCache(appIdBean);

                        // The payment library is set up only after the app id bean is cached,
                        // using the key the config returns at that point.
                        PaymentConfiguration.init(
                                FTApplication.getApp(),
                                FTApplication.getConfig().getStripeKey()
                        );

                        // Request Loading Advert
                        AdvertManager.requestLoadingAdvert(appIdBean.appid);

                        // Request settings
                        requestSettings();

                        // Request prime rules
                        requestPrimeRules();

                        // After the region data is stored, ShippingAddressEvent is posted for
                        // other subscribers.
                        EventBus.getDefault().post(new ShippingAddressEvent());

                        // Logged-out users get the logged-out order and account views again after
                        // the region is loaded.
                        boolean isLogin = CacheManager.isLogin(context);
                        if (!isLogin) {
                            for (Fragment fragment : fragments) {
                                if (fragment == null) {
                                    continue;
                                }

                                if (fragment instanceof OrderFragment) {
                                    OrderFragment fraOrder = (OrderFragment) fragment;
                                    fraOrder.initNotLoginView();
                                } else if (fragment instanceof MineFragment) {
                                    MineFragment fraMine = (MineFragment) fragment;
                                    fraMine.initNotLoginView();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Request prime rules
     */
    private void requestPrimeRules() {
        String url = FTApplication.getConfig().URL_BASE_API + "settings/prime_rules";
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    // Failures are ignored, so the prime rules held by SettingsManager stay as
                    // they were.
                    @Override
                    public void onFailed(Exception exception, int code, final String response) {

                    }

                    @Override
                    public void onSuccess(final String response, Headers headers, int httpCode) {
                        Logger.e(TAG, "请求会员减免接口:body:" + response);
                        SettingsManager.INSTANCE.processPrimeRulesJson(response);
                    }
                });
    }

    /**
     * Request settings
     */
    private void requestSettings() {
        // Asks for up to 30 settings; on success they are processed before the notice is read.
        String url = FTApplication.getConfig().URL_BASE_API + "settings?pageinfo={\"limit\":30}";
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception exception, int code, final String response) {
                        Logger.e(TAG, "请求设置接口----error----:");
                    }

                    @Override
                    public void onSuccess(final String response, Headers headers, int httpCode) {
                        Logger.e(TAG, "请求设置接口:body:" + response);
                        SettingsManager.INSTANCE.processSettingsJson(response);
                        showSettingsNotice();
                    }
                });
    }

  /**
   * Request invitations to friends
   */
  public void requestInviteFriendsInfo() {
        // Failure overwrites the cached invite info, while an empty success body leaves the cache
        // as it was.
        final String url = FTApplication.getConfig().URL_BASE_API + "invites/0";
        Logger.e(TAG, "邀请好友 url: " + url);

        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build().execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception exception, int code, final String response) {
                Logger.e(TAG, "邀请好友   --------   请求\"邀请好友信息\"数据 ---error--- " + response);
                CacheManager.setInviteFriends(context, "");
            }

            @Override
            public void onSuccess(String response, Headers headers, int httpCode) {
                Logger.e(TAG, "邀请好友 --------   请求\"邀请好友信息\"数据 --- " + response);
                if (!TextUtils.isEmpty(response)) {
                    CacheManager.setInviteFriends(context, response);
                }
            }
        });
    }

    /**
     * Shows the notice from the settings in a popup dialog
     */
    private void showSettingsNotice() {

        // Any notice still showing is closed, even when the new notice turns out to be empty.
        if (this.areaNotifyDialog != null && this.areaNotifyDialog.isShowing()) {
            this.areaNotifyDialog.dismiss();
        }

        String notice = SettingsManager.INSTANCE.getSettingNotice();
        // A popup with one text and one button is shown only when the settings hold a notice.
        if (!TextUtils.isEmpty(notice)) {
            PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(
                    notice,
                    this.getResources().getString(R.string.dialogBtn_iSee));

            this.areaNotifyDialog = CusPopupDialog.show(context, dto, null);
        }
    }

    /********************************生命周期********************************/

    /**
     * Press back twice within two seconds to exit
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms toasts and stores 10000; a press at 11500 (difference 1500)
        // finishes the activity; a press at 12500 instead (difference 2500) toasts again and
        // resets the time.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.firstTime > 2000) {
            CusToast.showToast(this.getResources().getString(R.string.main_exitProgram));
            this.firstTime = currentTimeMillis;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart dot is recomputed on every resume so it reflects cart rows changed while other
        // screens were in front.
        this.setCartRedPoint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is a shared instance, so it is dismissed here to keep it from staying open
        // after this activity is gone.
        MessagePopupWindow.getInstance().dissmiss();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Created lazily and attached to this view once; later calls reuse the same presenter and
     * model.
     */
    private MainCommonPresenter getMainCommonPresenter() {
        if (this.mainCommonPresenter == null) {
            this.mainCommonPresenter = new MainCommonPresenter(context, mainCommonModel);
            mainCommonPresenter.attachView(this);
        }
        return mainCommonPresenter;
    }


    @Override
    public void changeTabBar() {
        // Expects the presenter to have filled the theme bean and its value in the shared model.
        // Any icon count other than exactly 4 falls back to the default tabs through mode 1.
        TabBarThemeBean tabBarThemeBean = mainCommonModel.tabBarThemeBean;
        List<TabBarThemeBean.ValueBean.IconsBean> mIcons = tabBarThemeBean.value.icons;
        if (mIcons == null || mIcons.isEmpty() || mIcons.size() != 4) {
            this.initDefaultTabView(1);
            return;
        }

        String suffix = "@3x.png";
        String pressedSuffix = "_select" + "@3x.png";
        String path = ZipAssetsManager.TABBAR_THEME_PATH + tabBarThemeBean.value.theme + "/";
        for (int i = 0; i < mIcons.size(); i++) {
            TabBarThemeBean.ValueBean.IconsBean icons = mIcons.get(i);
            // The English title is used when the cached language is English, otherwise the other
            // title.
            String tabText = CacheManager.isEnglishLanguage(context) ? icons.title_en : icons.title;
            Bitmap normalBitmap = TabBarManager.getImageBitmap(context, (path + icons.type + suffix));
            // A theme icon that cannot be loaded falls back to the bundled icon at the same tab
            // index.
            if (normalBitmap == null) {
                normalBitmap = FileUtils.R2Bitmap(context, normalRes[i]);
            }
            Bitmap pressedBitmap = TabBarManager.getImageBitmap(context, (path + icons.type + pressedSuffix));
            if (pressedBitmap == null) {
                pressedBitmap = FileUtils.R2Bitmap(context, pressedRes[i]);
            }

            CusBottomTabView.Tab tab = new CusBottomTabView.Tab()
                    .setText(tabText)
                    .setColor(getResources().getColor(R.color.color_666666))
                    .setCheckedColor(getResources().getColor(R.color.color_1CB9B6))
                    .setIconNormalRes(normalBitmap)
                    .setIconPressedRes(pressedBitmap);
            customTabView.setTab(tab, i);
        }
        // Restores the highlight to the page that was showing before the tabs were replaced.
        customTabView.setCurrentItem(lastPosition);
    }

    @Override
    public void initDefaultTabView(int mode) {
        // Mode 0 appends the tabs on the first build and selects tab 0. Mode 1 replaces them by
        // index and restores lastPosition. Any other mode builds the tabs but applies none of
        // them.
        List<CusBottomTabView.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tabs.add(new CusBottomTabView.Tab()
                    .setText(getString(tabTitleIds[i]))
                    .setColor(getResources().getColor(R.color.color_666666))
                    .setCheckedColor(getResources().getColor(R.color.color_1CB9B6))
                    .setIconNormalRes(FileUtils.R2Bitmap(context, normalRes[i]))
                    .setIconPressedRes(FileUtils.R2Bitmap(context, pressedRes[i])));

        }
        for (int i = 0; i < tabs.size(); i++) {
            if (mode == 0) {
                this.customTabView.addTab(tabs.get(i));
            } else if (mode == 1) {
                customTabView.setTab(tabs.get(i), i);
            }
        }

        if (mode == 0) {
            this.customTabView.setCurrentItem(0);
        } else if (mode == 1) {
            customTabView.setCurrentItem(lastPosition);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStatusChanged(AppStatusChangedEvent event) {
        // Any AppStatusChangedEvent finishes the activity, whatever it carries.
        this.finish();
    }
}
