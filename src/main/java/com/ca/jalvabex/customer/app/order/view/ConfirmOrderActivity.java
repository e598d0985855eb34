/*
 * Drives the order-confirmation screen, where a cart is turned into a priced pre-order and then
 * submitted. It reads ConfirmOrderParams from the launch intent, finds the card views and wires
 * their listeners. Almost every user action asks ConfirmOrderPresenter for a fresh pre-order. The
 * presenter answers through the update* methods, which redraw the cards, and through the show* and
 * display* methods, which open prompts. createOrderRequestEntity gathers the request fields from
 * every card. selectedShippingType keys the presenter's per-type OrderEntity cache. Results from
 * the coupon, voucher, address, note and authentication pages each feed a new pre-order request.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetricsV2;
import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionClickViewType;
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionsSelectedDialogFragment;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.OrderBuyVoucherPromptDialog;
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderCouponUseErrorDialog;
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderCouponUseErrorModel;
import com.ca.jalvabex.android.orders.create.view.dialogs.CreateOrderRemoveGoodsDialog;
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderWalletRechargeSuccessDialog;
import com.ca.jalvabex.android.orders.create.view.dialogs.VipFreeTrialPromptDialog;
import com.ca.jalvabex.android.orders.create.view.widgets.ExchangePurchaseGoodsListAdapter;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateBenefitCardData;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateEnExpiryDiscountView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseCardData;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseFloatingView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateGroupPurchaseCombinedCardModel;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateGroupPurchaseCombinedCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreatePreferredCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreatePreferredCardViewModel;
import com.ca.jalvabex.coupon.list.traceker.CouponsTrackUtil;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean;
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustConfirmOrderEventTracker;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.couponsV2.view.OrderPackageCouponsDetailActivity;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.order.ConfirmOrderContact;
import com.ca.jalvabex.customer.app.order.ReportConfirmOrderParamsSentry;
import com.ca.jalvabex.customer.app.order.customerview.AuthenticationView;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderBottomPayView;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderBottomPayViewData;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderVoucherPackageCardView;
import com.ca.jalvabex.customer.app.order.customerview.CouponsPackageView;
import com.ca.jalvabex.customer.app.order.customerview.CreateOrderBottomDiscountView;
import com.ca.jalvabex.customer.app.order.customerview.CreateOrderBottomDiscountViewModel;
import com.ca.jalvabex.customer.app.order.customerview.DeityPackCouponsPackageModel;
import com.ca.jalvabex.customer.app.order.customerview.DeityPackCouponsPackageView;
import com.ca.jalvabex.customer.app.order.customerview.GoodsDiscountView;
import com.ca.jalvabex.customer.app.order.customerview.GoodsViewListener;
import com.ca.jalvabex.customer.app.order.customerview.MagicTabView;
import com.ca.jalvabex.customer.app.order.customerview.OnDeityPackCouponsPackageViewListener;
import com.ca.jalvabex.customer.app.order.customerview.OrderAgreementViewClickListener;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnBenefitCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnExchangePurchaseCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnGroupPurchaseCombinedCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderEnTipSelectCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderPaymentTypeView;
import com.ca.jalvabex.customer.app.order.customerview.OrderUserAgreementView;
import com.ca.jalvabex.customer.app.order.customerview.OutOfStockView;
import com.ca.jalvabex.customer.app.order.customerview.RemarkView;
import com.ca.jalvabex.customer.app.order.customerview.SelectionInformationView;
import com.ca.jalvabex.customer.app.order.customerview.SharedDeliveryView;
import com.ca.jalvabex.customer.app.order.customerview.TablewareView;
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams;
import com.ca.jalvabex.customer.app.order.model.OrderAddressEntity;
import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity;
import com.ca.jalvabex.customer.app.order.model.OrderCouponRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderTablewareInfoEntity;
import com.ca.jalvabex.customer.app.order.model.OutOfStockEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.app.order.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressLaunchResult;
import com.ca.jalvabex.customer.app.order.view.timedialog.OrderDeliveryTimeSelectDialog;
import com.ca.jalvabex.customer.app.order.vm.ConfirmOrderViewModel;
import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3Activity;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherOrderSelectedActivity;
import com.ca.jalvabex.customer.app.p_order.common.dialog.DeityPackSelectedSuccessDialog;
import com.ca.jalvabex.customer.app.p_order.common.dialog.VoucherExclusiveDiscountDialog;
import com.ca.jalvabex.customer.app.p_order.common.dialog.VoucherExclusiveDiscountModule;
import com.ca.jalvabex.customer.app.p_order.create.metrics.CreateOrderMetrics;
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext;
import com.ca.jalvabex.customer.app.p_order.create.view.CouponParabolaAnimationManager;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateVoucherPackageCardModel;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnBottomVipCardViewClickListener;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnVoucherPackageCardViewClickListener;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.BottomVipCardModule;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.BottomVipCardView;
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitProOrderDataCacheManager;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker;
import com.ca.jalvabex.customer.app.p_vip.order.widget.OrderVipCardClickListener;
import com.ca.jalvabex.customer.app.p_vip.order.widget.OrderVipCardView;
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipOrderCardModel;
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipRequestParams;
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredBottomDialog;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.OrderRestaurantCellingStatusPromptView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription;
import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserMobileActivity;
import com.ca.jalvabex.customer.app.userinfo.view.UserAuthenticationInfoActivity;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.note.FillInNoteActivity;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.model.address.PickupPointsBean;
import com.ca.jalvabex.model.address.PointDeliveryAddressInfo;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.model.coupon.VoucherDiscountCouponModel;
import com.ca.jalvabex.model.order.create.CouponChangedInfoEntity;
import com.ca.jalvabex.model.order.create.CreateOrderErrorDialogType;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.CreateOrderSourceType;
import com.ca.jalvabex.model.order.create.ExchangePurchaseGoodsModel;
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel;
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity;
import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity;
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo;
import com.ca.jalvabex.customer.app.order.model.TipItemEntity;
import com.ca.jalvabex.model.order.create.request.DisplayedCouponPackageDTO;
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest;
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel;
import com.ca.jalvabex.model.order.success.OrderStatusModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.ca.jalvabex.customer.app.p_vip.model.OrderVipData;
import com.ca.jalvabex.model.vip.VipPriceData;
import com.ca.jalvabex.model.vip.VipPriceInfoData;
import com.ca.jalvabex.customer.app.p_vip.model.VipRightsInfoData;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.customer.utils.EditTextFocusUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.kit.indicator.FragmentContainerHelper;
import com.lxj.xpopup.core.BasePopupView;

import jalvabex.common.android.prompt.toast.FTToast;
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the presenter's view through ConfirmOrderContact.View, as the title bar's click target
 * through CusToolBar.ClickListener, and as the receiver of address-page picks through
 * IAddressLaunchResult.onResult. The presenter is created by createFactory, and
 * getSupportPresenter returns it throughout.
 */
