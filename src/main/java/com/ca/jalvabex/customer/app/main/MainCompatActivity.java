/*
 * Runs the app's main screen: a four-slot bottom tab bar and a cart button switch among home
 * (English or Chinese variant, by language), fresh, order and mine fragments that share one
 * container, by hiding them all and then showing the chosen one. The injected presenter makes the
 * network requests and answers through the IMainView callbacks here, while MainViewModel LiveData
 * carries signals both ways between this activity and its fragments. Outside events arrive through
 * EventBus, the registered InformUpdateListener, new intents carrying a MainIntentBean, and
 * activity results, and most of them go through analysisMainIntentBean. The shared field
 * lastPosition records the tab in use, and login and logout start and cancel a periodic
 * WorkManager job that refreshes the ID token.
 */
package com.ca.jalvabex.customer.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.device.DeviceUpload;
import com.ca.jalvabex.customer.app.home.fragment.ChHomeFragment;
import com.ca.jalvabex.customer.app.home.fragment.EnHomeFragment;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListener;
import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.app.main.injection.component.DaggerMainComponent;
import com.ca.jalvabex.customer.app.main.injection.module.MainModule;
import com.ca.jalvabex.customer.app.main.observer.MainFragmentName;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.main.presenter.IMainView;
import com.ca.jalvabex.customer.app.main.presenter.MainPresenter;
import com.ca.jalvabex.customer.app.orderlist.view.OrderFragment;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.business.fresh.FreshFragment;
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker;
import com.ca.jalvabex.customer.business.mine.fragment.MineFragment;
import com.ca.jalvabex.customer.business.shoppingcart.ShoppingCartActivity;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.IdTokenRefreshWorkManager;
import com.ca.jalvabex.customer.service.TokenLoaderManager;
import com.ca.jalvabex.customer.service.token.TokenLoaderCallback;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.tab.CusBottomTabView;
import com.library.okhttp3.event.ErrorEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the tab bar's check listener and the cart icon's click listener;
 * mPresenter is supplied by the Dagger component built in inject.
 */
public class MainCompatActivity extends MyBaseActivity<MainPresenter> implements IMainView, CusBottomTabView.OnTabCheckListener,View.OnClickListener{

    /**
     * Period of the token refresh job, used with TimeUnit.MINUTES, so the job repeats every 60
     * minutes.
     */
    public static final int WORK_REPEAT_INTERVAL = 60;
    /**
     * One name for the unique work, so the job that getIdToken schedules at login is the one
     * logOut cancels by name.
     */
    public static final String UNIQUE_WORK_NAME = "ID_TOKEN_REFRESH";

    private MainViewModel mainViewModel;
    private CusBottomTabView customTabView;
    private ImageView ivShoppingCart;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long firstTime;
    /**
     * Index, 0 to 3, of the tab now shown; tab rebuilds, the cart icon and the theme update read
     * it.
     */
    private int lastPosition = 0;
    /**
     * Guards viewModelObserver, because refreshFragments runs initData again and the observers
     * would otherwise be added twice.
     */
    private boolean viewModelObserved;

