/*
 * Main-screen presenter: it requests remote data through two data managers and reacts to the
 * results in the callbacks it subscribes in attachView. Those callbacks build the bottom tab bar,
 * cache the invite-friends, region and prime-rules data, store shipping addresses in the local
 * database, and report the location-config outcome to the view. changeShippingAddress starts the
 * location-config request, and that request's reply is handed to the view together with the
 * country code saved before the call. The remaining methods pick message-link navigation, the
 * settings notice dialog and the update dialog, depending on the configured home page style.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import ca.jalvabex.android.widgets.dialog.impl.MessageDialog;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.main.entity.PrimeRulesBean;
import com.ca.jalvabex.customer.app.splash.datamanager.DisposableManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.RegionBean;
import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.business.gioTracker.PushEventTracker;
import com.ca.jalvabex.customer.business.main.TabBarManager;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CheckVersionManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.OpenInstallSkipManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.utils.FileUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.widget.dialog.AppUpdateDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.tab.CusBottomTabView;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class MainPresenter extends BasePresenter<IMainView> implements IMainPresenter {

    /**
     * Built-in unselected tab icons in tab order (home, market, order, account); index i is used
     * as the fallback for tab i.
     */
    private final int[] normalRes = new int[]{
            R.mipmap.ic_tab_home_normal,
            R.mipmap.ic_tab_market_normal,
            R.mipmap.ic_tab_order_normal,
            R.mipmap.ic_tab_account_normal
    };
    /**
     * Built-in selected tab icons, index-aligned with normalRes and with the four tab titles.
     */
    private final int[] pressedRes = new int[]{
            R.mipmap.ic_tab_home_pressed,
            R.mipmap.ic_tab_market_pressed,
            R.mipmap.ic_tab_order_pressed,
            R.mipmap.ic_tab_account_pressed
    };
    private final MainDataManager mainDataManager;
    private final SplashDataManager splashDataManager;
    /**
     * Used for resources, cache access and dialogs; the jump methods cast it to Activity, so it
     * must be one when they run.
     */
    private Context context;
    /**
     * The settings notice dialog shown last, kept so a new notice can close it first.
     */
    private CusPopupDialog areaNotifyDialog;
    /**
     * Country code saved by requestGeos before the request is sent, then handed to the view with
     * the successful location-config result.
     */
    private String oldCountryCode;
    /**
     * Set from the address passed to changeShippingAddress; requestGeos passes its negation as the
     * last argument of the splash-config request.
     */
    private boolean isFromCitySelected = false;


    @Inject
    public MainPresenter(Context context, MainDataManager mainDataManager, SplashDataManager splashDataManager) {
        this.context = context;
        this.mainDataManager = mainDataManager;
        this.splashDataManager = splashDataManager;
    }

    /**
     * The base view is attached before the seven subscriptions are made, so the consumers can
     * reach the view as soon as data arrives. Results of the request methods below reach this
     * presenter only through these subscriptions.
     */
    @Override
    public void attachView(IMainView view) {
        super.attachView(view);
        Disposable tabBarTheme = mainDataManager.subscribeToTabBarTheme(tabBarThemeConsumer);
        Disposable splashConfig = splashDataManager.subscribeToSplashConfig(splashConsumer);
        Disposable inviteFriend = mainDataManager.subscribeToInviteFriends(inviteFriendsConsumer);
        Disposable region = mainDataManager.subscribeToRegion(regionConsumer);
        Disposable shippingAddress = mainDataManager.subscribeToShippingAddress(shippingAddressConsumer);
        Disposable primeRules = mainDataManager.subscribeToPrimeRules(primeRulesConsumer);
        Disposable hotConfig = splashDataManager.subscribeToHotConfig(hotConfigPublishSubjectObserver);
        addSubscription(tabBarTheme);
        addSubscription(splashConfig);
        addSubscription(inviteFriend);
        addSubscription(region);
        addSubscription(shippingAddress);
        addSubscription(primeRules);
        addSubscription(hotConfig);
    }

    /**
     * Stores each hot-config result on the application config; both error callbacks are empty, so
     * a failed request leaves the stored value unchanged.
     */
    PublishSubjectObserver<HotConfigBean> hotConfigPublishSubjectObserver = new PublishSubjectObserver<HotConfigBean>() {
        @Override
        protected void success(HotConfigBean result) {
            FTApplication.getConfig().setHotConfigBean(result);
        }

        @Override
        protected void onBusinessError(int code, String error) {
        }

        @Override
        protected void onApiError(int code, String error) {
        }
    };

    /**
     * 请求底边栏主题
     */
    @Override
    public void requestTabBarTheme() {
        // The theme is requested only for home page style 1; any other style gets the default tab
        // view at once, with 1 (the TABBAR_SET value) and no network call.
        if (FTApplication.getConfig().getHomePageStyle() != 1) {
            if (getView() != null) {
                getView().initDefaultTabView(1);
            }
            return;
        }
        mainDataManager.requestTabBarTheme();
    }

    /**
     * 请求定位配置接口
     */
    private void requestGeos(ShippingAddress address, String oldCountryCode) {
        // Saved before sending so that the success callback of splashConsumer can pass the
        // pre-change country code to the view.
        this.oldCountryCode = oldCountryCode;
        Map<String, Object> params = new HashMap<>();
        params.put("appid", BuildConfigCompat.getWxAppId());
        // Falls back to "zh-CN" when no language is cached.
        params.put("appLang", CacheManager.getLanguageType(context) == null ? "zh-CN" : CacheManager.getLanguageType(context));
        params.put("lat", String.valueOf(address.latitude));
        params.put("lng", String.valueOf(address.longitude));
        Map<String, Object> eventMap = new HashMap<>();
        // The event map repeats the coordinates and adds matchUser = 1.
        eventMap.put("lat", String.valueOf(address.latitude));
        eventMap.put("lng", String.valueOf(address.longitude));
        eventMap.put("matchUser", 1);
        splashDataManager.requestSplashConfig(params, eventMap, !isFromCitySelected);
    }

    /**
     * 请求邀请好友活动
     */
    @Override
    public void requestInviteFriends() {
        // When logged out nothing is requested, so the consumer never runs and the cached invite
        // data stays as it was.
        boolean isLogin = CacheManager.isLogin(context);
        if (isLogin) {
            mainDataManager.requestInviteFriends();
        }
    }

    /**
     * 请求城市列表
     */
    @Override
    public void requestRegion() {
        mainDataManager.requestRegion();
    }

    @Override
    public void requestShippingAddress() {
        // Same login gate as requestInviteFriends; when logged out, the stored addresses are not
        // refreshed.
        boolean isLogin = CacheManager.isLogin(context);
        if (isLogin) {
            mainDataManager.requestShippingAddress();
        }
    }

    @Override
    public void requestPrimeRules() {
        mainDataManager.requestPrimeRules();
    }

    // 获取底边栏主题-订阅者
    private Consumer<Notification<Response<TabBarThemeBean>>> tabBarThemeConsumer = notification -> {
        // Results are dropped once the view is detached.
        if (getView() == null) return;
        ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<TabBarThemeBean>() {
            @Override
            public void success(TabBarThemeBean tabBarThemeBean) {
                // A theme without a value block falls back to the default tabs, because getTabList
                // reads themeBean.value without a null check.
                if (tabBarThemeBean != null && tabBarThemeBean.value != null) {
                    getTabListByObserver(tabBarThemeBean);
                } else {
                    getView().initDefaultTabView(TABBAR_SET);
                }
            }

            // Both business and API errors show the default tab view, so the tab bar is never left
            // unset.
            @Override
            public void onBusinessError(int code, String message) {
                getView().initDefaultTabView(TABBAR_SET);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().initDefaultTabView(TABBAR_SET);
            }
        });
    };

    // 在后台线程根据主题生成底边栏，完成后更新视图
    @Override
    public void getTabListByObserver(TabBarThemeBean tabBarThemeBean) {
        // Tab bitmaps are decoded on an IO thread and the list is delivered on the main thread. A
        // null list becomes an empty one, and onErrorReturn also turns any exception into an empty
        // list, so the view gets an empty list rather than an error.
        Observable<List<CusBottomTabView.Tab>> tabObservable =
                Observable.create((ObservableEmitter<List<CusBottomTabView.Tab>> observableEmitter) -> {
                    if (observableEmitter == null) return;
                    // A subscriber that has already disposed gets completion without the bitmaps
                    // being built.
                    if (observableEmitter.isDisposed()) {
                        observableEmitter.onComplete();
                        return;
                    }
                    List<CusBottomTabView.Tab> tabList = getTabList(tabBarThemeBean);
                    observableEmitter.onNext(tabList == null ? new ArrayList<>() : tabList);
                    observableEmitter.onComplete();
                });
        Disposable tabs = tabObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(e -> new ArrayList<>())
                .subscribe(tabs1 -> {
                    if (getView() != null)
                        getView().updateTabBarTheme(tabs1);
                }, e -> {
                }, () -> {
                });
        // Registered so it shares the presenter's subscription list with the attachView
        // subscriptions.
        addSubscription(tabs);
    }


    /**
     * 获取启动配置接口
     */
    private Consumer<Notification<Response<BaseResponse<SplashConfigBean>>>> splashConsumer =
            DisposableManager.getInstance().getSplashConsumer(new DisposableManager.SplashConsumerListener() {
                // A failed location-config request is reported to the view, if one is still
                // attached.
                @Override
                public void requestFailed(String error) {
                    if (getView() != null) {
                        getView().requestGeosFailed();
                    }
                }

                // Pairs the new config with the country code that was saved in requestGeos.
                @Override
                public void requestSuccess(SplashConfigBean result) {
                    if (getView() != null) {
                        getView().requestGeosSuccess(result, oldCountryCode);
                    }
                }
            });

    /**
     * 热门配置接口
     */
    @Override
    public void requestHotConfig() {
        splashDataManager.requestHotConfig();
    }


    /**
     * OpenInstall跳转
     */
    @Override
    public void openInstallSkip(String url) {
        // Only home page style 1 follows install links; other styles ignore the URL.
        if (FTApplication.getConfig().getHomePageStyle() == 1) {
            OpenInstallSkipManager.getInstance().skipActivity(context, url);
        }
    }

    /**
     * TabBar默认状态
     */
    public int getTabbarAdd() {
        // Returns 0; getTabbarSet returns 1.
        return TABBAR_ADD;
    }

    /**
     * TabBar主题
     */
    public int getTabbarSet() {
        return TABBAR_SET;
    }

    public static final int TABBAR_ADD = 0;
    public static final int TABBAR_SET = 1;

    /**
     * 动态拼接tab
     */
    @Override
    public List<CusBottomTabView.Tab> getTabList(TabBarThemeBean themeBean) {
        // The method returns an empty list unless the theme has exactly four icons. The loop index
        // is then valid for the four-entry normalRes and pressedRes arrays.
        List<CusBottomTabView.Tab> tabBeans = new ArrayList<>();
        List<TabBarThemeBean.ValueBean.IconsBean> icons = themeBean.value.icons;
        if (icons == null || icons.size() != 4) return tabBeans;
        String titleRes;
        String selectRes;
        String resPath = "@3x.png";
        String selectPath = "_select" + "@3x.png";
        String theme = themeBean.value.theme;
        String themePath = ZipAssetsManager.TABBAR_THEME_PATH + theme + "/";
        for (int i = 0; i < icons.size(); i++) {
            TabBarThemeBean.ValueBean.IconsBean iconsBean = icons.get(i);
            // The English title is used when the cached language is English, otherwise the default
            // title.
            String title = CacheManager.isEnglishLanguage(context) ? iconsBean.title_en : iconsBean.title;
            titleRes = iconsBean.type + resPath;
            Bitmap titleBitmap = TabBarManager.getImageBitmap(context, themePath + titleRes);
            // A theme image that fails to load is replaced by the built-in icon for the same
            // position.
            if (titleBitmap == null) {
                titleBitmap = FileUtils.R2Bitmap(context, normalRes[i]);
            }
            selectRes = iconsBean.type + selectPath;
            Bitmap selectBitmap = TabBarManager.getImageBitmap(context, themePath + selectRes);
            if (selectBitmap == null) {
                selectBitmap = FileUtils.R2Bitmap(context, pressedRes[i]);
            }
            CusBottomTabView.Tab tab =
                    new CusBottomTabView.Tab()
                            .setText(title)
                            .setColor(context.getResources().getColor(R.color.color_666666))
                            .setCheckedColor(context.getResources().getColor(R.color.color_1CB9B6))
                            .setIconNormalRes(titleBitmap)
                            .setIconPressedRes(selectBitmap);
            tabBeans.add(tab);
        }
        return tabBeans;
    }

    /**
     * 静态拼接tab
     */
    @Override
    public List<CusBottomTabView.Tab> getTabDataList() {
        List<CusBottomTabView.Tab> tabBeans = new ArrayList<>();
        // The string array must hold at least four titles, since the loop reads indices 0 to 3.
        String[] tabNameArray = context.getResources().getStringArray(R.array.tab_title_ids);
        for (int i = 0; i < 4; i++) {
            CusBottomTabView.Tab tab =
                    new CusBottomTabView.Tab()
                            .setText(tabNameArray[i])
                            .setColor(context.getResources().getColor(R.color.color_666666))
                            .setCheckedColor(context.getResources().getColor(R.color.color_1CB9B6))
                            .setIconNormalRes(FileUtils.R2Bitmap(context, normalRes[i]))
                            .setIconPressedRes(FileUtils.R2Bitmap(context, pressedRes[i]));
            tabBeans.add(tab);
        }
        return tabBeans;
    }

    /**
     * 显示“我的”—设置—通知
     */
    @Override
    public void showSettingsNotice() {
        // A visible earlier notice is closed even when the new notice turns out to be empty.
        if (areaNotifyDialog != null && areaNotifyDialog.isShowing())
            areaNotifyDialog.dismiss();
        String notice = SettingsManager.INSTANCE.getSettingNotice();
        // An empty notice only closes the old dialog and shows nothing new.
        if (!TextUtils.isEmpty(notice)) {
            PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(
                    notice
                    , context.getResources().getString(R.string.dialogBtn_iSee));
            // The new dialog replaces the tracked one, so the next call can dismiss it.
            areaNotifyDialog = CusPopupDialog.show(context, dto, null);
        }
    }


    /**
     * A successful reply is cached as JSON. Either error clears the cache with an empty string, so
     * stale invite data is not kept.
     */
    private Consumer<Notification<Response<InviteFriendsBean>>> inviteFriendsConsumer = notification -> {
        ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<InviteFriendsBean>() {
            @Override
            public void success(InviteFriendsBean inviteFriendsResponse) {
                CacheManager.setInviteFriends(context, JsonParseUtils.parseObjectToJson(inviteFriendsResponse));
            }

            @Override
            public void onBusinessError(int code, String message) {
                CacheManager.setInviteFriends(context, "");
            }

            @Override
            public void onApiError(int code, String message) {
                CacheManager.setInviteFriends(context, "");
            }
        });
    };

    /**
     * Only success is handled: a failed region request leaves the cached region list untouched.
     */
    private Consumer<Notification<Response<List<RegionBean>>>> regionConsumer = notification -> {
        ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<List<RegionBean>>() {
            @Override
            public void success(List<RegionBean> regionBeans) {
                CacheManager.setRegionBeanList(context, JsonParseUtils.parseObjectToJson(regionBeans));
            }
        });
    };

    private Consumer<Notification<Response<List<ShippingAddress>>>> shippingAddressConsumer = notification -> {
        ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<List<ShippingAddress>>() {
            @Override
            public void success(final List<ShippingAddress> addresses) {
                // An empty or missing list returns before any database work, so the stored
                // addresses are kept rather than wiped.
                if (addresses == null || addresses.size() == 0) return;
                // Runs off the calling thread. Each address is stamped with the current country
                // code, then the user's addresses for that country are deleted before the new ones
                // are inserted, which replaces that country's set as a whole.
                DbUtils.runDbTaskForExcutors(() -> {
                    String countryCode = FTApplication.getConfig().getCountryCode();
                    for (ShippingAddress address : addresses) {
                        address.countryCode = countryCode;
                    }
                    AppDatabase appDatabase = AppDatabase.getInstance(context);
                    ShippingAddressDao dao = appDatabase.shippingAddressDao();
                    dao.deleteAllShippingAddress(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode());
                    dao.insert(addresses);
                    return "";
                });
            }
        });
    };

    private Consumer<Notification<Response<PrimeRulesBean>>> primeRulesConsumer = notification -> {
        ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<PrimeRulesBean>() {
            @Override
            public void success(PrimeRulesBean primeRulesBean) {
                SettingsManager.INSTANCE.processPrimeRulesJson(JsonParseUtils.parseObjectToJson(primeRulesBean));
            }
        });
    };

    private final Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() != null) {
                getView().showLoading();
            }
        }
    };
    /**
     * Time of the last changeShippingAddress call, in milliseconds; it starts at 0, so the first
     * call always passes the 500 ms check.
     */
    private long lastTimeStamp = 0;

    // 切换收货地址后重新请求定位配置，500ms 内的重复调用被忽略
    @Override
    public void changeShippingAddress(ShippingAddress address) {
        if (address == null) {
            return;
        }
        isFromCitySelected = address.getIsFromCitySelected();
        // The order-entry address cache is cleared even when the request below is skipped.
        EnterOrderManager.INSTANCE.setShippingAddressCache(null);
        long timeStamp = System.currentTimeMillis();
        // lastTimeStamp is updated on every call, including skipped ones. For calls at 1000, 1300
        // and 1700 ms, only the first sends a request: the gaps of 300 and 400 ms are both within
        // 500 ms of the previous call.
        if (timeStamp - lastTimeStamp > 500) {
            if (getView() != null) {
                getView().showLoading();
            }
            requestGeos(address, FTApplication.getConfig().getCountryCode());
        }
        lastTimeStamp = timeStamp;
    }


    /**
     * 接收消息自动跳转
     */
    @Override
    public void onReceivesMessageAutomaticJump(final String schame, final String referer) {
        // Acts only on a non-empty scheme and home page style 1. Both the scheme link and the
        // referer link are opened after a 2 * 1000 = 2000 ms delay.
        if (!TextUtils.isEmpty(schame)) {
            if (FTApplication.getConfig().getHomePageStyle() == 1) {
                new MyHandler((Activity) context).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinkSkipActivityManager.getInstance().skipActivity(context, schame, String.valueOf(1));
                        OpenInstallSkipManager.getInstance().skipActivity(context, referer);
                    }
                }, 2 * 1000);
            }
        }
    }

    /**
     * 接收消息跳转
     */
    @Override
    public void onReceivesMessageJumpEvent(ReceivesMessageJumpEvent receivesMessageJumpEvent) {
        // Only home page style 1 handles pushed messages; a null event is ignored.
        int homePageStyle = FTApplication.getConfig().getHomePageStyle();
        if (receivesMessageJumpEvent == null || homePageStyle != 1) {
            return;
        }
        // Navigation targets the current top activity, and nothing happens if it is missing or
        // finishing.
        final Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) return;
        // A title or a content makes the message appear in a dialog first. Only when both are
        // empty does the link open immediately.
        if (!TextUtils.isEmpty(receivesMessageJumpEvent.title) || !TextUtils.isEmpty(receivesMessageJumpEvent.content)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built on context's UI thread, and the click handler opens the event's own
                    // url rather than the url passed to the listener.
                    MessageDialog dialog = new MessageDialog
                            .Builder()
                            .setTitle(receivesMessageJumpEvent.title)
                            .setContent(receivesMessageJumpEvent.content)
                            .build(context);
                    dialog.setOnMessageClickListener(new MessageDialog.OnMessageClickListener() {
                        @Override
                        public void onMessageClick(Context context, String url) {
                            // The top activity may have finished while the dialog was open, in
                            // which case the click is ignored.
                            if (activity.isFinishing()) return;
                            LinkSkipActivityManager.getInstance()
                                    .skipActivity(activity, receivesMessageJumpEvent.url, String.valueOf(1));
                            //埋点 Push通知-打开
                            PushEventTracker.Companion.getInstance()
                                    .sendPushEvent(PushEventTracker.Events.NOTIFICATION_OPENED.getMark(), receivesMessageJumpEvent.bid, receivesMessageJumpEvent.url);
                        }
                    });
                    dialog.showDialog();
                }
            });
        } else {
            LinkSkipActivityManager.getInstance()
                    .skipActivity(activity, receivesMessageJumpEvent.url, String.valueOf(1));
        }
    }

    /**
     * Holds the activity only through a weak reference.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }
    }

    /**
     * 检查版本更新
     */
    @Override
    public void requestCheckVersion() {
        new CheckVersionManager().requestCheckBanVersion(new CheckVersionManager.CheckVersionListener() {
            @Override
            public void onNewVersionChecked(boolean isCompel, CheckVersionBean.NewestBean newest) {
                // The update dialog is attached to whichever activity is on top when the check
                // answers; none is shown if there is none.
                Activity activity = ActivityManager.getInstance().getTopActivity();
                if (activity == null) return;
                AppUpdateDialog.show(activity, newest, isCompel);
            }
        });
    }
}