public class ConfirmOrderActivity extends SupportBaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContact.View,
        CusToolBar.ClickListener, IAddressLaunchResult {

    public static final String KEY_SKIP = "SKIP_FLAG";
    /**
     * Intent extra key under which both launch helpers store the ConfirmOrderParams. initView
     * reads the params back from this same key.
     */
    private static final String KEY_PARAMS = "key_params";

    /**
     * Extra read in onActivityResult from the result of request code 28675. It carries the
     * shipping type chosen on that page and defaults to 1 when the extra is absent.
     */
    public static final String KEY_SELECTED_SHIPPING_TYPE = "shippingType";
    public static final String KEY_RESET_RESTAURANT = "resetRestaurant";

    /**
     * Launch parameters, still null until initView reads them from the intent. The getIntent*
     * getters dereference this field without a check, so they need initView to have found the
     * params first. initData, getCreateOrderSource and updateCreateOrderSource guard against null
     * instead.
     */
    private ConfirmOrderParams mPageParams;

    private static final int ADDRESS_DELIVERY_REQ_CODE = 0x7d1, ADDRESS_NEXT_DAY_REQ_CODE = 0x7d2;

    private static final int ADDRESS_SHARE_DELIVERY_REQ_CODE = 0x7d3,
            ADDRESS_SHARE_DELIVER_BULK_REQ_CODE = 0x7d4, ADDRESS_PICKUP_REQ_CODE = 0x7d5;
    /**
     * Builds the launch intent and starts it through the caller's launcher, so the result goes
     * back to that caller. Only after launching does it pass the params to
     * ReportConfirmOrderParamsSentry, which reports any model error under the given tag.
     */
    public static void startConfirmOrderPageActivity(Context context, ConfirmOrderParams pageParams,
                                                     ActivityResultLauncher confirmOrderResultLauncher) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(KEY_PARAMS, pageParams);
        confirmOrderResultLauncher.launch(intent);
        ReportConfirmOrderParamsSentry.INSTANCE.reportPageModelError(pageParams, "startConfirmOrderPageActivity");
    }
    /**
     * Static helper that builds the same intent as startConfirmOrderPageActivity without launching
     * it or reporting anything. It is for callers that start the activity themselves.
     */
    public static Intent getIntent(Context context, ConfirmOrderParams pageParams) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(KEY_PARAMS, pageParams);
        return intent;
    }

    /**
     * Shipping type of the current tab. initView sets it from the params. Tab clicks, address
     * results and some activity results change it. It is the key for every
     * getSupportPresenter().getOrderEntity lookup, and createOrderRequestEntity writes it into the
     * request.
     */
    private int selectedShippingType;

    private MagicTabView magicIndicator;
    private SelectionInformationView selectionInformationView;

    private OrderPaymentTypeView paymentTypeView;

    private GoodsDiscountView goodsDiscountView;

    private CouponsPackageView couponsPackageView;

    private DeityPackCouponsPackageView deityPackView;
    private ConfirmOrderVoucherPackageCardView voucherPackageView;

    private SharedDeliveryView sharedDeliveryView;

    private OrderVipCardView orderVipCardView;

    private AuthenticationView authenticationView;

    private RemarkView remarkView;

    private TablewareView tablewareView;

    private OutOfStockView outOfStockView;

    private ConfirmOrderBottomPayView bottomPayView;

    private CreateOrderBottomDiscountView bottomDiscountView;

    private AdditionalOrderPursuitBenefitView pursuitBenefitView;

    private ConstraintLayout cardViews;
    private NestedScrollView scrollView;

    private OrderUserAgreementView orderUserAgreementView;

    private View bottomEmptyView;
    private OrderRestaurantCellingStatusPromptView mRestaurantStatusPromptView;

    private PromptDialog mRestaurantErrorDialog;
    private PromptDialog chooseAddressPromptDialog;
    private PromptDialog appointGoodsPromptDialog;
    private PromptDialog mAddressErrorDialog;
    private PromptDialog mVipConflictCashPromptDialog;
    private PromptDialog mAgreementPromptDialog;
    private PromptDialog mUserBindMobilePromptDialog;

    private ConfirmOrderViewModel viewModel;
    private OrderEnTipSelectCardView mTipSelectCardView;
    private OrderCreateEnExchangePurchaseCardView mExchangePurchaseCardView;
    private OrderCreateExchangePurchaseFloatingView mExchangePurchaseFloatingView;
    private OrderCreateEnExpiryDiscountView confirmOrderExpiryDiscountView;
    private OrderCreateEnGroupPurchaseCombinedCardView mGroupPurchaseCombinedCardView;
    private OrderCreateEnBenefitCardView mBenefitCardView;
    private OrderCreatePreferredCardView orderCreatePreferredCardView;
    /**
     * The listeners are kept as fields so that onDestroy can detach exactly the same instances.
     * removeOnLayoutChangeListener only removes a listener passed by the same reference that was
     * added.
     */
    private final PursuitAddMoreListener pursuitAddMoreListener = new PursuitAddMoreListener();
    private final PursuitCountdownFinishedListener pursuitCountdownFinishedListener = new PursuitCountdownFinishedListener();
    private final PursuitCountdownElapsedListener pursuitCountdownElapsedListener = new PursuitCountdownElapsedListener();
    private final BottomOverlayLayoutListener bottomOverlayLayoutListener = new BottomOverlayLayoutListener();
    /**
     * The three launchers are registered in onCreate because androidx requires
     * registerForActivityResult to run before the activity is started. Registering there also
     * re-attaches pending results after the activity is recreated.
     */
    private ActivityResultLauncher<Intent> mUserAuthenticationLauncher;
    private ActivityResultLauncher<Intent> mSelectCouponLauncher;
    private ActivityResultLauncher<Intent> mSelectVoucherCouponLauncher;
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Added in onCreate and removed in onDestroy. startPaySuccessActivity also removes it, so the
     * resume-time pursuit refresh and distance check stop once the pay-success page has been
     * opened.
     */
    private final PageLifecycleObserver lifecycleObserver = new PageLifecycleObserver();
    /**
     * Cart goods that the presenter supplies through bindCartGoodsDataByDB. They are attached to
     * the request sent to the coupon and voucher selection pages. The field stays null until the
     * presenter binds them.
     */
    private List<OrderRequestEntity.GoodsEntity> mGoodsRequestEntity;

    /**
     * Runs when an existing instance receives a new launch intent. It closes any restaurant-status
     * dialog still showing, then refreshes the pre-order and the restaurant status for the current
     * tab. mPageParams keeps the values read in initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(mRestaurantErrorDialog!=null) {
            mRestaurantErrorDialog.dismissDialog();
        }
        getSupportPresenter().requestPreOrder(this);
        getSupportPresenter().queryRestaurantStatus(getIntentRestaurantId(), selectedShippingType);
    }

    /**
     * Registers a result listener on the fragment manager, scoped to this activity's lifecycle.
     * When the preferred-merchant bottom dialog reports its "more" click, the presenter sends the
     * CREATE_ORDER_PREFERRED_MORE_CLICK report.
     */
    private void initPreferredDialogResultListener() {
        RestaurantPreferredBottomDialog.setMoreClickListener(getSupportFragmentManager(), this, () -> getSupportPresenter().reportPreferredDialogShow("CREATE_ORDER_PREFERRED_MORE_CLICK"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is attached before anything else, so its onResume hook runs on the first
        // resume as well.
        getLifecycle().addObserver(lifecycleObserver);
        // Whatever result code the authentication page returns, the ID-card section is
        // re-initialised from the current state.
        mUserAuthenticationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        authenticationView.initNeedIdView();
                    }
                });
        initSelectCouponLauncher();
        initSelectVoucherCouponLauncher();
    }

    /**
     * The coupon page's result code decides what happens. 1385 only re-requests the pre-order. Any
     * code other than RESULT_OK or 1386 is ignored. Otherwise the chosen coupon is read from the
     * result, and a missing coupon means the selection is cleared. For example, RESULT_OK with no
     * data gives coupon null, isClear true, empty id and type, and both purchase flags false.
     */
    private void initSelectCouponLauncher() {
        mSelectCouponLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == 1385) {
                            getSupportPresenter().requestPreOrder(ConfirmOrderActivity.this);
                            return;
                        }
                        if (result.getResultCode() != RESULT_OK && result.getResultCode() != 1386) {
                            return;
                        }
                        Coupon coupon = result.getData() == null ? null : result.getData().getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
                        String selectCouponPackageId = result.getData() == null ? null : result.getData().getStringExtra("KEY_SELECT_COUPON_PACKAGE_ID");
                        boolean isClear = coupon == null;
                        String couponId = coupon == null ? "" : coupon.getId();
                        String typeName = coupon == null ? "" : coupon.getTypeName();
                        boolean isNeedPurchaseCouponPackage = false;
                        boolean isNeedPurchaseMembership = false;
                        // The purchase flags come from the coupon itself. A member coupon also
                        // marks the VIP card as having a member coupon selected, so that card can
                        // show its tag.
                        if (coupon != null) {
                            isNeedPurchaseCouponPackage = coupon.isNeedPurchaseCouponPackage();
                            isNeedPurchaseMembership = coupon.isNeedPurchaseMembership();
                            if (coupon.isMemberCoupons()) {
                                orderVipCardView.updateMemberCouponSelectedTag(true);
                            }
                        }
                        OrderCouponRequestEntity orderCouponRequestEntity = new OrderCouponRequestEntity(isClear, couponId, typeName, isNeedPurchaseCouponPackage, isNeedPurchaseMembership);
                        // The discount card stores the selection so that createOrderRequestEntity
                        // sends it. The second argument is true only for a real coupon that is not
                        // of the receive-and-use kind. The presenter then re-prices the order with
                        // the coupon and the package id returned with it.
                        goodsDiscountView.setCouponInfo(orderCouponRequestEntity, coupon != null && !coupon.isReceiveAndUse());
                        getSupportPresenter().requestPreOrderFromSelectCoupon(ConfirmOrderActivity.this, coupon, selectCouponPackageId);
                    }
                });
    }

    /**
     * Accepts only result code 16401 from the voucher page. Unlike the coupon launcher, the absent
     * ids stay null here rather than "". isClear is 1 when no package came back or its id is
     * empty, and 0 otherwise. For example, a package whose id is "" still yields isClear 1. The
     * selection is reported to CreateOrderMetrics before the voucher pre-order is requested.
     */
    private void initSelectVoucherCouponLauncher() {
        mSelectVoucherCouponLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() != 16401) {
                            return;
                        }
                        Coupon couponPackage = result.getData() == null ? null : result.getData().getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
                        String selectedVoucherPackageId = result.getData() == null ? null : result.getData().getStringExtra("KEY_SELECT_COUPON_PACKAGEID");
                        String couponId = couponPackage == null ? null : couponPackage.getId();
                        String couponType = couponPackage == null ? null : couponPackage.getTypeName();
                        int isClear = couponPackage == null || TextUtils.isEmpty(couponPackage.getId()) ? 1 : 0;
                        CreateOrderMetrics.INSTANCE.metricsVoucherCouponSelected(couponPackage);
                        getSupportPresenter().requestVoucherPreOrder(couponId, couponType, selectedVoucherPackageId, isClear);
                    }
                });
    }

    /**
     * Detaches the pursuit view's three callbacks and the shared layout listener, and clears the
     * pursuit view by passing null data, all before super.onDestroy. The null checks are needed
     * because initView returns early when the params are missing, which leaves these views unset.
     */
    @Override
    protected void onDestroy() {
        getLifecycle().removeObserver(lifecycleObserver);
        if (pursuitBenefitView != null) {
            pursuitBenefitView.setOnAddMoreListener(null);
            pursuitBenefitView.setOnCountdownElapsedListener(null);
            pursuitBenefitView.setOnCountdownFinishedListener(null);
            pursuitBenefitView.removeOnLayoutChangeListener(bottomOverlayLayoutListener);
            pursuitBenefitView.updateWithPreOrder(null, ApplicationMemory.getInstance().getServerTimeStamp());
        }
        if (bottomDiscountView != null) {
            bottomDiscountView.removeOnLayoutChangeListener(bottomOverlayLayoutListener);
        }
        if (bottomVipCardView != null) {
            bottomVipCardView.removeOnLayoutChangeListener(bottomOverlayLayoutListener);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_order_activity_layout;
    }

    /**
     * Dialog result listeners are registered before the views are built, and again on every
     * creation, so that fragment dialogs can deliver their results to the new instance.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initBackPressed();
        initPreferredDialogResultListener();
        initOrderSelectionResults(savedInstanceState);
        initOrderPromotionResults(savedInstanceState);
        initView();//其他View
    }

    /**
     * After recreation, any tableware or delivery-time dialogs that the fragment manager restored
     * are dismissed, so they are only ever shown from fresh data. A chosen delivery time re-prices
     * the order with that time.
     */
    private void initOrderSelectionResults(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            OrderTablewareSelectDialog.dismissRestoredDialogs(getSupportFragmentManager());
            OrderDeliveryTimeSelectDialog.dismissRestoredDialogs(getSupportFragmentManager());
        }

        OrderDeliveryTimeSelectDialog.setSelectionListener(getSupportFragmentManager(), this, orderTimeEntity -> getSupportPresenter().requestPreOrder(this, orderTimeEntity));
        // A null tableware model is ignored. Otherwise the choice is written into the tableware
        // card first, so that the following request carries it. If the dialog was opened from the
        // confirm flow (isPendingOrder), the order is submitted directly. Otherwise only the
        // pre-order is refreshed.
        OrderTablewareSelectDialog.setSelectionListener(getSupportFragmentManager(), this, (model, selectedIndex, isPendingOrder) -> {
            if (model != null) {
                tablewareView.bindSelectedData(selectedIndex, model.getValue());
                tablewareView.setTablewareContent(model.getText());
                if (isPendingOrder) {
                    getSupportPresenter().requestConfirmOrder(ConfirmOrderActivity.this);
                } else {
                    getSupportPresenter().requestPreOrder(this);
                }
            }
        });
    }

    /**
     * Gson normally skips both static and transient fields. Passing only STATIC here replaces that
     * default, so transient fields of OrderRequestEntity are serialised too. The same builder is
     * used to write the request in displayVipFreeTrialDialog and to read it back in the trial
     * dialog listener, which keeps both sides matched.
     */
    private static Gson vipTrialRequestJson() {
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    }

    /**
     * Wires the results of four promotion dialogs. If the activity is being recreated, the dialogs
     * restored by the fragment manager are dismissed first. The voucher-exclusive-discount dialog
     * is shown when leaving the page, so CANCEL finishes the activity. Any other action claims the
     * offered coupon and sends a tracking event.
     */
    private void initOrderPromotionResults(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            VoucherExclusiveDiscountDialog.dismissDialogs(getSupportFragmentManager());
        }
        VoucherExclusiveDiscountDialog.setResultListener(getSupportFragmentManager(),
                this,
                (action, couponId, bundle) -> {
                    if (action == VoucherExclusiveDiscountDialog.Action.CANCEL) {
                        finish();
                    } else {
                        getSupportPresenter().receiveVoucherExclusiveDiscount(couponId);
                        OrderEventTracker.Companion.getInstance().sendOrderConfirmPageUserRetainVoucherUseClick();
                    }
                }
        );

        if (savedInstanceState != null) {
            CreateOrderCouponUseErrorDialog.dismissRestoredDialogs(getSupportFragmentManager());
            OrderBuyVoucherPromptDialog.dismissRestoredDialogs(getSupportFragmentManager());
            VipFreeTrialPromptDialog.dismissRestoredDialogs(getSupportFragmentManager());
        }
        // The coupon-error dialog gets back the coupon_id and coupon_type that
        // showCouponUseErrorDialog put into its bundle. CHANGE reopens coupon selection with them.
        // CLOSE re-prices with the coupon cleared.
        CreateOrderCouponUseErrorDialog.setResultListener(getSupportFragmentManager(), this, (action, param) -> {
            if (action == CreateOrderCouponUseErrorDialog.Action.CHANGE) {
                goToSelectCouponsActivity(param.getString("coupon_id"),
                        param.getString("coupon_type"), false);
            } else if (action == CreateOrderCouponUseErrorDialog.Action.CLOSE) {
                getSupportPresenter().requestPreOrderClearCoupon(this);
            }
        });
        // TRIAL accepts the VIP card's default selection and submits. Any other action rebuilds
        // the request that displayVipFreeTrialDialog stored and strips the VIP params from it. If
        // that request needed a membership purchase, its selected coupon is dropped as well. The
        // order is then re-priced and submitted from the pre-order callback.
        VipFreeTrialPromptDialog.setResultListener(getSupportFragmentManager(), this, (action, bundle) -> {
            if (action == VipFreeTrialPromptDialog.Action.TRIAL) {
                orderVipCardView.setAcceptDefaultSelectedAction(true);
                getSupportPresenter().requestConfirmOrder(this);
            } else {
                OrderRequestEntity request = vipTrialRequestJson().fromJson(bundle.getString("request"), OrderRequestEntity.class);
                if (request == null) {
                    return;
                }
                Boolean isNeedPurchaseMembership = request.isNeedPurchaseMembership();
                request.setVipParams(new VipRequestParams(null, null, null));
                if (isNeedPurchaseMembership != null && isNeedPurchaseMembership) {
                    request.setSelected_coupon_id(null);
                    request.setSelected_coupon_type(null);
                }
                getSupportPresenter().requestPreOrder(request, preOrderEntity -> getSupportPresenter().requestConfirmOrder(this));
            }
        });

        // Every action first lets the voucher card accept its default selection. BUY rebuilds the
        // prompt from JSON. isClear stays 1 unless a merchant voucher package is present, in which
        // case it is 0 and the package id and any coupon id and type are sent. The voucher
        // pre-order then triggers a submit one second later. NOT_BUY submits straight away. Any
        // other action does nothing more.
        OrderBuyVoucherPromptDialog.setResultListener(getSupportFragmentManager(), this, (action, bundle) -> {
            voucherPackageView.setAcceptDefaultSelectedAction(true);

            if (action == OrderBuyVoucherPromptDialog.Action.BUY) {
                PreOrderVoucherPackagePromptEntity promptEntity = JsonParseUtils.parseObjectJson(bundle.getString("voucher_prompt"), PreOrderVoucherPackagePromptEntity.class);
                if (promptEntity != null) {
                    int isClear = 1;
                    String couponID = "", couponType = "", selectedVoucherPackageId = "";
                    if (promptEntity.getMerchantVoucherPackage() != null) {
                        isClear = 0;
                        if (promptEntity.getMerchantVoucherPackage().getCoupon() != null) {
                            couponID = promptEntity.getMerchantVoucherPackage().getCoupon().getId();
                            couponType = promptEntity.getMerchantVoucherPackage().getCoupon().getTypeName();
                        }
                        selectedVoucherPackageId = promptEntity.getMerchantVoucherPackage().getPackageId();
                    }
                    getSupportPresenter().requestPreOrderFromVoucherClick(getPageActivity(), couponID, couponType, selectedVoucherPackageId, isClear, preOrderEntity -> {
                        doPaySubmitDelay();
                    });
                }
            } else if (action == OrderBuyVoucherPromptDialog.Action.NOT_BUY) {
                getSupportPresenter().requestConfirmOrder(this);
            }
        });
    }

    /**
     * An always-enabled callback sends the system back gesture through handlePageBack, which can
     * show a retention offer instead of closing.
     */
    private void initBackPressed() {
        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        handlePageBack();
                    }
                });
    }

    /**
     * On a fresh start the initial pre-order is requested. On recreation no request is made. The
     * cards are redrawn from the pre-order that saveOrderInfo cached, and if that cache is empty
     * nothing is drawn.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            initData();
        } else {
            OrderEntity orderEntity = SubmitProOrderDataCacheManager.INSTANCE.getEnPreOrderCacheData();
            if(orderEntity != null) {
                getSupportPresenter().updateViews(orderEntity, null);
            }
        }
    }

    @Override
    protected IPresenter.Factory<ConfirmOrderPresenter> createFactory() {
        return ConfirmOrderPresenter::new;
    }

    /**
     * Needs initView to have run, because it uses mPageParams and the views. The selection card
     * sits flush under the tab bar when the tabs are visible, and 8dp lower when they are not. The
     * cards stay hidden until showViews, which the presenter calls once a pre-order is drawn.
     * Distance comparison is switched on for the first request.
     */
    protected void initData() {
        if (mPageParams == null) {
            return;
        }
        magicIndicator.initViewWithRestaurant(getIntentSupportShippingTypes(), selectedShippingType);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) selectionInformationView.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.topMargin = magicIndicator.getVisibility() == View.VISIBLE ? 0 : DisplayUtils.dp2px(this, 8);
        }
        hideViews();
        getSupportPresenter().loadDefaultCountryCode(this);
        getSupportPresenter().setNeedCompareDistance(true);
        getSupportPresenter().initRequestPreOrder(this);
        //请求预订单之后，再去查询商家状态
        if (!isShareDelivery()) {
            getSupportPresenter().queryRestaurantStatus(getIntentRestaurantId(), selectedShippingType);
        }
        OrderEventTracker.Companion.getInstance().sendPageBrowseEvent(selectedShippingType, isFromNewUserPromos());
        AdjustConfirmOrderEventTracker.sendConfirmOrderEventTracker();
        FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseOrderConfirmPageView2(selectedShippingType));
    }

    /**
     * Decided by the shipping type the page was launched with, not by the tab currently selected.
     */
    protected boolean isShareDelivery() {
        return OrderManager.isSharedDeliveryShippingType(getIntentShippingType());
    }

    /**
     * Reads the params first. If none are present every view field stays null and nothing is
     * wired. The selected type starts as the launch type, and initData relies on these views being
     * in place.
     */
    protected void initView() {
        mPageParams = getIntent().getParcelableExtra(KEY_PARAMS);
        if (mPageParams == null) {
            return;
        }
        selectedShippingType = getIntentShippingType();
        CusToolBar bar = findViewById(R.id.cus_title);
        bar.setCenterTitle(R.string.title_confirmOrder);
        bar.setBottomLineVisible(false);
        bar.setTitleClickListener(this);

        cardViews = findViewById(R.id.confirm_order_card_views);
        scrollView = findViewById(R.id.confirm_order_scroll_view);
        magicIndicator = findViewById(R.id.confirm_order_indicator);
        magicIndicator.setOnShippingTypeChangeListener(this::onMagicIndicatorClick);
        selectionInformationView = findViewById(R.id.confirm_order_selection_information);
        selectionInformationView.initData(selectedShippingType, mPageParams, this, this);
        selectionInformationView.setSelectionViewClickListener(selected ->
                getSupportPresenter().requestPreOrderFromPremiumDelivery(this, selected)
        );
        paymentTypeView = findViewById(R.id.confirm_order_payment_type);
        // The payment card gets three callbacks. The first re-prices the order. The second passes
        // a tips bean to the selection card. The third runs a wallet-recharge status check for an
        // order number while a loading dialog is shown.
        this.paymentTypeView.initPaymentView(
                () -> {
                    getSupportPresenter().requestPreOrder(this);
                    return null;
                },
                bean -> {
                    selectionInformationView.updateTipsView(bean);
                    return null;
                },
                callback -> {
                    showLoadingDialog();
                    this.paymentTypeView.checkWalletRechargeStatus(this,
                            callback.getOrderSn(),
                            (has, walletRechargeModel) -> {
                                // Results that arrive after the page has started closing are
                                // dropped. When the recharge has completion info, a
                                // wallet-recharge pre-order is requested and the loading dialog
                                // stays up until updatePaymentData's callbacks dismiss it.
                                // Otherwise the loading dialog is closed here.
                                if (!this.isFinishing() && !this.isDestroyed()) {
                                    if (walletRechargeModel != null && walletRechargeModel.getOrderCompletedInfo() != null) {
                                        getSupportPresenter().requestWalletRechargePreOrder(new PreOrderRequestContext(walletRechargeModel.getOrderCompletedInfo()));
                                    } else {
                                        dismissLoadingDialog();
                                    }
                                }
                                return null;
                            },
                            errorCode -> {
                                if (!this.isFinishing() && !this.isDestroyed()) {
                                    dismissLoadingDialog();
                                }
                                return null;
                            }
                    );
                    return null;
                }
        );

        goodsDiscountView = findViewById(R.id.confirm_order_goods_discount);
        goodsDiscountView.setViewListener(goodsViewListener);
        sharedDeliveryView = findViewById(R.id.confirm_order_shared_delivery);
        orderVipCardView = findViewById(R.id.order_vip_card);
        orderVipCardView.setOrderVipCardClickListener(orderVipCardClickListener);

        authenticationView = findViewById(R.id.confirm_order_authentication);
        authenticationView.setListener(this::toToAuthenticationActivity);
        remarkView = findViewById(R.id.confirm_order_remark);
        remarkView.setListener(this::goToNoteActivity);
        couponsPackageView = findViewById(R.id.confirm_coupons_package);
        couponsPackageView.setCouponsListener(couponsPackageClickListener);
        deityPackView = findViewById(R.id.confirm_deity_pack_coupons_package);
        deityPackView.setOnDeityPackCouponsPackageViewListener(deityPackClickListener);
        voucherPackageView = findViewById(R.id.confirm_voucher_package);
        // Selecting a package together with a coupon re-prices with that coupon and package and
        // isClear 0. Deselecting, or selecting without a coupon, sends nulls and isClear 1.
        voucherPackageView.setOnVoucherPackageCardViewClickListener(
                new OnVoucherPackageCardViewClickListener() {
                    @Override
                    public void onVoucherPackageSelect(boolean isSelected, String voucherPackageId, Coupon selectCoupon) {
                        if (isSelected && selectCoupon != null) {
                            getSupportPresenter().requestPreOrderFromVoucherClick(ConfirmOrderActivity.this,
                                    selectCoupon.getId(), selectCoupon.getTypeName(), voucherPackageId, 0, null);
                        } else {
                            getSupportPresenter().requestPreOrderFromVoucherClick(ConfirmOrderActivity.this,
                                    null, null, null, 1, null);
                        }
                    }
                }
        );

        bottomPayView = findViewById(R.id.confirm_order_bottom_pay_view);
        bottomPayView.setOnConfirmListener(() -> getSupportPresenter().requestConfirmOrder(this));
        bottomDiscountView = findViewById(R.id.bottom_discount_view);
        // The bottom discount bar opens coupon selection with its current coupon preselected. The
        // flag passed is true.
        bottomDiscountView.setOnBottomDiscountClickListener(couponInfoEntity -> goToSelectCouponsActivity(couponInfoEntity == null ? null : couponInfoEntity.getCouponId(), couponInfoEntity == null ? null : couponInfoEntity.getCouponTypeName(), true));
        pursuitBenefitView = findViewById(R.id.confirm_order_pursuit_benefit_view);
        pursuitBenefitView.setOnAddMoreListener(pursuitAddMoreListener);
        pursuitBenefitView.setOnCountdownFinishedListener(pursuitCountdownFinishedListener);
        pursuitBenefitView.setOnCountdownElapsedListener(pursuitCountdownElapsedListener);
        orderUserAgreementView = findViewById(R.id.confirm_order_agreement);
        orderUserAgreementView.setViewClickListener(new OrderAgreementViewClickListener() {
            @Override
            public void onViewClick(String url) {
                if (!TextUtils.isEmpty(url)) {
                    LinkSkipActivityManager.INSTANCE.skipActivity(ConfirmOrderActivity.this, url);
                }
            }

            @Override
            public void onCheckAgreement(boolean isCheck) {
                getSupportPresenter().updateUserAgreement(isCheck);
            }
        });
        tablewareView = findViewById(R.id.confirm_order_tableware);
        tablewareView.setListener(tablewareViewListener);

        //缺货
        outOfStockView = findViewById(R.id.confirm_order_out_of_stock);
        outOfStockView.setListener(outOfStockListener);
        //商家停业提示
        mRestaurantStatusPromptView = findViewById(R.id.restaurant_status_view);
        // The restaurant status view does not run its own timer. It asks the presenter to start or
        // stop one, and the ticks come back through onUpdateCountDownTimer and
        // onCountDowTimerComplete.
        mRestaurantStatusPromptView.setOnCountDownListener(new OnCountDownTimerListener() {
            @Override
            public void onStartCountDown(long millisecond) {
                getSupportPresenter().startCountDownTimer(millisecond);
            }

            @Override
            public void onStopCountDown() {
                getSupportPresenter().stopCountDownTimer();
            }
        });

        bottomVipCardView = findViewById(R.id.bottom_vip_view);
        // The bottom VIP card reuses the main VIP card's listener. Selecting passes the config,
        // type and package ids. Unselecting passes prime type "-1" with null ids.
        bottomVipCardView.setOnBottomVipCardViewClickListener(new OnBottomVipCardViewClickListener() {
            @Override
            public void onVipCardChangeSelected(boolean isSelected, String primeConfigId, String primeType, String couponPackageId) {
                orderVipCardClickListener.onVipCardSelected(new VipRequestParams(primeConfigId, primeType, couponPackageId));
            }

            @Override
            public void onVipCardUnSelected(boolean isNeedClearSelectedCouponInfo) {
                orderVipCardClickListener.onVipCardCanceled(new VipRequestParams(null, "-1", null));
            }
        });
        bottomEmptyView = findViewById(R.id.confirm_order_bottom_empty_view);


        // Any size change of the three bottom overlays recomputes the spacer below the content, so
        // the last card is not hidden behind them.
        pursuitBenefitView.addOnLayoutChangeListener(bottomOverlayLayoutListener);
        bottomDiscountView.addOnLayoutChangeListener(bottomOverlayLayoutListener);
        bottomVipCardView.addOnLayoutChangeListener(bottomOverlayLayoutListener);
        initDialogs();

        viewModel = new ViewModelProvider(this).get(ConfirmOrderViewModel.class);
        // A tip choice delivered through the ViewModel's LiveData, observed with this activity as
        // owner, submits the order with the pair's two values.
        viewModel.getTipSelectedLiveData().observe(this, tipSelect -> {
            getSupportPresenter().requestConfirmOrderFromTipSelected(this, tipSelect.getFirst(), tipSelect.getSecond());
        });
        mTipSelectCardView = findViewById(R.id.confirm_order_tip_select_card);
        // Choosing a tip on the tip card only re-prices the order. It passes text, memo and index
        // to the presenter in that order.
        mTipSelectCardView.setTipSelectListener((index, memo, txt) -> getSupportPresenter().requestPreOrderFromTipSelected(ConfirmOrderActivity.this, txt, memo, index));
        mExchangePurchaseCardView = findViewById(R.id.order_exchange_purchase_card);
        mExchangePurchaseCardView.setGoodsSelectListener(new ExchangePurchaseGoodsListAdapter.OnGoodsSelectListener() {
            @Override
            public void onAddGoods(ExchangePurchaseGoodsModel model) {
                getSupportPresenter().requestPreOrderWithAddGoods(ConfirmOrderActivity.this, model);
            }

            @Override
            public void onReduceGoods(ExchangePurchaseGoodsModel model) {
                getSupportPresenter().requestPreOrderWithReduceGoods(ConfirmOrderActivity.this, model);
            }
        });
        mExchangePurchaseFloatingView = findViewById(R.id.order_create_exchange_purchase_floating_view);
        // The floating hint is tied to the scroll view and to the exchange-purchase card, which
        // gives it an anchor to track while scrolling.
        mExchangePurchaseFloatingView.setAnchorView(scrollView, mExchangePurchaseCardView);
        confirmOrderExpiryDiscountView = findViewById(R.id.confirm_order_expiry_discount_view);
        confirmOrderExpiryDiscountView.setCouponExpiryDiscountListener(() -> getSupportPresenter().requestPreOrder(ConfirmOrderActivity.this));

        mGroupPurchaseCombinedCardView = findViewById(R.id.order_group_purchase_combined_card_view);
        mGroupPurchaseCombinedCardView.setProductSelectListener(new OrderCreateGroupPurchaseCombinedCardView.OnProductSelectListener() {
            @Override
            public void onProductAdd(GrouponProductsRequest grouponProductsRequest) {
                getSupportPresenter().requestPreOrderWithAddGroupPurchaseProduct(ConfirmOrderActivity.this, grouponProductsRequest);
            }

            @Override
            public void onProductReduce(GrouponProductsRequest grouponProductsRequest) {
                getSupportPresenter().requestPreOrderWithReduceGroupPurchaseProduct(ConfirmOrderActivity.this, grouponProductsRequest);
            }
        });

        mBenefitCardView = findViewById(R.id.confirm_order_benefit_card);

        orderCreatePreferredCardView = findViewById(R.id.order_create_preferred_view);
    }

    /**
     * This check and the one below follow whether the matching option row in the selection card is
     * currently visible.
     */
    @Override
    public boolean isNeedCheckDeliveryOptionParams() {
        return selectionInformationView.isDeliveryOptionViewVisibility();
    }

    @Override
    public boolean isNeedCheckDeliveryTimeOptionParams() {
        return selectionInformationView.isDeliveryTimeOptionViewVisibility();
    }

    /**
     * Tab switches are ignored in pursuit mode. Typed ticket name and email are saved to the
     * presenter first, so they survive the redraw. If the presenter already holds a pre-order for
     * the new type, the cards are redrawn from it at once. Otherwise they are hidden and reset to
     * the new type. A fresh pre-order is requested either way.
     */
    private void onMagicIndicatorClick(int oldType, int oldIndex, int newType, int newIndex) {
        if (getSupportPresenter().isAdditionalOrderPursuitMode()) {
            return;
        }
        updateTickInfo();
        selectedShippingType = newType;
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity != null) {
            getSupportPresenter().updateViews(orderEntity, null);
        } else {
            hideViews();
            selectionInformationView.updateShippingType(selectedShippingType);
            goodsDiscountView.updateShippingType(selectedShippingType);
            couponsPackageView.updateShippingType(selectedShippingType);
            deityPackView.updateShippingType(selectedShippingType);
            orderVipCardView.updateShippingType(selectedShippingType);
        }
        getSupportPresenter().setNeedCompareDistance(true);
        getSupportPresenter().requestPreOrder(this);
        magicIndicator.smoothToIndex(newIndex);
        OrderEventTracker.Companion.getInstance().sendPageShippingTypeClick(selectedShippingType, isFromNewUserPromos());
        FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseOrderConfirmPageView2(selectedShippingType));
    }

    /**
     * Copies the ticket name and email into the presenter only when their input rows are visible.
     */
    private void updateTickInfo() {
        if (needCheckTickBindNameParams()) {
            getSupportPresenter().updateTicketName(selectionInformationView.getTicketName());
        }
        if (needCheckTickBindEmailParams()) {
            getSupportPresenter().updateTicketEmail(selectionInformationView.getTicketEmail());
        }
    }

    /**
     * Applies the same hide-and-reset as a tab click with no cached pre-order. It makes no request
     * and sends no analytics, so callers must request the pre-order themselves. When a cached
     * entity exists, nothing happens here.
     */
    private void changeShippingType(int shippingType) {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(shippingType);
        if (orderEntity == null) {
            hideViews();
            selectionInformationView.updateShippingType(shippingType);
            goodsDiscountView.updateShippingType(shippingType);
            couponsPackageView.updateShippingType(shippingType);
            deityPackView.updateShippingType(shippingType);
            orderVipCardView.updateShippingType(shippingType);
        }
    }

    /**
     * Only whether the client secret is empty is logged, never its value. The success callback
     * shows the recharge-success dialog, and the failure callback closes the loading dialog, but
     * both act only when the request came from a wallet recharge. The final flag is true for every
     * other request.
     */
    private void updatePaymentData(OrderEntity orderEntity, PreOrderRequestContext preOrderRequestContext) {
        String clientSecret = orderEntity.getPaymentClientSecret();
        FtLogger.d("FtpaymentSDK", "client secret : " + (TextUtils.isEmpty(clientSecret) ? "empty" : "received"));
        paymentTypeView.updatePaymentData(clientSecret, getIntentRTraceId(),
                () -> {
                    if (preOrderRequestContext != null && preOrderRequestContext.getWalletRechargeInfo() != null) {
                        dismissLoadingDialog();
                        showWalletRechargeSuccessDialog(preOrderRequestContext.getWalletRechargeInfo());
                    }
                    return null;
                },
                () -> {
                    if (preOrderRequestContext != null && preOrderRequestContext.getWalletRechargeInfo() != null) {
                        dismissLoadingDialog();
                    }
                    return null;
                },
                preOrderRequestContext == null || preOrderRequestContext.getWalletRechargeInfo() == null);
    }

    private void showSelectPayTypeDialog(OrderEntity orderEntity) {
        paymentTypeView.showSelectPayMethodView(this.getIntentRTraceId());
    }

    /**
     * Hides the card container and the three bottom bars. showViews makes only the container and
     * the pay bar visible again. The discount and VIP bars get their visibility back through their
     * own update calls.
     */
    private void hideViews() {
        cardViews.setVisibility(View.GONE);
        bottomDiscountView.setVisibility(View.GONE);
        bottomVipCardView.setVisibility(View.GONE);
        bottomPayView.setVisibility(View.GONE);
    }

    /**
     * Submits the order one second later, through a post on the pay bar. The voucher BUY flow uses
     * it after its voucher pre-order has returned.
     */
    private void doPaySubmitDelay() {
        bottomPayView.postDelayed(() -> getSupportPresenter().requestConfirmOrder(ConfirmOrderActivity.this), 1000L);
    }

    /**
     * Navigates through the router to the main page, with a bundle asking it to show the order
     * history list.
     */
    @Override
    public void startOrderListActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList());
        JustRouter.getInstance()
                .withBundle(bundle)
                .path("/app/skip/main_v2")
                .navigation(this);
    }

    /**
     * Does nothing when the status model is null. Otherwise it opens the pay-success popup and
     * detaches the lifecycle observer, so later resumes no longer refresh the pursuit data or
     * compare distance. This activity is not finished here.
     */
    @Override
    public void startPaySuccessActivity(OrderStatusModel orderStatusModel, String orderSn) {
        if (orderStatusModel != null) {
            OrderPaySuccessPopActivity.Companion.startOrderPaySuccessPopActivity(this, orderSn, orderStatusModel.getOrderCompletedInfo());
            getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    /**
     * This getter and the other getIntent* and is* getters below read mPageParams directly, so
     * they need initView to have found the params.
     */
    @Override
    public String getIntentRestaurantId() {
        return mPageParams.getRestaurantId();
    }

    @Override
    public int getIntentRestaurantType() {
        return mPageParams.getRestaurantType();
    }

    @Override
    public String getIntentRestaurantSN() {
        return mPageParams.getSn();
    }

    @Override
    public String getIntentSessionId() {
        return mPageParams.getPlaceOrderSessionId();
    }

    @Override
    public int getIntentShippingType() {
        return mPageParams.getShippingType();
    }

    /**
     * In pursuit mode the tab bar shows only the current type. That is the matching entry from the
     * params if one exists, or else a new entry with null extras. For example, with types 1 and 0
     * supported and 0 selected, only the entry for 0 is returned. Outside pursuit mode the full
     * list is returned, and it may be null.
     */
    @Override
    public List<ShippingTypeTabInfo> getIntentSupportShippingTypes() {
        if (getSupportPresenter().isAdditionalOrderPursuitMode()) {
            List<ShippingTypeTabInfo> infos = mPageParams.getSupportShippingTypes();
            if (null != infos) {
                for (ShippingTypeTabInfo info : infos) {
                    if (info.getShippingType() == selectedShippingType) {
                        return Collections.singletonList(info);
                    }
                }
            }
            return Collections.singletonList(new ShippingTypeTabInfo(selectedShippingType, null, null));
        }
        return mPageParams.getSupportShippingTypes();
    }

    @Override
    public boolean isShareDeliveryBurkAddress() {
        return mPageParams.isShareDeliveryBurkAddress();
    }

    @Override
    public boolean isBatchDeliveryAddress() {
        return mPageParams.isBatchDeliveryAddress();
    }

    @Override
    public boolean isNeedCheckMobile() {
        return selectionInformationView.isPhoneViewVisible();
    }

    @Override
    public boolean isNeedCheckPickupContact() {
        return selectionInformationView.isPickupContactViewVisible();
    }

    /**
     * True for shipping types 1 and 2. For any other type it is true only if the params mark a
     * bulk, pointed or batch delivery address.
     */
    @Override
    public boolean isNeedCheckAddress(int shippingType) {
        return 1 == shippingType || 2 == shippingType || mPageParams.isShareDeliveryBurkAddress() || mPageParams.isPointDeliveryAddress() || mPageParams.isBatchDeliveryAddress();
    }

    @Override
    public String getIntentBurkDeliveryId() {
        return mPageParams.getBurkDeliveryId();
    }

    @Override
    public String getIntentCartId() {
        return mPageParams.getCartId();
    }

    @Override
    public String getIntentRTraceId() {
        return mPageParams.getrTraceId();
    }

    @Override
    public String getIntentGTraceId() {
        return mPageParams.getgTraceId();
    }

    @Override
    public int getSelectedShippingType() {
        return selectedShippingType;
    }

    /**
     * Shows only the card container and the pay bar, then reports the screen to Sentry metrics as
     * fully displayed.
     */
    @Override
    public void showViews() {
        cardViews.setVisibility(View.VISIBLE);
        bottomPayView.setVisibility(View.VISIBLE);
        SentryMetricsV2.INSTANCE.reportFullyDisplayed();
    }

    @Override
    public void showAlertMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            FTToast.INSTANCE.showToast(this, msg);
        }
    }

    @Override
    public void updateCommonCardView(OrderEntity orderEntity, PreOrderRequestContext preOrderRequestContext) {
        if (selectionInformationView != null) {
            selectionInformationView.updateView(orderEntity, this);
        }
        updatePaymentData(orderEntity, preOrderRequestContext);
    }

    @Override
    public void updatePinCodeCardView(OrderEntity orderEntity) {
        if (selectionInformationView != null) {
            selectionInformationView.updatePinCodeCardView(orderEntity);
        }
    }

    /**
     * The bar gets null data in pursuit mode or when there is no summary. Otherwise it gets the
     * summary's discount text, the arrow flag and the current coupon info.
     */
    @Override
    public void updateBottomDiscountView(OrderEntity orderEntity) {
        if (getSupportPresenter().isAdditionalOrderPursuitMode()) {
            bottomDiscountView.updateViewWithData(null);
        } else if (orderEntity != null && orderEntity.getSummary() != null) {
            bottomDiscountView.updateViewWithData(new CreateOrderBottomDiscountViewModel(orderEntity.getSummary().getDiscount_desc()
                    , orderEntity.getSummary().showArrowIcon(), orderEntity.getCoupon_info()));
        } else {
            bottomDiscountView.updateViewWithData(null);
        }
    }

    /**
     * Reads the cached pre-order for the request's shipping type without a null check, so one must
     * already be cached. Without a trial model nothing is shown. The request is stored as JSON in
     * the dialog's bundle so that the trial listener can rebuild it.
     */
    @Override
    public void displayVipFreeTrialDialog(OrderRequestEntity requestEntity) {
        OrderVipFreeTrialModel trialModel = getSupportPresenter().getOrderEntity(requestEntity.getShipping_type()).getDiscountSumaryVo();
        if (trialModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("request", vipTrialRequestJson().toJson(requestEntity));
        VipFreeTrialPromptDialog.showDialog(getSupportFragmentManager(), trialModel, bundle);
    }

    /**
     * Does not prompt at once. It asks the presenter for the voucher prompt data, which comes back
     * through showPreOrderVoucherPrompt or showPreOrderVoucherPromptError.
     */
    @Override
    public void displayVoucherPackageBuyPrompt(OrderRequestEntity entity) {
        getSupportPresenter().requestPreOrderVoucherPrompt(entity);
    }

    /**
     * The buy prompt is shown only when both the summary and the merchant package are present and
     * the voucher card can build dialog data. The whole entity goes into the bundle for the BUY
     * branch to read back. When the card builds no data the method returns with nothing else done.
     * When the summary or package is missing, the default selection is accepted and the order is
     * submitted.
     */
    @Override
    public void showPreOrderVoucherPrompt(PreOrderVoucherPackagePromptEntity entity) {
        if (entity != null && entity.getVoucherSummary() != null && entity.getMerchantVoucherPackage() != null) {
            PreOrderVoucherPackageBuyPromptEntity voucherPackageBuyPromptEntity = voucherPackageView.getVoucherPackageDescDialogData(entity.getVoucherSummary(), entity.getMerchantVoucherPackage());
            if (voucherPackageBuyPromptEntity == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("voucher_prompt", JsonParseUtils.parseObjectToJson(entity));
            OrderBuyVoucherPromptDialog.showDialog(getSupportFragmentManager(), voucherPackageBuyPromptEntity, bundle);
        } else {
            voucherPackageView.setAcceptDefaultSelectedAction(true);
            getSupportPresenter().requestConfirmOrder(ConfirmOrderActivity.this);
        }
    }

    /**
     * When the prompt lookup fails, checkout is not blocked. The default voucher selection is
     * accepted and the order is submitted.
     */
    @Override
    public void showPreOrderVoucherPromptError() {
        voucherPackageView.setAcceptDefaultSelectedAction(true);
        getSupportPresenter().requestConfirmOrder(ConfirmOrderActivity.this);
    }

    /**
     * Closes the retention dialog and re-prices with the claimed coupon.
     */
    @Override
    public void receiveVoucherExclusiveDiscountSuccess(@Nullable String couponId, @Nullable String couponType) {
        VoucherExclusiveDiscountDialog.dismissDialogs(getSupportFragmentManager());
        getSupportPresenter().requestReceiveVoucherPreOrder(couponId, couponType);
    }

    /**
     * Tells the restaurant page subscription which shipping type to switch to, then closes this
     * page.
     */
    @Override
    public void deleteErrorGoodsSuccess(int shippingType) {
        RestaurantSingleTaskSubscription.Companion.getInstance()
                .notifyChangeShippingType(getIntentRestaurantId(), shippingType);
        finish();
    }

    /**
     * The preferred-merchant card is shown only when the restaurant data asks for it. Tapping it
     * opens the preferred dialog with the entity's URL and sends a show report. Otherwise the card
     * gets null data.
     */
    @Override
    public void updateOrderRestaurantPreferredView(OrderEntity orderEntity) {
        if (null != orderEntity && null != orderEntity.getRestaurants() && orderEntity.getRestaurants().showRestaurantPreferred()) {

            orderCreatePreferredCardView.updateViewWithData(new OrderCreatePreferredCardViewModel(R.drawable.ic_restaurant_preferred_service,
                    getString(R.string.restaurant_preferred)));
            orderCreatePreferredCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RestaurantPreferredBottomDialog.showDialog(getSupportFragmentManager(), orderEntity.getRestaurants().getPreferredMerchantUrl());
                    getSupportPresenter().reportPreferredDialogShow("CREATE_ORDER_PREFERRED_DIALOG_SHOW");
                }
            });
        } else {
            orderCreatePreferredCardView.updateViewWithData(null);
        }
    }

    /**
     * The title combines the money unit from WalletRechargePaySuccessPageModel with the raw price.
     * Confirm submits the order, and cancel does nothing.
     */
    private void showWalletRechargeSuccessDialog(OrderPaySuccessModel model) {
        if (model == null) {
            return;
        }
        WalletRechargePaySuccessPageModel successPageModel = new WalletRechargePaySuccessPageModel(model.getPriceUnit(), model.getPrice(), null);
        String rechargeTitle = getString(R.string.wallet_recharge_pay_success, successPageModel.getMoneyUnitCompat() + model.getPrice());
        String confirmText = getString(R.string.comfirm_order_pay_btn);
        String cancelText = getString(R.string.dialogBtn_thinkAgain);
        Function0<Unit> confirmFunction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getSupportPresenter().requestConfirmOrder(ConfirmOrderActivity.this);
                return null;
            }
        };
        Function0<Unit> CancelFunction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        };
        OrderWalletRechargeSuccessDialog successDialog = new OrderWalletRechargeSuccessDialog(this, rechargeTitle,
                confirmText, cancelText, confirmFunction, CancelFunction);
        successDialog.showDialog();
    }

    @Override
    public void updateOrderBenefitCardView(OrderEntity orderEntity) {
        mBenefitCardView.updateViewWithData(new OrderCreateBenefitCardData(orderEntity.getOrderBenefit(), orderEntity.getShipping_type()));
    }

    /**
     * Defaults are type "-1", empty ids and text, and not selected. Only the first configured
     * price decides the prime type and whether the card is selected. For example, prices [{type
     * "2", selected true}, ...] give primeType "2" and cardCanUse true. In pursuit mode, or with
     * no VIP data, the card is hidden.
     */
    @Override
    public void updateVipBottomCard(OrderEntity orderEntity) {
        boolean cardCanUse = false;
        String couponPackageId = "";
        String primeType = "-1";
        String primeConfigId = "";
        String vipRenewal = "";
        if (!(getSupportPresenter().isAdditionalOrderPursuitMode()) && null != orderEntity && null != orderEntity.getOrderVipData()) {
            OrderVipData vipData = orderEntity.getOrderVipData();
            OrderCouponInfoEntity couponInfoEntity = orderEntity.getCoupon_info();
            boolean isNeedPurchaseCouponPackage = false;
            if (couponInfoEntity != null && couponInfoEntity.getCoupon() != null) {
                isNeedPurchaseCouponPackage = couponInfoEntity.getCoupon().isNeedPurchaseCouponPackage();
            }
            VipPriceInfoData vipPriceInfoData = vipData.getVipConfigPriceInfo();
            boolean isShowBuyPrimeCard = Boolean.TRUE.equals(vipData.isShowBuyPrimeCard());
            String vipDiscountTip = vipData.getVipCardDiscountTip();
            if (null != vipPriceInfoData) {
                primeConfigId = vipPriceInfoData.getConfigId();
                vipRenewal = vipPriceInfoData.getRenewalDescription();
                List<VipPriceData> vipPriceDatas = vipPriceInfoData.getVipConfigPrices();
                if (!(CollectionUtils.checkCollectionEmpty(vipPriceDatas))) {
                    primeType = vipPriceDatas.get(0).getPrimeType();
                    cardCanUse = Boolean.TRUE.equals(vipPriceDatas.get(0).isSelected());
                }
                VipRightsInfoData vipRightsInfoData = vipData.getVipConfigPrivilegeInfo();
                if (vipRightsInfoData != null) {
                    if (vipRightsInfoData.getCouponPackagePrivilege() != null) {
                        couponPackageId = vipRightsInfoData.getCouponPackagePrivilege().getCouponPackageId();
                    }
                }

            }
            BottomVipCardModule vipCardModule = new BottomVipCardModule(isNeedPurchaseCouponPackage,
                    primeConfigId,
                    primeType,
                    couponPackageId,
                    isShowBuyPrimeCard,
                    vipDiscountTip,
                    cardCanUse,
                    vipRenewal);

            bottomVipCardView.updateViewWithData(vipCardModule);
        } else {
            bottomVipCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom VIP bar. It is also listened to for layout changes and hidden by hideViews.
     */
    private BottomVipCardView bottomVipCardView;

    /**
     * Sizes the spacer under the content so the bottom overlays do not cover it. The base is 10dp.
     * If the pursuit bar is visible, the spacer is 10dp plus that bar's height. If not, and the
     * discount or VIP bar shows, the base drops by 12dp and the visible bars' heights are added.
     * At density 2 with only a 100px discount bar that gives 20 − 24 + 100 = 96px. The result is
     * never below 0.
     */
    @Override
    public void updateBottomEmptyViewHeight() {
        if (bottomEmptyView != null) {
            int height = 0;
            if (bottomEmptyView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                int baseGap = Utils.dip2px(this, 10.0F);
                if (pursuitBenefitView.getVisibility() == View.VISIBLE) {
                    height = pursuitBenefitView.getHeight();
                } else {
                    boolean horizontalPaddingNeeded = bottomDiscountView.getVisibility() == View.VISIBLE
                            || bottomVipCardView.getVisibility() == View.VISIBLE;
                    if (horizontalPaddingNeeded) {
                        baseGap -= Utils.dip2px(this, 12.0F);
                    }
                    height += horizontalPaddingNeeded && bottomDiscountView.getVisibility() == View.VISIBLE ?
                            bottomDiscountView.getHeight() : 0;
                    height += horizontalPaddingNeeded && bottomVipCardView.getVisibility() == View.VISIBLE ?
                            bottomVipCardView.getHeight() : 0;
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        bottomEmptyView.getLayoutParams();
                int finalHeight = Math.max(0, (baseGap + height));
                // The layout params are written only when the height really changed. This method
                // runs from layout-change callbacks, so skipping equal values avoids needless
                // layout passes.
                if (layoutParams.height != finalHeight) {
                    layoutParams.height = finalHeight;
                    bottomEmptyView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void updateAdditionalOrderPursuitView() {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        // Uses the reorder info of the current tab's cached pre-order, with the server timestamp
        // as the countdown reference. A missing entity clears the view.
        pursuitBenefitView.updateWithPreOrder(orderEntity == null ? null :
                orderEntity.getReOrderInfo(), ApplicationMemory.getInstance().getServerTimeStamp());
    }

    @Override
    public void saveOrderInfo(@Nullable OrderEntity orderEntity) {
        // This cache is what initData(Bundle) reads to redraw the cards after the activity is
        // recreated.
        SubmitProOrderDataCacheManager.INSTANCE.setEnPreOrderData(orderEntity);
    }

    @Override
    public void updateExpiryDiscountView(@Nullable OrderEntity orderEntity) {
        // The view gets null in pursuit mode, and otherwise the entity's coupon-expiry component.
        confirmOrderExpiryDiscountView.updateViewWithData(getSupportPresenter().isAdditionalOrderPursuitMode() ? null :
                orderEntity.getCouponExpireComponent());
    }

    @Override
    public OrderPaymentTypeView getPaymentView() {
        return paymentTypeView;
    }

    /**
     * The times are also written into the cached entity, so showSelectAppointTimeDialog later
     * lists the same times.
     */
    @Override
    public void singleUpdateTime(List<OrderDeliverMultiTimeEntity> timeEntities, String title) {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity != null) {
            orderEntity.setOrderTime(timeEntities, title);
        }
        selectionInformationView.updateTimeByOrderEntity(timeEntities, true, title, getSupportPresenter().supportsAppointedTime(selectedShippingType));
    }

    @Override
    public void updateGoodsDiscountView(OrderEntity orderEntity) {
        goodsDiscountView.setNewUsersPromo(isFromNewUserPromos());
        goodsDiscountView.updateData(orderEntity);
    }

    @Override
    public void updateVipInfoCardView(@Nullable OrderEntity orderEntity) {
        // The VIP card and the tip card are refreshed together from the same entity.
        orderVipCardView.updateViewWithData(new VipOrderCardModel(orderEntity.getOrderVipData(),
                orderEntity.getShipping_type(), orderEntity.getCoupon_info(), orderEntity.getDiscountSumaryVo()));
        mTipSelectCardView.updateViewWithData(orderEntity.getTipsBeforeVo());
    }

    @Override
    public void updateExchangePurchaseCardView(@Nullable OrderEntity orderEntity) {
        mExchangePurchaseCardView.updateViewWithData(new OrderCreateExchangePurchaseCardData(orderEntity.getShipping_type(), orderEntity.getExchangeOfferVo()));
        // The floating hint gets null in pursuit mode or when there is no exchange offer, and
        // otherwise the offer's tip text.
        mExchangePurchaseFloatingView.updateViewWithData(getSupportPresenter().isAdditionalOrderPursuitMode() ? null : orderEntity.getExchangeOfferVo() != null ? orderEntity.getExchangeOfferVo().getTipText() : null);
    }

    @Override
    public void updateGroupPurchaseCombinedCardView(OrderEntity orderEntity) {
        mGroupPurchaseCombinedCardView.updateViewWithData(new OrderCreateGroupPurchaseCombinedCardModel(orderEntity.getShipping_type(), orderEntity.getGroupPurchaseCombinedOrderModel()));
    }

    @Override
    public void updateAuthenticationCardView(@Nullable OrderEntity orderEntity) {
        authenticationView.updateView(orderEntity);
    }

    @Override
    public void updateUserAgreementCardView(@Nullable OrderEntity orderEntity) {
        orderUserAgreementView.updateViewWithData(orderEntity.getAgreement());
    }

    @Override
    public void updateBottomTipMessageView(@Nullable String tip) {
        // The tip line is hidden for null or empty text and shown otherwise.
        AppCompatTextView appCompatTextView = findViewById(R.id.tv_bottom_tip_message);
        appCompatTextView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        appCompatTextView.setText(tip);
    }

    @Override
    public void updateRemarkCardView(@Nullable OrderEntity orderEntity) {
        remarkView.updateView(orderEntity);
    }

    /**
     * With no change flag set, the pay bar is updated at once. If the coupon or voucher changed, a
     * coin animation flies from that description view to the pay price, and the bar is updated
     * only when it ends. The coupon view is used when both flags are set. If neither view is
     * available, the bar is left as it was.
     */
    @Override
    public void updateConfirmOrderBottomView(@Nullable OrderEntity orderEntity) {
        if (orderEntity != null) {
            CouponChangedInfoEntity couponChangedInfoEntity = orderEntity.getCouponChangedInfo();

            if (couponChangedInfoEntity == null
                    || (!Boolean.TRUE.equals(couponChangedInfoEntity.getCouponChanged())
                    && !Boolean.TRUE.equals(couponChangedInfoEntity.getVoucherChanged()))
            ) {
                bottomPayView.updateViewWithData(
                        new ConfirmOrderBottomPayViewData(
                                orderEntity.getSummary(),
                                orderEntity.getShipping_type(),
                                isFromNewUserPromos()));
            } else {
                View couponDescView = null;
                if (Boolean.TRUE.equals(couponChangedInfoEntity.getCouponChanged())) {
                    couponDescView = goodsDiscountView.getCouponDescView();
                } else if (Boolean.TRUE.equals(couponChangedInfoEntity.getVoucherChanged())) {
                    couponDescView = goodsDiscountView.getVoucherDescView();
                }

                if (couponDescView != null) {
                    View finalCouponDescView = couponDescView;
                    View payPriceView = bottomPayView.getOrderPayPriceView();
                    // The animation is posted to the source view so that it starts after that
                    // view's pending layout, when its position is known.
                    finalCouponDescView.post(
                            () -> CouponParabolaAnimationManager.getInstance().startCouponParabolaAnimation(
                                    this,
                                    finalCouponDescView,
                                    payPriceView,
                                    R.drawable.coupon_old_friend_guide_red_package_bg_icon,
                                    () -> {
                                        bottomPayView.updateViewWithData(
                                                new ConfirmOrderBottomPayViewData(
                                                        orderEntity.getSummary(),
                                                        orderEntity.getShipping_type(), isFromNewUserPromos()));
                                        return null;
                                    }
                            )
                    );
                }

            }
        }
    }

    @Override
    public void updateShareDeliveryPromptView(@Nullable OrderEntity orderEntity) {
        sharedDeliveryView.updateView(orderEntity);
    }

    @Override
    public void updateCouponsPackageView(@Nullable OrderEntity orderEntity) {
        couponsPackageView.updateView(orderEntity);
    }

    @Override
    public void updateDeityPackView(@Nullable OrderEntity orderEntity) {
        deityPackView.updateViewWithData(new DeityPackCouponsPackageModel(orderEntity.getCoupon_info(),
                orderEntity.getSuperCouponPackage(), orderEntity.getShipping_type()));
    }

    @Override
    public void updateVoucherPackageView(@Nullable OrderEntity orderEntity) {
        voucherPackageView.updateViewWithData(new OrderCreateVoucherPackageCardModel(
                orderEntity.getMerchantVoucherPackage(),
                orderEntity.getShipping_type(),
                orderEntity.getMerchantCouponPackageId(),
                orderEntity.getVoucherSummary()));
    }

    @Override
    public boolean isNeedSpecialProductAuthentication() {
        return authenticationView.isNeedSpecialProductAuthentication();
    }

    @Override
    public boolean isCheckedTableware() {
        return tablewareView.isCheckedTableware();
    }

    @Override
    public boolean isCheckAgreement() {
        return orderUserAgreementView.isChecked();
    }

    @Override
    public List<TipItemEntity> getTipItemEntities() {
        // Returns null when no pre-order is cached for this tab or it has no tips info.
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity != null && orderEntity.getTips_info() != null) {
            return orderEntity.getTips_info().getTipList();
        }
        return null;
    }

    /**
     * If the presenter says the tab allows no appointed time, the user is only told by toast to
     * pick a time. Otherwise the dialog lists the cached times, with an empty list, empty title
     * and null tip when nothing is cached.
     */
    @Override
    public void showSelectAppointTimeDialog() {
        if (!getSupportPresenter().supportsAppointedTime(selectedShippingType)) {
            FTToast.INSTANCE.showToast(this, R.string.confirm_order_please_select_delivery_time);
            return;
        }
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        OrderDeliveryTimeSelectDialog.showDialog(getSupportFragmentManager()
                , orderEntity == null ? new ArrayList<>() : orderEntity.getOrderTime()
                , selectedShippingType
                , orderEntity == null ? "" : orderEntity.getTimeDialogTitle()
                , orderEntity == null ? null : orderEntity.getTimeTip());
    }


    /**
     * Nothing happens until a pre-order for the current tab is cached.
     */
    @Override
    public void showPayTypeSelectDialog() {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity == null) {
            return;
        }
        showSelectPayTypeDialog(orderEntity);
    }

    @Override
    public void dismissAddressErrorPromptDialog() {
        if (null != mAddressErrorDialog) {
            mAddressErrorDialog.dismissDialog();
        }
    }

    /**
     * The dialog is kept in a field so that dismissAddressErrorPromptDialog can close it later,
     * and each call replaces that reference. It cannot be dismissed by back or by tapping outside.
     * The left button closes the page. The right button opens address selection and leaves this
     * dialog open.
     */
    @Override
    public void showAddressErrorDialog(String msg) {
        OrderEventTracker.Companion.getInstance().sendNoAvailableTimePopupView();
        mAddressErrorDialog = new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setLeftButton(getString(R.string.confirm_order_address_error_dialog_left), (v, dialog) -> {
                    dialog.dismiss();
                    OrderEventTracker.Companion.getInstance().sendNoAvailableTimePopupBackToRestClick();
                    finish();
                })
                .setRightButton(getString(R.string.confirm_order_address_error_dialog_right), (v, dialog) -> {
                    OrderEventTracker.Companion.getInstance().sendNoAvailableTimePopupEditAddressClick();
                    selectionInformationView.performAddressClick();
                })
                .build(this);
        mAddressErrorDialog.showDialog();
    }

    /**
     * Same prompt with a single button that closes the page. It gives no way to change the address
     * and keeps no reference.
     */
    @Override
    public void showNotModifyAddressErrorDialog(String msg) {
        OrderEventTracker.Companion.getInstance().sendNoAvailableTimePopupView();
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .singleButton()
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(getString(R.string.confirm_order_address_error_dialog_left), (v, dialog) -> {
                    dialog.dismiss();
                    OrderEventTracker.Companion.getInstance().sendNoAvailableTimePopupBackToRestClick();
                    finish();
                })
                .build(this)
                .showDialog();
    }

    /**
     * Needs a cached pre-order with tips info. The current shipping type is passed as a string
     * tag.
     */
    @Override
    public void showTipSelectedDialog() {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(getSelectedShippingType());
        if (orderEntity == null || orderEntity.getTips_info() == null) {
            return;
        }
        OrderTipSelectDialogFragment.Companion.displayTipSelectDialog(
                getSupportFragmentManager(),
                String.valueOf(getSelectedShippingType()),
                orderEntity.getTips_info()
        );
    }

    @Override
    public void dismissTipDialog() {
        OrderTipSelectDialogFragment.Companion.dismissTipSelectDialog(getSupportFragmentManager());
    }

    /**
     * The only button re-prices the order before closing the dialog.
     */
    @Override
    public void showUnderIntegrationDialog(String msg) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.dialogBtn_sure), (v, dialog) -> {
                    getSupportPresenter().requestPreOrder(this);
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * Empty content shows nothing. Confirm re-prices with the request that failed, with no
     * follow-up callback. showGroupPurchaseCombineErrorDialog behaves the same way.
     */
    @Override
    public void displayCommonErrorDialog(String content, OrderRequestEntity requestEntity) {
        if (TextUtils.isEmpty(content)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    getSupportPresenter().requestPreOrder(requestEntity, null);
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * Same as the common error dialog, but with a price-changed title.
     */
    @Override
    public void displayOrderPriceChangeErrorDialog(String content, OrderRequestEntity requestEntity) {
        if (TextUtils.isEmpty(content)) return;
        new PromptDialog.Builder()
                .setTitle(getString(R.string.create_order_price_changed_dialog_title))
                .setContent(content)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    getSupportPresenter().requestPreOrder(requestEntity, null);
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * "Add more items" tells the restaurant page subscription which shipping type to switch to,
     * then closes this page so the user can keep shopping.
     */
    @Override
    public void showMinimumDeliveryPriceDialog(String message, int shippingType) {
        if (TextUtils.isEmpty(message)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(message)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setLeftButton(getString(R.string.dialogBtn_iSee), (v, dialog) -> {
                    dialog.dismiss();
                }).setRightButton(getString(R.string.dialog_add_more_items), (v, dialog) -> {
                    //trigger add more items pop-up window
                    RestaurantSingleTaskSubscription.Companion.getInstance()
                            .notifyChangeShippingType(getIntentRestaurantId(), shippingType);
                    dialog.dismiss();
                    finish();
                })
                .build(this).showDialog();
    }

    /**
     * Both buttons send the tracking codes as given. Only "change goods" sends the user back to
     * the restaurant page with the shipping type. "Change time" just closes the dialog.
     */
    @Override
    public void showBulkGoodsTimeErrorDialog(String message, int shippingType) {
        if (TextUtils.isEmpty(message)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(message)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setLeftButton(getString(R.string.bulk_goods_change_time), (v, dialog) -> {
                    RestaurantGioEventTracker.INSTANCE.groupItemPuechaseCheck("2", "1");
                    dialog.dismiss();
                }).setRightButton(getString(R.string.bulk_goods_change_goods), (v, dialog) -> {
                    RestaurantGioEventTracker.INSTANCE.groupItemPuechaseCheck("2", "0");
                    //trigger the menu page to pop up
                    RestaurantSingleTaskSubscription.Companion.getInstance()
                            .notifyChangeShippingType(getIntentRestaurantId(), shippingType);
                    dialog.dismiss();
                    finish();
                })
                .build(this).showDialog();
    }

    @Override
    public void showBulkErrorChangeGoodsDialog(String message, int shippingType) {
        if (TextUtils.isEmpty(message)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(message)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.bulk_goods_change_goods), (v, dialog) -> {
                    RestaurantGioEventTracker.INSTANCE.groupItemPuechaseCheck("2", "0");
                    RestaurantSingleTaskSubscription.Companion.getInstance()
                            .notifyChangeShippingType(getIntentRestaurantId(), shippingType);
                    dialog.dismiss();
                    finish();
                })
                .build(this).showDialog();
    }

    /**
     * The text is formatted with the presenter's name for the shipping type. Choosing to select an
     * address opens the address page with request code -1. The dialog is kept in a field.
     */
    private void showSelectShippingAddressPrompt(int shippingType) {
        String shippingName = String.format(getString(R.string.dialogDesc_confirmOrder_selectShippingAddress), getSupportPresenter().getShippingTypeName(this, shippingType));
        chooseAddressPromptDialog = new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(shippingName)
                .setLeftButton(getString(R.string.dialogBtn_cancel), null)
                .setRightButton(getString(R.string.dialogBtn_selectAddress), (view, baseDialog) -> {
                    skipChangeAddressPageActivity(shippingType, -1);
                    baseDialog.dismiss();
                })
                .build(this);
        chooseAddressPromptDialog.showDialog();
    }

    protected void skipChangeAddressPageActivity(int shippingType, int requestCode) {
        selectionInformationView.takeOutChangeAddress(shippingType, requestCode);
    }

    /**
     * Built once and reused. The bind button opens the mobile-update page with a plain
     * startActivity, so no result comes back here.
     */
    @Override
    public void showUserBindMobilePromptDialog() {
        if (mUserBindMobilePromptDialog == null) {
            mUserBindMobilePromptDialog = new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(getString(R.string.dialogDesc_bindMobile))
                    .setLeftButton(getString(R.string.dialogBtn_cancel), null)
                    .setRightButton(getString(R.string.dialogBtn_bind), new PromptDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(View v, BasePopupView dialog) {
                            dialog.dismiss();
                            startBindMobilePage(v.getContext());
                        }

                        private void startBindMobilePage(@NonNull Context context) {
                            Intent intent = new Intent(context, UpdateUserMobileActivity.class);
                            context.startActivity(intent);
                        }
                    }).build(this);
        }
        mUserBindMobilePromptDialog.showDialog();
    }

    /**
     * Built only on the first call, so the content is fixed then. It is dialogMsg, or the default
     * text when that is empty. Later calls reuse the same dialog whatever message they pass.
     * Confirm opens the payment method picker.
     */
    @Override
    public void showBuyVipSelectPayTypePrompt(String dialogMsg) {
        if (null == mVipConflictCashPromptDialog) {
            String title = this.getResources().getString(R.string.dialog_reselectPayType_BuyVip_title);
            String content = TextUtils.isEmpty(dialogMsg) ?
                    this.getResources().getString(R.string.dialog_reselectPayType_BuyVip_desc) : dialogMsg;
            String confirmText = this.getResources().getString(R.string.dialog_reselectPayType_BuyVip_btnConfirm);
            mVipConflictCashPromptDialog = new PromptDialog.Builder()
                    .setTitle(title)
                    .setContent(content)
                    .setRightButton(confirmText, (view, dialog) -> {
                        dialog.dismiss();
                        showPayTypeSelectDialog();
                    }).build(this);
        }
        mVipConflictCashPromptDialog.showDialog();
    }

    /**
     * Built once. Confirm opens the authentication page, whose result refreshes the ID section.
     */
    @Override
    public void showAgreeProtocolDialog() {
        if (mAgreementPromptDialog == null) {
            mAgreementPromptDialog = (new PromptDialog.Builder())
                    .hiddenTitle()
                    .setContent(this.getString(R.string.confirm_order_popup_content_id_card))
                    .setLeftButton(getString(R.string.dialogBtn_cancel), null)
                    .setRightButton(this.getString(R.string.authentication_send), (view, dialog) -> {
                        toToAuthenticationActivity();
                        dialog.dismiss();
                    })
                    .build(this);
        }
        mAgreementPromptDialog.showDialog();
    }

    /**
     * Shown only when the authentication card has a special-product description. Its button
     * records the agreement on the card and submits the order again.
     */
    @Override
    public void displayCheckAgreeVerifyIdCardPromptDialog() {
        if (null != authenticationView && null != authenticationView.getAuthenticationEntity()) {
            PromptDescEntity promptDescEntity = authenticationView.getAuthenticationEntity().getSpecialProductDesc();
            if (promptDescEntity != null) {
                new HintDialog.Builder(this)
                        .setButton(promptDescEntity.getButton())
                        .setTitle(promptDescEntity.getTitle())
                        .setItems(promptDescEntity.getContent())
                        .setBtnClickListener(v -> {
                            if (null != authenticationView) {
                                authenticationView.setAgreeVerify();
                                getSupportPresenter().requestConfirmOrder(this);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Opened as part of confirming. The true flag makes the selection listener submit the order
     * instead of only re-pricing. Whether a tip view is included is decided by the presenter from
     * a request built from the current cards.
     */
    @Override
    public void showTablewareDialog() {
        boolean isHaveTipView = getSupportPresenter().isHaveTipDialog(createOrderRequestEntity());
        OrderTablewareSelectDialog.showDialog(getSupportFragmentManager(), tablewareView.getTableware(), true, isHaveTipView);
    }

    @Override
    @Deprecated
    public void showAppointGoodsDialog() {
        if (appointGoodsPromptDialog == null) {
            appointGoodsPromptDialog = new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(getString(R.string.dialogDesc_appointGoods))
                    .setRightButton(getString(R.string.dialogBtn_iSee), null)
                    .build(this);
        }
        appointGoodsPromptDialog.showDialog();
    }

    /**
     * Confirm asks the presenter to resubmit the same request as a repeat. Cancel only closes the
     * dialog.
     */
    @Override
    public void showRepeatCreateOrderErrorDialog(String content, OrderRequestEntity requestEntity) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    dialog.dismiss();
                    getSupportPresenter().requestConfirmOrderRepeat(ConfirmOrderActivity.this, requestEntity);
                })
                .setLeftButton(getString(R.string.dialogBtn_cancel), (v, dialog) -> {
                    dialog.dismiss();
                })
                .build(this)
                .showDialog();
    }

    /**
     * Blank or whitespace-only content shows nothing. The button opens the order list and closes
     * this page.
     */
    @Override
    public void showOrderStatusPendingDialog(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) return;
        new PromptDialog.Builder()
                .setTitle(getString(R.string.order_create_status_pending_title))
                .setContent(content)
                .setDismissOnBackPressed(true)
                .setDismissOnTouchOutside(true)
                .setRightButton(getString(R.string.order_create_view_orders), (v, dialog) -> {
                    dialog.dismiss();
                    startOrderListActivity();
                    finish();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * Confirm re-prices the order so the stock changes show up.
     */
    @Override
    public void showGoodsOutOfStockDialog(String content) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    dialog.dismiss();
                    getSupportPresenter().requestPreOrder(this);
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * Closing goes through finishForResult, so the caller gets a refresh flag.
     * showResetRestaurantDialog does the same.
     */
    @Override
    public void showTimeErrorBackDeliveryListPage(String orderTimeContent) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), (v, dialog) -> {
                    dialog.dismiss();
                    finishForResult();
                })
                .setContent(orderTimeContent).build(this)
                .showDialog();
    }

    /**
     * Informational only. The button closes the dialog.
     */
    @Override
    public void showTimeErrorHasDefaultTime(String orderTimeContent) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), null)
                .setContent(orderTimeContent).build(this)
                .showDialog();
    }

    /**
     * The button opens the delivery-time picker.
     */
    @Override
    public void showTimeErrorNoDefaultTime(String orderTimeContent) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setRightButton(getResources().getString(R.string.dialogBtn_goSelect), (v, dialog) -> {
                    showSelectAppointTimeDialog();
                    dialog.dismiss();
                })
                .setContent(orderTimeContent).build(this)
                .showDialog();
    }

    @Override
    public void showTimeErrorPreTime(String orderTimeContent) {
        showSelectAppointTimeDialog();
    }

    /**
     * The address line is the business address when one is set, and the full address otherwise.
     * With no address entity everything is null or false. The chosen sub-option, call-phone flag,
     * notes and photos are sent in a new pre-order.
     */
    @Override
    public void showDeliveryOptionsDialog(OrderDeliveryOptionModel orderDeliveryOptionModel, OrderAddressEntity entity) {
        String addressInfo = null;
        boolean needCallPhone = false;
        String addressNotes = null;
        List<String> addressPhotos = null;
        if (entity != null) {
            String businessAddress = entity.getBusinessAddress();
            addressInfo = TextUtils.isEmpty(businessAddress) ? entity.getFullAddress() : businessAddress;
            needCallPhone = entity.isNeedCallPhone();
            addressNotes = entity.getAddressNotes();
            addressPhotos = entity.getAddressPhotos();
        }
        DeliveryOptionsSelectedDialogFragment.Companion.showDeliveryOptionSelectedDialog(getSupportFragmentManager(),
                this,
                orderDeliveryOptionModel,
                addressInfo,
                needCallPhone,
                addressNotes,
                addressPhotos,
                getString(R.string.dialogBtn_confirm),
                DeliveryOptionClickViewType.ADDRESS_OPTION,
                (selectedOption, selectedSubOption, callPhone, notes, photos) -> {
                    getSupportPresenter().requestPreOrderFromDeliveryOption(ConfirmOrderActivity.this,
                            selectedSubOption,
                            callPhone,
                            notes,
                            photos);
                    return null;
                });
    }

    @Override
    public void showResetRestaurantDialog(String orderTimeContent) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), (v, dialog) -> {
                    dialog.dismiss();
                    finishForResult();
                })
                .setContent(orderTimeContent).build(this)
                .showDialog();
    }

    /**
     * The create-order source is switched to CANCEL_REORDER before re-pricing, so
     * getCreateOrderSource reports it for the following requests.
     */
    @Override
    public void showPursuitOrderTimeOutDialog(String msg) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    dialog.dismiss();
                    updateCreateOrderSource(CreateOrderSourceType.CANCEL_REORDER.getType());
                    getSupportPresenter().requestPreOrder(this);
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    @Override
    public void showFreeChargeDialog(String msg, int shippingType) {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setDismissOnBackPressed(true)
                .setDismissOnTouchOutside(true)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    @Override
    public void showGroupPurchaseCombineErrorDialog(String content, OrderRequestEntity requestEntity) {
        if (TextUtils.isEmpty(content)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    getSupportPresenter().requestPreOrder(requestEntity, null);
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    /**
     * With no goods to remove, the case is reported with the page ids and no dialog is shown.
     * Confirming deletes the listed goods from the entity's cart. On success the presenter calls
     * deleteErrorGoodsSuccess, which leaves the page.
     */
    @Override
    public void showRemoveGoodsErrorDialog(OrderExpiredGoodsEntity errorEntity, int shippingType) {
        if (errorEntity == null || CollectionUtils.checkCollectionEmpty(errorEntity.getGoods())) {
            ReportConfirmOrderParamsSentry.INSTANCE.reportExpiredGoodsEmptyError(getIntentRestaurantId(),
                    String.valueOf(shippingType), getIntentCartId(), getIntentRestaurantSN());
            return;
        }
        CreateOrderRemoveGoodsDialog removeGoodsDialog = new CreateOrderRemoveGoodsDialog(this, errorEntity, () -> {
            getSupportPresenter().deleteErrorGoods(errorEntity.getCartId(), shippingType, errorEntity.getGoodsIdList());
        });
        removeGoodsDialog.showDialog();
    }

    /**
     * Switches to shipping type 0 through the normal tab-click path, using the params' tab
     * indices. Nothing happens if 0 is already selected. In pursuit mode onMagicIndicatorClick
     * ignores the switch.
     */
    private void changeSelfPickupTab() {
        if (selectedShippingType != 0) {
            int oldIndex = mPageParams.getShippingTypeIndex(selectedShippingType);
            int targetIndex = mPageParams.getShippingTypeIndex(0);
            int oldType = selectedShippingType;
            int newType = 0;
            onMagicIndicatorClick(oldType, oldIndex, newType, targetIndex);
        }
    }

    /**
     * Empty text shows nothing. When the store supports self pickup and type 0 is not selected, a
     * second button offers to move to tab 0. Otherwise the only choice is the home page. The error
     * type is reported whichever dialog is shown.
     */
    @Override
    public void showDeliveryServiceErrorDialog(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        if (mPageParams.isSupportSelfPickup() && selectedShippingType != 0) {
            new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(errorMsg)
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setRightButton(getString(R.string.create_order_error_dialog_btn_go_pickup), (v, dialog) -> {
                        dialog.dismiss();
                        changeSelfPickupTab();
                    })
                    .setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store), (v, dialog) -> {
                        dialog.dismiss();
                        startHomePage();
                        finish();
                    })
                    .build(this)
                    .showDialog();
        } else {
            new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(errorMsg)
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setRightButton(getString(R.string.create_order_error_dialog_btn_view_other_store), (v, dialog) -> {
                        dialog.dismiss();
                        startHomePage();
                        finish();
                    })
                    .singleButton()
                    .build(this)
                    .showDialog();
        }
        getSupportPresenter().reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_500005.getType());
    }

    /**
     * Opens the main page on its first tab.
     */
    private void startHomePage() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.tabBarSelectedPosition(0));
        MainActivityV2.Companion.startMainActivity(this, bundle);
    }

    /**
     * Re-choosing sends the restaurant page a shipping-type change, while
     * showCartIdExpiredErrorDialog sends a refresh instead. Both close this page.
     */
    @Override
    public void showRemoveAllGoodsErrorDialog(String errorMsg, int shippingType) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(errorMsg)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.create_order_error_dialog_btn_re_choose), (v, dialog) -> {
                    dialog.dismiss();
                    RestaurantSingleTaskSubscription.Companion.getInstance()
                            .notifyChangeShippingType(mPageParams.getRestaurantId(), shippingType);
                    finish();
                })
                .setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store), (v, dialog) -> {
                    dialog.dismiss();
                    startHomePage();
                    finish();
                })
                .build(this)
                .showDialog();
        getSupportPresenter().reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_400001.getType());
    }

    @Override
    public void showCartIdExpiredErrorDialog(String errorMsg, int shippingType) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(errorMsg)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.create_order_error_dialog_btn_re_choose), (v, dialog) -> {
                    dialog.dismiss();
                    RestaurantSingleTaskSubscription.Companion.getInstance()
                            .notifyReFresh(mPageParams.getRestaurantId(), shippingType);
                    finish();
                })
                .setLeftButton(getString(R.string.create_order_error_dialog_btn_view_other_store), (v, dialog) -> {
                    dialog.dismiss();
                    startHomePage();
                    finish();
                })
                .build(this)
                .showDialog();
    }

    @Override
    public void showMerchantClosedError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }

        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(errorMsg)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.create_order_error_dialog_btn_view_other_store), (v, dialog) -> {
                    dialog.dismiss();
                    startHomePage();
                    finish();
                })
                .singleButton()
                .build(this)
                .showDialog();
        getSupportPresenter().reportErrorDialogShow(CreateOrderErrorDialogType.ERROR_DIALOG_800002.getType());
    }

    /**
     * The coupon id and type ride in the dialog's bundle and come back to the listener set in
     * initOrderPromotionResults.
     */
    @Override
    public void showCouponUseErrorDialog(String errorMsg, String couponId, String couponType) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon_id", couponId);
        bundle.putString("coupon_type", couponType);
        CreateOrderCouponUseErrorDialog.showDialog(this.getSupportFragmentManager(), new CreateOrderCouponUseErrorModel(errorMsg), bundle);
    }

    /**
     * Confirm re-prices with the flash-delivery option cleared.
     */
    @Override
    public void showFlashDeliveryErrorDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new PromptDialog.Builder()
                .setTitle(getString(R.string.order_create_order_updated))
                .setContent(msg)
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.dialogBtn_confirm), (v, dialog) -> {
                    getSupportPresenter().requestPreOrderCleanFlashDelivery(ConfirmOrderActivity.this);
                    dialog.dismiss();
                })
                .singleButton()
                .build(this)
                .showDialog();
    }

    @Override
    public List<OrderRequestEntity.GoodsEntity> getCartGoodsData() {
        return mGoodsRequestEntity;
    }

    @Override
    public void bindCartGoodsDataByDB(List<OrderRequestEntity.GoodsEntity> goodsEntityList) {
        this.mGoodsRequestEntity = goodsEntityList;
    }

    @Override
    public void updateRestaurantStatusView(RestaurantStatusEntity statusEntity) {
        // Binds the status with an empty first argument.
        mRestaurantStatusPromptView.bindData("", statusEntity);
    }

    @Override
    public void onUpdateCountDownTimer(long currentTime) {
        mRestaurantStatusPromptView.updateCountDownView(currentTime);
    }

    @Override
    public void onCountDowTimerComplete() {
        // When the countdown ends, the prompt is built from the entity the status view currently
        // holds.
        showRestaurantStatusDialog(mRestaurantStatusPromptView.getRestaurantStatusEntity());
    }

    /**
     * Does nothing for a null entity. The dialog is kept so that onNewIntent can dismiss it. It
     * cannot be closed by back. Its button queries the restaurant status again and re-prices the
     * order.
     */
    private void showRestaurantStatusDialog(RestaurantStatusEntity entity) {
        if (entity == null) {
            return;
        }
        mRestaurantErrorDialog = new PromptDialog.Builder()
                .setDismissOnBackPressed(false)
                .hiddenTitle()
                .setContent(entity.getTitle())
                .setRightButton(getString(R.string.restaurant_dialogBtn_iGotIt), (v, dialog) -> {
                    dialog.dismiss();
                    getSupportPresenter().queryRestaurantStatus(getIntentRestaurantId(), getSelectedShippingType());
                    getSupportPresenter().requestPreOrder(v.getContext());
                })
                .singleButton()
                .build(this);
        mRestaurantErrorDialog.showDialog();
    }

    /**
     * Builds every request from the page params and the current tab, and each card then writes its
     * own fields into the shared builder. A bulk share address sets type "bulk", which takes
     * precedence over a batch address's "BulkAddress". The cached pre-order adds the transaction
     * id and the address call, notes and photo data.
     */
    @Override
    public OrderRequestEntity createOrderRequestEntity() {
        OrderRequestEntity.Builder builder = new OrderRequestEntity.Builder();
        builder.setRestaurantType(getIntentRestaurantType());
        builder.setRestaurantId(getIntentRestaurantId());
        builder.setBulkSn(getIntentRestaurantSN());
        builder.setBulkDeliveryId(getIntentBurkDeliveryId());
        builder.setPlaceOrderSessionId(getIntentSessionId());
        if (isShareDeliveryBurkAddress()) {
            builder.setAddressType("bulk");
        } else if (isBatchDeliveryAddress()) {
            builder.setAddressType("BulkAddress");
        }
        builder.setShopCartInfo(getIntentCartId());
        builder.setShippingType(selectedShippingType);

        selectionInformationView.toRequestParams(builder);
        orderVipCardView.toRequestParams(builder);
        remarkView.toRequestParams(builder);
        goodsDiscountView.toRequestParams(builder);
        couponsPackageView.toRequestParams(builder);
        deityPackView.toRequestParams(builder);
        voucherPackageView.toRequestParams(builder);

        OrderEntity entity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (entity != null) {
            // The busy flag is forwarded only for an express order (is_express == 1) that has a
            // non-empty busy value.
            if (entity.getIs_express() == 1 && !TextUtils.isEmpty(entity.getIs_busy())) {
                builder.setIsBusy(entity.getIs_busy());
            }
            builder.setTid(entity.getTid());
            builder.setNeedCallPhone(entity.getAddress() != null && entity.getAddress().isNeedCallPhone());
            builder.setDeliveryNotes(entity.getAddress() != null ? entity.getAddress().getAddressNotes() : null);
            builder.setAddressPhotos(entity.getAddress() != null ? entity.getAddress().getAddressPhotos() : null);
        }
        tablewareView.toRequestParams(builder);
        paymentTypeView.toRequestParams(builder);
        outOfStockView.toRequestParams(builder);
        mTipSelectCardView.toRequestParams(builder);
        mExchangePurchaseCardView.toRequestParams(builder);
        mGroupPurchaseCombinedCardView.toRequestParams(builder);
        mBenefitCardView.toRequestParams(builder);
        OrderRequestEntity requestEntity = builder.build();
        // Runs on the built entity just before it is returned, after every card has written its
        // fields.
        requestEntity.reerectionPackageId();
        return requestEntity;
    }

    @Override
    public void moveMagicIndicator(int index) {
        if (mFragmentContainerHelper != null) {
            mFragmentContainerHelper.handlePageSelected(index);
        }
    }

    /**
     * This and the next three methods scroll to the offset that the selection card reports for a
     * field, then focus that field.
     */
    @Override
    public void scrollToOneselfPhoneView() {
        scrollView.scrollTo(0, selectionInformationView.getPickUpPhoneMarginTop());
        selectionInformationView.setOneselfOrderPhoneViewFocus();
    }

    @Override
    public void scrollToPickupContactView() {
        scrollView.scrollTo(0, selectionInformationView.getPickupContactMarginTop());
        selectionInformationView.setPickupContactViewFocus();
    }

    @Override
    public void scrollToNameView() {
        scrollView.scrollTo(0, selectionInformationView.getNameMarginTop());
        selectionInformationView.setNameBindViewFocus();
    }

    @Override
    public void scrollToEmailView() {
        scrollView.scrollTo(0, selectionInformationView.getEmailMarginTop());
        selectionInformationView.setEmailBindViewFocus();
    }

    @Override
    public void updateCountryCode(String areaCode, String countryCode) {
        selectionInformationView.setCountryCode(countryCode, areaCode);
    }

    /**
     * Handles results started without the launchers. Request 0 with RESULT_OK sets the returned
     * country and area code and clears the pickup phone typed under the old code. Request 28674
     * with RESULT_OK closes the page when goods were cleared or itemCount is 0, and otherwise
     * re-prices. For example, itemCount "3" re-prices, and a missing itemCount becomes -1 and also
     * re-prices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0
                && resultCode == RESULT_OK) {
            if (data != null) {
                CountryCodeBean countryCodeData = data.getParcelableExtra("INTENT_COUNTRY_DATA");
                if (countryCodeData != null) {
                    selectionInformationView.setCountryCode(countryCodeData.getCountryCode(), countryCodeData.getAreaCode());
                    selectionInformationView.setPickUpPhone("");
                }
            }
        } else if (requestCode == 28674
                && resultCode == RESULT_OK) {
            boolean orderClickFlag = data != null && data.getBooleanExtra("KEY_CLEAR_GOODS_FORM_GOOD", false);

            int menuNum = NumberUtil.convertToInt(data != null ? data.getStringExtra("itemCount") : null, -1);
            if (orderClickFlag || menuNum == 0) {
                finish();
            } else {
                getSupportPresenter().requestPreOrder(this);
            }
        } else if (requestCode == 28674 &&
                resultCode == 257) {
            getSupportPresenter().requestPreOrder(this);
            getSupportPresenter().queryRestaurantStatus(getIntentRestaurantId(), selectedShippingType);
        } else if (requestCode == 28675
                && resultCode == RESULT_OK
        ) {
            // Request 28675 follows the same close rule. Otherwise the returned shipping type,
            // defaulting to 1, is compared with the current tab. The same type re-prices. A
            // different type goes through the tab-click path, for example moving from 0 to 1 with
            // the params' indices.
            boolean orderClickFlag = data != null && data.getBooleanExtra("KEY_CLEAR_GOODS_FORM_RESTAURANT", false);
            int menuNum = NumberUtil.convertToInt(data != null ? data.getStringExtra("itemCount") : null, -1);
            if (orderClickFlag || menuNum == 0) {
                finish();
            } else {
                int shippingType = data != null ? data.getIntExtra(KEY_SELECTED_SHIPPING_TYPE, 1) : 1;
                if (shippingType == selectedShippingType) {
                    getSupportPresenter().requestPreOrder(this);
                } else {
                    int oldType = selectedShippingType;
                    int newType = shippingType;
                    int oldIndex = mPageParams.getShippingTypeIndex(oldType);
                    int newIndex = mPageParams.getShippingTypeIndex(newType);
                    onMagicIndicatorClick(oldType, oldIndex, newType, newIndex);
                }
            }
        } else if (resultCode == 16387) {
            String msg = data != null ? data.getStringExtra("KEY_FILL_NOTE_CONTENT") : "";
            remarkView.updateRemarkMessage(msg);
            getSupportPresenter().updateUserRemark(msg);
        }
    }

    @Override
    public void handleActivityResultInfo(Intent intent, int requestCode, int resultCode) {
    }

    @Override
    public void onRightClickCallback() {

    }

    /**
     * The title bar's back button follows the same rule as system back.
     */
    @Override
    public void onLeftClickCallback() {
        if (showVoucherExclusiveDiscountDialog()) {
            return;
        }

        finish();
    }

    private boolean isAvailableShippingAddress(int oldShippingType, int newShippingType) {
        return oldShippingType != 0
                || newShippingType == 0
                || selectionInformationView.getShippingAddress(newShippingType) >= 1L;
    }

    //添加备注
    private void goToNoteActivity(String msg, ArrayList<String> tagData, String hint) {
        // Passes the current note, tag list, hint and restaurant id to the note page under request
        // code 16385. The text comes back through the 16387 branch of onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FILL_NOTE_CONTENT", msg);
        bundle.putStringArrayList("KEY_FILL_NOTE_REMARK_TAGS", tagData);
        bundle.putString("KEY_FILL_NOTE_CONTENT_HINT", hint);
        bundle.putString("KEY_FILL_NOTE_REMARK_RESTAURANT_ID", getIntentRestaurantId());
        Intent intent = new Intent(this, FillInNoteActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 16385);
    }

    /**
     * The coupon page receives a request built from the current cards, plus the cart goods and the
     * package currently on display, so it can judge which coupons apply. Its result comes back
     * through mSelectCouponLauncher.
     */
    private void goToSelectCouponsActivity(@Nullable String selectedCouponId,
                                           @Nullable String selectedCouponTypeName,
                                           boolean isPickSelectedPointerCouponAfterBuy) {
        OrderRequestEntity requestEntity = createOrderRequestEntity();
        requestEntity.setGoodsData(mGoodsRequestEntity);
        requestEntity.setDisplayedCouponPackageDTO(getDisplayedCouponPackageDTO());
        OrderSelectCouponV3Activity.Companion.startActivity(this,
                requestEntity,
                selectedCouponId,
                selectedCouponTypeName,
                isPickSelectedPointerCouponAfterBuy,
                mSelectCouponLauncher);
    }

    /**
     * Same request as for the coupon page, sent to the voucher page. Its result comes back through
     * mSelectVoucherCouponLauncher.
     */
    private void goToVoucherOrderSelectedActivity() {
        OrderRequestEntity requestEntity = createOrderRequestEntity();
        requestEntity.setDisplayedCouponPackageDTO(getDisplayedCouponPackageDTO());
        requestEntity.setGoodsData(mGoodsRequestEntity);
        VoucherOrderSelectedActivity.Companion.startActivity(this, requestEntity, mSelectVoucherCouponLauncher);
    }

    /**
     * The merchant voucher package takes precedence over the coupons package. Each counts only if
     * it has a non-empty package id. The coupons package type is a string converted to int with 0
     * as the fallback. The result is null when neither counts or no pre-order is cached.
     */
    @Nullable
    private DisplayedCouponPackageDTO getDisplayedCouponPackageDTO() {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity != null && orderEntity.getMerchantVoucherPackage() != null && !TextUtils.isEmpty(orderEntity.getMerchantVoucherPackage().getPackageId())) {
            return new DisplayedCouponPackageDTO(
                    orderEntity.getMerchantVoucherPackage().getPackageId(),
                    orderEntity.getMerchantVoucherPackage().getPackageType()
            );
        } else if (orderEntity != null && orderEntity.getCouponsPackage() != null && !TextUtils.isEmpty(orderEntity.getCouponsPackage().getPackageId())) {
            return new DisplayedCouponPackageDTO(
                    orderEntity.getCouponsPackage().getPackageId(),
                    Utils.convertToInt(orderEntity.getCouponsPackage().getPackageType(), 0)
            );
        }
        return null;
    }


    @Override
    public void toToAuthenticationActivity() { //证件认证
        // Uses the launcher so that the ID section is refreshed when the page returns.
        Intent intent = new Intent(this, UserAuthenticationInfoActivity.class);
        mUserAuthenticationLauncher.launch(intent);
    }

    private final GoodsViewListener goodsViewListener = new GoodsViewListenerImpl();

    /**
     * Turning off a package that the selected coupon needs clears that coupon in the discount card
     * first, so the re-priced request does not carry it.
     */
    private final CouponsPackageView.CouponsPackageClickListener couponsPackageClickListener = new CouponsPackageView.CouponsPackageClickListener() {
        @Override
        public void onPackageSelected(String packageId, boolean isSelect) {
            CouponsTrackUtil.INSTANCE.couponPackageClick(isSelect);
            if (!isSelect && goodsDiscountView.isNeedPurchaseCouponPackage()) {
                OrderCouponRequestEntity requestEntity = new OrderCouponRequestEntity(true, "", "");
                goodsDiscountView.setCouponInfo(requestEntity, false);
            }
            getSupportPresenter().requestPreOrder(getPageActivity());
        }

        @Override
        public void onDetailClick(String packageId) {
            CouponsTrackUtil.INSTANCE.couponPackageDetailView();
            OrderPackageCouponsDetailActivity.Companion.startOrderPackageDetailActivity(ConfirmOrderActivity.this, packageId);
        }

        @Override
        public void onPackageDialogConfirmClick(OrderCouponInfoEntity couponInfoEntity) {
            goToSelectCouponsActivity(couponInfoEntity == null ? null : couponInfoEntity.getCouponId(), couponInfoEntity == null ? null : couponInfoEntity.getCouponTypeName(), true);
        }
    };

    /**
     * isClear drops the current coupon before any request. Selecting buys the package through a
     * pre-order, and when it succeeds a dialog offers to open coupon selection with the coupon
     * from that new pre-order. Deselecting re-prices with no package and no follow-up.
     */
    private final OnDeityPackCouponsPackageViewListener deityPackClickListener = new OnDeityPackCouponsPackageViewListener() {
        @Override
        public void onChangeSelected(boolean isSelected, boolean isClear, String packageId) {
            if (isClear) {
                OrderCouponRequestEntity requestEntity = new OrderCouponRequestEntity(true, "", "");
                goodsDiscountView.setCouponInfo(requestEntity, false);
            }
            if (isSelected) {
                getSupportPresenter().requestPreOrderFromDeityPackClick(getPageActivity(),
                        packageId,
                        preOrderEntity -> {
                            DeityPackSelectedSuccessDialog dialog = new DeityPackSelectedSuccessDialog(ConfirmOrderActivity.this, () -> {
                                if (preOrderEntity != null) {
                                    OrderCouponInfoEntity couponInfoEntity = preOrderEntity.getCoupon_info();
                                    goToSelectCouponsActivity(couponInfoEntity == null ? null : couponInfoEntity.getCouponId(), couponInfoEntity == null ? null : couponInfoEntity.getCouponTypeName(), false);
                                }
                                return null;
                            });
                            dialog.showDialog();

                        });
            } else {
                getSupportPresenter().requestPreOrderFromDeityPackClick(getPageActivity(), null, null);
            }
        }
    };

    /**
     * Opened from the card. False and null mean the selection listener only re-prices instead of
     * submitting.
     */
    private final TablewareView.TablewareListener tablewareViewListener = new TablewareView.TablewareListener() {
        @Override
        public void onClickTableware(OrderTablewareInfoEntity orderTablewareInfoEntity) {
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageTablewareClickEvent(selectedShippingType);
            OrderTablewareSelectDialog.showDialog(getSupportFragmentManager(), orderTablewareInfoEntity, false, null);
        }
    };

    /**
     * Selecting or cancelling VIP re-prices with the given params. Cancelling first drops a coupon
     * that needs a membership purchase. An activated VIP coupon opens coupon selection with that
     * coupon preselected.
     */
    private final OrderVipCardClickListener orderVipCardClickListener = new OrderVipCardClickListener() {
        @Override
        public void onVipCardSelected(VipRequestParams requestParams) {
            updateMember(true);
            getSupportPresenter().requestPreOrder(requestParams);
        }

        @Override
        public void onVipCardCanceled(VipRequestParams requestParams) {
            updateMember(false);
            getSupportPresenter().requestPreOrder(requestParams);
        }

        @Override
        public void onVipCouponIsActivate(OrderCouponInfoEntity entity) {
            goToSelectCouponsActivity(entity == null ? null : entity.getCouponId(), entity == null ? null : entity.getCouponTypeName(), true);
        }

        @Override
        public void onSwitchPayTypeClick() {//Pay type
            paymentTypeView.showSelectPayMethodView(getIntentRTraceId());
        }
    };

    /**
     * Only cancelling has an effect, and only when the selected coupon needs a membership
     * purchase. That coupon is then cleared.
     */
    private void updateMember(boolean isSelected) {
        if (!isSelected) {
            if (goodsDiscountView.isNeedPurchaseMembership()) {
                OrderCouponRequestEntity requestEntity = new OrderCouponRequestEntity(true, "", "");
                goodsDiscountView.setCouponInfo(requestEntity, false);
            }
        }
    }

    /**
     * The chosen option is written back to the out-of-stock card, and createOrderRequestEntity
     * later reads it from there.
     */
    private final OutOfStockView.OutOfStockListener outOfStockListener = outOfStockEntity ->
            OrderOutOfStockSelectDialogFragment.Companion.displayDialog(getSupportFragmentManager(), outOfStockEntity, new Function1<OutOfStockEntity, Unit>() {
                @Override
                public Unit invoke(OutOfStockEntity entity) {
                    outOfStockView.updateViewWithData(entity);

                    return null;
                }
            });

    /**
     * On ACTION_DOWN the current focus is passed to EditTextFocusUtils and the normal Activity
     * dispatch follows. Other events take the same window-then-onTouchEvent path that
     * Activity.dispatchTouchEvent itself uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            EditTextFocusUtils.dispatchTouchEvent(this, ev, v);
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Falls back to the default stop-delivery text when no message is given. The button closes the
     * page.
     */
    @Override
    public void showRestaurantRestDialog(@Nullable String msg) {
        new PromptDialog.Builder()
                .setLeftButton(getResources().getString(R.string.dialogBtn_iSee), (v, dialog) -> {
                    dialog.dismiss();
                    finish();
                }).setContent(TextUtils.isEmpty(msg) ? getResources().getString(R.string.merchant_stop_distribution) : msg)
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .build(this)
                .showDialog();
    }

    /**
     * Returns true, and shows the offer, only when the cached pre-order for the current tab has a
     * retention coupon. Callers then skip finishing, and the dialog's CANCEL closes the page
     * later.
     */
    private Boolean showVoucherExclusiveDiscountDialog() {
        OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
        if (orderEntity != null && orderEntity.getRetentionCoupon() != null) {
            VoucherDiscountCouponModel retentionCoupon = orderEntity.getRetentionCoupon();
            VoucherExclusiveDiscountDialog.showDialog(this.getSupportFragmentManager(), VoucherExclusiveDiscountModule.forOrderRetention(
                    this, retentionCoupon), new Bundle());
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageUserRetainVoucherPopupView();
            return true;
        }

        return false;
    }

    /**
     * Handles the goods-and-discount card's callbacks. The coupon and fee taps also send tracking
     * events with the current shipping type.
     */
    private final class GoodsViewListenerImpl implements GoodsViewListener {
        @Override
        public void onClickCoupon(boolean isShowCouponCode, OrderCouponInfoEntity couponInfoEntity) {
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageCouponCodeClickEvent(isShowCouponCode, getSelectedShippingType(), isFromNewUserPromos());
            goToSelectCouponsActivity(couponInfoEntity == null ? null : couponInfoEntity.getCouponId(), couponInfoEntity == null ? null : couponInfoEntity.getCouponTypeName(), true);
        }

        @Override
        public void showAppointGoodsDialog() {
            // The same lazily built dialog is shared with the activity's own
            // showAppointGoodsDialog.
            if (appointGoodsPromptDialog == null) {
                appointGoodsPromptDialog = new PromptDialog.Builder()
                        .hiddenTitle()
                        .setContent(getString(R.string.dialogDesc_appointGoods))
                        .setRightButton(getString(R.string.dialogBtn_iSee), null)
                        .build(ConfirmOrderActivity.this);
            }
            appointGoodsPromptDialog.showDialog();
        }

        @Override
        public void showPriceExplainDialog(String buttonLabel, String title, List<HintDialog.Builder.Item> item) {
            new HintDialog.Builder(ConfirmOrderActivity.this)
                    .setButton(buttonLabel)
                    .setTitle(title)
                    .setItems(item)
                    .show();
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageFeeQMClickEvent(title, getSelectedShippingType(), isFromNewUserPromos());
        }

        @Override
        public void showFeeExplainDialog(String buttonLabel, String title, List<HintDialog.Builder.Item> item) {
            new FeeHintDialog.Builder(ConfirmOrderActivity.this)
                    .setButton(buttonLabel)
                    .setTitle(title)
                    .setItems(item)
                    .show();
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageFeeQMClickEvent(title, getSelectedShippingType(), isFromNewUserPromos());
        }

        @Override
        public void onClickVoucher() {
            goToVoucherOrderSelectedActivity();
        }
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    /**
     * Leaves the page, unless it is already finishing or destroyed.
     */
    private class PursuitAddMoreListener implements Function0<Unit> {

        @Override
        public Unit invoke() {
            if (ConfirmOrderActivity.this.isFinishing() || ConfirmOrderActivity.this.isDestroyed()) {
                return Unit.INSTANCE;
            }
            finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * When the pursuit countdown ends, the presenter refreshes the expired pursuit data.
     */
    private class PursuitCountdownFinishedListener implements Function0<Unit> {
        @Override
        public Unit invoke() {
            getSupportPresenter().refreshExpiredAdditionalOrderPursuit(ConfirmOrderActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports the elapsed countdown with whether it was visible, then the presenter shows the
     * expiry toast.
     */
    private class PursuitCountdownElapsedListener implements Function0<Unit> {
        @Override
        public Unit invoke() {
            PursuitCountdownTracker.report(
                    PursuitCountdownTracker.Source.PRE_ORDER,
                    ConfirmOrderActivity.this, pursuitBenefitView.isCountdownVisibleForTracking());
            getSupportPresenter().showAdditionalOrderPursuitExpiryToast();
            return Unit.INSTANCE;
        }
    }

    private class BottomOverlayLayoutListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateBottomEmptyViewHeight();
        }

    }

    /**
     * Always false, so every new-user-promo flag passed to tracking and to the cards is false on
     * this page.
     */
    @Override
    public boolean isFromNewUserPromos() {
        return false;
    }

    @Override
    protected boolean supportAutoSize() {
        return false;
    }

    /**
     * A suggested address turns on distance comparison and re-prices with that address id.
     */
    @Override
    public void onUserSuggestAddress(String addressId) {
        getSupportPresenter().setNeedCompareDistance(true);
        getSupportPresenter().requestPreOrder(this, addressId);
    }

    /**
     * Returns RESULT_OK with a refresh marker extra to the caller, then closes.
     */
    private void finishForResult() {
        Intent intent = new Intent();
        intent.putExtra("KEY_REFRESH_FOR_RESULT", "confirmOrderRefresh");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Compares the delivery distance again when the page comes back after more than 60000 ms away.
     * For example, a resume 90 s after the last pause triggers it, and one after 45 s does not.
     * lastBackgroundTime starts at 0, so the first resume always triggers it. The pursuit data is
     * refreshed on every resume.
     */
    private class PageLifecycleObserver implements DefaultLifecycleObserver {
        private long lastBackgroundTime;

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
            getSupportPresenter().refreshExpiredAdditionalOrderPursuit(ConfirmOrderActivity.this);
            String addressId = null, restaurantId = null;
            // The address and restaurant ids stay null when no pre-order with an address is cached
            // for the current tab.
            OrderEntity orderEntity = getSupportPresenter().getOrderEntity(selectedShippingType);
            if(orderEntity != null && orderEntity.getAddress() != null) {
                addressId = String.valueOf(orderEntity.getAddress().getId());
                restaurantId = String.valueOf(orderEntity.getRestaurantId());
            }
            if (mPageParams != null && System.currentTimeMillis() - lastBackgroundTime > 60000) {
                getSupportPresenter().distanceCompare(ConfirmOrderActivity.this, selectedShippingType,
                        mPageParams.getAddressType(), addressId, restaurantId);
            }
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCompareDistanceResult(OrderDistanceCompareResponse compareResponse) {
        // A null response clears all three notices.
        if (selectionInformationView != null) {
            if (compareResponse == null) {
                selectionInformationView.updateAddressOrMobileNotice(null, null, null);
            } else {
                selectionInformationView.updateAddressOrMobileNotice(compareResponse.getDistanceMsg(), compareResponse.getPhoneMsg(), compareResponse.getAddressAccuracyMsg());
            }
        }
    }

    @Override
    public void updateTablewareView(OrderEntity orderEntity) {
        tablewareView.updateView(orderEntity);
    }

    @Override
    public void updateOutOfStockView(OrderEntity orderEntity) {
        outOfStockView.updateViewWithData(orderEntity.getOutStockOption());
    }

    /**
     * The selection card gets no top margin when more than one tab is listed, and 8dp otherwise.
     * This counts tabs, while initData checks whether the tab bar is visible. The params are
     * written only when the margin changes.
     */
    @Override
    public void updateShippingTypeView(OrderEntity orderEntity) {
        boolean needRestoreTopMargin = false;
        List<ShippingTypeTabInfo> infos = getIntentSupportShippingTypes();
        if (null != infos && infos.size() > 1) {
            needRestoreTopMargin = true;
        }
        magicIndicator.initViewWithRestaurant(infos, selectedShippingType);
        magicIndicator.updateViewWithPreOrder(infos, orderEntity.getPlaceOrderTopShippingInfo());
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) selectionInformationView.getLayoutParams();
        //with at most one shipping type, add a top margin
        int topMargin = needRestoreTopMargin ? 0 : DisplayUtils.dp2px(this, 8);
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            selectionInformationView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showEmailBindDesDialog(PromptDescEntity promptDescEntity) {
        if (promptDescEntity != null) {
            new HintDialog.Builder(this)
                    .setButton(promptDescEntity.getButton())
                    .setTitle(promptDescEntity.getTitle())
                    .setItems(promptDescEntity.getContent())
                    .show();
        }
    }


    @Override
    public boolean needCheckTickBindNameParams() {
        return selectionInformationView.isNameBindViewVisibility();
    }

    @Override
    public boolean needCheckTickBindEmailParams() {
        return selectionInformationView.isEmailBindViewVisibility();
    }

    @Override
    public String getCreateOrderSource() {
        // Falls back to the DEFAULT source type when the page has no params.
        return mPageParams == null ? CreateOrderSourceType.DEFAULT.getType() :
                mPageParams.getCreateOrderSource();
    }

    @Override
    public void updateCreateOrderSource(String source) {
        // Without params the change is dropped.
        if (mPageParams == null) {
            return;
        }
        mPageParams.setCreateOrderSource(source);
    }

    /**
     * The ID card is written into the cached user info before the authentication section re-reads
     * it.
     */
    @Override
    public void updateUserIdCard(String idCard) {
        UserInfoVoBean bean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (bean != null) {
            bean.setIdCard(idCard);
            UserInfoHolder.getmInstance().setUserInfoBean(bean);
        }
        authenticationView.initNeedIdView();
    }

    private void handlePageBack() {
        // A retention offer, if any, is shown instead of closing.
        if (showVoucherExclusiveDiscountDialog()) {
            return;
        }

        finish();
    }


    /*
     * Applies the address picked on the address page: a typed address (bulk, batch, pointed delivery)
     * or a shipping-type address (delivery, next day, pickup point and others)
     * */
    @Override
    public void onResult(Intent data, Integer shippingType, String addressType) {
        // A typed address wins over a shipping type. Each branch acts only when its data parses to
        // a non-null object, and then it turns on distance comparison and re-prices. Any other
        // address type is ignored.
        if (!TextUtils.isEmpty(addressType)) {
            if ("bulk".equals(addressType)) {
                BulkAddressBean addressBean = null;
                if (null != data) {
                    addressBean = data.getParcelableExtra("key_bulk_delivery_address");
                }
                if (null != addressBean) {
                    selectionInformationView.changeBulkTargetAreasBean(addressBean);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrder(this);
                }
            } else if ("BulkAddress".equals(addressType)) {
                BulkAddressBean addressBean = null;
                if (null != data) {
                    addressBean = data.getParcelableExtra("addressId");
                }
                if (null != addressBean) {
                    selectionInformationView.changeBulkTargetAreasBean(addressBean);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrder(this);
                }
            } else if ("SHOP_POINTED_DELIVERY".equals(addressType)) {
                PointDeliveryAddressInfo addressInfo = null;
                if (null != data) {
                    addressInfo = data.getParcelableExtra("KEY_POINT_DELIVERY_ADDRESS_INFO");
                }
                if (null != addressInfo) {
                    selectionInformationView.changePointDeliveryAddress(addressInfo);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrder(this);
                }
            }
        } else if (null != shippingType) {
            // For type 1 the tab is switched and the cards are reset when no pre-order is cached.
            // The request goes through the change-delivery-address path with false.
            if (1 == shippingType) {
                String addressStr = null == data ? null : data.getStringExtra("address");
                UserAddressModel addressModel = JsonParseUtils.parseObjectJson(addressStr, UserAddressModel.class);
                if (null != addressModel) {
                    selectedShippingType = 1;
                    int tabIndex = mPageParams.getShippingTypeIndex(1);
                    selectionInformationView.changeShippingAddress(1, addressModel);
                    changeShippingType(selectedShippingType);
                    magicIndicator.smoothToIndex(tabIndex);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrderFromChangeDeliveryAddress(this, false);
                }
            } else if (2 == shippingType) {
                String addressStr = null == data ? null : data.getStringExtra("address");
                UserAddressModel addressModel = JsonParseUtils.parseObjectJson(addressStr, UserAddressModel.class);
                if (null != addressModel) {
                    selectedShippingType = 2;
                    int tabIndex = mPageParams.getShippingTypeIndex(2);
                    selectionInformationView.changeShippingAddress(2, addressModel);
                    changeShippingType(selectedShippingType);
                    magicIndicator.smoothToIndex(tabIndex);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrder(this, false);
                }
            } else if (0 == shippingType) {
                // For type 0 the selected type and pickup point are set, without moving the tab
                // indicator or turning on distance comparison.
                String pickupStr = null == data ? null : data.getStringExtra("key_pickup_point_data");
                PickupPointsBean pickupPointsData = JsonParseUtils.parseObjectJson(pickupStr, PickupPointsBean.class);
                if (null != pickupPointsData) {
                    selectedShippingType = 0;
                    selectionInformationView.changePickupPointsBean(0, pickupPointsData);
                    getSupportPresenter().requestPreOrder(this);
                }
            } else if (13 == shippingType || 12 == shippingType) {
                // For types 13 and 12 the address is updated with no tab change.
                String addressStr = null == data ? null : data.getStringExtra("address");
                UserAddressModel addressModel = JsonParseUtils.parseObjectJson(addressStr, UserAddressModel.class);
                if (null != addressModel) {
                    selectionInformationView.changeShippingAddress(addressModel);
                    getSupportPresenter().setNeedCompareDistance(true);
                    getSupportPresenter().requestPreOrder(this, false);
                }
            }
        }
    }

    private void initDialogs() {
    }
}