    @Override
    protected void inject() {
        DaggerMainComponent.builder().mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    protected void initView() {
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // Read before findViewById reassigns the field: it is false on the first build and true
        // when refreshFragments calls initView again.
        boolean tabsBuilt = customTabView != null;
        customTabView = findViewById(R.id.custom_tab_container_en);
        customTabView.setOnTabCheckListener(this);

        ivShoppingCart = findViewById(R.id.iv_shopping_cart_main);
        ivShoppingCart.setOnClickListener(this);

        initFragments();
        // The first build appends the tabs, then shows tab 0 because lastPosition starts at 0.
        // A later rebuild rewrites the existing tabs in place.
        initDefaultTabView(tabsBuilt ? mPresenter.getTabbarSet() : mPresenter.getTabbarAdd());
        // Reselects the saved tab, so a language rebuild keeps the user on the same tab.
        selectFragment(lastPosition);
    }

    @Override
    protected void initData() {

        mPresenter.requestCheckVersion();

        initFirstOrChangeCountry();

        CartDto.clearSharedDeliveryCache();

        viewModelObserver();

        // Both links come from the launching intent's extras, and the presenter decides whether
        // either one leads to a jump.
        String pushLink = getIntent().getStringExtra("KEY_SKIP_LINK");
        String openInstallLink = getIntent().getStringExtra("OPEN_INSTALL_LINK");
        mPresenter.onReceivesMessageAutomaticJump(pushLink,openInstallLink);
        // Registers informUpdateListener with the shared manager; onDestroy removes it again.
        activityCommunicationObserver();

        FireBaseEventTracker.browseAppOpen(this);

        mPresenter.requestHotConfig();
    }

    @SuppressLint("CheckResult")
    private void getIdToken(){
        try {
            // Cancels any running job first, so each login starts from a fresh periodic request.
            WorkManager.getInstance().cancelUniqueWork(UNIQUE_WORK_NAME);
            // Schedules only when a refresh token is stored; otherwise the cancel above leaves no
            // job running. Any exception from WorkManager is caught and ignored.
            if (!TextUtils.isEmpty(UserInfoHolder.getmInstance().getRefreshToken())){
                PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(IdTokenRefreshWorkManager.class,
                        WORK_REPEAT_INTERVAL, TimeUnit.MINUTES).build();
                WorkManager.getInstance().enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onTabSelected(View v, int position) {
        // Taps that FastClickUtils reports as too quick return here without switching fragments.
        if (FastClickUtils.isFastClick()){
            return;
        }

        selectFragment(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_shopping_cart_main) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
    }

    @Override
    public void updateTabBarTheme(List<CusBottomTabView.Tab> tabList) {
        // The theme must give exactly one tab per slot. A null list or, for example, a 3-item list
        // makes the bar fall back to the default tab data, rewritten in place.
        if (tabList == null || tabList.size() != 4){
            initDefaultTabView(mPresenter.getTabbarSet());
            return;
        }
        for (int i = 0; i < tabList.size(); i++){
            customTabView.setTab(tabList.get(i), i);
        }
        // setTab replaces the tab views, so the current tab's highlight is set again afterwards.
        customTabView.setCurrentItem(lastPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_compat;
    }

    @Override
    public void refreshOrderList() {
        mainViewModel.changeToHistoryOrderListObservable();
    }

    // TabbarAdd 初始化默认选中0，TabbarSet 默认上一次选中
    @Override
    public void initDefaultTabView(int type) {
        // Add mode appends every tab and set mode rewrites them by index; a type equal to neither
        // presenter constant leaves the bar unchanged.
        List<CusBottomTabView.Tab> tabList = mPresenter.getTabDataList();
        for (int i = 0; i < tabList.size(); i++){
            if (type == mPresenter.getTabbarAdd()){
                customTabView.addTab(tabList.get(i));
            }else if(type == mPresenter.getTabbarSet()){
                customTabView.setTab(tabList.get(i), i);
            }
        }

        if (type == mPresenter.getTabbarAdd()){
            customTabView.setCurrentItem(0);
        }else if(type == mPresenter.getTabbarSet()){
            customTabView.setCurrentItem(lastPosition);
        }
    }

    @Override
    public void requestGeosFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void requestGeosSuccess(SplashConfigBean splashConfigBean, String laseCountry) {
        dismissLoadingDialog();

        UserEventTracker.Companion.getInstance().setChangeAddressByLoginState(this);

        // Compares the country of the newly located POI with the previous one, and a difference
        // triggers a full reload of the per-country data.
        if (!TextUtils.equals(splashConfigBean.getPoi().getCountryCode(), laseCountry)) {
            // Flags the cart for syncing, since its contents are kept per country code.
            CartDto.isSynchronous = true;
            initFirstOrChangeCountry();

            if (mainViewModel != null) {
                mainViewModel.changeToHistoryOrderListObservable();
                mainViewModel.mineCountryChangedObservable();
            }

            setCartRedPoint(lastPosition);
        }else {
            // Same country: only the invite data and the tab theme are fetched again, not the
            // region or the address.
            mPresenter.requestInviteFriends();
            mPresenter.requestTabBarTheme();
        }

        // Runs in both branches after the country check.
        mPresenter.requestHotConfig();
        mPresenter.requestPrimeRules();

        // A logged-out user gets the mine tab's logged-out state after every successful location.
        if (!CacheManager.isLogin(this)) {
            if (mainViewModel != null){
                mainViewModel.mineNotLoginObservable();
            }
        }

        // The home page signal matches the home fragment variant that initFragments added for the
        // current language.
        if (CacheManager.isEnglishLanguage(this)) {
            if (mainViewModel != null) {
                mainViewModel.initEnHomePageObservable();
            }
        }else {
            if (mainViewModel != null) {
                mainViewModel.initChHomePageObservable();
            }
        }

        if (mainViewModel != null){
            mainViewModel.freshRefreshDataObservable();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one. A missing extra gives
        // a null bean, which is ignored.
        setIntent(intent);
        analysisMainIntentBean(intent.getParcelableExtra("KEY_MAIN_INTENT_DATA"));
    }

    /**
     * Called at startup and again when the located country changes.
     */
    private void initFirstOrChangeCountry(){
        mPresenter.requestInviteFriends();
        mPresenter.requestTabBarTheme();
        mPresenter.requestRegion();
        mPresenter.requestShippingAddress();
    }

    private void analysisMainIntentBean(MainIntentBean bean){
        if (bean == null)
            return;
        // A type not listed below passes through the switch with no effect.
        switch (bean.type){
            case "CHANGE_SHIPPING_ADDRESS":
                changeAddress(bean.shippingAddress);
                break;
            case "LOG_OUT":
                logOut();
                break;
            case "TABBAR_SELECTED_POSITION":
                selectFragment(bean.selectedPosition);
                break;
            case "CHANGE_LANGUAGE":
                refreshFragments();
                break;
            case "CHANGE_HISTORY_ORDER_LIST":
                // Index 2 is the order tab; the order fragment is made visible before it is told
                // to show history.
                selectFragment(2);
                mainViewModel.changeToHistoryOrderListObservable();
                break;
        }
    }

    private void changeAddress(ShippingAddress shippingAddress){
        if (shippingAddress == null)
            return;
        mPresenter.changeShippingAddress(shippingAddress);
    }

    private void logOut(){
        // Clears the cached login state before the tabs and fragments are reset to their
        // logged-out state.
        CacheManager.clear(context);
        CacheManager.clearAppLifeCache();
        // Tabs 2 and 3 are order and mine, the same indexes the red point observers use.
        setTabBarRedPoint(false, 2);
        setTabBarRedPoint(false, 3);
        setCartRedPoint(lastPosition);

        if (mainViewModel != null){
            mainViewModel.orderNotLoginObservable();
            mainViewModel.mineNotLoginObservable();
        }

        try {
            // Stops the token refresh job that getIdToken started; any WorkManager exception is
            // ignored.
            WorkManager.getInstance().cancelUniqueWork(UNIQUE_WORK_NAME);
        }catch (Exception e){

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusInvalid(ErrorEvent event) {
        // Opens the login screen first, then runs the same path as a LOG_OUT intent.
        LoginUtils.initLogin(context, 0, false);
        overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        analysisMainIntentBean(MainIntentBean.logOut());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderListFromPayResultPage(OrderListEvent event) {
        refreshOrderList();
    }

    /**
     * viewModel观察
     */
    private void viewModelObserver() {
        if (mainViewModel == null || viewModelObserved) {
            return;
        }
        viewModelObserved = true;
        //选择热门城市观察
        mainViewModel.selectedHotCityObserver().observe(this, new Observer<ShippingAddress>() {
            @Override
            public void onChanged(ShippingAddress shippingAddress) {
                FTApplication.getConfig().setShippingAddressBean(shippingAddress);
                mPresenter.changeShippingAddress(shippingAddress);
            }
        });

        //显示我的TabBar红点观察
        mainViewModel.showMineRedPointObserver().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                setTabBarRedPoint(show, 3);
            }
        });

        //显示订单TabBar红点观察
        mainViewModel.showOrderRedPointObserver().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                setTabBarRedPoint(show, 2);
            }
        });

        //切换到主页部分观察
        mainViewModel.changeToMainObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                selectFragment(0);
            }
        });

        // Each value posted here asks the presenter to show the settings notice.
        mainViewModel.settingsNoticeObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mPresenter.showSettingsNotice();
            }
        });
    }

    /**
     * 与外界互相交互通知UI变动
     */
    private InformUpdateListener informUpdateListener = new InformUpdateListener() {

        @Override
        public void changeShippingAddress(ShippingAddress shippingAddress) {
            // Wraps the address in a bean so it goes through the same null check and presenter
            // call as an intent.
            analysisMainIntentBean(MainIntentBean.changeShippingAddress(shippingAddress));
        }

        @Override
        public void logIn() {
            //登录成功
            FTApplication.getConfig().clearRunErrandCache();
            // Forces a cart sync and fetches the address again for the newly logged-in user. The
            // token job is scheduled last, after the fragments are told about the login.
            CartDto.isSynchronous = true;
            mPresenter.requestShippingAddress();
            mPresenter.requestInviteFriends();
            setCartRedPoint(lastPosition);
            //通知各个页面授权登录成功
            if (mainViewModel != null){
                mainViewModel.orderLoginSuccessObservable();
                mainViewModel.mineLoginSuccessObservable();
            }

            getIdToken();
        }

        @Override
        public void logOut() {
            analysisMainIntentBean(MainIntentBean.logOut());
        }

        @Override
        public void pushLinkSkip(ReceivesMessageJumpEvent event) {
            if (event != null){
                mPresenter.onReceivesMessageJumpEvent(event);
            }
        }

        @Override
        public void openInstallSkip(String url) {
            mPresenter.openInstallSkip(url);
        }
    };

    /**
     * 注册与外界交互通知UI变动的监听
     */
    private void activityCommunicationObserver() {
        InformUpdateListenerManager.getInstance().setInformUpdateListener(informUpdateListener);
    }

    private void initFragments() {
        // Adds fresh, mine and the home variant for the current language. The order fragment is
        // not added here; selectFragment(2) creates it the first time that tab is chosen.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_compat_container, new FreshFragment(), MainFragmentName.SELECTED_FRESH.getFragmentName());
        fragmentTransaction.add(R.id.main_compat_container, new MineFragment(), MainFragmentName.SELECTED_MINE.getFragmentName());
        if (CacheManager.isEnglishLanguage(this)) {
            fragmentTransaction.add(R.id.main_compat_container, new EnHomeFragment(), MainFragmentName.SELECTED_HOME_EN.getFragmentName());
        }else {
            fragmentTransaction.add(R.id.main_compat_container, new ChHomeFragment(), MainFragmentName.SELECTED_HOME_CH.getFragmentName());
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Removes fresh, order, mine and the home fragment of the language no longer in use, then runs
     * initView and initData again. These add the fragments again, rewrite the tabs in place and
     * reselect lastPosition.
     */
    private void refreshFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragmentFresh = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_FRESH.getFragmentName());
        if (fragmentFresh != null) {
            fragmentTransaction.remove(fragmentFresh);
        }

        Fragment fragmentOrder = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_ORDER.getFragmentName());
        if (fragmentOrder != null){
            fragmentTransaction.remove(fragmentOrder);
        }

        Fragment fragmentMine = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_MINE.getFragmentName());
        if (fragmentMine != null) {
            fragmentTransaction.remove(fragmentMine);
        }

        if (CacheManager.isEnglishLanguage(this)){
            Fragment fragmentHomeCH = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_HOME_CH.getFragmentName());
            if (fragmentHomeCH != null) {
                fragmentTransaction.remove(fragmentHomeCH);
            }
        }else {
            Fragment fragmentHomeEN = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_HOME_EN.getFragmentName());
            if (fragmentHomeEN != null) {
                fragmentTransaction.remove(fragmentHomeEN);
            }
        }

        fragmentTransaction.commitAllowingStateLoss();

        initView();
        initData();
    }

    /**
     * For example, choosing position 2 the first time hides all fragments, hides the cart icon,
     * adds a new OrderFragment, notifies the view model and sets lastPosition to 2.
     */
    private void selectFragment(int position) {
        hideAllFragments();
        // Uses the new position, since lastPosition is only updated at the end of this method.
        setCartRedPoint(position);

        if (customTabView != null) {
            customTabView.setCurrentItem(position);
        }

        switch (position) {
            case 0:
                if (CacheManager.isEnglishLanguage(this)){
                    showSelectedFragment(MainFragmentName.SELECTED_HOME_EN.getFragmentName());
                }else {
                    showSelectedFragment(MainFragmentName.SELECTED_HOME_CH.getFragmentName());
                }
                break;

            case 1:
                showSelectedFragment(MainFragmentName.SELECTED_FRESH.getFragmentName());
                break;

            case 2:
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment orderFragment = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_ORDER.getFragmentName());

                // Creates the order fragment once; after that it is only shown again.
                if (orderFragment == null) {
                    fragmentTransaction.add(R.id.main_compat_container, new OrderFragment(), MainFragmentName.SELECTED_ORDER.getFragmentName());
                } else {
                    fragmentTransaction.show(orderFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();

                mainViewModel.changeToOrderObservable();
                break;

            case 3:
                showSelectedFragment(MainFragmentName.SELECTED_MINE.getFragmentName());
                mainViewModel.changeToMineObservable();
                break;
        }

        lastPosition = position;
    }

    private void showSelectedFragment(String selectedFragmentName){
        // A tag with no fragment behind it shows nothing, so the container stays empty after
        // hideAllFragments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(selectedFragmentName);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void hideAllFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Both home variants are hidden whatever the language, so a leftover variant never stays
        // visible.
        Fragment fragmentHomeEN = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_HOME_EN.getFragmentName());
        if (fragmentHomeEN != null) {
            fragmentTransaction.hide(fragmentHomeEN);
        }
        Fragment fragmentHomeCH = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_HOME_CH.getFragmentName());
        if (fragmentHomeCH != null) {
            fragmentTransaction.hide(fragmentHomeCH);
        }

        Fragment fragmentFresh = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_FRESH.getFragmentName());
        if (fragmentFresh != null) {
            fragmentTransaction.hide(fragmentFresh);
        }

        Fragment fragmentOrder = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_ORDER.getFragmentName());
        if (fragmentOrder != null){
            fragmentTransaction.hide(fragmentOrder);
        }

        Fragment fragmentMine = getSupportFragmentManager().findFragmentByTag(MainFragmentName.SELECTED_MINE.getFragmentName());
        if (fragmentMine != null) {
            fragmentTransaction.hide(fragmentMine);
        }

        // All the hides go into one transaction, committed before selectFragment shows the chosen
        // fragment.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setTabBarRedPoint(boolean show, int type) {
        if (customTabView != null) {
            // type is the tab index whose red point is toggled.
            customTabView.setRedPointVisible(type, show);
        }
    }

    private void setCartRedPoint(int position) {
        if (ivShoppingCart == null){
            return;
        }

        // The cart button appears only on home (0) and fresh (1); order (2) and mine (3) hide it.
        boolean isShow = position == 0 ||
                position == 1;

        if (isShow) {
            ivShoppingCart.setVisibility(View.VISIBLE);
            // Counts the cart goods for the current user and country with DbUtils on an executor,
            // then shows the red icon when the count is above 0.
            DbUtils.runDbTaskForExcutors(
                    () -> AppDatabase.getInstance(FTApplication.getApp()).cartDao().queryAllCartGoodsCount(CacheManager.getUserId(this), FTApplication.getConfig().getCountryCode()),
                    (count) -> ivShoppingCart.setImageResource(count > 0 ? R.mipmap.ic_shopping_cart_red : R.mipmap.ic_shopping_cart_normal)
            );
        } else {
            ivShoppingCart.setVisibility(View.GONE);
        }
    }

    //谷歌地址选择回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode rather than requestCode; result code 8212 carries the selected
        // address.
        switch (resultCode) {
            case 8212:
                ShippingAddress shippingAddress = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
                if (shippingAddress != null) {
                    // Stores the address in the app config before the presenter is asked to switch
                    // to it.
                    FTApplication.getConfig().setShippingAddressBean(shippingAddress);
                    changeAddress(shippingAddress);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();

        // Example: with firstTime at 5000, a press at 8000 (3000 apart) shows the toast and sets
        // firstTime to 8000. A press at 9500 (1500 apart) ends the process.
        if (secondTime - firstTime > 2000) { //如果两次按键时间间隔大于2秒，则不退出
            CusToast.showToast(getResources().getString(R.string.main_exitProgram));
            firstTime = secondTime; //更新firstTime
        } else {
            System.exit(0); //否则退出程序
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on EventBus registration, which the @Subscribe methods here need.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Loading the push token starts before super.onCreate. When it succeeds, the callback
        // uploads device data and, if the splash config allows it, sensor information.
        TokenLoaderManager.getInstance().loadPushToken(MainCompatActivity.this, new TokenLoaderCallback() {
            @Override
            public void onLoad(int tokenType, String token) {
                DeviceUpload.unregisteredUpload();
                // 配置开启时上传设备传感器信息
                SplashConfigBean splashConfigBean = FTApplication.getConfig().getSplashConfigBean();
                if (splashConfigBean != null && splashConfigBean.isDeviceSwitch()) {
                    DeviceUpload.updateSensorInfoOnThread();
                }
            }

            @Override
            public void onFail(int status, int errorCode, String msg) {

            }
        });
        super.onCreate(savedInstanceState);

        UserEventTracker.Companion.getInstance().setVisitorAppByLoginState(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to this screen, since the cart and unread counts may have changed
        // elsewhere.
        setCartRedPoint(lastPosition);
        setOrderRedPoint();
    }

    //设置订单Tab红点以及订单红点通知
    private void setOrderRedPoint(){
        // A count above 0 sets the order tab's red point and sends the same flag to the order
        // fragment through the view model.
        UdeskUtils.getUnreadMessage(this, count -> {
            setTabBarRedPoint(count > 0, 2);
            mainViewModel.getOrderFragmentRedPointObserver().setValue(count > 0);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener registered in initData, so the manager no longer calls this activity
        // once it is destroyed.
        InformUpdateListenerManager.getInstance().removeInformUpdateListener();
    }

}
