package com.ca.jalvabex.customer.app.orderdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ca.jalvabex.android.im.api.model.IMBusinessType;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachActionItem;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachContentData;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachData;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.metrics.SentryMetricsV2;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.utils.screenshot.ContentClipObserver;
import ca.jalvabex.android.utils.screenshot.MediaImageObserver;
import ca.jalvabex.android.utils.screenshot.OnScreenshotListener;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager;
import ca.jalvabex.common.base.view.theme.ThemeData;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.ui.deliveryoptions.OrderSlotGuideDialogFragment;
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper;
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper;
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper;
import com.ca.jalvabex.customer.app.mainv2.view.notification.NotificationShowViewTrackUtil;
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationDialogFragment;
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationDialogViewModel;
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTrackEventListener;

import com.ca.jalvabex.android.aftersale.view.AfterSaleJudgeInfoCollectDialog;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationUiState;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationViewModel;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationViewModelFactory;
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderRestaurantStatusView;
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantAction;
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantListBinder;
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailBottomCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailDeliveryContactClickListener;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailPhotoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderTipsRefundCardData;
import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderStatusTrackDialog;
import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderUrgeDispatchDialog;
import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderUrgeRestaurantDialog;
import com.ca.jalvabex.android.orders.detail.views.dialogs.OrderUrgeRestaurantDialogModel;
import com.ca.jalvabex.android.orders.detail.views.fragments.RefundTipsOptionDialogFragment;
import com.ca.jalvabex.android.orders.detail.views.fragments.TopUpRedPacketDialogFragment;
import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration;
import com.ca.jalvabex.android.restaurant.search.adapter.OnRecommendItemClickListener;
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendResultListAdapter;
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendSource;
import com.ca.jalvabex.coupon.view.widgets.guideredpackage.BaseGuideRedPackageView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.aftersales.view.AfterSalesDetailActivity;
import com.ca.jalvabex.customer.app.aftersales.view.AfterSalesSubmitActivity;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.evaluate.view.PublishEvaluateActivity;
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper;
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener;
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationBottomView;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel;
import com.ca.jalvabex.customer.app.orderdetail.OrderDetailContact;
import com.ca.jalvabex.customer.app.orderdetail.OrderDetailRouteDelegate;
import com.ca.jalvabex.customer.app.orderdetail.presenter.OrderDetailPresenter;
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailHeaderCallback;
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailHeaderView;
import com.ca.jalvabex.customer.app.p_order.detail.view.OrderDetailTitleView;
import com.ca.jalvabex.customer.app.p_order.detail.view.card.OnMapPropertyClickListener;
import com.ca.jalvabex.customer.app.p_order.detail.view.card.OrderDetailMapCard;
import com.ca.jalvabex.customer.app.p_order.services.view.widget.OrderAfterSalesReasonDialog;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitRestaurantListTracker;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingBaseActivity;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.PlaceholderClass;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext;
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean;
import com.ca.jalvabex.model.common.ScreenshotType;
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource;
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel;
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType;
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel;
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity;
import com.ca.jalvabex.model.order.common.OrderBusinessType;
import com.ca.jalvabex.model.order.detail.OrderDetailBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean;
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean;
import com.ca.jalvabex.model.order.detail.OrderUrgeDispatchModel;
import com.ca.jalvabex.model.order.detail.OrderUrgeRestaurantModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel;
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean;
import com.ca.jalvabex.model.order.detail.UrgeOrderHurryUpInfo;
import com.ca.jalvabex.model.order.detail.UrgeOrderHurryUpInfoLabelInfoItem;
import com.ca.jalvabex.model.order.service.RefundPageSource;
import com.ca.jalvabex.model.restaurant.list.GoodsListBean;
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean;
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean;
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean;
import com.google.android.material.appbar.AppBarLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import jalvabex.common.android.prompt.toast.FTToast;
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class OrderDetailActivity extends SupportBaseActivity<OrderDetailPresenter> implements OrderDetailContact.View, OrderDetailHeaderCallback {

    private static final String KEY_ORDER_SN = "key_order_sn";
    private static final String KEY_ORDER_BUSINESS_TYPE = "key_order_business_type";
    private static final String KEY_R_TRACE_ID = "key_r_trace_id";

    public static final int MODIFY_CONTACT_REQ_CODE = 100;

    private String orderSn;
    private OrderDetailBean mOrderDetailBean;
    private OrderDetailTitleView mToolbarView;
    private Toolbar mToolbar;
    private OrderDetailMapCard mMapCardView;
    private OrderDetailBottomCard mBottomCardView;
    private LinearLayoutCompat mErrorLayout;
    private LinearLayoutCompat emptyDataLayout;
    private AppCompatImageView ivToTop;
    private OrderDetailPhotoCard mPhotoCardView;
    private OrderStatusTrackDialog detailStatusDialog;
    private AppBarLayout appBarLayout;
    private OrderDetailHeaderView orderDetailHeaderView;
    private OrderDetailPageLoadingController pageLoadingController;
    private AdditionalOrderRestaurantNavigator additionalOrderRestaurantNavigator;

    private final HeaderOffsetChangedListener mHeaderOffsetChangedListener = new HeaderOffsetChangedListener();
    private List<MarketingAdsBannerModel> adwareBannerList;
    private CustomNotificationBottomView customNotificationBottomView;
    ContentClipObserver contentClipObserver;
    MediaImageObserver mediaImageObserver;
    private OrderDetailChromeController chromeController;
    private View vRecommendBg;
    private View recommendScrollingContainer;
    private AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView;
    private RecyclerView rvRecommend;
    private OrderDetailRecommendationHost recommendationHost;
    private AdditionalOrderRecommendationViewModel additionalOrderViewModel;

    private ActivityResultLauncher<Intent> imActivityResultLauncher = null;
    private ActivityResultLauncher<Intent> afterSaleSubmitResultLauncher = null;

    private final RecommendResultListAdapter recommendListAdapter = new RecommendResultListAdapter(RecommendSource.ORDER_DETAIL);
    private final RecommendDiversionWaterfallItemDecoration recommendItemDecoration = new RecommendDiversionWaterfallItemDecoration();
    private final RecommendationHostCallbacks recommendationHostCallbacks = new RecommendationHostCallbacks();
    private final FilterScrollAttachListener filterScrollAttachListener = new FilterScrollAttachListener();
    private final PursuitRestaurantListTracker pursuitListTracker = new PursuitRestaurantListTracker(
            this, PursuitRestaurantListTracker.Page.ORDER_DETAIL);

    /**
     * Refreshes the status buttons when IM sessions change. It is registered only between onResume
     * and onPause.
     */
    private IMSessionChangeListener imSessionChangeListener = new IMSessionChangeListener() {
        @Override
        public void notifySessionChange() {
            orderDetailHeaderView.updateStatusOptButtonsView();
        }
    };

    private ThreeGuideRedPackageCallBack threeGuideRedPackageCallBack;

    private boolean isNoMapTrackingMode;

    private boolean hasLockedTrackingDisplayMode;

    @Override
    protected ThemeData createThemeData() {
        return new ThemeData.Builder()
                .setFullScreen(true)
                .setDarkMode(true)
                .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startOrderDetailActivity(Context context, String orderSn) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, String orderSn) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        return intent;
    }

    public static void startOrderDetailActivity(Context context, String orderSn, int orderBusinessType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        intent.putExtra(KEY_ORDER_BUSINESS_TYPE, orderBusinessType);
        context.startActivity(intent);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the activities above it
     * cleared and receives onNewIntent instead of a new instance being created.
     */
    public static void startSingleTaskOrderDetailActivity(Context context, String orderSn, int orderBusinessType, String rTraceId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        intent.putExtra(KEY_ORDER_BUSINESS_TYPE, orderBusinessType);
        intent.putExtra(KEY_R_TRACE_ID, rTraceId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The result is delivered to the fragment's onActivityResult under requestCode.
     */
    public static void startOrderDetailActivity(Fragment fragment, String orderSn, int orderBusinessType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        intent.putExtra(KEY_ORDER_BUSINESS_TYPE, orderBusinessType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Result launchers must be registered before the activity is STARTED, so both are created
        // here in onCreate. The IM launcher shows the notification dialog whatever the result code
        // was.
        imActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result ->
                        showSystemNotificationDialog(SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_DELIVERY_IM));
        //售后提交申请
        afterSaleSubmitResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only a successful after-sale submit reacts. The judge-info dialog takes
                    // priority when the returned model asks for it; otherwise the after-sales
                    // notification dialog is shown.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        AfterSaleApplyModel model;
                        if (data != null && (model = data.getParcelableExtra("INTENT_KEY_AFTER_SALE_APPLY_INFO")) != null && model.isShowJudgeInfoForm()) {
                            new AfterSaleJudgeInfoCollectDialog(this, model).showDialog();
                        } else {
                            showSystemNotificationDialog(SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES);
                        }
                    }
                });
    }

    /**
     * A single-top launch for another order lands here: the order is read from the new intent as
     * on create, and the onResume that follows reloads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    @Override
    protected IPresenter.Factory<OrderDetailPresenter> createFactory() {
        return OrderDetailPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation, dialogs restored by the fragment manager are dismissed rather than
        // reused.
        if (savedInstanceState != null) {
            OrderAfterSalesReasonDialog.dismissRestoredDialogs(getSupportFragmentManager());
            OrderUrgeDispatchDialog.dismissRestoredDialogs(getSupportFragmentManager());
        }
        // The listeners are registered on every initView, so they always point at the current
        // activity instance.
        OrderUrgeDispatchDialog.setOnAdditionalTipsClickListener(getSupportFragmentManager(), this,
                (sn, additionalType) -> getSupportPresenter().doQueryTopUpRedPacketWindowInfo(sn, additionalType));

        OrderAfterSalesReasonDialog.setSelectionListener(getSupportFragmentManager(), this,
                (entity, orderId, orderStatus) -> launchAfterSaleActivity(entity));

        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    /**
     * 取餐信息
     */
    private void initPickupInfoCardView() {
        orderDetailHeaderView.initPickupInfoCardView();
    }

    private void initMapCardViews() {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true);
        mMapCardView = findViewById(R.id.map_card_layout);
        mMapCardView.setOnMapPropertyClickListener(new OnMapPropertyClickListener() {
            @Override
            public void onRefresh() {
                refreshDeliveryLocation();
            }

            @Override
            public void onInfoWindowClick() {
                // Ignored until the first detail has loaded.
                if (mOrderDetailBean == null) return;
                doShowOrderStatusTrackingDialog(OrderDetailActivity.this, mOrderDetailBean.getTrackingNodeList());
            }
        });
    }


    private void initErrorLayout() {
        mErrorLayout = findViewById(R.id.error_layout);

        PlaceholderBean placeholder = new PlaceholderBean(9);
        placeholder.isShowBtn = true;
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(this, placeholder, new PlaceholderClass() {
            @Override
            public void onButtonClick(Context context) {
                super.onButtonClick(context);
                getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
            }
        });
        mErrorLayout.addView(placeholderViewManager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initEmptyDataLayout() {
        emptyDataLayout = findViewById(R.id.empty_data_layout);

        PlaceholderBean placeholder = new PlaceholderBean(0);
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(this, placeholder, null);
        emptyDataLayout.addView(placeholderViewManager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initToolbarViews() {
        mToolbarView = findViewById(R.id.toolbar);
        mToolbar = findViewById(R.id.toolbar_title);

        this.mToolbarView.setTitleBarClickListener(new OrderDetailTitleView.OnTitleBarClickListener() {
            @Override
            public void onHelpClick() {
                if (mOrderDetailBean != null) {
                    getSupportPresenter().doOrderHelp(OrderDetailActivity.this, mOrderDetailBean);
                    GrowingIOUtils.initGrowingIo(GioBaseEventTracker.orderDetailsPageHelpIconClick(
                            mOrderDetailBean.getSn(), mOrderDetailBean.getStatus() + "", mOrderDetailBean.getShippingType() + ""));
                }
            }

            @Override
            public void onRefreshClick() {
                expandMapAndRefreshDeliveryLocation();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        appBarLayout = findViewById(R.id.app_bar_layout);
        NotchTools.getFullScreenTools().setStatusBar(this, mToolbarView, true);
    }

    /**
     * The map lives in the app bar, so it is expanded before the location refresh starts.
     */
    private void expandMapAndRefreshDeliveryLocation() {
        topRecyclerTop();
        refreshDeliveryLocation();
    }

    private void refreshDeliveryLocation() {
        showMapViewLoading();
        getSupportPresenter().doSingleQueryDeliveryInfo(orderSn);
    }

    private void initBottomCardViews() {
        mBottomCardView = findViewById(R.id.bottom_card);
        mBottomCardView.setOnPayButtonClickListener(new OrderDetailBottomCard.OnPayButtonClickListener() {
            @Override
            public void onPayDiff() {
                getSupportPresenter().doOrderPayDiff(OrderDetailActivity.this, mOrderDetailBean.getSn(), mOrderDetailBean.getRTraceId());
            }

            @Override
            public void onPayOnline() {
                getSupportPresenter().doOrderPayOnline(OrderDetailActivity.this, mOrderDetailBean.getSn(), mOrderDetailBean.getRTraceId());
            }
        });
    }

    protected void initView() {
        pageLoadingController = new OrderDetailPageLoadingController(
                this::showPageLoadingInternal,
                this::dismissPageLoadingInternal
        );
        additionalOrderRestaurantNavigator = new AdditionalOrderRestaurantNavigator(this);
        orderDetailHeaderView = findViewById(R.id.order_detail_header_view);
        orderDetailHeaderView.setCallback(this);
        vRecommendBg = findViewById(R.id.v_recommend_bg);
        additionalOrderRestaurantStatusView = findViewById(R.id.additional_order_restaurant_status_view);
        mPhotoCardView = findViewById(R.id.photo_card_view);
        customNotificationBottomView = findViewById(R.id.order_notification_bottom_view);
        initPickupInfoCardView();
        initMapCardViews();
        initErrorLayout();
        initEmptyDataLayout();
        initToolbarViews();
        chromeController = new OrderDetailChromeController(
                this,
                appBarLayout,
                mToolbar,
                mToolbarView,
                orderDetailHeaderView,
                mMapCardView,
                mPhotoCardView
        );
        chromeController.attach();
        initBottomCardViews();

        //截屏检测
        boolean isTest = ApplicationMemory.getInstance().isDeviceOperationSwitch();
        mediaImageObserver = new MediaImageObserver(this, isTest);
        mediaImageObserver.setCaptureCallbackListener(new OnScreenshotListener() {
            @Override
            public void onScreenshotListener(String path) {
                if (mOrderDetailBean != null) {
                    getSupportPresenter().sendScreenshotEvent(ScreenshotType.SOURCE_SCREENSHOTS.getName(), mOrderDetailBean.getSn());
                }
            }

            @Override
            public void onSentryUpload(String errorCode, String errorLogTag, String message) {
                SentryMetrics.catchEvent(errorCode, errorLogTag, message);
            }
        });

        // 监测剪贴板内容变化
        contentClipObserver = new ContentClipObserver(this, isTest);
        //设置回调
        contentClipObserver.setOnContentClipCallback(new ContentClipObserver.OnContentClipCallback() {
            @Override
            public void onContentClipCallback(String data) {
                getSupportPresenter().sendScreenshotEvent(ScreenshotType.SOURCE_COPY.getName(), data);
            }

            @Override
            public void onSentryUpload(String errorCode, String errorLogTag, String message) {
                SentryMetrics.catchEvent(errorCode, errorLogTag, message);
            }
        });
        // 悬浮领券
        FallingPopViewHelper.Companion.bindFallingPopUpView(
                new FragmentActivityRouteContext(this, null),
                () -> false,
                FallingPopViewPageSource.FALLING_PAGE_ORDER_DETAIL::getType,
                link -> {
                    //监听悬浮领券点击事件
                    if (!TextUtils.isEmpty(link)) {
                        LinkSkipActivityManager.INSTANCE.skipActivity(this, link, String.valueOf(1));
                    }
                    return null;
                },
                () -> {
                    // Returns true only once a detail with a non-negative status has loaded.
                    return mOrderDetailBean != null && mOrderDetailBean.getStatus() >= 0;
                },
                () -> false);
        //回到顶部
        ivToTop = findViewById(R.id.iv_to_top);
        ivToTop.setOnClickListener(v -> topRecyclerTop());
        appBarLayout.addOnOffsetChangedListener(mHeaderOffsetChangedListener);
        initRecyclerView();
        initAdditionalOrderViewModel();
    }

    protected void initData() {
        // orderSn is read here, after initView, so the listeners set up in initView read the field
        // when they fire, not when they are created.
        orderSn = getIntent().getStringExtra(KEY_ORDER_SN);
        // 获取营销角标列表
        getSupportPresenter().queryMarketingAdsBanner();
        // Uses additionalOrderViewModel, so initAdditionalOrderViewModel in initView must already
        // have run.
        additionalOrderViewModel.requestFirstPage(orderSn);
    }

    /**
     * The countdown callback can arrive after the page is closing, so it returns early then. The
     * filter loading reason is cleared before the refresh so its spinner cannot stay up once
     * pursuit ends.
     */
    private void refreshAfterAdditionalOrderCountdownFinished() {
        if (isFinishing() || isDestroyed() || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        topRecyclerTop();
        additionalOrderViewModel.endPursuit();
        // Clear the filter loading before refreshing the page.
        pageLoadingController.setLoading(OrderDetailLoadingReason.ADDITIONAL_ORDER_FILTER, false);
        getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
        getSupportPresenter().queryMarketingAdsBanner();
        getSupportPresenter().queryRecommendDiversionList();
    }

    /**
     * 列表ui相关 初始化
     */
    private void initRecyclerView() {
        recommendScrollingContainer = findViewById(R.id.recommend_scrolling_container);
        rvRecommend = findViewById(R.id.rv_recommend);
        recommendListAdapter.onItemClickListener(new RecommendItemClickListenerImpl());

        recommendationHost = new OrderDetailRecommendationHost(
                rvRecommend,
                additionalOrderRestaurantStatusView,
                vRecommendBg,
                recommendListAdapter,
                recommendItemDecoration,
                new AdditionalOrderRestaurantListBinder(),
                recommendationHostCallbacks
        );
        rvRecommend.addOnScrollListener(onScrollListener);

        MarketingBannerVisibilityHelper.INSTANCE.attachToRecyclerView(rvRecommend, 30, null);
    }

    /**
     * ViewModelProvider keeps the same view model across configuration changes. The factory is
     * given the server timestamp as a supplier so it is read when needed, not once here.
     */
    private void initAdditionalOrderViewModel() {
        AdditionalOrderRecommendationViewModelFactory factory =
                new AdditionalOrderRecommendationViewModelFactory(
                        getResources(),
                        () -> ApplicationMemory.getInstance().getServerTimeStamp()
                );
        additionalOrderViewModel = new ViewModelProvider(this, factory)
                .get(AdditionalOrderRecommendationViewModel.class);
        additionalOrderViewModel.getUiState().observe(this, this::renderAdditionalOrderState);
    }

    /**
     * Every state sets the filter loading reason explicitly, so a spinner never outlives the state
     * that started it. Unavailable falls back to the diversion list. Any new state may carry a
     * scroll request, so the pending scroll is retried at the end.
     */
    private void renderAdditionalOrderState(AdditionalOrderRecommendationUiState state) {
        if (state instanceof AdditionalOrderRecommendationUiState.Unavailable) {
            pageLoadingController.setLoading(OrderDetailLoadingReason.ADDITIONAL_ORDER_FILTER, false);
            // Fall back to the diversion list.
            getSupportPresenter().queryRecommendDiversionList();
        } else if (state instanceof AdditionalOrderRecommendationUiState.Content content) {
            pageLoadingController.setLoading(OrderDetailLoadingReason.ADDITIONAL_ORDER_FILTER, content.isFiltering());
            recommendationHost.renderAdditionalState(content);
        } else if (state instanceof AdditionalOrderRecommendationUiState.Idle) {
            pageLoadingController.setLoading(OrderDetailLoadingReason.ADDITIONAL_ORDER_FILTER, false);
        }
        applyPendingFilterScroll();
    }

    /**
     * Retries a pending "scroll to first additional restaurant" request. It can be called from
     * many places (state change, onResume, showContentPage, window attach), so it must stay
     * idempotent. It first removes any earlier attach listener so at most one wait is queued.
     */
    private void applyPendingFilterScroll() {
        if (rvRecommend == null) return;
        rvRecommend.removeOnAttachStateChangeListener(filterScrollAttachListener);
        if (isFinishing() || isDestroyed() || !isPursuitMode()
                || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // The cast holds because isPursuitMode() above returns true only when the current state is
        // Content.
        AdditionalOrderRecommendationUiState.Content state =
                (AdditionalOrderRecommendationUiState.Content) additionalOrderViewModel.getUiState().getValue();
        Long requestId = state.getFilterScrollRequestId();
        // A null id means no scroll is pending.
        if (requestId == null) return;

        // The list cannot scroll before it is attached, so this waits for attach and retries once
        // from FilterScrollAttachListener.
        if (!rvRecommend.isAttachedToWindow()) {
            rvRecommend.addOnAttachStateChangeListener(filterScrollAttachListener);
            return;
        }

        // The request is consumed only when the host can actually scroll. If it can't yet, the id
        // stays pending and a later call retries it. After the scroll the app bar is collapsed
        // without animation.
        if (recommendationHost.canScrollToFirstAdditionalRestaurant(requestId)
                && additionalOrderViewModel.consumeFilterScrollRequest(requestId)) {
            recommendationHost.scrollToFirstAdditionalRestaurant(
                    () -> appBarLayout.setExpanded(false, false)
            );
        }
    }

    /**
     * The detail is reloaded on every resume, so returning from pay, after-sales or IM screens
     * shows fresh state. The IM listener and the screenshot and clipboard observers registered
     * here are undone in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
        IMSdkHelper.getInstance().addDelegateListener(imSessionChangeListener);
        getSupportPresenter().queryUDeskUnReadCount(this);
        //截屏检测
        if (mediaImageObserver != null) {
            mediaImageObserver.registerCaptureListener();
        }
        //剪贴板变化检测
        if (contentClipObserver != null) {
            contentClipObserver.registerClipEvents();
        }
        applyPendingFilterScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaImageObserver != null) {
            mediaImageObserver.unregisterCaptureListener();
        }

        if (contentClipObserver != null) {
            contentClipObserver.unregisterClipEvents();
        }
        IMSdkHelper.getInstance().removeDelegateListener(imSessionChangeListener);
    }

    /**
     * Pursuit mode holds only while the list is in ADDITIONAL_ORDER mode and the view model holds
     * Content. A null deadline counts as still active. Otherwise the deadline is compared with
     * SystemClock.elapsedRealtime(), which ignores wall-clock changes. For example, a deadline of
     * 120000 is active at 119999 and over at 120000.
     */
    private boolean isPursuitMode() {
        if (recommendationHost == null
                || additionalOrderViewModel == null
                || recommendationHost.getCurrentMode() != OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
            return false;
        }
        AdditionalOrderRecommendationUiState state = additionalOrderViewModel.getUiState().getValue();
        if (!(state instanceof AdditionalOrderRecommendationUiState.Content content)) {
            return false;
        }
        Long deadlineElapsedRealtime = content.getData().getHeader().getCountdownDeadlineElapsedRealtime();
        return deadlineElapsedRealtime == null
                || deadlineElapsedRealtime > SystemClock.elapsedRealtime();
    }

    // Not reported on configuration changes.
    private void reportPursuitExit() {
        if (!isChangingConfigurations()) {
            pursuitListTracker.reportExit(orderSn, isPursuitMode());
        }
    }

    /**
     * Exit is reported before the base finish runs.
     */
    @Override
    public void finish() {
        reportPursuitExit();
        super.finish();
    }

    /**
     * Listeners and the recommendation host are released before super.onDestroy, while the views
     * are still valid.
     */
    @Override
    protected void onDestroy() {
        if (recommendationHost != null) {
            recommendationHost.release();
        }
        if (isFinishing()) {
            reportPursuitExit();
        }
        if (rvRecommend != null) {
            rvRecommend.removeOnScrollListener(onScrollListener);
            rvRecommend.removeOnAttachStateChangeListener(filterScrollAttachListener);
        }
        chromeController.detach();
        appBarLayout.removeOnOffsetChangedListener(mHeaderOffsetChangedListener);
        if (pageLoadingController != null) {
            pageLoadingController.clear();
        }
        super.onDestroy();
        // Dropped after super.onDestroy. onPause has already removed it from the IM SDK.
        imSessionChangeListener = null;
    }

    /**
     * Loading is tracked per reason (order detail, additional-order filter) so one request
     * finishing does not hide the spinner another still needs. Before initView creates the
     * controller, this falls back to the base dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (pageLoadingController == null) {
            super.showLoadingDialog();
            return;
        }
        pageLoadingController.setLoading(OrderDetailLoadingReason.ORDER_DETAIL, true);
    }

    @Override
    public void dismissLoadingDialog() {
        if (pageLoadingController == null) {
            super.dismissLoadingDialog();
            return;
        }
        pageLoadingController.setLoading(OrderDetailLoadingReason.ORDER_DETAIL, false);
    }

    /**
     * Calls the base implementation directly. The override of showLoadingDialog routes back into
     * pageLoadingController, so calling it from here would loop.
     */
    private void showPageLoadingInternal() {
        super.showLoadingDialog();
    }

    private void dismissPageLoadingInternal() {
        super.dismissLoadingDialog();
    }

    /**
     * The error and empty pages hide the header, list, photo, map and bottom card and collapse the
     * app bar; only the placeholder stays.
     */
    @Override
    public void showErrorPage() {
        appBarLayout.setVisibility(View.VISIBLE);
        orderDetailHeaderView.setVisibility(View.GONE);
        recommendationHost.setPageContentVisible(false);
        rvRecommend.setVisibility(View.GONE);
        ivToTop.setVisibility(View.GONE);

        mErrorLayout.setVisibility(View.VISIBLE);
        emptyDataLayout.setVisibility(View.GONE);
        appBarLayout.setExpanded(false);

        mPhotoCardView.setVisibility(View.GONE);
        mMapCardView.hidden();
        chromeController.refreshTopContent(1);

        mBottomCardView.setVisibility(View.GONE);
    }

    @Override
    public void showDataEmptyPage() {
        appBarLayout.setVisibility(View.VISIBLE);
        orderDetailHeaderView.setVisibility(View.GONE);
        recommendationHost.setPageContentVisible(false);
        rvRecommend.setVisibility(View.GONE);
        ivToTop.setVisibility(View.GONE);

        mErrorLayout.setVisibility(View.GONE);
        emptyDataLayout.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(false);

        mPhotoCardView.setVisibility(View.GONE);
        mMapCardView.hidden();
        chromeController.refreshTopContent(1);
        mBottomCardView.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        appBarLayout.setVisibility(View.VISIBLE);
        orderDetailHeaderView.setVisibility(View.VISIBLE);
        recommendationHost.setPageContentVisible(true);
        rvRecommend.setVisibility(View.VISIBLE);

        mErrorLayout.setVisibility(View.GONE);
        emptyDataLayout.setVisibility(View.GONE);
        SentryMetricsV2.INSTANCE.reportFullyDisplayed();
        // Content may now be laid out, so a pending filter scroll gets another try.
        applyPendingFilterScroll();
    }

    @Override
    public void updateViews(OrderDetailBean data) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailsPageViewEvent(data.getShippingType(), data.getStatus());
        // Must run before any card is updated, because the cards and the polling decision below
        // read isNoMapTrackingMode.
        lockTrackingDisplayMode(data);
        mOrderDetailBean = data;
        // The alarm card gets null in no-map mode.
        orderDetailHeaderView.updateAlarmCardView(isNoMapTrackingMode ? null : data);
        updateDeliveryPersonCardView(data);
        updatePickupInfoCardView(data);
        updateReceiptInfoCardView(data);
        updateRewardDelivererCardViews(data);
        updateDeliveryOptionInfoCardView(data);
        updateDeliveryInfoCardView(data);
        updateProductPhotoCardView(data);
        updateOrderRefundTipCardView(data);
        updateAfterSalesCardView(data);
        updateOrderInfoCardView(data);
        updateBottomCardView(data);
        updateOrderStatusMapCardViews(data);
        // The interval stays null when the detail has no map info.
        Integer refreshInterval;
        if (data.getMapInfo() != null) {
            refreshInterval = data.getMapInfo().getRefreshIntervalSeconds();
        } else {
            refreshInterval = null;
        }
        if (shouldContinueDeliveryInfoPolling(data)) {
            getSupportPresenter().doLoopQueryDeliveryInfo(orderSn, refreshInterval, data.getStatus(), false);
        } else {
            getSupportPresenter().doCancelLoopQueryDeliveryInfo();
        }
        updateNotificationView();
        updateGuideRedPackageView(data);
        updateOrderTaskStatusView(data.getTaskOrderUserInfos());
        // Banners are taken from the last query result, so banners that arrive after this call
        // appear only on the next detail load.
        updateMarketingAdsBannerView(adwareBannerList);
    }

    private void updateOrderRefundTipCardView(OrderDetailBean data) {
        OrderTipsRefundCardData bean = null;
        if (data != null && data.getRefundTipInfo() != null) {
            bean = new OrderTipsRefundCardData(data.getRefundTipInfo().getTitle(), data.getRefundTipInfo().getContent());
        }
        orderDetailHeaderView.updateOrderRefundTipCardView(bean);
    }

    private void updateGuideRedPackageView(OrderDetailBean orderDetailBean) {
        orderDetailHeaderView.updateGuideRedPackageView(orderDetailBean);
        // The red packet listener is created and set once; later calls only refresh the view.
        if (threeGuideRedPackageCallBack == null) {
            threeGuideRedPackageCallBack = new ThreeGuideRedPackageCallBack();
            orderDetailHeaderView.setGuideRedPackageListener(threeGuideRedPackageCallBack);
        }
    }

    /**
     * Null task info neither updates the card nor notifies the home page.
     */
    private void updateOrderTaskStatusView(OrderTaskStatusBean orderTaskStatusBean) {
        if (orderTaskStatusBean == null) return;
        orderDetailHeaderView.updateOrderTaskStatusView(orderTaskStatusBean);
        notifyHomePageOrderTaskAutoRefresh(orderTaskStatusBean.getTaskOrderId(), orderTaskStatusBean.getCanReceiveTaskOrderId());
    }

    @Override
    public void notifyHomePageOrderTaskAutoRefresh(String taskOrderId, String canReceiveTaskOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("taskOrderId", taskOrderId);
        bundle.putString("canReceiveTaskOrderId", canReceiveTaskOrderId);
        AutoRefreshDelegateManager.Companion.instance().dispatchRefreshWhenVisibleEvent(AppConstants.RestaurantAutoRefreshEvent.REFRESH_ORDER_TASK.name(), bundle);
    }

    private void updateNotificationView() {
        customNotificationBottomView.updateViewWithData(3);
    }

    private void updatePickupInfoCardView(OrderDetailBean bean) {
        orderDetailHeaderView.updatePickupInfoCardView(bean);
    }

    private void updateDeliveryPersonCardView(final OrderDetailBean bean) {
        orderDetailHeaderView.updateDeliveryPersonCardView(bean, new OrderDetailDeliveryContactClickListener() {
            @Override
            public void imClick() {
                if (bean == null) return;
                getSupportPresenter().doIMDelivery(true, bean.getSn(), bean.getDeliveryPersonInfo());
            }

            @Override
            public void phoneClick() {
                if (bean == null) return;
                getSupportPresenter().doPhoneDelivery(true, bean.getSn(), bean.getDeliveryPersonInfo());
            }
        });
    }

    private void updateMarketingAdsBannerView(List<MarketingAdsBannerModel> adsBannerModels) {
        orderDetailHeaderView.updateMarketingAdsBannerView(adsBannerModels);
    }

    @Override
    public void updateTitleHelpIconUnReadCount(boolean isHasUnRead) {
        mToolbarView.updateUDeskUnReadState(isHasUnRead);
    }

    /**
     * 推荐多样化相关
     */

    @Override
    public void initRecommendDiversionList(RecommendDiversionUIModuleBean data) {
        recommendationHost.renderDiversion(data);
    }

    @Override
    public void showMoreRecommendDiversionList(RecommendDiversionUIModuleBean data) {
        recommendationHost.appendDiversion(data);
    }

    @Override
    public void loadMoreFinish(boolean isHasMoreData) {
        recommendationHost.finishDiversionLoad(isHasMoreData);
    }

    @Override
    public void showUrgeRestaurantDialog(OrderUrgeRestaurantModel page, String phone) {
        // Nothing is shown when the model or its message is empty.
        if (page != null && !TextUtils.isEmpty(page.getMsg())) {
            OrderUrgeRestaurantDialog.Companion.showDialog(getSupportFragmentManager(), new OrderUrgeRestaurantDialogModel(page.getMsg(), phone, page.isRemindedCompat()));
        }
    }

    @Override
    public void showUrgeDispatchDialog(String sn, OrderUrgeDispatchModel orderUrgeDispatchModel) {
        if (TextUtils.isEmpty(sn) || orderUrgeDispatchModel == null) {
            return;
        }
        // Boolean.TRUE.equals treats null as false, so a null flag opens the urge dispatch dialog.
        if (Boolean.TRUE.equals(orderUrgeDispatchModel.isAddedTipCompat())) {
            new PromptDialog.Builder()
                    .setContent(orderUrgeDispatchModel.getContent())
                    .setRightButton(getString(R.string.dialogBtn_sure), null)
                    .build(this)
                    .showDialog();
        } else {
            OrderUrgeDispatchDialog.showDialog(getSupportFragmentManager(),
                    sn,
                    orderUrgeDispatchModel.getStatusTitle(),
                    orderUrgeDispatchModel.getStatusDesc(),
                    orderUrgeDispatchModel.getContent(),
                    orderUrgeDispatchModel.getBtnText(),
                    orderUrgeDispatchModel.getAdditionalType()
            );
        }
    }

    @Override
    public void onUrgeOrderStatusChangedError() {
        getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
    }

    private void updateReceiptInfoCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateReceiptInfoCardView(data);
    }

    private void updateDeliveryInfoCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateDeliveryInfoCardView(data);
    }

    private void updateDeliveryOptionInfoCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateDeliveryOptionInfoCardView(data);
    }

    private void updateProductPhotoCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateProductPhotoCardView(data);
    }

    private void updateOrderInfoCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateOrderInfoCardView(data);
    }

    private void updateAfterSalesCardView(OrderDetailBean data) {
        orderDetailHeaderView.updateAfterSalesCardView(data);
    }

    private void updateBottomCardView(OrderDetailBean data) {
        mBottomCardView.updateViewWithData(data.getBottom());
    }

    @Override
    public void contactDeliveryByIM(String userId) {
        if (mOrderDetailBean == null) return;
        IMSdkHelper.getInstance().startIMChatWithLauncher(imActivityResultLauncher, IMBusinessType.TAKE_OUT, mOrderDetailBean.getSn(), userId, "OrderDetails");
        OrderEventTracker.Companion.getInstance().sendOrderDetailsPageImContactDriverIconClickEvent(String.valueOf(mOrderDetailBean.getShippingType()), String.valueOf(mOrderDetailBean.getStatus()), mOrderDetailBean.getOrderId());
    }

    @Override
    public void showContactDeliveryDialog(final String phone, String title, String desc) {
        String sureBtn = getString(R.string.dialogSure_contactDelivery);
        String cancelBtn = getString(R.string.dialogCancel_contactDelivery);
        new PromptDialog.Builder()
                .setTitle(title)
                .setContent(desc)
                .setLeftButton(cancelBtn, (view, prompt) -> prompt.dismiss())
                .setRightButton(sureBtn, (view, promptDialog) -> {
                    promptDialog.dismiss();
                    contactDelivery(phone);
                    if (mOrderDetailBean != null && mOrderDetailBean.isThirdPartyDelivery()) {
                        OrderEventTracker.Companion.getInstance().contactDoordashDriverConfirmClick(String.valueOf(mOrderDetailBean.getStatus()), String.valueOf(mOrderDetailBean.getShippingType()), OrderEventTracker.DoordashEventSource.FROM_ORDER_DETAIL.getKey());
                    }
                })
                .build(this)
                .showDialog();
        if (mOrderDetailBean != null && mOrderDetailBean.isThirdPartyDelivery()) {
            OrderEventTracker.Companion.getInstance().orderDetailsContactDoordashDriverIconClick(String.valueOf(mOrderDetailBean.getStatus()), String.valueOf(mOrderDetailBean.getShippingType()), OrderEventTracker.DoordashEventSource.FROM_ORDER_DETAIL.getKey());

        }
    }

    @Override
    public void toastWhenPhoneNotUse() {
        FTToast.INSTANCE.showToast(this, getString(R.string.toast_deliveryPhoneNotUse));
    }

    @Override
    public void showPursuitCardView(PursuitRestWidgetBean data) {
        if (data == null) return;
        orderDetailHeaderView.showPursuitCardView(data, orderSn, new PursuitWidgetListenerImpl());
    }

    @Override
    public void showRefundTipDialog(RefundTipsOptionModel data) {
        if (data == null) return;
        RefundTipsOptionDialogFragment.Companion.showRefundTipsOptionDialog(getSupportFragmentManager(), getPageLifecycle(),
                data,
                RefundPageSource.ORDER_DETAIL.name(),
                () -> {
                    getSupportPresenter().doGetOrderDetail(getOrderId(), getBusinessType());
                    return null;
                });
    }

    @Override
    public void showTopUpRedPacketDialog(TopUpRedPacketModel data) {
        TopUpRedPacketDialogFragment.Companion.showTopUpRedPacketDialog(getSupportFragmentManager(), getPageLifecycle(),
                data,
                mOrderDetailBean.getSn(),
                String.valueOf(getBusinessType()),
                response -> {
                    getSupportPresenter().launchPaymentSDK(OrderDetailActivity.this,
                            response.getOrderSn(),
                            response.getOrderPatchSn(),
                            response.getPaymentOrderId(),
                            getRTraceId());
                    return null;
                });
    }

    @Override
    public void asyncTopUpRedPacketResultComplete() {
        getSupportPresenter().doGetOrderDetail(getOrderId(), getBusinessType());
    }

    @Override
    public void closeTopUpRedPacketCardSuccess() {
        getSupportPresenter().doGetOrderDetail(getOrderId(), getBusinessType());
    }

    @Override
    public void showAfterSalesReasonDialog(List<AfterSalesReasonEntity> result) {
        OrderAfterSalesReasonDialog.showDialog(getSupportFragmentManager(), result, null, null);
    }

    @Override
    public void launchAfterSaleActivity(AfterSalesReasonEntity reasonEntity) {
        AfterSalesSubmitActivity.startAfterSalesSubmitActivityForResult(afterSaleSubmitResultLauncher,
                this,
                mOrderDetailBean.getSn(),
                String.valueOf(mOrderDetailBean.getStatus()),
                String.valueOf(mOrderDetailBean.getShippingType()),
                String.valueOf(reasonEntity.getRefundType()),
                reasonEntity.getRefundDesc());
    }


    /**
     * Only caches the list; updateViews draws it.
     */
    @Override
    public void onQueryMarketingAdsBannerSuccess(List<MarketingAdsBannerModel> adwareBannerList) {
        this.adwareBannerList = adwareBannerList;
    }

    /**
     * Polling updates are ignored until the first full detail has loaded. This path can stop
     * polling but never starts it.
     */
    @Override
    public void updateOrderStatusWithMapCardViews(OrderDetailBean data) {
        if (mOrderDetailBean == null) return;
        mOrderDetailBean = data;
        // 提醒卡片
        orderDetailHeaderView.updateAlarmCardView(isNoMapTrackingMode ? null : data);
        updateOrderStatusMapCardViews(mOrderDetailBean);
        // 配送员
        updateDeliveryPersonCardView(mOrderDetailBean);
        updateDeliveryOptionInfoCardView(mOrderDetailBean);
        updateProductPhotoCardView(mOrderDetailBean);

        if (!shouldContinueDeliveryInfoPolling(data)) {
            getSupportPresenter().doCancelLoopQueryDeliveryInfo();
        }
        updateOrderTaskStatusView(mOrderDetailBean.getTaskOrderUserInfos());

    }

    /**
     * Unlike the polling path, a single query can restart the loop. In map mode it polls only
     * while the map card is visible, and the interval is null when there is no map info.
     */
    @Override
    public void singleUpdateOrderStatusWithMapCardViews(OrderDetailBean data) {
        if (mOrderDetailBean == null) return;
        mOrderDetailBean = data;
        updateOrderStatusMapCardViews(mOrderDetailBean);
        // 提醒卡片
        orderDetailHeaderView.updateAlarmCardView(isNoMapTrackingMode ? null : data);
        // 配送员
        updateDeliveryPersonCardView(mOrderDetailBean);
        updateDeliveryOptionInfoCardView(mOrderDetailBean);
        updateProductPhotoCardView(mOrderDetailBean);
        if (!shouldContinueDeliveryInfoPolling(data)) {
            getSupportPresenter().doCancelLoopQueryDeliveryInfo();
        } else if (!isNoMapTrackingMode) {
            int isShow = mMapCardView.getVisibility();
            if (isShow != View.VISIBLE) {
                getSupportPresenter().doCancelLoopQueryDeliveryInfo();
            } else {
                getSupportPresenter().doLoopQueryDeliveryInfo(orderSn, data.getMapInfo() != null ? data.getMapInfo().getRefreshIntervalSeconds() : null, data.getStatus(), false);
            }
        }
        updateOrderTaskStatusView(mOrderDetailBean.getTaskOrderUserInfos());
    }

    @Override
    public void updateTrackingLocation(OrderTrackingLocationBean bean) {
        // Location updates are dropped in no-map mode, before the first detail, or when they carry
        // no map info.
        if (isNoMapTrackingMode || mOrderDetailBean == null || bean.getMapInfo() == null) return;
        mMapCardView.updateTrackingMap(bean.getMapInfo(), bean.getShippingType());
    }

    /**
     * 更新奖励配送员卡
     */
    private void updateRewardDelivererCardViews(OrderDetailBean data) {
        orderDetailHeaderView.updateRewardDelivererCardViews(data);
    }


    /**
     * 更新订单状态与地图卡片
     *
     * @param bean 详情数据
     */
    private void updateOrderStatusMapCardViews(final OrderDetailBean bean) {
        // No-map mode hides the map and photo cards and skips refreshTopContent.
        if (isNoMapTrackingMode) {
            mMapCardView.hidden();
            mPhotoCardView.setVisibility(View.GONE);
            orderDetailHeaderView.updateStatusCardData(bean);
            updateToolbarView();
            return;
        }

        mMapCardView.updateViewWithData(bean);

        mPhotoCardView.updateViewWithData(bean);
        mPhotoCardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startRestaurantActivity(bean);
            }
        });

        orderDetailHeaderView.updateStatusCardData(bean);
        chromeController.refreshTopContent(bean.getShippingType());

        updateToolbarView();
    }

    /**
     * The map or no-map choice is taken from the first detail only and kept for the life of this
     * instance. Later refreshes and polling results cannot switch the layout mid-session.
     */
    private void lockTrackingDisplayMode(OrderDetailBean bean) {
        if (hasLockedTrackingDisplayMode) {
            return;
        }
        hasLockedTrackingDisplayMode = true;
        isNoMapTrackingMode = bean.isNoMapTrackingMode();
    }

    /**
     * History orders never poll. Otherwise, no-map mode always polls, and map mode polls only
     * while the map card is visible.
     */
    private boolean shouldContinueDeliveryInfoPolling(OrderDetailBean bean) {
        return !bean.isHistoryOrder() && (isNoMapTrackingMode || mMapCardView.getVisibility() == View.VISIBLE);
    }


    /**
     * The offset listener is removed first so it is never registered twice. It is re-added only
     * while the photo or map card is visible. With neither visible, app bar offsets no longer
     * drive the chrome, the to-top button or the sticky state.
     */
    private void updateToolbarView() {
        appBarLayout.removeOnOffsetChangedListener(mHeaderOffsetChangedListener);
        if (mPhotoCardView.getVisibility() == View.VISIBLE || mMapCardView.getVisibility() == View.VISIBLE) {
            appBarLayout.addOnOffsetChangedListener(mHeaderOffsetChangedListener);
        }
    }

    private void updateAdditionalOrderStickyState(int verticalOffset) {
        recommendationHost.updateStickyState(verticalOffset, appBarLayout.getTotalScrollRange());
    }

    @Override
    public void showMapViewLoading() {
        mMapCardView.startLoading();
        mToolbarView.setRefreshLoading(true);
    }

    @Override
    public void cancelMapViewLoading() {
        mMapCardView.cancelLoading();
        mToolbarView.setRefreshLoading(false);
    }

    @Override
    public void showToast(String msg) {
        FTToast.INSTANCE.showToast(this, msg);
    }

    @Override
    public void showToast(int msgId) {
        showToast(getResources().getString(msgId));
    }

    @Override
    public void showUrgeOrderToast(UrgeOrderBeanResultBean data) {
        if (data == null) return;
        if (!TextUtils.isEmpty(data.getAlert())) {
            FTToast.INSTANCE.showToast(this, data.getAlert());
        }

        UrgeOrderHurryUpInfo hurryUpInfo = data.getHurryUpInfo();

        // The alert toast is still shown above. The urge-order IM chat opens only with hurry-up
        // info, a session id, and no urge message already sent.
        if (hurryUpInfo == null || TextUtils.isEmpty(data.getSessionId()) || data.getHasSendUrgeOrderMessage()) return;

        ArrayList<UrgeOrderAttachActionItem> actionItems = new ArrayList<>();
        if (!CollectionUtils.checkCollectionEmpty(hurryUpInfo.getLabelInfoList())) {
            for (UrgeOrderHurryUpInfoLabelInfoItem item : hurryUpInfo.getLabelInfoList()) {
                UrgeOrderAttachActionItem actionItem = new UrgeOrderAttachActionItem(item.getLabel(),
                        item.getCustomerLabelDetail(),
                        item.getDelivererLabelDetail(), item.getTime() != null ? String.valueOf(item.getTime()) : null);
                actionItems.add(actionItem);
            }
        }
        UrgeOrderAttachContentData attachContentData = new UrgeOrderAttachContentData(
                hurryUpInfo.getMiddleContent(),
                hurryUpInfo.getBottomContent(),
                actionItems
        );

        UrgeOrderAttachData attachData = new UrgeOrderAttachData(
                hurryUpInfo.getCustomerTopContent(),
                hurryUpInfo.getDelivererTopContent(),
                attachContentData,
                getOrderId(),
                true);

        IMSdkHelper.getInstance().startIMChatWithUrgeOrder(getOrderId(), data.getSessionId(), "OrderDetails", getBusinessType(), attachData);
    }

    @Override
    public void startModifyContactActivity() {
        if (mOrderDetailBean != null && mOrderDetailBean.getContactInfo() != null) {
            OrderDetailRouteDelegate.INSTANCE.startModifyContactInfoActivity(this, mOrderDetailBean, getBusinessType());
        }
    }

    @Override
    public void startRestaurantActivity(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) return;
        getSupportPresenter().startStoreActivity(this, orderDetailBean, false, getRTraceId());
    }

    @Override
    public void onDisplaySlotGuide(String pickupAddress, List<String> benefitText, String openGuideImageUrl) {
        OrderSlotGuideDialogFragment.Companion.displayGuideDialog(getSupportFragmentManager(), pickupAddress, benefitText, openGuideImageUrl);
    }

    @Override
    public void startEvaluateActivity() {
        if (mOrderDetailBean == null) {
            return;
        }
        EvaluateTrackUtils.orderListReviewClick("Orderdetail", String.valueOf(OrderBusinessType.WM_BUSINESS_TYPE.getType()));
        PublishEvaluateActivity.startActivity(this, mOrderDetailBean.getSn(), String.valueOf(OrderBusinessType.WM_BUSINESS_TYPE.getType()), "Orderdetail");
    }

    @Override
    public void startNeedReceiptsActivity() {
        String route = RouteLinkBuilder.INSTANCE.buildFlutterLink(FlutterRoutePageEnums.RECEIPT_ORDER_SELECT.getPath(), false, null);
        LinkSkipActivityManager.INSTANCE.skipActivity(this, route);
    }

    @Override
    public void startAfterSalesDetailActivity() {
        if (mOrderDetailBean == null) return;
        AfterSalesDetailActivity.startAfterSalesDetailActivity(this, mOrderDetailBean.getSn(), String.valueOf(mOrderDetailBean.getStatus()), String.valueOf(mOrderDetailBean.getShippingType()), getBusinessType());
    }

    @Override
    public void doShowOrderStatusTrackingDialog(Context context, List<OrderDetailStatusTrackBean> list) {
        if (mOrderDetailBean != null) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailStatusClick(String.valueOf(mOrderDetailBean.getShippingType()),
                    mOrderDetailBean.getSn(),
                    String.valueOf(mOrderDetailBean.getStatus()));
        }
        OrderStatusTrackDialog.showDialog(getSupportFragmentManager(), list);
    }

    @Override
    public void doShowCommonPromptDialog(String promptText) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(promptText)
                .setRightButton(getString(R.string.dialogBtn_iSee), (view, dialog) -> {
                    dialog.dismiss();
                    getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
                })
                .build(this)
                .showDialog();
    }

    @Override
    public void contactDelivery(String phone) {
        getSupportPresenter().doSingleCallPhone(this, phone);
        if (mOrderDetailBean != null) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailContactDelivererCallClick(String.valueOf(mOrderDetailBean.getShippingType()), mOrderDetailBean.getSn(), String.valueOf(mOrderDetailBean.getStatus()));
        }
    }

    /**
     * Always read from the launch intent, independent of the loaded detail.
     */
    @Override
    public String getOrderId() {
        return getIntent().getStringExtra(KEY_ORDER_SN);
    }

    /**
     * A non-zero business type from the loaded detail wins; otherwise the intent extra is used,
     * and 0 if neither is set. For example, a detail type of 0 with extra 2 gives 2, and a detail
     * type of 5 with extra 2 gives 5.
     */
    @Override
    public int getBusinessType() {
        int businessType = 0;
        if (mOrderDetailBean != null && mOrderDetailBean.getBusinessType() != 0) {
            businessType = mOrderDetailBean.getBusinessType();
        }
        if (businessType == 0) {
            businessType = getIntent().getIntExtra(KEY_ORDER_BUSINESS_TYPE, 0);
        }
        return businessType;
    }

    @Override
    public String getRTraceId() {
        return getIntent().getStringExtra(KEY_R_TRACE_ID);
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycle() {
        return this;
    }

    @Override
    public boolean supportAutoSize() {
        return false;
    }

    /**
     * Reloads the detail when the red packet countdown ends.
     */
    private class ThreeGuideRedPackageCallBack extends BaseGuideRedPackageView.GuideRedPackageCallBack {
        @Override
        public void onDownTimerComplete() {
            getSupportPresenter().doGetOrderDetail(orderSn, getBusinessType());
        }
    }


    /**
     * Idle scroll state triggers exposure reporting. The to-top button uses the app bar's top as
     * the offset while the list scrolls.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            pursuitListTracker.onScrollStateChanged(recyclerView, newState, orderSn, isPursuitMode());
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            pursuitListTracker.onScrolled(recyclerView, dy, orderSn, isPursuitMode());
            showRecommendToTopButton(appBarLayout.getTop());
        }
    };

    class RecommendItemClickListenerImpl implements OnRecommendItemClickListener {

        @Override
        public void onLocalLifePostClick(LocalLifePostDataBean bean) {
            LinkSkipActivityManager.INSTANCE.skipActivity(OrderDetailActivity.this, bean.getHomeListLink());
        }

        @Override
        public void onGroupCommodityClick(RecommendGroupCommodityDataBean itemData) {
            LinkSkipActivityManager.INSTANCE.skipActivity(OrderDetailActivity.this, itemData.getHomeListLink());
        }

        @Override
        public void onTakeAwayProductCardClick(RecommendTakeAwayProductDataBean itemData) {
            LinkSkipActivityManager.INSTANCE.skipActivity(OrderDetailActivity.this, itemData.getLink());
        }

        @Override
        public void onTakeAwayMerchantCardClick(MiniRestaurantItemBean itemData) {
            skipToRestaurantActivity(itemData);
        }
    }

    class PursuitWidgetListenerImpl implements PursuitRestaurantWidget.PursuitWidgetListener {

        @Override
        public void onMoreClick(String type) {
            startPursuitLandingActivity(type, orderSn, null);
        }

        @Override
        public void restItemClick(RestaurantListItemBean itemData, String type) {
            startPursuitLandingActivity(type, orderSn, itemData.getRestaurantId());
        }
    }

    private void startPursuitLandingActivity(String type, String orderSn, String restaurantId) {
        PursuitRestLandingBaseActivity.Companion.startAct(this, type, orderSn, restaurantId);
    }

    /**
     * 显示系统通知的弹框
     */
    private void showSystemNotificationDialog(final SystemNotificationBizViewType bizViewType) {
        /**
         * 售后弹框
         */
        if (bizViewType == SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES) {
            // Each dialog kind has its own throttle. Its time is recorded right after showing, so
            // the next check can suppress it.
            if (!ActivityRemindNotificationHelper.INSTANCE.isNeedShowAfterSaleRemindNotification()) {
                return;
            }
            SystemNotificationDialogViewModel viewModel = new SystemNotificationDialogViewModel(bizViewType,
                    R.string.ui_system_notification_dialog_top_title,
                    R.string.ui_system_notification_dialog_top_content,
                    R.drawable.ui_system_notification_dialog_bar_icon,
                    R.string.ui_system_notification_dialog_desc_content_after_sale);
            SystemNotificationDialogFragment.Companion.showDialog(getSupportFragmentManager(), this, true,
                    viewModel, trackEventListener, null, null);

            ActivityRemindNotificationHelper.INSTANCE.setAfterSaleRemindNotificationTime();
            /**
             * 订单服务弹框
             */
        } else {
            if (!ActivityRemindNotificationHelper.INSTANCE.isNeedShowOrderServiceRemindNotification()) {
                return;
            }
            SystemNotificationDialogViewModel viewModel = new SystemNotificationDialogViewModel(bizViewType,
                    R.string.ui_system_notification_dialog_top_title,
                    R.string.ui_system_notification_dialog_top_content,
                    R.drawable.ui_system_notification_dialog_bar_icon,
                    R.string.ui_system_notification_dialog_desc_content_home);
            SystemNotificationDialogFragment.Companion.showDialog(getSupportFragmentManager(), this, true, viewModel, trackEventListener, null, null);
            //记录弹框时间
            ActivityRemindNotificationHelper.INSTANCE.setOrderServiceRemindNotificationTime();
        }

    }

    private final SystemNotificationTrackEventListener trackEventListener = new SystemNotificationTrackEventListener() {
        // Forwards dialog show, close and open events to tracking. A successful open also
        // refreshes the bottom notification view.
        @Override
        public void viewShowEvent(SystemNotificationBizViewType bizViewType) {
            NotificationShowViewTrackUtil.INSTANCE.systemNotificationPushView(bizViewType.getTypeCode());
        }

        @Override
        public void viewCloseEvent(SystemNotificationBizViewType bizViewType) {
            NotificationShowViewTrackUtil.INSTANCE.systemNotificationPushViewClose(bizViewType.getTypeCode());
        }

        @Override
        public void viewClickOpenSuccessEvent(SystemNotificationBizViewType bizViewType) {
            NotificationShowViewTrackUtil.INSTANCE.systemNotificationPushClickSuccess(bizViewType.getTypeCode());
            updateNotificationView();
        }
    };

    /**
     * 跳转餐厅
     */
    private void skipToRestaurantActivity(MiniRestaurantItemBean restaurantItemBean) {
        skipToRestaurantActivity(restaurantItemBean, null);
    }

    /**
     * 跳转餐厅
     */
    private void skipToRestaurantActivity(MiniRestaurantItemBean restaurantItemBean, GoodsListBean goodsBean) {
        // Supermarkets open the market home. Otherwise a non-empty app link is followed, and
        // failing that the restaurant detail opens with the shipping type falling back to 1 when
        // it is null.
        if (restaurantItemBean.isSuperMarket()) {
            MarketHomePageModel.Builder builder = new MarketHomePageModel.Builder();
            builder.setRestId(restaurantItemBean.getRestaurantId());
            builder.setGoodId(goodsBean != null ? goodsBean.getGoodsId() : null);
            builder.setCurrentShippingType(String.valueOf(restaurantItemBean.getCurrentShippingType()));
            builder.setRTraceId(restaurantItemBean.getRTraceId());
            builder.setOrderAgain(false);
            builder.setSn(restaurantItemBean.getGroupConfigSn());

            MarketHomeActivity.Companion.startMarketHome(this, builder.build());
        } else if (restaurantItemBean.getAppLink() != null && !restaurantItemBean.getAppLink().isEmpty()) {
            LinkSkipActivityManager.INSTANCE.skipActivity(this, restaurantItemBean.getAppLink());
        } else {
            RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
            builder.setRestaurantId(restaurantItemBean.getRestaurantId());
            builder.setGoodId(goodsBean == null ? null : goodsBean.getGoodsId());
            builder.setShippingType(Optional.ofNullable(restaurantItemBean.getCurrentShippingType()).orElse(1));
            builder.setFromAgainOrder(false);
            builder.setSn(restaurantItemBean.getGroupConfigSn());
            builder.setRTraceId(restaurantItemBean.getRTraceId());
            builder.setGTraceId(goodsBean != null ? goodsBean.getGTraceId() : null);

            RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(this, builder.build());
        }
    }

    private class RecommendationHostCallbacks implements OrderDetailRecommendationHost.Callbacks {
        @Override
        public void onContentEmptyChanged(boolean isEmpty) {
            orderDetailHeaderView.setBottomViewVisible(isEmpty);
        }

        @Override
        public void onFilterSelected(String filterCode) {
            additionalOrderViewModel.selectFilter(filterCode);
        }

        @Override
        public void onResetFilters() {
            additionalOrderViewModel.resetFilters();
        }

        @Override
        public void onLoadMore(OrderDetailRecommendationMode mode) {
            if (mode == OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
                additionalOrderViewModel.loadMore();
            } else if (mode == OrderDetailRecommendationMode.DIVERSION) {
                getSupportPresenter().loadMoreRecommendDiversionList();
            }
        }

        @Override
        public void onCountdownFinished() {
            refreshAfterAdditionalOrderCountdownFinished();
        }

        /**
         * The countdown tracking is reported even while finishing; only the toast is skipped then.
         */
        @Override
        public void onCountdownElapsed(AdditionalOrderBenefitDisplayType benefitDisplayType) {
            PursuitCountdownTracker.report(
                    PursuitCountdownTracker.Source.ORDER_DETAIL,
                    OrderDetailActivity.this,
                    additionalOrderRestaurantStatusView.isCountdownVisibleForTracking()
            );
            if (isFinishing() || isDestroyed()) return;
            AdditionalOrderExpiryToast.showRecommendation(benefitDisplayType);
        }

        /**
         * The sticky state is recomputed at once using the app bar's current top as the offset,
         * since no offset event may follow the mode change.
         */
        @Override
        public void onModeChanged(OrderDetailRecommendationMode mode) {
            chromeController.setRecommendationMode(mode);
            orderDetailHeaderView.setAdditionalOrderMode(mode == OrderDetailRecommendationMode.ADDITIONAL_ORDER);
            updateAdditionalOrderStickyState(appBarLayout.getTop());
        }

        /**
         * The pursuit session id is passed only when the current state is Content; otherwise it is
         * null.
         */
        @Override
        public void onAction(AdditionalOrderRestaurantAction action) {
            AdditionalOrderRecommendationUiState state = additionalOrderViewModel.getUiState().getValue();
            AdditionalOrderRecommendationUiState.Content content =
                    state instanceof AdditionalOrderRecommendationUiState.Content contentState ? contentState : null;
            pursuitListTracker.reportAction(action, orderSn, isPursuitMode());
            additionalOrderRestaurantNavigator.open(action, content != null ? content.getData().getPursuitSessionId() : null);
        }
    }

    @Override
    public void doCallNavigation(String address) {
        getSupportPresenter().doCallNavigation(this, address);
    }

    @Override
    public void doShowOrderStatusTrackingDialog(List<OrderDetailStatusTrackBean> list) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailViewIconClick(mOrderDetailBean.getSn(), String.valueOf(mOrderDetailBean.getShippingType()), String.valueOf(mOrderDetailBean.getStatus()));
        doShowOrderStatusTrackingDialog(this, list);
    }

    @Override
    public void doCopyOrderId(String orderId) {
        getSupportPresenter().doCopyOrderId(this, orderId);
    }

    @Override
    public void doCallPhone(String phone) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailCallMerchantClickEvent(
                String.valueOf(mOrderDetailBean.getShippingType()),
                String.valueOf(mOrderDetailBean.getStatus())
        );
        getSupportPresenter().doCallPhone(this, phone);
    }

    @Override
    public void doOnOptBtnClick(final int optType, boolean hasChecked, String desc) {
        getSupportPresenter().doOnOptBtnClick(this, mOrderDetailBean, optType, hasChecked, desc);
    }

    @Override
    public void onTopUpRedPacketClick() {
        getSupportPresenter().doQueryTopUpRedPacketWindowInfo(mOrderDetailBean.getSn(), mOrderDetailBean.getAdditionalType());
    }

    @Override
    public void onCountDownFinish() {
        getSupportPresenter().doGetOrderDetail(getOrderId(), getBusinessType());
    }

    @Override
    public void onCloseTopRedPacketClick() {
        getSupportPresenter().closeTopUpRedPacketCard(mOrderDetailBean.getSn(), String.valueOf(getBusinessType()));
    }

    /**
     * App bar offsets drive the chrome, the to-top button and the sticky filter header together.
     */
    private class HeaderOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            chromeController.onAppBarOffsetChanged(verticalOffset);
            showRecommendToTopButton(verticalOffset);
            updateAdditionalOrderStickyState(verticalOffset);
        }
    }

    /**
     * A one-shot wait: it removes itself on attach and then retries the pending filter scroll.
     */
    private final class FilterScrollAttachListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            applyPendingFilterScroll();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {}
    }

    /**
     * The button shows when the app bar is fully collapsed or the list's first visible item is
     * past position 0. For example, with a scroll range of 600, an offset of -600 counts as
     * collapsed. A range of 0 never counts, and an index of -1 (nothing visible) counts as at the
     * top.
     */
    private void showRecommendToTopButton(int verticalOffset) {
        if (rvRecommend == null || appBarLayout == null || ivToTop == null) return;
        if (rvRecommend.getVisibility() != View.VISIBLE) {
            ivToTop.setVisibility(View.INVISIBLE);
            return;
        }

        int index;
        RecyclerView.LayoutManager layoutManager = rvRecommend.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[staggeredManager.getSpanCount()];
            staggeredManager.findFirstVisibleItemPositions(firstPositions);
            index = findMin(firstPositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            return;
        }


        final boolean isBeyondThreshold = appBarLayout.getTotalScrollRange() > 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();

        final boolean isListNotAtTop = index > 0;

        ivToTop.setVisibility((isBeyondThreshold || isListNotAtTop) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Scrolls the list to the top first, then expands the app bar without animation.
     */
    private void topRecyclerTop() {
        rvRecommend.scrollToPosition(0);
        appBarLayout.setExpanded(true, false);
    }

    /**
     * In ADDITIONAL_ORDER mode, exposure goes to the pursuit tracker. Otherwise only a staggered
     * grid is reported, and a linear layout reports nothing.
     */
    private void reportTrackerEvent(@NonNull RecyclerView recyclerView) {
        if (recommendationHost != null
                && recommendationHost.getCurrentMode() == OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
            pursuitListTracker.reportVisibleRestaurants(recyclerView, isPursuitMode());
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int firstVisibleItem = -1, lastVisibleItem = -1;
            int[] lastPositions;
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];

            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            firstVisibleItem = findMin(firstPositions);
            if (firstVisibleItem == -1) return;

            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItem = findMax(lastPositions);
            if (lastVisibleItem == -1) return;

            int itemCount = recommendListAdapter.getItems().size();
            if (firstVisibleItem < 0 || lastVisibleItem < 0 || itemCount == 0) {
                return;
            }
            // The last position is clamped to the adapter size. For example, first 3, last 12 and
            // 10 items report items 3 to 9 through subList(3, 10).
            lastVisibleItem = lastVisibleItem >= itemCount ? itemCount - 1 : lastVisibleItem;
            if (firstVisibleItem > lastVisibleItem) return;

            List items = recommendListAdapter.getItems().subList(firstVisibleItem, lastVisibleItem + 1);
            if (items.isEmpty()) return;
            getSupportPresenter().convertAndReportTrackerEvent(items);
        }
    }

    /**
     * Spans with no visible item report -1 and are skipped. Returns -1 if every span is -1 or
     * there are no spans. For example, [4, -1, 2] gives 2.
     */
    private int findMin(int[] positions) {
        int min = Integer.MAX_VALUE;
        for (int position : positions) {
            if (position != -1 && position < min) {
                min = position;
            }
        }
        return min == Integer.MAX_VALUE ? -1 : min;
    }

    /**
     * Same rule as findMin: -1 spans are skipped, and the result is -1 when none remain. For
     * example, [4, -1, 2] gives 4.
     */
    private int findMax(int[] positions) {
        int max = Integer.MIN_VALUE;
        for (int position : positions) {
            if (position != -1 && position > max) {
                max = position;
            }
        }
        return max == Integer.MIN_VALUE ? -1 : max;
    }

}
