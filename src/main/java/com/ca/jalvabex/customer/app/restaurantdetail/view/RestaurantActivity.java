/*
 * Drives a restaurant detail screen. It reads its launch parameters from Intent extras and asks
 * the presenter for detail and per-shipping-type attribute data, and the presenter answers through
 * the view methods here. Those methods switch between the loading, empty, error and content panes,
 * bind the header content view, host the tab fragments and show or hide the mini shop cart. Two
 * pieces of state are shared by almost every helper: `data`, the last detail bean shown, and
 * `selectedShippingType`, while attribute data is always read back from the presenter's cache by
 * shipping type. Observers are registered with singleton subscriptions in `initData()` and
 * `showContentPageView`, and removed in `onDestroy`. Many handlers dereference `data`, so they
 * assume the content page has already been shown once.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.android.utils.toolbar.StatusBarUtils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportReportTrackBaseActivity;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener;
import ca.jalvabex.common.base.view.theme.ThemeData;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment;
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate;

import com.ca.jalvabex.android.restaurant.detail.extension.RestaurantBulkEntityJavaExtension;
import com.ca.jalvabex.android.restaurant.detail.view.dialog.RestaurantCostTipDialog;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardClickListener;
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment;
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel;
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPageViewEventTracker;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwellDataBuilder;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener;
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat;
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment;
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogModule;
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.OnTitleBarViewClickListener;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.PublicizeTagClickListener;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantTitleBarDataModel;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantTitleBarView;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantDetailContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantViewModelBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsType;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription;
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantDetailPresenter;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantEmptyPage;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantLoadingPage;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantTopLayout;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog;
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.MerchantFragment;
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.RestaurantOrderFragment;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryRestaurantBeyondDialog;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantShippingTypeChangeSubscription;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniProgramImageView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailContentModule;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailContentView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsData;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDataMapper;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog;
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener;
import com.ca.jalvabex.model.common.RestaurantType;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData;
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailPopupInfoBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean;
import com.ca.jalvabex.model.vip.BuyVipPageSource;
import com.jalvabex.utils.ColorUtils;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jalvabex.common.android.prompt.toast.FTToast;
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Activity that implements the restaurant detail view contract and hands out its pursuit-refresh
 * delegate to whoever asks for it as a `RestaurantPursuitRefreshHost`.
 */
public class RestaurantActivity extends SupportReportTrackBaseActivity<RestaurantDetailPresenter>
        implements RestaurantDetailContact.View, RestaurantPursuitRefreshHost {
    public static final long DURATION = 300L;
    /**
     * Extra holding the restaurant id passed in by the launcher. `getRestaurantId()` uses it only
     * until a detail bean with a non-empty id has been loaded.
     */
    public static final String KEY_RESTAURANT_ID = "key_restaurant_id";

    public static final String KEY_RESTAURANT_MODE = "restaurant_mode";
    public static final String KEY_GOOD_ID = "key_good_id";
    public static final String KEY_SN = "key_sn";
    public static final String KEY_R_TRACE_ID = "key_r_trace_id";
    public static final String KEY_G_TRACE_ID = "key_g_trace_id";
    /**
     * Read by `getDefaultShippingType()`, which falls back to 1 when the extra is missing.
     */
    public static final String KEY_SHIPPING_TYPE = "key_shipping_type";
    public static final String KEY_IS_FROM_AGAIN_ORDER = "key_is_from_again_order";
    /**
     * One-shot flag. `consumeAutomaticPurchaseGood()` reads it and then rewrites it to false, so
     * only the first order fragment that is created sees true.
     */
    public static final String KEY_AUTOMATIC_PURCHASE = "key_automatic_purchase";
    /**
     * Set only by `startRestaurantActivitySingleTaskMode` and read only in `onNewIntent`. True
     * asks for a full page reload, and false or missing asks for an attribute refresh only.
     */
    public static final String KEY_PAGE_REFRESH = "key_page_refresh";
    /**
     * Shipping type carried by a single-task relaunch. `onNewIntent` falls back to the current
     * selection when it is absent.
     */
    public static final String KEY_CHANGE_SHIPPING_TYPE = "key_change_shipping_type";
    public static final String KEY_AUTO_SHOW_POINTS = "autoShowPoints";
    public static final String KEY_TRACE_SOURCE = "trace_source";
    /**
     * Parcelable coupon bean read through `getGoodsCouponInfoBean()`, which picks the typed or
     * untyped getter depending on the API level.
     */
    public static final String KEY_PRODUCT_COUPON = "productCoupon";
    /**
     * Session id copied into cart, search, points and clear-cart requests. It is read back from
     * the original launch intent each time.
     */
    public static final String KEY_PURSUIT_SESSION_ID = "pursuitSessionId";
    public static final String KEY_AUTOMATIC_PURCHASE_SUCCESS_TOAST =
            "key_automatic_purchase_success_toast";
    /**
     * Created lazily on the first member-center request in `getMemberCenterData`.
     */
    private BuyMemberDelegate buyMemberDelegate;
    /**
     * Built in `initSubmitOrderDelegate`, which has to run before `initShopCartView` because both
     * delegates are passed into the cart view there.
     */
    private MiniShopCartDelegate miniShopCartDelegate;
    private SubmitOrderDelegateCompat submitOrderDelegateCompat;

    protected AppBarLayout mAppBarLayout;
    protected View mContentPage;
    protected RestaurantTitleBarView mTitleBarCardView;
    protected MiniShopCartView mShopCartCardView;
    protected RestaurantLoadingPage mLoadingPage;
    protected RestaurantTopLayout mTopLayout;
    protected RestaurantEmptyPage mEmptyPage;
    protected RestaurantServerErrorPage mServerErrorPage;
    protected ShareDeliveryRestaurantBeyondDialog mShareDeliveryBeyondDialog;
    protected PromptDialog mRestaurantDisablePromptDialog;
    protected RestaurantViewModel restaurantViewModel;
    /**
     * Last detail bean handed to `showContentPageView`. It stays null until then, and most click
     * handlers and builders dereference it without a check.
     */
    protected ChRestaurantDetailBean data;
    protected TitleBarClickListener mTitleBarClickListener = new TitleBarClickListener();
    /**
     * Builds tab fragments on demand for `changeFragment` when no fragment with the wanted tag
     * exists yet.
     */
    protected Factory sFactory = new Factory();
    /**
     * Discounts dialog that is currently shown, if any. It is finished before a new one opens, and
     * also when a new intent arrives.
     */
    private RestaurantDiscountsDialogFragment restaurantDiscountsDialogFragment = null;

    /**
     * Shipping type the page currently shows. It is overwritten in `initData()` from the intent,
     * in `showContentPageView` from the bean and in `updateRestaurantDetailAttribute` from the
     * presenter, and every cart id, sn and status lookup keys on it.
     */
    private int selectedShippingType = 1;
    private final PreferredMerchantClickListener preferredMerchantClickListener = new PreferredMerchantClickListener();
    private RestaurantDetailContentView customContentView;


    /**
     * Adapter that lets the pursuit-refresh delegate read the current ids and cart and trigger a
     * detail refresh without holding the activity's fields itself.
     */
    private final PursuitRefreshCallbacks pursuitRefreshCallbacks = new PursuitRefreshCallbacks();
    private RestaurantPursuitRefreshDelegate pursuitRefreshDelegate;
    /**
     * Created on the first preferred-merchant click and reused after that.
     */
    private RestaurantPreferredDialogDelegate preferredDialogDelegate;

    /**
     * Shared by the title bar, the cart view and the content view login entry points. A successful
     * login reloads the detail for the current selection, while a cancelled login leaves the page
     * untouched.
     */
    protected FTLoginResultObserver loginCallback = new FTLoginResultObserver() {
        @Override
        public void loginSuccess() {
            resetRestaurantPage(getSelectedShippingType());
        }

        @Override
        public void loginCancel() {
        }
    };

    @Override
    protected IPresenter.Factory<RestaurantDetailPresenter> createFactory() {
        // The base class builds the presenter through this constructor reference.
        return RestaurantDetailPresenter::new;
    }

    @Override
    public RestaurantPursuitRefreshDelegate getRestaurantPursuitRefresh() {
        return pursuitRefreshDelegate;
    }

    /**
     * Window features must be requested before any content is set, so the content-transition
     * request runs ahead of `super.onCreate`. The fade exit transition is what plays when
     * `skipSearchGoodsActivity` starts the search page with shared elements.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 启用内容转场动画
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Fade());
        super.onCreate(savedInstanceState);
    }

    /**
     * Full-screen dark theme with a transparent status bar. The content therefore draws under the
     * status bar, which is why the title bar and the state pages pad themselves by the status bar
     * height.
     */
    @Override
    protected ThemeData createThemeData() {
        return new ThemeData
                .Builder()
                .setFullScreen(true)
                .setDarkMode(true)
                .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build();
    }

    /**
     * Plain launch with no result callback. It delegates with a null launcher, so `startActivity`
     * is used.
     */
    public static void startRestaurantActivity(Context context, RestaurantDetailPageModel pageModel) {
        startRestaurantActivityLauncher(context, pageModel, null);
    }

    /**
     * Copies each page-model field into an extra under the matching key. When a launcher is given
     * the page is started through it, so the caller receives a result; otherwise `startActivity`
     * is used. The restaurant id stored is the encrypted one.
     */
    public static void startRestaurantActivityLauncher(
            Context context,
            RestaurantDetailPageModel pageModel,
            ActivityResultLauncher<Intent> launcher
    ) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(KEY_RESTAURANT_ID, pageModel.getEncryptedRestaurantId());
        intent.putExtra(KEY_GOOD_ID, pageModel.getGoodId());
        intent.putExtra(KEY_SN, pageModel.getSn());
        intent.putExtra(KEY_R_TRACE_ID, pageModel.getRTraceId());
        intent.putExtra(KEY_G_TRACE_ID, pageModel.getGTraceId());
        intent.putExtra(KEY_SHIPPING_TYPE, pageModel.getShippingType());
        intent.putExtra(KEY_IS_FROM_AGAIN_ORDER, pageModel.isFromAgainOrder());
        intent.putExtra(KEY_AUTOMATIC_PURCHASE, pageModel.isAutomaticPurchaseGood());
        intent.putExtra(
                KEY_AUTOMATIC_PURCHASE_SUCCESS_TOAST,
                pageModel.getAutomaticPurchaseSuccessToast()
        );
        intent.putExtra(KEY_AUTO_SHOW_POINTS, pageModel.isAutoShowPoints());
        intent.putExtra(KEY_PRODUCT_COUPON, pageModel.getGoodsCouponInfo());
        intent.putExtra(KEY_TRACE_SOURCE, pageModel.getTraceSource());
        intent.putExtra(KEY_PURSUIT_SESSION_ID, pageModel.getPursuitSessionId());
        if (launcher == null) {
            context.startActivity(intent);
        } else {
            launcher.launch(intent);
        }
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already on top of this task receives the intent
     * in `onNewIntent` instead of a new activity being created. Only the refresh flag and the
     * shipping type are put in the intent, and a null argument leaves its extra out so that
     * `onNewIntent` uses its own defaults.
     */
    public static void startRestaurantActivitySingleTaskMode(
            Context context,
            RestaurantDetailPageModel pageModel,
            Integer shippingType,
            Boolean isReFresh
    ) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        if (isReFresh != null) {
            intent.putExtra(KEY_PAGE_REFRESH, isReFresh);
        }
        if (shippingType != null) {
            intent.putExtra(KEY_CHANGE_SHIPPING_TYPE, shippingType);
        }
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.restaurant_detail_activity_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    /**
     * On a restore, the fragment manager has already re-added the old fragments. Pending
     * transactions are executed first so `getFragments()` lists all of them, and the removals are
     * committed with `commitNow` so that the later order fragment lands in an empty container.
     * After that, the again-order flag is cached and the coupon bean from the intent is published
     * to the view model, which `initViewModule` creates.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().executePendingTransactions();
            removeAllFragments(fragmentTransaction);
            fragmentTransaction.commitNow();
        }
        isFromAgain = isFromAgainOrder();
        isAutoShowPoints = isAutoShowPoints();
        restaurantViewModel.productCouponObserved(getGoodsCouponInfoBean());
        initData();
    }

    /**
     * `setIntent` is not called, so later getters still read the original launch extras, and only
     * this method sees the new ones. Any open discounts dialog and expanded mini cart are closed
     * first. If the intent asks for a refresh, the whole detail reloads; otherwise only the
     * attribute data for the requested shipping type, which defaults to the current selection, is
     * fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.restaurantDiscountsDialogFragment != null) {
            this.restaurantDiscountsDialogFragment.finishDialogFragment();
        }
        if (this.mShopCartCardView != null) {
            this.mShopCartCardView.dismissMiniShopCart();
        }
        boolean refresh = intent.getBooleanExtra(KEY_PAGE_REFRESH, false);
        final int shippingType = intent.getIntExtra(KEY_CHANGE_SHIPPING_TYPE, getSelectedShippingType());
        if (refresh) {
            resetRestaurantPage(shippingType);
        } else {
            getSupportPresenter().requestRestaurantDetailAttribute(
                    shippingType,
                    getRestaurantId()
            );
        }
    }

    /**
     * Order matters here: the submit delegates must exist before the cart view takes them, and the
     * view model must exist before the pursuit delegate reads its refresh state from it.
     */
    protected void initView() {
        initTitleBarView();
        initSubmitOrderDelegate();
        initShopCartView();
        initLoadingPageView();
        initServerErrorPageView();
        initEmptyPageView();
        initViewModule();
        pursuitRefreshDelegate = new RestaurantPursuitRefreshDelegate(
                this,
                restaurantViewModel.getPursuitRefreshState(),
                pursuitRefreshCallbacks
        );

        customContentView = findViewById(R.id.custom_content_view);
        customContentView.getNameAndBannerCard().setOnPreferredMerchantClickListener(preferredMerchantClickListener);

        mContentPage = findViewById(R.id.content_page);
        getSupportPresenter().reportRestaurantEnter();
    }

    /**
     * Selection starts from the intent's shipping type, which defaults to 1. The three observers
     * registered here are unregistered in `onDestroy`.
     */
    protected void initData() {
        this.selectedShippingType = getDefaultShippingType();
        getSupportPresenter().requestRestaurantDetail(true, getDefaultShippingType());
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver);
        RestaurantShippingTypeChangeSubscription
                .Companion
                .getInstance()
                .registerRestaurantShippingTypeChangeObserver(restaurantShippingTypeChangeObserver);
        RestaurantScoreSubscription.Companion.getInstance()
                .registerRestaurantScoreObserver(mRestaurantScoreObserverImpl);
    }

    /**
     * Each delegate gets its own `ActivitySubmitWindowDelegate` wrapping this activity.
     */
    private void initSubmitOrderDelegate() {
        miniShopCartDelegate = new MiniShopCartDelegate(new ActivitySubmitWindowDelegate(this));
        submitOrderDelegateCompat = new SubmitOrderDelegateCompat(new ActivitySubmitWindowDelegate(this));
    }

    /**
     * Full-screen theme, so the loading page is told about the status bar area in the same way as
     * the empty and error pages below.
     */
    protected void initLoadingPageView() {
        mLoadingPage = findViewById(R.id.loading_layout);
        NotchTools.getFullScreenTools().setStatusBar(this, mLoadingPage, true);
    }

    protected void initEmptyPageView() {
        mEmptyPage = findViewById(R.id.empty_Layout);
        NotchTools.getFullScreenTools().setStatusBar(this, mEmptyPage, true);
    }

    protected void initServerErrorPageView() {
        mServerErrorPage = findViewById(R.id.server_error_layout);
        // Retry reloads with the intent's shipping type, not the current selection.
        mServerErrorPage.setOnReloadListener(() -> getSupportPresenter().requestRestaurantDetail(getDefaultShippingType()));
        NotchTools.getFullScreenTools().setStatusBar(this, mServerErrorPage, true);
    }

    /**
     * Each Kotlin callback returns null because a Java lambda for a Unit-returning function type
     * must still return something. In the order given, the callbacks finish the page, open the
     * member center with a source, log a checkout click with the current shipping type, refresh
     * the detail with the intent's shipping type and re-show the status popup for the current
     * selection.
     */
    protected void initShopCartView() {
        mShopCartCardView = findViewById(R.id.shop_cart_card);
        mShopCartCardView.initMiniShopCartView(
                new ActivitySubmitWindowDelegate(this),
                miniShopCartDelegate,
                R.id.shop_cart_container_layout,
                () -> {
                    finish();
                    return null;
                },
                (source) -> {
                    getMemberCenterData(source);
                    return null;
                },
                () -> {
                    GrowingIOUtils.initGrowingIo(
                            RestaurantGioEventTracker.goodsCheckoutClick(
                                    getRestaurantId(),
                                    String.valueOf(getSelectedShippingType())
                            )
                    );
                    return null;
                },
                () -> {
                    getSupportPresenter()
                            .refreshRestaurantDetail(getDefaultShippingType());
                    return null;
                },
                () -> {
                    displayRestaurantStatusDialog(this.data, getSelectedShippingType());
                    return null;
                },
                onStartLoginBlock,
                null,
                submitOrderDelegateCompat
        );
    }

    /**
     * Title bar height is 44 dp plus the status bar height, and the same status bar height goes
     * into its top padding, so the bar content sits below the status bar. For example, at density
     * 3 with a 72 px status bar, the bar is 132 + 72 = 204 px tall with 72 px of top padding.
     */
    protected void initTitleBarView() {
        mTopLayout = findViewById(R.id.top_layout);
        mTitleBarCardView = findViewById(R.id.title_bar_card_view);
        mTitleBarCardView.setOnTitleBarViewClickListener(mTitleBarClickListener);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(this, 44) + statusBarHeight);
        mTitleBarCardView.setPadding(mTitleBarCardView.getPaddingLeft(),
                statusBarHeight,
                mTitleBarCardView.getPaddingRight(),
                mTitleBarCardView.getPaddingBottom());
        mTitleBarCardView.setLayoutParams(layoutParams);
    }

    /**
     * The view model is scoped to this activity, and each observer is bound to its lifecycle. The
     * score-update and display-cart observers dereference `data`, so those events are expected
     * only after the content page has been shown.
     */
    protected void initViewModule() {
        restaurantViewModel = new ViewModelProvider(this).get(RestaurantViewModel.class);
        restaurantViewModel.getOnLoadGoodsListCompleteData().observe(this,
                aVoid -> onLoadingGoodsListComplete());
        restaurantViewModel.getResetRestaurantPageData().observe(this,
                aVoid -> resetRestaurantPage(getDefaultShippingType()));
        //更改loading
        restaurantViewModel.getShowLoadingData().observe(this, (aVoid) -> showActivityLoading());
        restaurantViewModel.getAppBarSetExpandedData().observe(this,
                aBoolean -> mAppBarLayout.setExpanded(aBoolean));
        restaurantViewModel.getOnRestaurantDisableConfirmClickData().observe(this,
                aVoid -> onRestaurantDisableConfirmClick());
        restaurantViewModel.getAddGoodAnimData().observe(this,
                animatedGood -> mShopCartCardView.addGoodAnim(animatedGood, null));
        restaurantViewModel.getRequestMiniShopCartData().observe(this,
                aVoid -> getSupportPresenter().requestMiniShopCart(getShopCartRequest(getSelectedShippingType()), false));

        restaurantViewModel.getOnGroupPurchaseListCompleteData().observe(this,
                (aVoid) -> onLoadingGoodsListComplete());

        // The presenter cache is cleared first so that the points and coupon requests that follow
        // do not read stale attribute data.
        restaurantViewModel.updateRestaurantScoreObserver().observe(this, aVoid -> {
                    getSupportPresenter().clearCache();
                    getSupportPresenter().requestAttributeUpdateStorePoints(
                            getSelectedShippingType(),
                            data.getRestaurantId()
                    );
                    getSupportPresenter().getRestCouponInfo(
                            data.getRestaurantId(),
                            getSelectedShippingType(),
                            getSnByShippingType(getSelectedShippingType())
                    );
                }
        );
        // The mini cart opens only when the current shipping type can take orders and no suggest
        // popup is due for it, so it does not compete with the status sheet.
        restaurantViewModel.getDisplayMiniCartData().observe(this, aVoid -> {
            boolean flag = getSupportSuggestRestaurant();
            if (data.couldCommitOrder(getSelectedShippingType()) && !flag) {
                displayMiniShopCartDialog();
            }
        });

    }

    /**
     * Any goods-change tips sheet is dismissed first so that two bottom sheets are never stacked;
     * the cart is then shown with no preloaded bean.
     */
    private void displayMiniShopCartDialog() {
        MiniShopGoodsChangeTipsDialog.Companion.dismiss(getSupportFragmentManager());
        mShopCartCardView.displayMiniShopCartFragment(R.id.shop_cart_container_layout, null);
    }

    /**
     * Wraps the cart bean with the page ids and makes the cart card visible. It is reached from
     * `updateMiniShopCart` once a cart response arrives.
     */
    private void initMiniCardData(MiniShopCartBean miniShopCartBean) {
        MiniShopCartPageModel pageModel = createMiniCardModel(miniShopCartBean);
        mShopCartCardView.setVisibility(View.VISIBLE);
        mShopCartCardView.updateMiniShopCartView(R.id.shop_cart_container_layout, pageModel);
    }


    /**
     * The cart card is shown only while the order tab fragment is current. The review and merchant
     * tabs, and a null fragment, hide it.
     */
    private void showAndHideMiniCartView(Fragment fragment) {
        if (fragment instanceof RestaurantOrderFragment) {
            setShopCartCardVisibility(true, getSelectedShippingType());
        } else {
            setShopCartCardVisibility(false, -1);
        }
    }

    /**
     * Fields that come from `data` are set only once a detail bean exists; before that the builder
     * keeps its defaults. The sn comes from `getSnByShippingType`, so it is empty unless the
     * selection is 12 or 13 and a bulk sn is cached.
     */
    private MiniShopCartPageModel createMiniCardModel(MiniShopCartBean miniShopCartData) {
        MiniShopCartPageModel.Builder builder = new MiniShopCartPageModel.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setRTraceId(getRTraceId());
        builder.setGTraceId(getGTraceId());
        builder.setRestaurantId(getRestaurantId());
        builder.setShippingType(getSelectedShippingType());
        builder.setCartId(getCartId());
        if (data != null) {
            builder.setCouldSubmitOrder(data.couldCommitOrder(getSelectedShippingType()));
            builder.setDisableMessage(getDisableMessage());
            builder.setRestaurantState(getRestaurantStatus());
            builder.setSupportSuggestRestaurant(getSupportSuggestRestaurant());
        }
        builder.setMiniShopCartData(miniShopCartData);
        builder.setRestaurantSn(getSnByShippingType(getSelectedShippingType()));
        return builder.build();
    }

    /**
     * A null bean or shipping type 99 hides the card without any request. Otherwise the card is
     * not shown here: it becomes visible later, in `initMiniCardData`, when the presenter delivers
     * the cart through `updateMiniShopCart`.
     */
    protected void updateViewAndRequestMiniShopCartData(ChRestaurantDetailBean data, int shippingType, boolean showProgress) {
        if (data == null) {
            setShopCartCardVisibility(false, shippingType);
            return;
        }
        if (isAllowShowShoppingCartShippingType(shippingType)) {
            getSupportPresenter().requestMiniShopCart(getShopCartRequest(shippingType), showProgress);
        } else {
            setShopCartCardVisibility(false, shippingType);
        }
    }

    /**
     * The card is visible only when it is both requested and the shipping type is not 99. When
     * hiding, the shipping type is ignored, which is why callers pass -1.
     */
    private void setShopCartCardVisibility(boolean isNeedVisible, int shippingType) {
        if (!isNeedVisible) {
            mShopCartCardView.setVisibility(View.GONE);
        } else {
            if (isAllowShowShoppingCartShippingType(shippingType)) {
                mShopCartCardView.setVisibility(View.VISIBLE);
            } else {
                mShopCartCardView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Map<String, String> createReportParams() {
        // Duration reports carry the same parameters as the tracker events.
        return createTrackerParams();
    }

    @Override
    public String createEventKey() {
        return "RESTAURANT_DETAIL_DURATION";
    }

    /**
     * Status of the current shipping type, or 0 when the bean has no status entry for it. Requires
     * `data` to be non-null.
     */
    private int getRestaurantStatus() {
        int status = 0;
        RestaurantStatusEntity restaurantStatusEntity = data.findRestaurantStatusByShipping(getSelectedShippingType());
        if (restaurantStatusEntity != null) {
            status = restaurantStatusEntity.getStatus();
        }
        return status;
    }


    /**
     * Status title used as the disabled-order message, or an empty string when there is no status
     * entry.
     */
    private String getDisableMessage() {
        String title = "";
        RestaurantStatusEntity restaurantStatusEntity = data.findRestaurantStatusByShipping(getSelectedShippingType());
        if (restaurantStatusEntity != null) {
            title = restaurantStatusEntity.getTitle();
        }
        return title;
    }

    /**
     * Each state pane shows itself and hides the other three, resets the title bar, hides the cart
     * and tells the view model that the content is hidden.
     */
    @Override
    public void showLoadingPage() {
        mTitleBarCardView.setEmptyPageStatus();
        mLoadingPage.setVisibility(View.VISIBLE);
        mContentPage.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.GONE);
        mServerErrorPage.setVisibility(View.GONE);
        setShopCartCardVisibility(false, -1);

        restaurantViewModel.showContentPageView(false);
    }

    @Override
    public void showEmptyPageView() {
        mTitleBarCardView.setEmptyPageStatus();
        mEmptyPage.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mContentPage.setVisibility(View.GONE);
        mServerErrorPage.setVisibility(View.GONE);
        setShopCartCardVisibility(false, -1);

        restaurantViewModel.showContentPageView(false);
    }

    @Override
    public void showServerErrorPageView() {
        mTitleBarCardView.setEmptyPageStatus();
        mEmptyPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mContentPage.setVisibility(View.GONE);
        mServerErrorPage.setVisibility(View.VISIBLE);
        setShopCartCardVisibility(false, -1);

        restaurantViewModel.showContentPageView(false);
    }

    /**
     * `data` and the selection are set before anything else because `updateCustomContentView` and
     * `updateTitleBarViews` read them. The loading page is not hidden here;
     * `dismissActivityLoading` runs when the goods list reports completion. The countdown starts
     * only when the cached attribute data carries flash-sale info.
     */
    @Override
    public void showContentPageView(ChRestaurantDetailBean data) {
        mEmptyPage.setVisibility(View.GONE);
        mContentPage.setVisibility(View.VISIBLE);
        mServerErrorPage.setVisibility(View.GONE);

        this.data = data;
        this.selectedShippingType = data.getCurrentShippingType();
        restaurantViewModel.setRestaurantDetailData(data);
        updateCustomContentView(data);
        updateTitleBarViews(data);
        mAppBarLayout.setExpanded(true);
        ChRestaurantDetailDiscountBean chRestaurantDetailDiscountBean = getChRestaurantDetailDiscountBean(data.getCurrentShippingType());
        if (chRestaurantDetailDiscountBean != null && chRestaurantDetailDiscountBean.getProductActivityInfo() != null) {
            startCountDownTimer(chRestaurantDetailDiscountBean.getProductActivityInfo().getFlashSaleEndTimeStamp());
        }
        registerMiniShopCartShareObserver();
        // Registered under the restaurant id that was just resolved from `data`. `onDestroy`
        // unregisters with the same getter, so the two keys match.
        RestaurantSingleTaskSubscription.Companion.getInstance().registerRestaurantSingleTaskObserver(
                getRestaurantId(),
                restaurantSingleTaskObserver
        );

        // Hands the ids, the sn, the attribute bean and a source label to the detail manager's
        // empty-cart-id report.
        RestaurantDetailManager.Companion.getInstance().reportSentryRestaurantCartIdEmpty(
                data.getRestaurantId(), data.getCurrentShippingType(),
                getSn(), chRestaurantDetailDiscountBean, "英文版合并请求");
        // The status popup is shown last, and its dismissal callback may then open the again-order
        // cart.
        displayRestaurantStatusDialog(data, data.getCurrentShippingType());
        restaurantViewModel.updateDetailAttributeData(chRestaurantDetailDiscountBean);
    }

    /**
     * Shows the status bottom sheet only when the popup info for this shipping type exists and its
     * `getShow()` is exactly TRUE; a null flag counts as false. Closing the sheet retries the
     * again-order cart, which `fromAgainOrderShowMiniShop` skips while the sheet is still present.
     */
    private void displayRestaurantStatusDialog(ChRestaurantDetailBean data, int currentShippingType) {
        RestaurantDetailPopupInfoBean info = data.findPopupInfoByShippingType(currentShippingType);
        if (info == null || !Boolean.TRUE.equals(info.getShow())) {
            return;
        }
        RestaurantStatsEnBottomSheetDialogFragment.Companion.displayBottomSheetDialog(
                getSupportFragmentManager(),
                info,
                data.getRestaurantId(),
                currentShippingType,
                () -> {
                    fromAgainOrderShowMiniShop(data);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Keyed by restaurant id and undone in `onDestroy`.
     */
    private void registerMiniShopCartShareObserver() {
        MiniShopCartShareViewModel.Companion.getInstance().registerMiniShopCartShareObserver(getRestaurantId());
    }

    /**
     * Attribute data comes only from the presenter's cache. It is null until that shipping type's
     * attributes have been loaded.
     */
    private ChRestaurantDetailDiscountBean getChRestaurantDetailDiscountBean(int shippingType) {
        return getSupportPresenter().getDetailAttributeCacheBean(shippingType);
    }

    /**
     * Pushes fresh cart, status and commit data to the review tab, but only while tab index 1 is
     * current, which `getSwitchBarTypes` maps to the "Review" tag.
     */
    private void updateEvaluateModuleInfo() {
        if (currentIndex == 1) {
            EvaluateRestaurantInfoModule infoModule = new EvaluateRestaurantInfoModule(
                    getSelectedShippingTypeExcludeGroupPurchase(),
                    getCartId(),
                    getSnByShippingType(getSelectedShippingType()),
                    data.couldCommitOrder(getSelectedShippingType()),
                    getDisableMessage(),
                    getRestaurantStatus()
            );
            restaurantViewModel.updateEvaluateRestaurantInfoModuleObserved(infoModule);
        }
    }

    /**
     * Index of the current tab: 0 order, 1 review, 2 merchant.
     */
    private int currentIndex = 0;
    /**
     * Acts only when the order tab is tapped while the order tab is already current.
     * `onSwitchBarClick` calls it before storing the new index, so `this.currentIndex` still holds
     * the previous tab. Tapping 0 while on 0 expands the app bar and scrolls the list to the top,
     * while tapping 0 from tab 1 does nothing here.
     */
    private void backToTop(Integer currentIndex) {
        if (this.currentIndex == 0 && currentIndex == 0) {
            mAppBarLayout.setExpanded(true);
            restaurantViewModel.takeOutBackToTopDataObserved(true);
            return;
        }
    }

    /**
     * Binds the header content with every click callback, then the points card, and finally the
     * floating status title.
     */
    private void updateCustomContentView(ChRestaurantDetailBean data) {
        RestaurantDetailContentModule restaurantDetailContentModule = getRestaurantDetailContentModule(data);
        customContentView.bindData(
                restaurantDetailContentModule,
                getSelectedShippingType(),
                onBuyMembershipBlock,
                onStartLoginBlock,
                onMoreDiscountClick,
                onSwitchBarClick,
                remarkCardClickBlock,
                clickJoinVipBtn,
                tagClickListener
        );
        customContentView.initABGroupIntegralCardView(
                restaurantDetailContentModule,
                restaurantStorePointsCardClickListener
        );

        updateFloatingStatusView();
    }

    /**
     * The module's shipping type and top description use the selection with 99 mapped to 1, while
     * the status entry uses the raw selection. Attribute-derived fields are filled only when the
     * cache holds a bean. A rate that cannot be parsed becomes 0.0. The additional-info bean is
     * stamped with the restaurant id in place before it is handed over.
     */
    private RestaurantDetailContentModule getRestaurantDetailContentModule(ChRestaurantDetailBean data) {
        ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
        RestaurantDetailContentModule.Builder builder = new RestaurantDetailContentModule.Builder();
        builder.setBannerList(data.getDetailPhotos());
        builder.setRestaurantVideoUrl(data.getVideoUrl());
        builder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase());
        builder.setRestaurantLogo(data.getRestaurantLogo());
        builder.setRestaurantName(data.getRestaurantName());
        builder.setPreferredRestaurant(data.isPreferredRestaurant());
        builder.setRestaurantDiscountText(data.getRestaurantDiscountText());
        if (attributeBean != null) {
            builder.setBulkEntity(attributeBean.getBulk());
            builder.setDiscountInfo(attributeBean.getDiscountInfo());
            builder.setRemarkCardInfo(attributeBean.getRemarkCard());
            if (attributeBean.getNoticeInfo() != null) {
                builder.setRemarkPopupInfo(attributeBean.getNoticeInfo().getRemarkInfo());
            }
            builder.setPoints(attributeBean.getPoints());
            builder.setPointsInfoDto(attributeBean.getPointsInfoDto());
        }
        builder.setStatusEntity(data.findRestaurantStatusByShipping(getSelectedShippingType()));
        builder.setRestaurantRate(NumberUtil.convertToDouble(data.getRate(), 0.0));
        builder.setTopDescByShipping(data.findRestaurantTopDescByShipping(getSelectedShippingTypeExcludeGroupPurchase()));
        builder.setRankTagList(data.getRankTagStyleList());
        builder.setTabList(data.getTabList());
        ChRestaurantDetailAdditionalInfo additionalInfo = data.getAdditionalInfo();
        if (additionalInfo != null) {
            additionalInfo.setPhotoRestaurantId(data.getRestaurantId());
            builder.setRestaurantDetailAdditionInfo(additionalInfo);
        }
        builder.setExpressDelivery(data.isExpressDelivery());
        builder.setPrivacyPackaging(data.getPrivacyPackaging());
        if (attributeBean != null) {
            builder.setStorePointsBanner(attributeBean.getPointsBanner());
        }
        builder.setNotice(data.getAnnouncements());
        return builder.build();
    }

    /**
     * Only the fee-rank style tag reacts, and only when the bean carries compliance info to show
     * in the cost dialog.
     */
    private final PublicizeTagClickListener tagClickListener = new PublicizeTagClickListener() {
        @Override
        public void onTagClick(String tagStyle) {
            if (StyleTagsType.FEE_RANK.getStyle().equals(tagStyle)
                    && data.getDisclosureComplianceInfo() != null) {
                RestaurantCostTipDialog.showDialog(getSupportFragmentManager(), data.getDisclosureComplianceInfo());
            }
        }
    };

    private final RestaurantStorePointsCardClickListener restaurantStorePointsCardClickListener =
            new RestaurantStorePointsCardClickListenerImpl();

    /**
     * Skips the request when the restaurant id is null, which happens only if the intent has no id
     * and no detail has loaded.
     */
    private void getMemberCenterData(String source) {
        if (buyMemberDelegate == null) {
            buyMemberDelegate = new BuyMemberDelegate(new ActivitySubmitWindowDelegate(this));
        }
        if (getRestaurantId() != null) {
            buyMemberDelegate.requestMemberCenterData(
                    source,
                    getRestaurantId(),
                    String.valueOf(getSelectedShippingType())
            );
        }
    }

    /**
     * A null entity shows nothing.
     */
    private void showPointDeliveryPromptDialog(PromptDescEntity promptDescEntity) {
        if (promptDescEntity != null) {
            new HintDialog.Builder(this)
                    .setButton(promptDescEntity.getButton())
                    .setTitle(promptDescEntity.getTitle())
                    .setItems(promptDescEntity.getContent())
                    .show();
        }
    }

    /**
     * Both this block and `clickJoinVipBtn` open the member center with the merchant-detail
     * source.
     */
    Function0<Unit> onBuyMembershipBlock = () -> {
        getMemberCenterData(BuyVipPageSource.MERCHANT_DETAIL.name());
        return null;
    };
    /*
     * 登录回调
     */
    Function0<Unit> onStartLoginBlock = () -> {
        FTLoginUnifyManager.getInstance().startLogin(RestaurantActivity.this, loginCallback);
        return null;
    };
    /*
     * more点击回调
     */
    Function1<Boolean, Unit> onMoreDiscountClick = (isReFresh) -> {
        // The caller decides, through `isReFresh`, whether the offers list is a refresh; the ids
        // come from the loaded detail.
        getSupportPresenter().queryRestaurantStoreOffersList(data.getRestaurantId(),
                getSnByShippingType(getSelectedShippingType()),
                getSelectedShippingType(),
                data.getRTraceId(),
                isReFresh);
        return null;
    };

    Function1<PromptDescEntity, Unit> remarkCardClickBlock = (promptDescEntity) -> {
        showPointDeliveryPromptDialog(promptDescEntity);
        return null;
    };

    /**
     * Order matters: the fragment is switched and the cart visibility set first, then `backToTop`
     * compares the old index with the tapped one, and only after that is the new index stored for
     * `updateEvaluateModuleInfo`. A null index does nothing.
     */
    Function1<Integer, Unit> onSwitchBarClick = (currentIndex) -> {
        if (currentIndex != null) {
            Fragment fragment = changeFragment(currentIndex);
            showAndHideMiniCartView(fragment);
            backToTop(currentIndex);
            this.currentIndex = currentIndex;
            updateEvaluateModuleInfo();
        }
        return null;
    };

    Function0<Unit> clickJoinVipBtn = () -> {
        getMemberCenterData(BuyVipPageSource.MERCHANT_DETAIL.name());
        return null;
    };


    @Override
    public void showActivityLoading() {
        mLoadingPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissActivityLoading() {
        mLoadingPage.setVisibility(View.GONE);
    }

    /**
     * Clears every fragment and puts the order fragment in the container under the "Order" tag,
     * the same tag `changeFragment` looks up, so tapping tab 0 later shows this instance again.
     * `commitAllowingStateLoss` lets this run even after the state is saved, at the cost of the
     * change being lost if the activity is then restored.
     */
    @Override
    public void addRestaurantParentFragment(ChRestaurantDetailBean data) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        removeAllFragments(fragmentTransaction);
        Fragment fragment = RestaurantOrderFragment.getInstance(
                getGoodId(),
                getSnByShippingType(data.getCurrentShippingType()),
                getRTraceId(),
                getGTraceId(),
                isModifyGoods(),
                consumeAutomaticPurchaseGood(),
                getAutomaticPurchaseSuccessToast(),
                data.getCurrentShippingType(),
                isFromAgainOrder(),
                getPursuitSessionId()
        );
        fragmentTransaction.replace(R.id.goods_list_container, fragment, "Order");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only queues removals on the given transaction; the caller has to commit it.
     */
    private void removeAllFragments(FragmentTransaction ft) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.checkCollectionEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
        }
    }

    /**
     * Hides every fragment the manager holds, then shows the one with the tab's tag, creating and
     * adding it on first use. An unknown index gives an empty tag that the factory does not match,
     * so everything stays hidden and null is returned.
     */
    private Fragment changeFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.checkCollectionEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
        String tag = getSwitchBarTypes(index);
        Fragment toFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (toFragment != null) {
            ft.show(toFragment);
        } else {
            toFragment = sFactory.create(tag);
            if (toFragment != null) {
                ft.add(R.id.goods_list_container, toFragment, tag);
            }
        }
        ft.commitAllowingStateLoss();
        return toFragment;
    }

    /**
     * get fragment tag
     * @param index RestaurantActivity tab index
     */
    private String getSwitchBarTypes(int index) {
        String type;
        // Any index other than 0, 1 or 2 gives an empty string.
        switch (index) {
            case 0:
                type = "Order";
                break;
            case 1:
                type = "Review";
                break;
            case 2:
                type = "Merchant";
                break;
            default:
                type = "";
        }
        return type;
    }

    /**
     * Reads the activity's ids and selection at the moment a fragment is created. The review and
     * merchant cases dereference `data`, so they need the detail to be loaded.
     */
    private class Factory {

        /**
         * create fragment
         * @param tag fragment tag
         */
        public Fragment create(String tag) {
            Fragment fragment = null;
            switch (tag) {
                case "Order":
                    // Uses the current selection, whereas `addRestaurantParentFragment` uses the
                    // bean's current shipping type.
                    fragment = RestaurantOrderFragment.getInstance(getGoodId(),
                            getSnByShippingType(getSelectedShippingType()),
                            getRTraceId(),
                            getGTraceId(),
                            isModifyGoods(),
                            consumeAutomaticPurchaseGood(),
                            getAutomaticPurchaseSuccessToast(),
                            getSelectedShippingType(),
                            isFromAgainOrder(),
                            getPursuitSessionId()
                    );
                    break;
                case "Review":
                    // Both the shipping type and the commit check use the selection with 99 mapped
                    // to 1.
                    fragment = RestaurantReviewBaseFragment.newInstance(
                            getRestaurantId(),
                            getSnByShippingType(getSelectedShippingType()),
                            getRTraceId(),
                            getSelectedShippingTypeExcludeGroupPurchase(),
                            getCartId(),
                            data.couldCommitOrder(getSelectedShippingTypeExcludeGroupPurchase()),
                            getDisableMessage(),
                            getRestaurantStatus(),
                            getPursuitSessionId()
                    );
                    break;
                case "Merchant":
                    fragment = MerchantFragment.newInstance(
                            getRestaurantId(),
                            getSnByShippingType(getSelectedShippingType()),
                            getRTraceId(),
                            data.getAdditionalInfo()
                    );
                default:
                    break;
            }
            return fragment;
        }

    }

    /**
     * The third-party flag is "1" only for an agent-buy restaurant and "0" otherwise, including
     * before any detail loads. One page-view event is then sent to each of three trackers.
     */
    @Override
    public void onRestDetailsView() {
        String isThirdPartyStore = "0";
        if (data != null && data.isAgentBuyRestaurant()) {
            isThirdPartyStore = "1";
        }
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restDetailsView(getRestaurantId(),
                isThirdPartyStore, String.valueOf(getSelectedShippingType())));
        AdjustPageViewEventTracker.sendRestaurantPageViewEvent();
        FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseRestDetailsPageView());
    }

    @Override
    public void updateTitleBarViews(ChRestaurantDetailBean data) {
        // The collect button is shown unless the bean hides it. The share query that follows
        // answers later through `showShareIconView`.
        mTitleBarCardView.initData(new RestaurantTitleBarDataModel(!data.isHiddenCollected(),
                data.isCollected(),
                data.isShowCollectRedPacket()));
        getSupportPresenter().queryRestaurantShareInfo(data.getCurrentShippingType(),
                getSnByShippingType(data.getCurrentShippingType()));
    }

    @Override
    public void resetRestaurantPage(int shippingType) {
        // Reloads the whole detail for the given shipping type; `showContentPageView` then applies
        // the bean's own current type.
        getSupportPresenter().requestRestaurantDetail(shippingType);
    }

    @Override
    public void showShareDeliveryInRangeDialog() {
        // A new dialog is built on each call and the field keeps the most recent one.
        mShareDeliveryBeyondDialog = new ShareDeliveryRestaurantBeyondDialog(this);
        mShareDeliveryBeyondDialog.showDialog();
    }

    /**
     * The collapsing toolbar is given the title bar's measured height as its minimum, so
     * collapsing stops just under the title bar. The offset listener shows the back-to-top icon
     * when the bar is collapsed and fades the title bar over the first 140 dp of scroll: offset 0
     * gives 1.0, past 140 dp gives 0, and in between it gives 1 minus the percent from
     * `ColorUtils`, so a percent of 0.25 yields 0.75. A negative percent leaves the title bar
     * unchanged.
     */
    @Override
    public void onLoadingGoodsListComplete() { //计算布局高度
        dismissActivityLoading();
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing_tool_bar_layout);
        int topHeight = getToolbarMinimumHeight();
        mCollapsingToolbarLayout.setMinimumHeight(topHeight);
        mCollapsingToolbarLayout.invalidate();
        mAppBarLayout.setExpanded(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                customContentView.updateBackToTopIconVisible(state == State.COLLAPSED);
            }

            @Override
            public void onVerticalOffsetChanged(int verticalOffset) {
                if (verticalOffset == 0) {
                    mTitleBarCardView.setChangingStats(1.0F);
                } else {
                    int offset = Math.abs(verticalOffset);
                    int delta = DisplayUtils.dp2px(RestaurantActivity.this, 140);
                    if (offset > delta) {
                        mTitleBarCardView.setChangingStats(0);
                    } else {
                        float per = ColorUtils.getAppbarLayoutOffsetPercent(mAppBarLayout, verticalOffset, DisplayUtils.dp2px(RestaurantActivity.this, 140));
                        if (per < 0) {
                            return;
                        }
                        mTitleBarCardView.setChangingStats(1.0F - per);
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when the title bar is absent or not visible; the measured height is also 0 before
     * the first layout pass.
     */
    private int getToolbarMinimumHeight() {
        int topHeight = 0;
        if (mTitleBarCardView != null) {
            if (mTitleBarCardView.getVisibility() == View.VISIBLE) {
                topHeight = mTitleBarCardView.getMeasuredHeight();
            }
        }
        return topHeight;
    }

    @Override
    public boolean isModifyGoods() {
        // This page is never the goods-modify flow; the value is passed into every order fragment.
        return false;
    }

    /**
     * Uses the intent's shipping type, not the current selection. Types 12 and 13 report the bulk
     * store type, and all others the take-out type, so a launch with 13 reports
     * `RestaurantType.BULK`. The sn id, however, follows the current selection.
     */
    @Override
    public Map<String, String> createTrackerParams() {
        int shippingType = getDefaultShippingType();
        Map<String, String> params = new HashMap<>();
        params.put("restaurantId", getRestaurantId());
        params.put("snId", getSnId());
        params.put("shippingType", String.valueOf(shippingType));
        params.put("rTraceId", getRTraceId());
        if (isBulkRestaurant(shippingType)) {
            //拼团
            params.put("storeType", String.valueOf(RestaurantType.BULK.getValue()));
        } else {
            //堂食、或外卖
            params.put("storeType", String.valueOf(RestaurantType.TAKE_OUT.getValue()));
        }
        return params;
    }

    /**
     * A null bean hides the cart; the 13 passed there has no effect because hiding ignores the
     * type. The out-of-range dialog appears only when the status for the current selection is 0
     * and the cached bulk data says the user is not in range. Status is read from `data`, not from
     * the bean passed in. The cart is then requested without a progress indicator.
     */
    @Override
    public void onLoadBulkRestaurantDetailComplete(ChRestaurantDetailBean restaurantBean) {
        if (restaurantBean == null) {
            setShopCartCardVisibility(false, 13);
            return;
        }
        ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
        RestaurantStatusEntity restaurantStatusEntity = data.findRestaurantStatusByShipping(getSelectedShippingType());
        if (restaurantStatusEntity != null
                && restaurantStatusEntity.getStatus() == 0
                && attributeBean != null
                && attributeBean.getBulk() != null
                && !attributeBean.getBulk().isInRange()) {
            showShareDeliveryInRangeDialog();
        }
        getSupportPresenter().requestMiniShopCart(getShopCartRequest(restaurantBean.getCurrentShippingType()), false);
    }

    @Override
    public void onLoadRestaurantDetailComplete(ChRestaurantDetailBean restaurantBean) {
        // Unlike the bulk path, this dereferences the bean without a null check before the cart
        // request.
        updateViewAndRequestMiniShopCartData(restaurantBean, restaurantBean.getCurrentShippingType(), false);
    }

    /**
     * 再来一单，是否需要显示购物车
     */
    private boolean isFromAgain = false;
    /**
     * Tracks the goods-change tips flow. Each of its hooks may return a metric name, and only
     * non-null names are sent to the presenter.
     */
    private final MiniShopGoodsChangeMonitor goodsChangeMonitor = new MiniShopGoodsChangeMonitor();

    /**
     * Reached both after each cart update and when the status sheet is dismissed. It does nothing
     * unless this is an again-order launch with a loaded cart. When the order can be committed it
     * returns early while the status sheet is still added, so the dismissal callback gets another
     * try; otherwise it shows the tips sheet when tips exist, or the plain cart when they don't.
     * `isFromAgain` is cleared only after one of those is shown, so it runs at most once.
     */
    @Override
    public void fromAgainOrderShowMiniShop(ChRestaurantDetailBean restaurantBean) {
        if (!isFromAgain || restaurantBean == null) return;

        final MiniShopCartBean miniShopCartBean = mShopCartCardView.getMiniShopCartBean();
        if (miniShopCartBean == null) return;

        // The monitor is told the tips data arrived each time the bean carries tips, even on calls
        // that return early below.
        if (miniShopCartBean.getGoodsChangeTips() != null) {
            goodsChangeMonitor.onDialogDataReturned();
        }

        final MiniShopGoodsChangeTipsData data = MiniShopGoodsChangeTipsDataMapper.map(miniShopCartBean.getGoodsChangeTips());
        if (restaurantBean.couldCommitOrder(restaurantBean.getCurrentShippingType())) {
            RestaurantStatsEnBottomSheetDialogFragment dialogFragment = RestaurantStatsEnBottomSheetDialogFragment.Companion.find(getSupportFragmentManager());
            if (dialogFragment != null && dialogFragment.isAdded()) {
                return;
            }

            if (data != null) {
                // Confirming the tips sheet closes it and opens the cart preloaded with the same
                // bean.
                MiniShopGoodsChangeTipsDialog.Companion.show(getSupportFragmentManager(), data, () -> {
                    MiniShopGoodsChangeTipsDialog.Companion.dismiss(getSupportFragmentManager());
                    mShopCartCardView.displayMiniShopCartFragment(R.id.shop_cart_container_layout, miniShopCartBean);
                    return Unit.INSTANCE;
                });

                final String metricName = goodsChangeMonitor.onDialogShown();
                if (metricName != null) {
                    getSupportPresenter().reportMiniShopChangeMetric(metricName);
                }
            } else {
                // MiniShopGoodsChangeTips信息未返回时
                displayMiniShopCartDialog();
            }
            isFromAgain = false;
        }
    }

    @Override
    public void showBulkErrorStatusDialog(String disableMessage, final int code) {
        new PromptDialog.Builder()
                .setContent(disableMessage)
                .setRightButton(getResources().getString(R.string.dialogBtn_iSee),
                        (view, dialog) -> {
                            dialog.dismiss();
                            ShopCartSubscription.getInstance().notifyAll(code, getRestaurantId());
                        })
                .build(this)
                .showDialog();
    }

    @Override
    public void showNormalErrorDialog(String title, String disableMessage) {
        new PromptDialog.Builder()
                .setTitle(title)
                .setContent(disableMessage)
                .setRightButton(getResources().getString(R.string.dialogBtn_iSee),
                        (view, dialog) -> dialog.dismiss())
                .build(this)
                .showDialog();
    }


    @Override
    public void showRestaurantDisableDialog(String disableMessage) {
        mRestaurantDisablePromptDialog = new PromptDialog.Builder()
                .hiddenTitle()
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setContent(disableMessage)
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt),
                        (view, dialog) -> {
                            dialog.dismiss();
                            restaurantViewModel.onRestaurantDisableConfirmClickData();
                        })
                .build(RestaurantActivity.this);
        mRestaurantDisablePromptDialog.showDialog();
    }

    @Override
    public void updateDistance(RestaurantLocationBean restaurantLocationBean) {
        // Sends the current selection together with the docs list, after the distance text has
        // been filled in.
        restaurantViewModel.updateMagicTabViewData(new Pair<>(getSelectedShippingType(), updateShippingTypeDocsData(restaurantLocationBean)));
    }

    /**
     * Same test as `displayRestaurantStatusDialog`: true means the status popup is due for the
     * current selection. It suppresses the automatic mini cart and is passed into the cart model.
     */
    private Boolean getSupportSuggestRestaurant() {

        RestaurantDetailPopupInfoBean info = data.findPopupInfoByShippingType(getSelectedShippingType());
        return info != null && Boolean.TRUE.equals(info.getShow());
    }


    /**
     * Fills the distance into the first docs entry with shipping type 0 and a non-empty template,
     * then stops. For example, a template "About &distance& away" with "1.2km" becomes "About
     * 1.2km away". Because it always starts from the original template, repeated calls do not
     * stack replacements. The beans in the bean's own list are changed in place, and without a
     * distance description the list comes back unchanged.
     */
    private List<ShippingTypeDocsBean> updateShippingTypeDocsData(RestaurantLocationBean locationBean) {
        List<ShippingTypeDocsBean> list = data.getShippingTypeDocsList(data.getCurrentShippingType());
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getDetailDistanceDesc())) {
            for (ShippingTypeDocsBean typeDocsBean : list) {
                if (typeDocsBean != null &&
                        typeDocsBean.getShippingType() == 0 &&
                        !TextUtils.isEmpty(typeDocsBean.getOriginDesc())) {
                    typeDocsBean.setDesc(typeDocsBean.getOriginDesc().replace("&distance&", locationBean.getDetailDistanceDesc()));
                    break;
                }
            }
        }
        return list;
    }

    protected RestaurantSingleTaskObserverImpl restaurantSingleTaskObserver
            = new RestaurantSingleTaskObserverImpl();

    protected RestaurantScoreObserverImpl mRestaurantScoreObserverImpl
            = new RestaurantScoreObserverImpl();

    /**
     * No flash-sale info means the timer is left as it is.
     */
    private void updateSeckillGoodsTimer(ChRestaurantDetailDiscountBean attributeBean) {
        if (attributeBean == null || attributeBean.getProductActivityInfo() == null) {
            return;
        }
        startCountDownTimer(attributeBean.getProductActivityInfo().getFlashSaleEndTimeStamp());
    }

    @Override
    public void updateRestaurantDetailAttribute(int shippingType, ChRestaurantDetailDiscountBean attributeBean) {
        restaurantViewModel.updateAttributeBeanObserved(attributeBean);
        this.selectedShippingType = shippingType;
        updateSeckillGoodsTimer(attributeBean);
        mAppBarLayout.setExpanded(true);
        updateRestaurantDetailAttribute(attributeBean);
        restaurantViewModel.updateDetailAttributeData(attributeBean);
        restaurantViewModel.changeToNewShippingType(shippingType);
    }

    /**
     * A null bean does nothing. The module is rebuilt from the presenter cache for the selected
     * type rather than from the parameter, so the cache must already hold this bean. Afterwards
     * the goods-list completion handling runs again and the cart is re-requested with a progress
     * indicator.
     */
    public void updateRestaurantDetailAttribute(ChRestaurantDetailDiscountBean attributeBean) {
        if (attributeBean != null) {
            RestaurantDetailContentModule detailContentModule = getRestaurantDetailContentModule(data);
            customContentView.updateContentViewByShippingType(
                    detailContentModule,
                    getSelectedShippingType(),
                    (promptDescEntity) -> {
                        showPointDeliveryPromptDialog(promptDescEntity);
                        return null;
                    },
                    restaurantStorePointsCardClickListener
            );
            if (detailContentModule.getDiscountInfo() != null) {
                // The VIP join row is set up only when the module carries discount info.
                customContentView.initJoinVipView(detailContentModule.getDiscountInfo().getVipDiscList(),
                        clickJoinVipBtn, onStartLoginBlock);
            }
            updateFloatingStatusView();
            onLoadingGoodsListComplete();
            updateViewAndRequestMiniShopCartData(data, getSelectedShippingType(), true);
        }
    }

    /**
     * Shows the floating status title only when it is non-empty, the order can be committed and
     * the selection is not 12 or 13. Otherwise the view is left as it is.
     */
    private void updateFloatingStatusView() {
        RestaurantStatusEntity restaurantStatusEntity = data.findRestaurantStatusByShipping(getSelectedShippingType());
        if (restaurantStatusEntity != null
                && !TextUtils.isEmpty(restaurantStatusEntity.getTitle())
                && data.couldCommitOrder(getSelectedShippingType())
                && !isShareDeliveryShippingType(getSelectedShippingType())) {
            customContentView.updateFloatingStatusView(restaurantStatusEntity.getTitle());
        }
    }

    @Override
    public void updateStorePointsCareView(
            int shippingType,
            ChRestaurantDetailDiscountBean attributeBean
    ) {
        // Rebuilds the module from the cache for the current selection and rebinds only the points
        // card.
        RestaurantDetailContentModule detailContentModule = getRestaurantDetailContentModule(data);
        customContentView.initABGroupIntegralCardView(detailContentModule, restaurantStorePointsCardClickListener);
    }

    /**
     * Reacts only to events for this restaurant. It gathers the current page values and relaunches
     * through single-task mode, so this instance receives `onNewIntent`. A null shipping type is
     * passed through unchanged, and `onNewIntent` then keeps the current selection.
     */
    private class RestaurantSingleTaskObserverImpl implements RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {

        @Override
        public void onSingleTask(String restaurantId, Integer shippingType, Boolean isReFresh) {
            if (TextUtils.equals(restaurantId, getRestaurantId())) {
                RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
                builder.setRestaurantId(getRestaurantId());
                builder.setGoodId(getGoodId());
                builder.setSn(getSn());
                builder.setRTraceId(getRTraceId());
                builder.setGTraceId(getGTraceId());
                builder.setShippingType(shippingType != null ? shippingType
                        : getSelectedShippingType());
                builder.setFromAgainOrder(isFromAgainOrder());
                builder.setAutomaticPurchaseGood(isAutomaticPurchaseGood());
                builder.setAutoShowPoints(isAutoShowPoints() ? 1 : 0);

                if (restaurantViewModel != null && restaurantViewModel.getProductCouponData() != null) {
                    builder.setGoodsCouponInfo(restaurantViewModel.getProductCouponData().getValue());
                }
                RestaurantDetailPageModel pageModel = builder.build();
                startRestaurantActivitySingleTaskMode(
                        RestaurantActivity.this,
                        pageModel,
                        shippingType,
                        isReFresh
                );
            }
        }

        @Override
        public void finishPage(String restaurantId) {
            // Lets other pages close this one by restaurant id.
            if (TextUtils.equals(restaurantId, getRestaurantId())) {
                finish();
            }
        }
    }

    /**
     * The score signal goes through the view model, whose observer in `initViewModule` clears the
     * cache and reloads the points and coupons.
     */
    private class RestaurantScoreObserverImpl implements RestaurantScoreSubscription.RestaurantScoreObserver {
        @Override
        public void onUpdateIntegral() {
            restaurantViewModel.updateRestaurantScoreObserved();
        }
    }

    /**
     * Another page changed the shipping type, so only this restaurant's attribute data is
     * reloaded.
     */
    private final RestaurantShippingTypeChangeSubscription.RestaurantShippingTypeChangeObserver restaurantShippingTypeChangeObserver = new RestaurantShippingTypeChangeSubscription.RestaurantShippingTypeChangeObserver() {
        @Override
        public void onDataChanged(int shippingType) {
            getSupportPresenter().requestRestaurantDetailAttribute(
                    shippingType,
                    getRestaurantId()
            );
        }
    };

    /**
     * Cart changes that other pages broadcast through the shared subscription arrive here; each
     * callback ignores other restaurants.
     */
    private final ShopCartObserver shopCartObserver = new ShopCartObserver() {

        @Override
        public void onUpdate(MiniShopCartBeanWrapper data, String restaurantId) {
            if (TextUtils.equals(restaurantId, getRestaurantId())) {
                // Updates for this restaurant are dropped until the detail has loaded.
                if (RestaurantActivity.this.data == null) {
                    return;
                }
                restaurantViewModel.updateGoodsListByShopCart(
                        new RestaurantViewModelBean<>(getSelectedShippingType(), data)
                );
            }
        }

        // Applies only to a restaurant that is bulk for the current selection and has bulk data
        // cached. The new status is written into the cached bean, so later reads see it, and the
        // cart is then switched to its disabled view with the matching message.
        @Override
        public void onUpdateShareDelivery(int status, String restaurantId) {
            if (TextUtils.equals(restaurantId, getRestaurantId())) {
                if (data == null) {
                    return;
                }
                if (!data.isBulkRestaurant(getSelectedShippingType())) {
                    return;
                }
                ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
                if (attributeBean == null || attributeBean.getBulk() == null) {
                    return;
                }
                attributeBean.getBulk().setStatus(status);
                mShopCartCardView.showDisableShopCartView(
                        RestaurantBulkEntityJavaExtension.INSTANCE
                                .getBulkErrorStatusMessage(
                                        attributeBean.getBulk(), RestaurantActivity.this
                                ), null,
                        attributeBean.getBulk().getStatus(), false);
            }
        }

        // Re-requests the cart only when both the restaurant id and the cart id match this page's.
        @Override
        public void onAfreshRequestMiniShopCart(String cartId, String restaurantId) {
            if (!TextUtils.equals(restaurantId, getRestaurantId())) {
                return;
            }
            if (!TextUtils.equals(cartId, getCartId())) {
                return;
            }
            getSupportPresenter().requestMiniShopCart(
                    getShopCartRequest(getSelectedShippingType()),
                    false
            );
        }
    };

    /**
     * The shipping type field uses the argument, but the sn always comes from the current
     * selection, so it is empty unless that selection is 12 or 13.
     */
    @Override
    public QueryMiniShopCartUseCase.RestaurantShopCartRequest getShopCartRequest(int shippingType) {
        QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder builder = new QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setRestaurantId(getRestaurantId());
        builder.setShippingType(String.valueOf(shippingType));
        builder.setBulkDeliverySn(getSnByShippingType(getSelectedShippingType()));
        builder.setCartId(getCartId());
        builder.setRTraceId(getRTraceId());
        return builder.build();
    }

    @Override
    public QueryClearShopCartUseCase.ClearShopCartRequest getClearShopCartRequest() {
        QueryClearShopCartUseCase.ClearShopCartRequest.Builder builder = new QueryClearShopCartUseCase.ClearShopCartRequest.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setCartId(getCartId());
        builder.setTraceId(getRTraceId());
        return builder.build();
    }

    /**
     * Order matters: the view model is updated first, then the cart is broadcast to other
     * subscribers, the card is bound, the again-order cart is tried and the coupon cart is
     * checked.
     */
    @Override
    public void updateMiniShopCart(MiniShopCartBeanWrapper data) {
        restaurantViewModel.setMiniShopCartData(data.getMiniShopCartBean());
        ShopCartSubscription.getInstance().notifyAll(data, getRestaurantId());
        initMiniCardData(data.getMiniShopCartBean());
        fromAgainOrderShowMiniShop(this.data);
        productCouponExchangeGoodSuccess();
    }

    /**
     * 商品抵用券兑换成功
     */
    private void productCouponExchangeGoodSuccess() {
        // Opens the cart once after a coupon exchange and then clears the flag on the bean, so
        // later cart updates do not reopen it.
        GoodsCouponInfoBean goodsCouponInfoBean = getGoodsCouponInfoBean();
        if (goodsCouponInfoBean != null && Boolean.TRUE.equals(goodsCouponInfoBean.isShowMiniShopDialog())) {
            displayMiniShopCartDialog();
            goodsCouponInfoBean.updateIsShowMiniShopDialog(false);
        }
    }

    private void sendRefreshRestaurantsListInform() {
        // Uses the same event name as `getAutoRefreshConfig`, asking any registered pages to
        // refresh when they are visible.
        AutoRefreshDelegateManager.Companion.instance().dispatchRefreshWhenVisibleEvent(
                AppConstants.RestaurantAutoRefreshEvent.REST_AUTO_REFRESH.name(),
                null
        );
    }

    @Override
    public void showToast(String toast) {
        // Null or empty messages are dropped. The application context is used for the toast.
        if (!TextUtils.isEmpty(toast)) {
            FTToast.INSTANCE.showToast(getApplicationContext(), toast);
        }
    }

    @Override
    public String getRestaurantId() {
        // Before a detail loads, this returns the intent's id, which may differ from the id in the
        // loaded bean. Calls keyed by id, such as the single-task registration, therefore run
        // after `data` is set.
        if (data != null && !TextUtils.isEmpty(data.getRestaurantId())) {
            return data.getRestaurantId();
        }
        return getIntent() != null ? getIntent().getStringExtra(KEY_RESTAURANT_ID) : "";
    }

    @Override
    public String getGoodId() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_GOOD_ID) : "";
    }

    @Override
    public String getSn() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_SN) : "";
    }

    /**
     * Only types 12 and 13 can have an sn, taken from the cached bulk data; for example, type 1
     * always gives "". Types 12 and 13 also give "" when no bulk sn is cached.
     */
    @Override
    public String getSnByShippingType(int shippingType) {
        if (isShareDeliveryShippingType(shippingType)) {
            ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(shippingType);
            if (attributeBean != null
                    && attributeBean.getBulk() != null
                    && !TextUtils.isEmpty(attributeBean.getBulk().getSn())) {
                return attributeBean.getBulk().getSn();
            }
        }
        return "";
    }

    /**
     * Bulk id for the current selection, or "" when no bulk data is cached.
     */
    @Override
    public String getSnId() {
        ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
        if (attributeBean != null && attributeBean.getBulk() != null) {
            return attributeBean.getBulk().getId();
        }
        return "";
    }

    @Override
    public String getRTraceId() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_R_TRACE_ID) : "";
    }

    @Override
    public String getGTraceId() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_G_TRACE_ID) : "";
    }

    @Override
    public int getDefaultShippingType() {
        return getIntent() != null ? getIntent().getIntExtra(KEY_SHIPPING_TYPE, 1) : 1;
    }

    /**
     * Maps 99 to 1 and passes every other value through; for example, 99 gives 1 and 2 gives 2.
     */
    public int getSelectedShippingTypeExcludeGroupPurchase() {
        if (getSelectedShippingType() != 99) {
            return getSelectedShippingType();
        } else {
            return 1;
        }
    }

    @Override
    public int getSelectedShippingType() {
        return selectedShippingType;
    }

    /**
     * Cart id from the cached attributes for the current selection; "" until they load.
     */
    @Override
    public String getCartId() {
        ChRestaurantDetailDiscountBean attributeBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
        return attributeBean != null ? attributeBean.getCartId() : "";
    }

    @Override
    public String getTraceSource() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_TRACE_SOURCE) : null;
    }

    @Override
    public String getPursuitSessionId() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_PURSUIT_SESSION_ID) : null;
    }

    @Override
    public boolean isFromAgainOrder() {
        return getIntent() != null && getIntent().getBooleanExtra(KEY_IS_FROM_AGAIN_ORDER, false);
    }

    @Override
    public boolean isAutomaticPurchaseGood() {
        return getIntent() != null && getIntent().getBooleanExtra(KEY_AUTOMATIC_PURCHASE, false);
    }

    private String getAutomaticPurchaseSuccessToast() {
        return getIntent() != null ?
                getIntent().getStringExtra(KEY_AUTOMATIC_PURCHASE_SUCCESS_TOAST) : null;
    }

    /**
     * Returns the flag and, when it was true, writes false back into the launch intent. For
     * example, the first order fragment gets true, and a fragment rebuilt later by `Factory` gets
     * false.
     */
    private boolean consumeAutomaticPurchaseGood() {
        final boolean result = isAutomaticPurchaseGood();
        if (result && getIntent() != null) {
            getIntent().putExtra(KEY_AUTOMATIC_PURCHASE, false);
        }
        return result;
    }

    /**
     * Copy of the extra taken in `initData(Bundle)`; the getter below reads the intent directly.
     */
    private boolean isAutoShowPoints = false;

    @Override
    public boolean isAutoShowPoints() {
        return getIntent() != null && getIntent().getBooleanExtra(KEY_AUTO_SHOW_POINTS, false);
    }

    private GoodsCouponInfoBean getGoodsCouponInfoBean() {
        // On API 33 and later the class-typed `getParcelableExtra` is used; older versions only
        // have the untyped overload.
        if (getIntent() != null) {
            return (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.TIRAMISU) ? getIntent().getParcelableExtra(KEY_PRODUCT_COUPON,
                    GoodsCouponInfoBean.class) : getIntent().getParcelableExtra(KEY_PRODUCT_COUPON);
        }
        return null;
    }


    protected void onRestaurantDisableConfirmClick() {
        // Reloads with the intent's shipping type, not the current selection.
        resetRestaurantPage(getDefaultShippingType());
    }

    @Override
    public void showRestaurantErrorInfo(String title, String content) {
        // The dialog can only be closed with its button, which tells visible restaurant lists to
        // refresh and then closes this page.
        RestaurantStatusDialog restaurantStatusDialog = new RestaurantStatusDialog(this, content, "");
        restaurantStatusDialog.setDisableOutsideDismiss();
        restaurantStatusDialog.setDisableBackPressDismiss();
        restaurantStatusDialog.setOnConfirmClickListener(() -> {
            sendRefreshRestaurantsListInform();
            finish();
        });
        restaurantStatusDialog.showDialog();
    }

    @Override
    public void skipSearchGoodsActivity() {
        // Does nothing before the detail loads. The sn, the commit check and the shipping type use
        // the selection with 99 mapped to 1, while the cart id and the flash-sale end time use the
        // raw selection.
        if (data == null) {
            return;
        }
        GoodsSearchPageModel.Builder builder = new GoodsSearchPageModel.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setSn(getSnByShippingType(getSelectedShippingTypeExcludeGroupPurchase()));
        builder.setBulkDeliveryId(getSnId());
        builder.setRestaurantId(getRestaurantId());
        builder.setCouldCommitOrder(data.couldCommitOrder(getSelectedShippingTypeExcludeGroupPurchase()));
        builder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase());
        builder.setCartId(getCartId());
        builder.setRTraceId(getRTraceId());
        builder.setGTraceId(getGTraceId());
        builder.setDisableCommitOrderMessage(getDisableMessage());
        builder.setMiniShopCartBean(restaurantViewModel.getMiniShopCartData().getValue());
        builder.setRestaurantState(getRestaurantStatus());
        ChRestaurantDetailDiscountBean chRestaurantDetailDiscountBean = getChRestaurantDetailDiscountBean(getSelectedShippingType());
        if (chRestaurantDetailDiscountBean != null && chRestaurantDetailDiscountBean.getProductActivityInfo() != null) {
            builder.setFlashSaleEndTime(chRestaurantDetailDiscountBean.getProductActivityInfo().getFlashSaleEndTime());
        }
        // The transition names must match those on the search page's views for the shared-element
        // animation to line up.
        androidx.core.util.Pair<View, String> p1 = androidx.core.util.Pair.create(findViewById(R.id.tv_search_input), "search_layout");
        androidx.core.util.Pair<View, String> p2 = androidx.core.util.Pair.create(findViewById(R.id.iv_search), "search_icon");
        GoodsSearchV2Activity.Companion.startGoodsSearchActivity(
                RestaurantActivity.this,
                builder.build(),
                ActivityOptionsCompat.makeSceneTransitionAnimation(RestaurantActivity.this, p1, p2).toBundle()
        );
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared so the header card no longer refers to this activity.
        if (customContentView != null) {
            customContentView.getNameAndBannerCard().setOnPreferredMerchantClickListener(null);
        }
        getSupportPresenter().reportRestaurantBack();
        // Metrics are reported only when the page is really finishing, not when it is being
        // recreated for a configuration change.
        if (isFinishing() && !isChangingConfigurations()) {
            final String metricName = goodsChangeMonitor.onPageFinished();
            if (metricName != null) {
                getSupportPresenter().reportMiniShopChangeMetric(metricName);
            }
        }
        super.onDestroy();
        // Every subscription registered in `initData()` and `showContentPageView` is removed here,
        // using the same observer instances and restaurant id.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver);
        RestaurantShippingTypeChangeSubscription.Companion.getInstance()
                .unregisterRestaurantShippingTypeChangeObserver(restaurantShippingTypeChangeObserver);
        RestaurantSingleTaskSubscription.Companion.getInstance()
                .unregisterRestaurantSingleTaskObserver(getRestaurantId(), restaurantSingleTaskObserver);
        RestaurantScoreSubscription.Companion.getInstance()
                .unregisterRestaurantScoreObserver(mRestaurantScoreObserverImpl);
        if (mRestaurantDisablePromptDialog != null) {
            mRestaurantDisablePromptDialog.dismissDialog();
        }
        // Stops the flash-sale ticks so the timer no longer calls into the view model.
        cancelCountDownTimer();
        MiniShopCartShareViewModel.Companion.getInstance().unregisterMiniShopCartShareObserver(getRestaurantId());
    }

    @Override
    protected AutoRefreshConfig getAutoRefreshConfig() {
        // The interval comes from `ApplicationMemory` in seconds and the event name matches the
        // one sent by `sendRefreshRestaurantsListInform`.
        return new AutoRefreshConfig(
                AppConstants.RestaurantAutoRefreshEvent.REST_AUTO_REFRESH.name(),
                true,
                Long.valueOf(ApplicationMemory.getInstance().getRefreshTime()),
                TimeUnit.SECONDS,
                true,
                false
        );
    }

    @Override
    protected AutoRefreshListener getAutoRefreshListener() {
        // Auto refresh uses the intent's shipping type, not the current selection.
        return (eventName, bundle) -> getSupportPresenter().refreshRestaurantDetail(getDefaultShippingType());
    }

    /**
     * Collect and uncollect do nothing before the detail loads, and share does nothing until the
     * share image has been composed.
     */
    private final class TitleBarClickListener implements OnTitleBarViewClickListener {

        @Override
        public void onLogin() {
            FTLoginUnifyManager.getInstance().startLogin(RestaurantActivity.this, loginCallback);
        }

        @Override
        public void onBackViewClick() {
            finish();
        }

        @Override
        public void onSearchViewClick() {
            skipSearchGoodsActivity();
        }

        @Override
        public void onShareViewClick() {
            if (shareEntity == null) {
                return;
            }
            getSupportPresenter().doShareRestaurant(getSupportFragmentManager(), shareEntity);
        }

        @Override
        public void onCollectViewClick() {
            if (data == null) {
                return;
            }
            getSupportPresenter().doCollectRestaurantRequest(RestaurantActivity.this, data.getRestaurantId(), data.getWechatId());
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restFavoritesClick(getRestaurantId()));
        }

        @Override
        public void onCancelCollectViewClick() {
            if (data == null) {
                return;
            }
            getSupportPresenter().doUnCollectRestaurantRequest(RestaurantActivity.this, data.getRestaurantId(), data.getWechatId());
        }
    }

    /**
     * Set only after the mini program image has finished rendering in `showShareIconView`.
     */
    private RestaurantShareEntity shareEntity = null;

    /**
     * A null entity hides the share icon. Otherwise the entity is stored and the icon is shown
     * only once the offscreen image finishes and its bitmap has been attached to the entity.
     */
    @Override
    public void showShareIconView(RestaurantShareEntity shareEntity) {
        if (shareEntity == null) {
            mTitleBarCardView.showShareIcon(null);
            return;
        }
        MiniProgramImageView miniProgramImageView = new MiniProgramImageView(this);
        miniProgramImageView.setImageCompleteBlock(() -> {
            shareEntity.setCompositeBitmap(miniProgramImageView.getBitmap());
            this.shareEntity = shareEntity;
            mTitleBarCardView.showShareIcon(shareEntity);
            return null;
        });
        miniProgramImageView.initData(shareEntity);
    }


    /**
     * Does nothing when there is no data. An open dialog is finished before the new one is shown
     * and stored. The three callbacks handle a coupon-card tap, a refresh and a voucher tap.
     */
    @Override
    public void showRestaurantAllDiscountsDialog(
            RestaurantDiscountsAndVoucherCouponsBean discountsAndVoucherBean,
            Boolean defaultSelectedVoucher
    ) {
        if (!discountsAndVoucherBean.isHaveData()) {
            return;
        }
        if (this.restaurantDiscountsDialogFragment != null) {
            this.restaurantDiscountsDialogFragment.finishDialogFragment();
        }
        RestaurantDiscountsDialogModule restaurantDiscountsDialogModule = getRestaurantDiscountsDialogModule(discountsAndVoucherBean, defaultSelectedVoucher);
        this.restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment.Companion.showDialog(
                getSupportFragmentManager(),
                restaurantDiscountsDialogModule,
                getPageLifecycleOwner(),
                (cardListBean) -> {
                    //埋点上报
                    RestaurantGioEventTracker.restOffersPopupGetCouponClick(data.getRestaurantId(),
                            cardListBean.getCardId(), cardListBean.getCardType());
                    // Cards that need a membership open the member center; every other card is
                    // handled in the branches below.
                    if (cardListBean.isNeedPurchaseMembership()) {
                        //需购买会员
                        getMemberCenterData(BuyVipPageSource.MERCHANT_DETAIL.name());
                    } else {
                        //超级券
                        if (cardListBean.getCardReceive() != null
                                && cardListBean.getCardReceive().isSuperCouponCanSwell()) {
                            SuperCouponSwellDataBuilder builder = new SuperCouponSwellDataBuilder();
                            builder.restaurantId(data.getRestaurantId());
                            builder.couponPrice(cardListBean.getCouponDiscount());
                            builder.couponRule(cardListBean.getRule());
                            builder.couponId(cardListBean.getCouponId());
                            builder.maxSwellPrice(cardListBean.getMaxUpgradeToAmount());
                            builder.rewardPrice(cardListBean.getSubsidyAmount());
                            builder.currency(cardListBean.getStoreCurrency());
                            SuperCouponSwellDialogFragment.Companion.newInstance(
                                    RestaurantActivity.this.getSupportFragmentManager(),
                                    builder.build(),
                                    RestaurantActivity.this.getPageLifecycleOwner(),
                                    new SuperCouponSwellListener() {
                                        @Override
                                        public void onCouponSwelled(
                                                @NonNull String id,
                                                @NonNull SuperCouponSwelledData data,
                                                boolean isBuyingDeityPack
                                        ) {
                                            // A swelled coupon reloads the coupon info and offers
                                            // list.
                                            refreshSpecialOffers();
                                        }

                                        @Override
                                        public void onUseCouponClicked(String couponNumber) {

                                        }
                                    });
                        }
                        //平台积分兑换券
                        if (cardListBean.getCardReceive() != null
                                && (cardListBean.getCardReceive().isPlatformPointType()
                                || cardListBean.getCardReceive().isPlatformPointRedeemType())
                                && Boolean.TRUE.equals(cardListBean.getCardReceive().isRedeemable())) {
                            // When `isDiscount()` is true, the pattern value goes into
                            // `fullReduce` and `discount` is null; otherwise it is the reverse.
                            // Both are null when there is no pattern.
                            boolean isDiscountCard = cardListBean.isDiscount();
                            PlatformPointExchangeCouponDialogUIModel uiModel;
                            String discount = isDiscountCard || cardListBean.getPattern() == null ? null :
                                    cardListBean.getPattern().getDiscount();
                            String fullReduce = !isDiscountCard || cardListBean.getPattern() == null ? null :
                                    cardListBean.getPattern().getDiscount();
                            uiModel = new PlatformPointExchangeCouponDialogUIModel(
                                    cardListBean.getRedeemPoints(),
                                    cardListBean.getPattern() == null ? null : cardListBean.getPattern().getCurrency(),
                                    discount,
                                    cardListBean.getRule(),
                                    fullReduce,
                                    cardListBean.getCardReceive().isPlatformPointType() ? 1 : 0
                            );
                            PlatformPointExchangeCouponDialogFragment.Companion.displayPlatformPointExchangeCouponDialog(
                                    getSupportFragmentManager(),
                                    RestaurantActivity.this,
                                    cardListBean.getCardId(),
                                    uiModel,
                                    (cardId, exchangeResult) -> {
                                        // After an exchange, offers are reloaded along with the
                                        // store points, since the points balance changed.
                                        refreshSpecialOffers();
                                        getSupportPresenter().requestAttributeUpdateStorePoints(
                                                getSelectedShippingType(),
                                                data.getRestaurantId()
                                        );
                                        return null;
                                    }
                            );

                        } else if (cardListBean.getCardReceive() != null && cardListBean.getCardReceive().isPointRecharge() &&
                                Boolean.TRUE.equals(cardListBean.getCardReceive().isRedeemable())) {   //积分充值券
                            PointExchangeCouponDialogUIModel uiModel;
                            String logo = data.getRestaurantLogo();
                            String restaurantName = data.getRestaurantName();
                            boolean isDiscountCard = cardListBean.isDiscount();
                            String discount = isDiscountCard || cardListBean.getPattern() == null ? null :
                                    cardListBean.getPattern().getDiscount();
                            String fullReduce = !isDiscountCard || cardListBean.getPattern() == null ? null :
                                    cardListBean.getPattern().getDiscount();

                            uiModel = new PointExchangeCouponDialogUIModel(
                                    cardListBean.getRedeemPoints(),
                                    logo,
                                    restaurantName,
                                    cardListBean.getPattern() == null ? null : cardListBean.getPattern().getCurrency(),
                                    discount,
                                    cardListBean.getRule(),
                                    fullReduce
                            );
                            getSupportPresenter().displayPointExchangeCouponDialogFragment(
                                    getSupportFragmentManager(),
                                    RestaurantActivity.this,
                                    cardListBean.getCardId(),
                                    uiModel,
                                    data.getRestaurantId()
                            );
                        } else {
                            // Remaining cards go to the generic claim request, flagged as score
                            // cards when their receive info is of integral type.
                            boolean isScoreCard = cardListBean.getCardReceive() != null &&
                                    cardListBean.getCardReceive().isIntegralType();

                            getSupportPresenter().doGetCouponRequest(RestaurantActivity.this, cardListBean,
                                    data, data.getRestaurantId(),
                                    cardListBean.getCardId(),
                                    data.isBulkRestaurant(getSelectedShippingType()), isScoreCard);
                        }
                    }
                    return null;
                },
                () -> {
                    // Refreshes both the offers list and the detail with the current selection.
                    getSupportPresenter().refreshRestaurantStoreOffersList(data.getRestaurantId(), getSnByShippingType(getSelectedShippingType()),
                            getSelectedShippingType(), data.getRTraceId(), true);
                    getSupportPresenter().refreshRestaurantDetail(getSelectedShippingType());
                    return null;
                },
                (voucherListBean) -> {
                    // A voucher with no card is requested with an empty id.
                    getSupportPresenter().doGetVoucherRequest(RestaurantActivity.this,
                            voucherListBean.getCard() != null ? voucherListBean.getCard().getId() : "");
                    return null;
                });

    }

    /**
     * Builds the dialog module from the response with the current restaurant, sn, shipping type
     * and trace id.
     */
    private RestaurantDiscountsDialogModule getRestaurantDiscountsDialogModule(RestaurantDiscountsAndVoucherCouponsBean discountsAndVoucherBean,
                                                                               Boolean defaultSelectedVoucher) {
        RestaurantDiscountsDialogModule.Builder builder = new RestaurantDiscountsDialogModule
                .Builder();
        builder.setRestaurantDetailDiscountBean(discountsAndVoucherBean.getRestaurantDetailDiscountBean());
        builder.setVoucherCouponsListBean(discountsAndVoucherBean.getVoucherCouponsListBean());
        builder.setRestaurantId(data.getRestaurantId());
        builder.setSn(getSnByShippingType(getSelectedShippingType()));
        builder.setShippingType(getSelectedShippingType());
        builder.setRTraceId(data.getRTraceId());
        builder.setDefaultVoucherSelected(defaultSelectedVoucher);
        return builder.build();
    }

    @Override
    public void refreshRestaurantAllDiscountsDialog(RestaurantDiscountsAndVoucherCouponsBean discountsAndVoucherBean,
                                                    Boolean defaultSelectedVoucher) {
        // An empty result closes any open dialog. Otherwise an existing dialog is refreshed in
        // place, and no new dialog is opened here.
        if (!discountsAndVoucherBean.isHaveData()) {
            if (this.restaurantDiscountsDialogFragment != null) {
                this.restaurantDiscountsDialogFragment.finishDialogFragment();
            }
            return;
        }
        RestaurantDiscountsDialogModule restaurantDiscountsDialogModule = getRestaurantDiscountsDialogModule(discountsAndVoucherBean, defaultSelectedVoucher);
        if (this.restaurantDiscountsDialogFragment != null) {
            this.restaurantDiscountsDialogFragment.refreshAllDialog(restaurantDiscountsDialogModule);
        }
    }

    /**
     * 刷新 RestaurantDiscountsDialogFragment 数据。
     */
    @Override
    public void refreshSpecialOffers() {
        // Coupon info and the offers list are reloaded for the current selection, and then the
        // presenter cache is cleared.
        getSupportPresenter().getRestCouponInfo(data.getRestaurantId(),
                getSelectedShippingType(), getSnByShippingType(getSelectedShippingType()));
        getSupportPresenter().refreshRestaurantStoreOffersList(data.getRestaurantId(),
                getSnByShippingType(getSelectedShippingType()),
                getSelectedShippingType(), data.getRTraceId(), true);
        getSupportPresenter().clearCache();
    }

    @Override
    public void updateRestGetCouponList(@Nullable RestaurantCouponListData couponListData) {
        // A null result clears the coupon list in the header.
        customContentView.updateGetCouponList(couponListData != null ? couponListData.getCouponList() : null);
    }

    @Override
    public void showCollectionRemindNotification() {
        ActivityRemindNotificationDialogFragment.Companion.showDialog(
                getSupportFragmentManager(),
                ActivityRemindNotificationDialogPageModel.Companion.toCollectionRemindPageModel(this)
        );
    }

    @Override
    public Context getPageContext() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }


    /**
     * 是否启用AutoSize
     *
     * @return false-不启用
     */
    @Override
    protected boolean supportAutoSize() {
        return false;
    }

    /**
     * Countdown whose ticks push the remaining milliseconds into the view model; finishing needs
     * no extra work.
     */
    private class GoodCutDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以『 ms 』为单位倒计时的总数
         *                          <p>
         *                          例如 millisInFuture 为『 1000 』，则1秒后会回调 onFinish() 方法
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick() 方法
         *                          <p>
         *                          例如 millisInFuture 为『 1000 』，countDownInterval 为 300， 则1000毫秒内一共回调 onTick( ) 方法四次
         */
        public GoodCutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            restaurantViewModel.updateSeckillGoodsDataObserved(millisUntilFinished);
        }

        @Override
        public void onFinish() {
        }
    }


    /**
     * Running flash-sale timer, kept so it can be cancelled.
     */
    private GoodCutDownTimer goodCountDownTimer;
    /**
     * Absolute end time in epoch milliseconds, kept so that `onRestart` can restart the timer.
     */
    private Long endTime;

    /**
     * Counts down from the wall-clock gap, ticking every second. For example, an end time 90,500
     * ms ahead gives a 90,500 ms timer. An end time already passed, or a null one, starts nothing
     * and leaves any previous timer alone, and a null does not overwrite the stored end time.
     */
    private void startCountDownTimer(Long endTime) {
        if (endTime != null) {
            this.endTime = endTime;
            long currentTime = System.currentTimeMillis();
            long millisInFuture = endTime - currentTime;
            if (millisInFuture > 0) {
                cancelCountDownTimer();
                goodCountDownTimer = new GoodCutDownTimer(millisInFuture, 1000);
                goodCountDownTimer.start();
            }
        }
    }

    /**
     * Cancels but keeps the reference, so a later start simply replaces it.
     */
    private void cancelCountDownTimer() {
        if (goodCountDownTimer != null) {
            goodCountDownTimer.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The timer is rebuilt from the stored end time, so the countdown matches the clock again
        // after the page was stopped.
        startCountDownTimer(endTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // No ticks run while the page is not visible.
        cancelCountDownTimer();
    }


    /**
     * Every shipping type except 99 may show the cart.
     */
    private boolean isAllowShowShoppingCartShippingType(int shippingType) {
        return shippingType != 99;
    }

    /**
     * True for 12 and 13 only.
     */
    private boolean isBulkRestaurant(int shippingType) {
        return shippingType == 12 ||
                shippingType == 13;
    }

    /**
     * True for 12 and 13 only; it gates the sn lookup and the floating status.
     */
    private boolean isShareDeliveryShippingType(int shippingType) {
        return 12 == shippingType
                || 13 == shippingType;
    }

    @Override
    public void showMiniShopCartError(MiniShopCartBean.AlertMessage alertMessage) {
        // Shows the add or reduce alert through the detail manager, with no extra callback.
        RestaurantDetailManager.Companion.getInstance().showAddOrReduceGoodsAlertDialog(this, alertMessage, null);
    }

    /**
     * Each callback reads the activity's values at the moment it is called, so the delegate always
     * sees the current ids, cart and selection.
     */
    private class PursuitRefreshCallbacks implements RestaurantPursuitRefreshDelegate.Host {
        @Override
        public String restaurantId() {
            return getRestaurantId();
        }

        @Override
        public String pursuitSessionId() {
            return getPursuitSessionId();
        }

        @Override
        public MiniShopCartBean miniShopCart() {
            return mShopCartCardView.getMiniShopCartBean();
        }

        @Override
        public void refreshRestaurant() {
            getSupportPresenter().refreshRestaurantDetail(getSelectedShippingType());
        }
    }

    /**
     * The delegate is created on the first click and is given whatever `data` holds at the time of
     * each click.
     */
    private class PreferredMerchantClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (preferredDialogDelegate == null) {
                preferredDialogDelegate = new RestaurantPreferredDialogDelegate(RestaurantActivity.this);
            }
            preferredDialogDelegate.show(data);
        }
    }

    /**
     * Both clicks open the points detail for the current selection, but only the guide click first
     * sends the guide report. Each dereferences `data`.
     */
    private class RestaurantStorePointsCardClickListenerImpl implements RestaurantStorePointsCardClickListener {

        @Override
        public void guideViewShow() {
            getSupportPresenter().reportStorePointsGuideView();
        }

        @Override
        public void guideViewClick(PointsInfoDtoBean pointsInfo) {
            getSupportPresenter().reportStorePointsGuideView();
            RestaurantPointsDetailActivity.Companion.start(
                    RestaurantActivity.this,
                    new RestaurantPointsDetailPageModel(
                            getRestaurantId(),
                            String.valueOf(getSelectedShippingType()),
                            getCartId(),
                            getSnByShippingType(getSelectedShippingType()),
                            getRTraceId(),
                            data.couldCommitOrder(getSelectedShippingType()),
                            pointsInfo,
                            getPursuitSessionId()
                    )
            );
        }

        @Override
        public void cardViewClick(PointsInfoDtoBean pointsInfo) {
            RestaurantPointsDetailActivity.Companion.start(
                    RestaurantActivity.this,
                    new RestaurantPointsDetailPageModel(
                            getRestaurantId(),
                            String.valueOf(getSelectedShippingType()),
                            getCartId(),
                            getSnByShippingType(getSelectedShippingType()),
                            getRTraceId(),
                            data.couldCommitOrder(getSelectedShippingType()),
                            pointsInfo,
                            getPursuitSessionId()
                    )
            );
        }
    }

}
