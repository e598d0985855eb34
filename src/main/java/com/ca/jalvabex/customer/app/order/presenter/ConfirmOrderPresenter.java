/*
 * Runs the order confirmation screen. It builds pre-order (quote) requests from the request entity
 * that the view creates, caches each returned OrderEntity by shipping type, and renders an entity
 * only when its type is the one the view has selected. Submitting an order runs a chain of checks;
 * each failing check shows its own prompt and stops the chain. Otherwise one create-order call is
 * made, and the createOrderFlag field keeps a second call from starting while the first is in
 * flight; a successful create hands the order to the payment SDK flow. attachView must run before
 * any request method, because it builds every use case.
 */
package com.ca.jalvabex.customer.app.order.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import ca.jalvabex.android.common.StringExtensionKt;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils;
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustConfirmOrderEventTracker;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.order.ConfirmOrderContact;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderPayTypeEntity;
import com.ca.jalvabex.customer.app.order.usecase.DistanceCompareUseCaseV2;
import com.ca.jalvabex.customer.app.order.usecase.QueryRestaurantStatusUseCase;
import com.ca.jalvabex.customer.app.order.usecase.RequestOrderUseCase;
import com.ca.jalvabex.customer.app.order.usecase.RequestPreOrderUseCase;
import com.ca.jalvabex.customer.app.order.usecase.RequestPreOrderVoucherPromptUseCase;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareRequest;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.RequestOrderRequest;
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext;
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipRequestParams;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository;
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository;
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository;
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil;
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase;
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest;
import com.ca.jalvabex.domain.orders.ReceiveVoucherExclusiveDiscountUseCase;
import com.ca.jalvabex.domain.restaurant.DeleteMiniShopCartGoodsRequest;
import com.ca.jalvabex.domain.restaurant.DeleteMiniShopCartGoodsUseCase;
import com.ca.jalvabex.model.address.request.LocationModel;
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.CreateOrderSourceType;
import com.ca.jalvabex.model.order.create.ExchangePurchaseGoodsModel;
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel;
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity;
import com.ca.jalvabex.model.order.create.PreOrderReOrderInfoEntity;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity;
import com.ca.jalvabex.customer.app.order.model.TipItemEntity;
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;

import jalvabex.common.android.prompt.toast.FTToast;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The presenter holds a reference to a view that can be detached at any time, so asynchronous
 * callbacks re-check getView() before touching it. The synchronous check methods assume the submit
 * path has already confirmed the view exists.
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContact.View> implements ConfirmOrderContact.Presenter {

    private static final int PAY_ZERO_OR_CASH_ORDER = 0;
    private static final int PAY_OTHER_ORDER = 1;
    /**
     * Holds the latest quoted OrderEntity for each shipping type key. Entries come from
     * updateViews and updateOrderEntity. The update* setters below edit every cached entity, so a
     * value the user typed survives a switch to another shipping type until the next quote
     * replaces that entity.
     */
    private final Map<Integer, OrderEntity> orderEntityMap = new HashMap<>();
    /**
     * Holds the pursuit end timestamps that have already triggered a re-quote. Set.add returns
     * false for a timestamp it already holds, which limits each deadline to one refresh. Entries
     * stay for the life of the presenter.
     */
    private final Set<Long> refreshedPursuitDeadlines = new HashSet<>();

    private RequestPreOrderUseCase preOrderUseCase;
    private RequestOrderUseCase submitOrderUseCase;
    /**
     * At most one restaurant-status countdown runs at a time: startCountDownTimer cancels the
     * previous timer before it creates a new one.
     */
    private CountDownTimer mCountDownTimer;
    private QueryRestaurantStatusUseCase mRestaurantStatusUseCase;
    protected DistanceCompareUseCaseV2 mDistanceCompareCase;
    private RequestPreOrderVoucherPromptUseCase requestPreOrderVoucherPromptUseCase;
    private ReceiveVoucherExclusiveDiscountUseCase receiveVoucherExclusiveDiscountCase;
    private DeleteMiniShopCartGoodsUseCase deleteMiniShopCartGoodsUseCase;
    private ReportGrafanaMetricUseCase reportGrafanaMetricUseCase;

    protected OrderApiRepository orderApiRepository = new OrderApiRepository();
    protected CommonApiRepository commonApiRepository = new CommonApiRepository();
    /**
     * Starts true. The first successful quote that carries an address clears it and triggers
     * distanceCompare, so the comparison runs once unless setNeedCompareDistance turns it back on.
     */
    private boolean needCompareDistance = true;
    /**
     * Set just before the create-order call is sent. SubmitOrderObserver clears it in
     * onBusinessError, onBusinessErrorWithToast, onApiError and onErrorToast. success leaves it
     * set, so later submits and pursuit refreshes stay blocked while payment runs.
     */
    private boolean createOrderFlag = false;
    private RestaurantApiRepository restaurantRepository = new RestaurantApiRepository();

    @Override
    public void attachView(ConfirmOrderContact.View view) {
        super.attachView(view);
        preOrderUseCase = new RequestPreOrderUseCase(view.getPageLifecycleOwner());
        submitOrderUseCase = new RequestOrderUseCase(view.getPageLifecycleOwner());
        mRestaurantStatusUseCase = new QueryRestaurantStatusUseCase(getLifecycleOwnerCompat());
        mDistanceCompareCase = new DistanceCompareUseCaseV2(view.getPageLifecycleOwner());
        requestPreOrderVoucherPromptUseCase = new RequestPreOrderVoucherPromptUseCase(view.getPageLifecycleOwner());
        receiveVoucherExclusiveDiscountCase = new ReceiveVoucherExclusiveDiscountUseCase(view.getPageLifecycleOwner(), orderApiRepository);
        deleteMiniShopCartGoodsUseCase = new DeleteMiniShopCartGoodsUseCase(view.getPageLifecycleOwner(), restaurantRepository);
        reportGrafanaMetricUseCase = new ReportGrafanaMetricUseCase(view.getPageLifecycleOwner(), commonApiRepository);
    }

    // 创建订单成功后进入支付流程
    private void startPaymentSdkFlow(OrderDetailEntity orderDetailsModel) {
        if (orderDetailsModel != null) {
            OrderTxnBean orderTxnBean = new OrderTxnBean(orderDetailsModel.payment_order_id, null, orderDetailsModel.sn);
            if (getView() != null) {
                getView().getPaymentView().startPrePaymentFlow(getView().getPageActivity(),
                        orderTxnBean,
                        () -> {
                            if (getView() != null) {
                                getView().startOrderListActivity();
                            }
                            return null;
                        },
                        param -> {
                            if (getView() != null) {
                                getView().startOrderListActivity();
                            }
                            return null;
                        },
                        param -> {
                            if (getView() != null) {
                                getView().startPaySuccessActivity(param, orderDetailsModel.sn);
                            }
                            return null;
                        });
            }
        }
    }

    @Override
    public String getShippingTypeName(Context context, int shippingType) {
        if (shippingType == 1) {
            return context.getResources().getString(R.string.confirm_order_delivery_distribution);
        } else if (shippingType == 0) {
            return context.getResources().getString(R.string.confirm_order_oneself);
        } else if (shippingType == 2) {
            return context.getResources().getString(R.string.confirm_order_next_day_reach);
        } else {
            return "";
        }
    }

    @Override
    public OrderEntity getOrderEntity(int shippingType) {
        return orderEntityMap.get(shippingType);
    }

    /**
     * Decides whether an appointed (non-slot) time is allowed. Shipping type 0 and batch delivery
     * addresses always allow it. Otherwise the cached entity's order_time decides, and a missing
     * entity or order_time falls back to true. Example: type 1 with no quote yet returns true;
     * after a quote whose order_time rejects appointments, it returns false.
     */
    public boolean supportsAppointedTime(int shippingType) {
        if (shippingType == 0) {
            return true;
        }
        if (getView() != null && getView().isBatchDeliveryAddress()) {
            return true;
        }
        OrderEntity entity = getOrderEntity(shippingType);
        if (entity != null && entity.getOrder_time() != null) {
            return entity.getOrder_time().supportsAppointedTime();
        }
        return true;
    }

    @Override
    public void updateOrderEntity(int shippingType, OrderEntity entity) {
        orderEntityMap.put(shippingType, entity);
    }

    @Override
    public boolean isAdditionalOrderPursuitMode() {
        if (getView() == null) {
            return false;
        }
        OrderEntity orderEntity = getOrderEntity(getView().getSelectedShippingType());
        return orderEntity != null
                && orderEntity.getReOrderInfo() != null
                && orderEntity.getReOrderInfo().isActive(
                ApplicationMemory.getInstance().getServerTimeStamp()
        );
    }

    @Override
    public void refreshExpiredAdditionalOrderPursuit(Context context) {
        if (getView() == null
                || createOrderFlag
                || !getView().getPageLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(
                Lifecycle.State.RESUMED
        )) {
            return;
        }
        Activity activity = getView().getPageActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 追加配送截止后，每个截止时间只重新拉取一次预下单数据
        OrderEntity orderEntity = getOrderEntity(getView().getSelectedShippingType());
        PreOrderReOrderInfoEntity pursuitOrderEntity = orderEntity == null ? null : orderEntity.getReOrderInfo();
        Long pursuitEndTime = pursuitOrderEntity == null ? null : pursuitOrderEntity.getReOrderEndTime();
        if (pursuitOrderEntity == null
                || pursuitEndTime == null
                || pursuitEndTime <= 0
                || pursuitEndTime > ApplicationMemory.getInstance().getServerTimeStamp()) {
            return;
        }
        // A deadline that is already recorded stops here. This also ends the chain in which
        // updateViews calls back into this method.
        if (!refreshedPursuitDeadlines.add(pursuitEndTime)) {
            return;
        }
        // The source has to be set before requestPreOrder, which copies getCreateOrderSource into
        // the request entity. updateViews re-renders the cached entity at once; its own call back
        // into this method returns at the deadline check above.
        getView().updateCreateOrderSource(CreateOrderSourceType.CANCEL_REORDER.getType());
        updateViews(orderEntity, null);
        // The Context overload passes true, so the current delivery option parameters are kept in
        // the new quote.
        requestPreOrder(context);
    }

    @Override
    public void showAdditionalOrderPursuitExpiryToast() {
        if (getView() == null
                || createOrderFlag
                || !getView().getPageLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(
                Lifecycle.State.RESUMED
        )) {
            return;
        }
        Activity activity = getView().getPageActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        OrderEntity orderEntity = getOrderEntity(getView().getSelectedShippingType());
        PreOrderReOrderInfoEntity pursuitOrderEntity = orderEntity == null ? null : orderEntity.getReOrderInfo();
        if (pursuitOrderEntity != null) {
            AdditionalOrderExpiryToast.show(pursuitOrderEntity.getServiceFeeRemissionIncluded());
        }
    }

    @Override
    public void updateViews(OrderEntity entity, PreOrderRequestContext preOrderRequestContext) {
        if (entity == null) {
            return;
        }
        updateOrderEntity(entity.getShipping_type(), entity);
        if (getView() != null && entity.getShipping_type() == getView().getSelectedShippingType()) {
            getView().updateAdditionalOrderPursuitView();
            // 更新配送方式
            getView().updateShippingTypeView(entity);
            // 更新常规item
            getView().updateCommonCardView(entity, preOrderRequestContext);
            // 更新商品减免
            getView().updateGoodsDiscountView(entity);
            // 更新会员相关信息
            getView().updateVipInfoCardView(entity);
            // 更新换购品的信息
            getView().updateExchangePurchaseCardView(entity);
            // 更新拼团信息
            getView().updateGroupPurchaseCombinedCardView(entity);
            // 特殊商品实名认证信息
            getView().updateAuthenticationCardView(entity);
            // 更新用户协议信息
            getView().updateUserAgreementCardView(entity);
            // 更新用户备注信息
            getView().updateRemarkCardView(entity);
            // 更新底部金额数据
            getView().updateConfirmOrderBottomView(entity);
            getView().updateShareDeliveryPromptView(entity);
            // 更新有关订单权益信息
            getView().updateOrderBenefitCardView(entity);
            // 更新餐具信息
            getView().updateTablewareView(entity);
            // 更新无货信息
            getView().updateOutOfStockView(entity);
            // 更新券包信息
            getView().updateCouponsPackageView(entity);
            // 更新 DeityPack 相关信息
            getView().updateDeityPackView(entity);
            // 更新代金券信息
            getView().updateVoucherPackageView(entity);
            // 更新底部优惠券减免信息
            getView().updateBottomDiscountView(entity);
            // 更新底部会员价格信息
            getView().updateVipBottomCard(entity);
            // save order info value
            getView().saveOrderInfo(entity);
            getView().updateExpiryDiscountView(entity);
            // 更新底部提示信息
            getView().updateBottomTipMessageView(entity.getBottomTipMessage());
            getView().updateOrderRestaurantPreferredView(entity);
            getView().updateBottomEmptyViewHeight();
            // Each render ends by checking whether the pursuit deadline has passed. That check can
            // start another pre-order, which refreshedPursuitDeadlines limits to one per deadline.
            refreshExpiredAdditionalOrderPursuit(getView().getPageActivity());
        }
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        String countryCode = CacheManager.getCachedCountryCode(context);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = ApplicationMemory.getInstance().getCountryCode("CA");
        }
        addSubscription(AreaInfoLoader.getInstance()
                .findItemByCountryName(context, countryCode)
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    if (optional != null && optional.get() != null && getView() != null) {
                        getView().updateCountryCode(
                                optional.get().getCountry_code(),
                                optional.get().getCountry_name()
                        );
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void updateUserRemark(String remark) {
        for (OrderEntity entity : orderEntityMap.values()) {
            if (entity != null && entity.getRemark_info() != null) {
                entity.getRemark_info().setDefault_remark(remark);
            }
        }
    }

    /**
     * Sets the ticket email on every cached entity that has both binding info and an email row;
     * entities without these are skipped.
     */
    public void updateTicketEmail(String email) {
        for (OrderEntity entity : orderEntityMap.values()) {
            if (entity != null && entity.getOrderTicketBindingInfo() != null && entity.getOrderTicketBindingInfo().getEmail() != null) {
                entity.getOrderTicketBindingInfo().getEmail().setRightTitle(email);
            }
        }
    }

    /**
     * Mirrors the agreement checkbox into every cached entity that has agreement data.
     */
    public void updateUserAgreement(boolean check) {
        for (OrderEntity entity : orderEntityMap.values()) {
            if (entity != null && entity.getAgreement() != null) {
                entity.getAgreement().setIs_selected(check);
            }
        }
    }

    /**
     * Sets the ticket name on every cached entity that has a name row, the same way as
     * updateTicketEmail.
     */
    public void updateTicketName(String name) {
        for (OrderEntity entity : orderEntityMap.values()) {
            if (entity != null && entity.getOrderTicketBindingInfo() != null && entity.getOrderTicketBindingInfo().getName() != null) {
                entity.getOrderTicketBindingInfo().getName().setRightTitle(name);
            }
        }
    }

    @Override
    public void updatePay(int payType) {
        for (OrderEntity entity : orderEntityMap.values()) {
            if (entity != null && entity.getPay() != null && entity.getPay().getPay_list() != null) {
                for (OrderPayTypeEntity.PayTypeItemEntity itemEntity : entity.getPay().getPay_list()) {
                    itemEntity.setSelected(itemEntity.getPay_type() == payType);
                }
            }
        }
    }

    @Override
    public void queryRestaurantStatus(String shopSN, int shippingType) {
        QueryRestaurantStatusUseCase.Request request = new QueryRestaurantStatusUseCase.Request(shopSN, shippingType);
        mRestaurantStatusUseCase.execute(request, new QueryRestaurantStatusObserver());
    }

    @Override
    public void startCountDownTimer(long totalTime) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new RestaurantStatusCountDownTimer(totalTime, 1000);
        mCountDownTimer.start();
    }

    @Override
    public void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Every failure, whether a business error or an API error, reaches the view as null, the same
     * as a success with no data, so the view needs only one empty state.
     */
    private class QueryRestaurantStatusObserver extends SilenceBizResultObserver<RestaurantStatusEntity, ExtraData> {

        @Override
        protected void onBusinessError(int status, @NonNull String message, BaseResponse2<RestaurantStatusEntity, ExtraData> response) {
            if (checkViewExist()) {
                getView().updateRestaurantStatusView(null);
            }
        }

        @Override
        protected void success(BaseResponse2<RestaurantStatusEntity, ExtraData> response) {
            if (checkViewExist()) {
                getView().updateRestaurantStatusView(response.getData());
            }
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo, Throwable t) {
            if (checkViewExist()) {
                getView().updateRestaurantStatusView(null);
            }
        }
    }

    /**
     * Each tick forwards the remaining milliseconds to the view; both callbacks are skipped once
     * the view is detached.
     */
    private class RestaurantStatusCountDownTimer extends CountDownTimer {

        public RestaurantStatusCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getView() != null) {
                getView().onUpdateCountDownTimer(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (getView() != null) {
                getView().onCountDowTimerComplete();
            }
        }
    }

    /**
     * Fails silently when no user info is held. When the contact mobile is empty it shows the
     * bind-mobile prompt and fails; otherwise it passes.
     */
    private boolean checkUserBindMobile() {
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean == null) {
            return false;
        } else if (TextUtils.isEmpty(userInfoVoBean.getContactMobile())) {
            getView().showUserBindMobilePromptDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one prompt
     * at a time, starting with the address. Each check returns true when the view reports that its
     * field does not apply.
     */
    private boolean checkRequestParams(OrderRequestEntity requestEntity) {
        if (!checkAddress(requestEntity)) {
            return false;
        } else if (!checkPickupContact(requestEntity)) {
            return false;
        } else if (!checkMobileInfo(requestEntity)) {
            return false;
        } else if (!checkTicketName(requestEntity)) {
            return false;
        } else if (!checkTicketEmail(requestEntity)) {
            return false;
        } else if (!checkAgreementSelected()) {
            return false;
        } else if (!checkReserveTime(requestEntity)) {
            return false;
        } else if (!checkDeliveryOption(requestEntity)) {
            return false;
        } else if (!checkPayType(requestEntity)) {
            return false;
        } else if (!isCheckedAuthentication(requestEntity)) {
            return false;
        } else if (!isCheckOrderTipSelectCard(requestEntity)) {
            return false;
        } else if (!isCheckedTableware(requestEntity)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the agree-protocol toast and fails when the view reports the agreement box unchecked.
     */
    protected boolean checkAgreementSelected() {
        if (!getView().isCheckAgreement()) {
            FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.toastOrder_agreeProtocol));
            return false;
        }
        return true;
    }

    @Override
    public boolean isHaveTipDialog(OrderRequestEntity requestEntity) {
        List<TipItemEntity> tipItemData = getView().getTipItemEntities();
        return tipItemData != null && !tipItemData.isEmpty();
    }

    @Override
    public void receiveVoucherExclusiveDiscount(String id) {
        receiveVoucherExclusiveDiscountCase.execute(id, new BizResultObserver<VoucherReceiveSuccessBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<VoucherReceiveSuccessBean, ExtraData> response) {
                if (getView() != null && response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCouponId())) {
                    getView().receiveVoucherExclusiveDiscountSuccess(response.getData().getCouponId(), response.getData().getTypeName());
                }
            }

            @Override
            protected void onBusinessError(int status, @NonNull String message, BaseResponse2<VoucherReceiveSuccessBean, ExtraData> response) {

            }

            @Override
            protected void onApiError(int errorCode, String errorInfo, Throwable t) {

            }
        });
    }

    @Override
    public void deleteErrorGoods(String restaurantSN, final int shippingMode, List<String> goodsIds) {
        DeleteMiniShopCartGoodsRequest request = new DeleteMiniShopCartGoodsRequest(restaurantSN, goodsIds);
        deleteMiniShopCartGoodsUseCase.execute(request, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                if (getView() != null) {
                    getView().deleteErrorGoodsSuccess(shippingMode);
                }
            }

            @Override
            protected void onBusinessError(int status, @NonNull String message, BaseResponse2<Void, ExtraData> response) {

            }

            @Override
            protected void onApiError(int errorCode, String errorInfo, Throwable t) {

            }
        });
    }

    @Override
    public void reportErrorDialogShow(final String eventKey) {
        Completable
                .fromAction(() -> FTTracker.Companion.getInstance().trackGrafanaEvent(eventKey, null))
                .doOnSubscribe(this::addSubscription)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    @Override
    public void reportPreferredDialogShow(String eventKey) {
        reportGrafanaMetricUseCase.execute(
                new ReportGrafanaMetricRequest(
                        eventKey, "counter", Utils.getFtDeviceType(), null
                ), new SilenceBizResultObserver<Object, ExtraData>() {
                    @Override
                    protected void success(BaseResponse2<Object, ExtraData> response) {

                    }

                    @Override
                    protected void onBusinessError(int status, @NonNull String message, BaseResponse2<Object, ExtraData> response) {

                    }

                    @Override
                    protected void onApiError(int errorCode, String errorInfo, Throwable t) {

                    }
                }
        );
    }

    /**
     * Runs last in checkOrderParams. Whenever tip items exist it opens the tip dialog and stops,
     * even though every other field has passed.
     */
    protected boolean checkOrderTipSelect(OrderRequestEntity entity) {
        if (isHaveTipDialog(entity)) {
            getView().showTipSelectedDialog();
            return false;
        }
        return true;
    }

    /**
     * Fails only when the view needs an address for this shipping type and the entity asks for the
     * missing-address toast.
     */
    protected boolean checkAddress(OrderRequestEntity entity) {
        if (getView().isNeedCheckAddress(entity.getShipping_type()) && entity.isShowAddressSelectToast()) {
            FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.address_create_detail_error_toast_miss_address));
            return false;
        }
        return true;
    }

    /**
     * A name made only of spaces counts as empty: "  " trims to "", which fails when the view
     * requires a pickup contact, and then the name toast shows and the page scrolls there.
     */
    protected boolean checkPickupContact(OrderRequestEntity entity) {
        String pickupContactName = entity.getPickupContactName();
        if (!TextUtils.isEmpty(pickupContactName) && !TextUtils.isEmpty(pickupContactName.trim())) {
            return true;
        } else {
            if (getView() != null && getView().isNeedCheckPickupContact()) {
                FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.email_bind_error_tips_name_null));
                getView().scrollToPickupContactView();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * An empty mobile fails when the view requires one; the page scrolls to the phone field and no
     * toast is shown.
     */
    protected boolean checkMobileInfo(OrderRequestEntity entity) {
        if (TextUtils.isEmpty(entity.getMobile()) && getView().isNeedCheckMobile()) {
            if (getView() != null) {
                getView().scrollToOneselfPhoneView();
            }
            return false;
        }
        return true;
    }

    /**
     * Only enforced when the view asks for a ticket binding name; an empty name shows a toast and
     * scrolls to the name field.
     */
    protected boolean checkTicketName(OrderRequestEntity entity) {
        if (getView() != null && getView().needCheckTickBindNameParams()) {
            if (TextUtils.isEmpty(entity.getOrderTicketName())) {
                FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.email_bind_error_tips_name_null));
                getView().scrollToNameView();
                return false;
            }
        }
        return true;
    }

    /**
     * When the view needs an email, it must be non-empty and contain "@". Example: "a.b" fails
     * with the format toast, while an empty string fails with the missing-email toast; both scroll
     * to the email field.
     */
    protected boolean checkTicketEmail(OrderRequestEntity entity) {
        if (getView() != null && getView().needCheckTickBindEmailParams()) {
            if (TextUtils.isEmpty(entity.getOrderTicketEmail())) {
                FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.email_bind_error_tips_email_null));
                getView().scrollToEmailView();
                return false;
            } else {
                if (!entity.getOrderTicketEmail().contains("@")) {
                    FTToast.INSTANCE.showToast(getView().getPageActivity(), getView().getPageActivity().getResources().getString(R.string.email_bind_error_tips_email));
                    getView().scrollToEmailView();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Passes at once when the view does not need a delivery time. Without appointment support,
     * only a time slot that has a non-blank start or end passes, and anything else gets a toast.
     * With support, any non-empty start or end passes, and otherwise the appoint-time dialog
     * opens.
     */
    protected boolean checkReserveTime(OrderRequestEntity entity) {
        if (!getView().isNeedCheckDeliveryTimeOptionParams()) {
            return true;
        }
        if (!supportsAppointedTime(entity.getShipping_type())) {
            // 不支持预约时间时，必须选择带有时间的时间段
            boolean appointSelect = entity.isTime_slot()
                    && (StringExtensionKt.isNotNullOrEmptyOrBlank(entity.getAppointed_at())
                    || StringExtensionKt.isNotNullOrEmptyOrBlank(entity.getAppointed_end()));
            if (!appointSelect) {
                FTToast.INSTANCE.showToast(getView().getPageActivity(), R.string.confirm_order_please_select_delivery_time);
            }
            return appointSelect;
        } else {
            if (TextUtils.isEmpty(entity.getAppointed_at()) && TextUtils.isEmpty(entity.getAppointed_end())) {
                getView().showSelectAppointTimeDialog();
                return false;
            }
            return true;
        }
    }

    /**
     * An empty option type always fails. The options dialog opens only when the cached entity for
     * that shipping type lists delivery options, so a failure can occur with no prompt at all.
     */
    protected boolean checkDeliveryOption(OrderRequestEntity entity) {
        if (!getView().isNeedCheckDeliveryOptionParams()) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getDeliveryOptionType())) {
            OrderEntity orderEntity = getOrderEntity(entity.getShipping_type());
            if (orderEntity != null && orderEntity.getDelivery_options() != null) {
                getView().showDeliveryOptionsDialog(orderEntity.getDelivery_options(), orderEntity.getAddress());
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the payment view whether a payment type is valid and opens the pay-type selector when
     * it is not.
     */
    protected boolean checkPayType(OrderRequestEntity entity) {
        if (getView() != null && !getView().getPaymentView().checkPaymentType()) {
            getView().showPayTypeSelectDialog();
            // 选择支付方式
            return false;
        }
        return true;
    }

    /**
     * The tip card has two failure states, tip not selected and selected card invalid, and each
     * gets its own toast.
     */
    protected boolean isCheckOrderTipSelectCard(OrderRequestEntity entity) {
        if (entity.isOrderTipUnSelectedError()) {
            FTToast.INSTANCE.showToast(getView().getPageActivity(), R.string.order_tip_select_miss_select_tip);
            return false;
        } else if (entity.isOrderTipSelectedCardError()) {
            FTToast.INSTANCE.showToast(getView().getPageActivity(), R.string.order_tip_select_check_error_toast);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A true result from the view means identity verification is still pending, so the
     * verification prompt opens instead of the order.
     */
    protected boolean isCheckedAuthentication(OrderRequestEntity entity) {
        if (getView().isNeedSpecialProductAuthentication()) {
            getView().displayCheckAgreeVerifyIdCardPromptDialog();
            return false;
        }
        return true;
    }

    /**
     * 是否校验餐具的选择
     *
     * @param entity 创建订单的入参
     */
    protected boolean isCheckedTableware(OrderRequestEntity entity) {
        if (getView().isCheckedTableware()) {
            getView().showTablewareDialog();
            return false;
        }
        return true;
    }

    @Override
    public void requestPreOrder(Context context) {
        requestPreOrder(context, true);
    }

    /**
     * Clears the platform coupon id and type, both purchase flags and the coupon pack id, so the
     * quote is priced without a platform coupon or bundled purchase.
     */
    public void requestPreOrderClearCoupon(Context context) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setSelected_coupon_id(null);
                orderRequestEntity.setSelected_coupon_type(null);
                orderRequestEntity.setNeedPurchaseCouponPackage(false);
                orderRequestEntity.setNeedPurchaseMembership(false);
                orderRequestEntity.setCouponPackPackageId("");
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderFromSelectCoupon(Context context, Coupon coupon, String packageId) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                if (coupon != null) {
                    if (coupon.isNeedPurchaseCouponPackage() && coupon.getCard() != null && coupon.getCard().getCouponPackage() != null) {
                        String buyCouponPackageId = coupon.getCard().getCouponPackage().getId();
                        if (coupon.isDeityPack()) {
                            orderRequestEntity.setDeityPackPackageId(buyCouponPackageId);
                        } else {
                            orderRequestEntity.setCouponPackPackageId(buyCouponPackageId);
                        }
                    } else if (coupon.isNeedPurchaseMembership() && coupon.getCard() != null && coupon.getCard().getMembershipInfo() != null) {
                        orderRequestEntity.setPrimeCouponPackageId(coupon.getCard().getMembershipInfo().getCouponPackageId());
                    } else {
                        orderRequestEntity.setDeityPackPackageId(packageId);
                    }
                } else {
                    orderRequestEntity.setDeityPackPackageId(packageId);
                }
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderFromDeityPackClick(Context context, String packageId, OnPreOrderCallBack callBack) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setDeityPackPackageId(packageId);
                requestPreOrder(orderRequestEntity, callBack);
            }
        }
    }

    /**
     * Sets all four merchant coupon fields together and passes callBack on, so the caller hears
     * about a successful quote.
     */
    public void requestPreOrderFromVoucherClick(Context context, String couponId, String cardTypeCode, String couponPackageId, int notUseMerchantCoupon, OnPreOrderCallBack callBack) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setSelectedMerchantCouponId(couponId);
                orderRequestEntity.setSelectedMerchantCouponType(cardTypeCode);
                orderRequestEntity.setMerchantCouponPackageId(couponPackageId);
                orderRequestEntity.setNotUseMerchantCoupon(notUseMerchantCoupon);
                requestPreOrder(orderRequestEntity, callBack);
            }
        }
    }

    @Override
    public void requestPreOrderFromPremiumDelivery(Context context, boolean isPremiumDelivery) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setIsPremiumDelivery(isPremiumDelivery ? 1 : 0);
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderWithAddGoods(Context context, ExchangePurchaseGoodsModel addGoodsModel) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.addExchangeOffer(addGoodsModel.getGoodsId(), addGoodsModel.getGoodsCount() + 1);
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderWithReduceGoods(Context context, ExchangePurchaseGoodsModel reduceGoodsModel) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.removeExchangeOffer(reduceGoodsModel.getGoodsId(), reduceGoodsModel.getGoodsCount() - 1);
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderWithAddGroupPurchaseProduct(Context context, GrouponProductsRequest grouponProducts) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                grouponProducts.setCount(grouponProducts.getCount() + 1);
                orderRequestEntity.addGrouponProducts(grouponProducts);
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderWithReduceGroupPurchaseProduct(Context context, GrouponProductsRequest grouponProducts) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                grouponProducts.setCount(grouponProducts.getCount() - 1);
                orderRequestEntity.removeGrouponProducts(grouponProducts);
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderCleanFlashDelivery(Context context) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setConfirmFlashOrderExpired(1);    // 过期了
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrder(Context context, String addressId) {
        if (checkViewExist()) {
            OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
            if (orderRequestEntity != null) {
                orderRequestEntity.setAddress_id(addressId);
                orderRequestEntity.clearDeliveryOptionParams();
                orderRequestEntity.setClearGrouponTag();
                requestPreOrder(orderRequestEntity, null);
            }
        }
    }

    @Override
    public void requestPreOrderFromDeliveryOption(Context context, OrderDeliverySubOptionModel optionModel, boolean needCallPhone, String notes, List<String> addressPhotos) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        if (optionModel != null) {
            orderRequestEntity.setDeliveryOptionType(optionModel.getType());
            orderRequestEntity.setSlotId(optionModel.getSlotId());
        } else {
            orderRequestEntity.setDeliveryOptionType(null);
            orderRequestEntity.setSlotId(null);
        }
        orderRequestEntity.setNeedCallPhone(needCallPhone);
        orderRequestEntity.setDelivery_notes(notes);
        orderRequestEntity.setAddressPhotos(addressPhotos);
        requestPreOrder(orderRequestEntity, null);
    }

    @Override
    public void requestPreOrder(Context context, OrderDeliveryTimeEntity.TimeItemEntity item) {
        if (checkViewExist()) {
            OrderRequestEntity entity = getView().createOrderRequestEntity();
            if (item != null && !item.isTimeSlot()) {
                // 当选择的是预约配送方式时，检查shipping_type是否支持预约时间
                if (!supportsAppointedTime(entity.getShipping_type())) {
                    return;
                }
            }
            if (item != null) {
                entity.setTime_slot(item.isTimeSlot());
                entity.setAppointed_at(item.getStart_timestamp());
                entity.setAppointed_end(item.getEnd_timestamp());
                entity.setIs_express(item.isExpress());
                if (item.getExtData() != null
                        && !TextUtils.isEmpty(item.getExtData().getGroupSn())) {
                    entity.setBulkSn(item.getExtData().getGroupSn());
                }
            }
            requestPreOrder(entity, null);
        }
    }

    @Override
    public void requestPreOrderFromChangeDeliveryAddress(Context context, boolean isPromoCheckOutFlashOrder) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        if (!isPromoCheckOutFlashOrder) {
            orderRequestEntity.clearDeliveryOptionParams();
        }
        orderRequestEntity.setClearGrouponTag();
        requestPreOrder(orderRequestEntity, null);
    }

    @Override
    public void requestPreOrder(Context context, boolean isPromoCheachOutFlashOrder) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        if (!isPromoCheachOutFlashOrder) {
            orderRequestEntity.clearDeliveryOptionParams();
        }
        requestPreOrder(orderRequestEntity, null);
    }

    @Override
    public void initRequestPreOrder(Context context) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        orderRequestEntity.clearDeliveryOptionParams();
        String remark = OrderRemarkMemoryCacheUtil.Companion.getInstance().getOrderRemark(orderRequestEntity.getRestaurant_id());
        if (!TextUtils.isEmpty(remark)) {
            orderRequestEntity.setUser_remark(remark);
        }
        requestPreOrder(orderRequestEntity, null);
    }

    /**
     * Sets the VIP parameters from the argument and quotes with everything else taken from the
     * view.
     */
    public void requestPreOrder(VipRequestParams vipParams) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        orderRequestEntity.setVipParams(vipParams);
        requestPreOrder(orderRequestEntity, null);
    }

    /**
     * Forces notUseMerchantCoupon to 0 so that the received merchant card is applied.
     */
    public void requestReceiveVoucherPreOrder(String cardId, String cardType) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        orderRequestEntity.setSelectedMerchantCouponId(cardId);
        orderRequestEntity.setSelectedMerchantCouponType(cardType);
        orderRequestEntity.setNotUseMerchantCoupon(0);
        requestPreOrder(orderRequestEntity, null);
    }

    /**
     * Same as the voucher-click path, but with no result callback.
     */
    public void requestVoucherPreOrder(String cardId, String cardTypeCode, String couponPackageId, int notUseMerchantCoupon) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity orderRequestEntity = getView().createOrderRequestEntity();
        orderRequestEntity.setSelectedMerchantCouponId(cardId);
        orderRequestEntity.setSelectedMerchantCouponType(cardTypeCode);
        orderRequestEntity.setMerchantCouponPackageId(couponPackageId);
        orderRequestEntity.setNotUseMerchantCoupon(notUseMerchantCoupon);
        requestPreOrder(orderRequestEntity, null);
    }

    /**
     * Every pre-order goes through here, and the view must be attached. Appointed times are
     * removed when the type does not allow them, a cached entity exists without express delivery,
     * and the entity is not a time slot but has a start or end; express resets to 0 and the bulk
     * sn becomes the intent restaurant SN. The shipping type sent comes from the view's selection,
     * not from the entity.
     */
    public void requestPreOrder(OrderRequestEntity entity, OnPreOrderCallBack callBack) {
        OrderEntity orderEntity = getOrderEntity(entity.getShipping_type());
        if (!supportsAppointedTime(entity.getShipping_type())
                && orderEntity != null
                && orderEntity.getExpressDelivery() == null) {
            if (!entity.isTime_slot()
                    && (StringExtensionKt.isNotNullOrEmptyOrBlank(entity.getAppointed_at()) ||
                    StringExtensionKt.isNotNullOrEmptyOrBlank(entity.getAppointed_end()))) {
                entity.setAppointed_at(null);
                entity.setAppointed_end(null);
                entity.setIs_express(0);
                entity.setBulkSn(getView().getIntentRestaurantSN());
            }
        }
        getView().dismissAddressErrorPromptDialog();
        // OrderRequestObserver dismisses this loading dialog on every path except a
        // wallet-recharge success.
        getView().showLoadingDialog();
        entity.setCreateOrderSource(getView().getCreateOrderSource());
        entity.reerectionPackageId();
        preOrderUseCase.execute(new RequestOrderRequest(
                getView().getSelectedShippingType(),
                getView().getIntentRTraceId(),
                getView().getIntentGTraceId(),
                String.valueOf(ApplicationMemory.getInstance().getWechatId()),
                entity
        ), new OrderRequestObserver(entity, callBack, null));
    }

    /**
     * Skips the appointed-time cleanup and does not show a loading dialog. The context goes to the
     * observer, which leaves loading visible on success when wallet recharge info is present.
     */
    public void requestWalletRechargePreOrder(PreOrderRequestContext preOrderRequestContext) {
        if (!checkViewExist()) {
            return;
        }
        OrderRequestEntity entity = getView().createOrderRequestEntity();
        getView().dismissAddressErrorPromptDialog();
        entity.setCreateOrderSource(getView().getCreateOrderSource());
        entity.reerectionPackageId();
        preOrderUseCase.execute(new RequestOrderRequest(
                getView().getSelectedShippingType(),
                getView().getIntentRTraceId(),
                getView().getIntentGTraceId(),
                String.valueOf(ApplicationMemory.getInstance().getWechatId()),
                entity
        ), new OrderRequestObserver(entity, null, preOrderRequestContext));
    }


    /**
     * Dismisses a loading dialog in every outcome but does not show one itself. Both error paths
     * go to the same prompt-error view.
     */
    public void requestPreOrderVoucherPrompt(OrderRequestEntity entity) {
        if (!checkViewExist()) {
            return;
        }
        requestPreOrderVoucherPromptUseCase.execute(new RequestOrderRequest(
                getView().getSelectedShippingType(),
                getView().getIntentRTraceId(),
                getView().getIntentGTraceId(),
                String.valueOf(ApplicationMemory.getInstance().getWechatId()),
                entity
        ), new SilenceBizResultObserver<PreOrderVoucherPackagePromptEntity, ExtraData>() {
            @Override
            protected void success(BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData> response) {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showPreOrderVoucherPrompt(response.getData());
                }
            }

            @Override
            protected boolean isApiErrorAutoToast() {
                return false;
            }

            @Override
            protected void onBusinessError(int status, @NonNull String message, BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData> response) {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showPreOrderVoucherPromptError();
                }
            }

            @Override
            protected void onApiError(int errorCode, String errorInfo, Throwable t) {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showPreOrderVoucherPromptError();
                }
            }
        });
    }

    @Override
    public void requestConfirmOrder(Context context) {
        if (checkViewExist()) {
            OrderRequestEntity entity = getView().createOrderRequestEntity();
            if (entity != null && checkOrderParams(entity)) {
                realRequestConfirmOrder(context, entity);
            }
        }
    }

    @Override
    public void requestConfirmOrderRepeat(Context context, OrderRequestEntity entity) {
        if (!checkViewExist()) {
            return;
        }
        entity.setRepeatOrderCreate(1);
        realRequestConfirmOrder(context, entity);
    }

    @Override
    public void requestConfirmOrderFromTipSelected(Context context, String tipCategory, String tipRealTotalPrice) {
        if (checkViewExist()) {
            OrderRequestEntity entity = getView().createOrderRequestEntity();
            if (entity != null) {
                entity.setTips(tipRealTotalPrice);
                entity.setTipsCategory(tipCategory);
                realRequestConfirmOrder(context, entity);
            }
        }
    }

    @Override
    public void requestPreOrderFromTipSelected(Context context, String tipCategory, String tipRealTotalPrice, int tipPosition) {
        if (checkViewExist()) {
            OrderRequestEntity entity = getView().createOrderRequestEntity();
            if (entity != null) {
                entity.setTips(tipRealTotalPrice);
                entity.setTipsCategory(tipCategory);
                entity.setTipsIndex(tipPosition);
                requestPreOrder(entity, null);
            }
        }
    }

    /**
     * Returns while another submit is in flight. The reserve-time check runs only when
     * appointments are not supported, because then only a time slot is allowed. A promotion cached
     * on the selected entity is copied across. When the payment type is empty but a client payment
     * parameter exists, a Sentry event is recorded, but the order is still sent.
     */
    protected void realRequestConfirmOrder(Context context, OrderRequestEntity entity) {
        if (createOrderFlag) {
            return;
        }
        if (entity != null && getView() != null && (supportsAppointedTime(entity.getShipping_type()) || checkReserveTime(entity))) {
            OrderEntity orderEntity = getOrderEntity(getView().getSelectedShippingType());
            if (orderEntity != null && !TextUtils.isEmpty(orderEntity.getOrderPromotion())) {
                entity.setOrderPromotion(orderEntity.getOrderPromotion());
            }
            getView().showLoadingDialog();
            if (TextUtils.isEmpty(entity.getPaymentType()) && !TextUtils.isEmpty(entity.getClientPaymentParameter())) {
                SentryMetrics.catchEvent("PAYMENTSDK", "CONFIRM_ORDER_PAYMENTSDK_BIZNO_ERROR", "confirm order bizNo is null");
            }
            entity.setCreateOrderSource(getView().getCreateOrderSource());
            entity.reerectionPackageId();
            // Set after all synchronous checks and just before the call, so a failed check never
            // leaves the flag stuck.
            createOrderFlag = true;
            submitOrderUseCase.execute(new RequestOrderRequest(
                    getView().getSelectedShippingType(),
                    getView().getIntentRTraceId(),
                    getView().getIntentGTraceId(),
                    String.valueOf(ApplicationMemory.getInstance().getWechatId()),
                    entity
            ), new SubmitOrderObserver(entity));
        }
    }

    @Override
    public boolean checkOrderParams(OrderRequestEntity entity) {
        if (!checkUserBindMobile()) {
            return false;
        } else if (!checkRequestParams(entity)) {
            return false;
        } else if (!checkVipFreeTrial(entity)) {
            return false;
        } else if (!checkVoucherPackageBuyPrompt(entity)) {
            return false;
        } else if (!checkOrderTipSelect(entity)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the entity asks for the VIP free-trial dialog, that dialog replaces submission.
     */
    private boolean checkVipFreeTrial(OrderRequestEntity entity) {
        if (entity.isDisplayVipFreeTrialDialog()) {
            getView().displayVipFreeTrialDialog(entity);
            return false;
        }
        return true;
    }

    /**
     * When the entity asks for the voucher package prompt, that prompt replaces submission.
     */
    private boolean checkVoucherPackageBuyPrompt(OrderRequestEntity entity) {
        if (entity.isDisplayVoucherPackageBuyPrompt()) {
            getView().displayVoucherPackageBuyPrompt(entity);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkViewExist() {
        return getView() != null;
    }

    /**
     * Needs both coarse and fine location permission and location services turned on.
     */
    private boolean checkLocationPermission(Activity mActivity) {
        boolean isHavePermission;
        boolean isOPenLocationServer = PermissionManager.isOpenLocationServer(mActivity);
        isHavePermission = PermissionManager.isHavePermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionManager.isHavePermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return isHavePermission && isOPenLocationServer;
    }

    /**
     * Taken from the address of each successful quote. distanceCompare runs only once this is set,
     * although the request itself sends the address id and restaurant SN rather than these
     * coordinates.
     */
    LocationModel lastLocation;

    public void setNeedCompareDistance(boolean needCompareDistance) {
        this.needCompareDistance = needCompareDistance;
    }

    /**
     * Does nothing without location permission or a known location. Shipping types 1, 2, 12 and 13
     * call the server unless the address type is SHOP_POINTED_DELIVERY; every other case reports
     * null to the view. Example: type 0 gives onCompareDistanceResult(null) without a network
     * call.
     */
    public void distanceCompare(Activity mActivity, int shippingType, String addressType, String addressId, String restaurantSN) {
        if (checkLocationPermission(mActivity) && lastLocation != null) {
            boolean isDeliverDeliver = shippingType == 1 ||
                    shippingType == 2 ||
                    shippingType == 12 ||
                    shippingType == 13;
            boolean isShopPointDelivery = "SHOP_POINTED_DELIVERY".equals(addressType);
            if (isDeliverDeliver && !isShopPointDelivery) {
                mDistanceCompareCase.execute(new OrderDistanceCompareRequest(addressId, restaurantSN), new DistanceCompareResultObserver());
            } else {
                if (getView() != null) {
                    getView().onCompareDistanceResult(null);
                }
            }
        }
    }

    /**
     * The three overrides return false, which switches off the toasts, and every error reports
     * null, so a failed comparison stays silent.
     */
    private class DistanceCompareResultObserver extends BizResultObserver<OrderDistanceCompareResponse, ExtraData> {

        @Override
        protected void success(BaseResponse2<OrderDistanceCompareResponse, ExtraData> response) {
            if (checkViewExist()) {
                getView().onCompareDistanceResult(response.getData());
            }
        }

        @Override
        protected boolean isServerError(@Nullable Throwable throwable) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int status) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int status) {
            return false;
        }

        @Override
        protected void onBusinessError(int status, @NonNull String message, BaseResponse2<OrderDistanceCompareResponse, ExtraData> response) {
            if (checkViewExist()) {
                getView().onCompareDistanceResult(null);
            }
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo, Throwable t) {
            if (checkViewExist()) {
                getView().onCompareDistanceResult(null);
            }
        }
    }

    /**
     * Keeps the request entity so error dialogs can show its shipping type or coupon. It also
     * carries an optional callback and a wallet-recharge context.
     */
    private class OrderRequestObserver extends BizResultObserver<OrderEntity, ExtraData> {

        private OrderRequestEntity entity;
        private OnPreOrderCallBack resultCallBack;
        private PreOrderRequestContext preOrderRequestContext;

        public OrderRequestObserver(OrderRequestEntity entity, OnPreOrderCallBack resultCallBack, PreOrderRequestContext preOrderRequestContext) {
            this.entity = entity;
            this.resultCallBack = resultCallBack;
            this.preOrderRequestContext = preOrderRequestContext;
        }

        @Override
        protected void onBusinessError(int status, @NonNull String message, BaseResponse2<OrderEntity, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            } else {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void onBusinessErrorWithToast(int status, @NonNull String errorMsg, BaseResponse2<OrderEntity, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            }
            if (status == 4320) {
                getView().dismissLoadingDialog();
                getView().showTimeErrorBackDeliveryListPage(errorMsg);
            } else if (status == 70112) {
                getView().dismissLoadingDialog();
                getView().showRestaurantRestDialog(errorMsg);
            } else if (status == 70115) {
                getView().dismissLoadingDialog();
                getView().showAddressErrorDialog(errorMsg);
                OrderEntity orderEntity = response.getData();
                if (orderEntity != null) {
                    getView().showViews();
                    updateViews(orderEntity, preOrderRequestContext);
                }
            } else if (status == 70116) {
                getView().dismissLoadingDialog();
                getView().showNotModifyAddressErrorDialog(errorMsg);
                OrderEntity orderEntity = response.getData();
                if (orderEntity != null) {
                    getView().showViews();
                    updateViews(orderEntity, preOrderRequestContext);
                }
            } else if (status == 70117) {
                getView().dismissLoadingDialog();
                getView().showBuyVipSelectPayTypePrompt(errorMsg);
            } else if (status == 30000) {
                getView().dismissLoadingDialog();
                getView().showResetRestaurantDialog(errorMsg);
            } else if (status == 30028) {
                getView().dismissLoadingDialog();
                getView().displayCommonErrorDialog(errorMsg, entity);
            } else if (status == 30029) {
                getView().dismissLoadingDialog();
                getView().displayOrderPriceChangeErrorDialog(errorMsg, entity);
            } else if (status == 500003) {
                getView().dismissLoadingDialog();
                getView().showMinimumDeliveryPriceDialog(errorMsg, entity.getShipping_type());
            } else if (status == 700001
                    || status == 700002) {
                getView().dismissLoadingDialog();
                getView().showCouponUseErrorDialog(errorMsg, entity.getSelected_coupon_id(), entity.getSelected_coupon_type());
            } else if (status == 400004) {
                OrderExpiredGoodsEntity expiredGoodsEntity = null;
                if (response.getData() != null) {
                    expiredGoodsEntity = response.getData().getInvalidGoodInfo();
                }
                getView().dismissLoadingDialog();
                getView().showRemoveGoodsErrorDialog(expiredGoodsEntity, entity.getShipping_type());
            } else if (status == 70312) {
                getView().dismissLoadingDialog();
                getView().showFlashDeliveryErrorDialog(errorMsg);
            } else if (status == 500005) {
                getView().dismissLoadingDialog();
                getView().showDeliveryServiceErrorDialog(errorMsg);
            } else if (status == 400001) {
                getView().dismissLoadingDialog();
                getView().showRemoveAllGoodsErrorDialog(errorMsg, entity.getShipping_type());
            } else if (status == 400005) {
                getView().dismissLoadingDialog();
                getView().showCartIdExpiredErrorDialog(errorMsg, entity.getShipping_type());
            } else if (status == 800002) {
                getView().dismissLoadingDialog();
                getView().showMerchantClosedError(errorMsg);
            } else {
                super.onBusinessErrorWithToast(status, errorMsg, response);
            }
        }

        @Override
        protected void success(BaseResponse2<OrderEntity, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            }
            OrderEntity data = response.getData();
            if (data == null) {
                getView().dismissLoadingDialog();
                return;
            }
            if (preOrderRequestContext == null
                    || preOrderRequestContext.getWalletRechargeInfo() == null) {
                getView().dismissLoadingDialog();
            }
            getView().showViews();
            getView().showAlertMessage(data.getAlert_message());
            getView().updateUserIdCard(data.getUserIdCard());
            updateViews(data, preOrderRequestContext);
            getView().updatePinCodeCardView(data);
            if (resultCallBack != null) {
                resultCallBack.onSuccessCallBack(data);
            }
            //只判断是否需要比较距离
            if (data.getAddress() != null) {
                lastLocation = new LocationModel(data.getAddress().getLat(), response.getData().getAddress().getLng());
                // The flag is cleared before the call, so later quotes do not repeat the
                // comparison.
                if (needCompareDistance) {
                    needCompareDistance = false;
                    distanceCompare(getView().getPageActivity(),
                            data.getShipping_type(),
                            data.getAddress().getAddressType(),
                            String.valueOf(data.getAddress().getId()),
                            String.valueOf(data.getRestaurantId())
                    );
                }
            }
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo, Throwable t) {
            if (!checkViewExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onErrorToast(@NonNull String message) {
            super.onErrorToast(message);
            if (!checkViewExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    /**
     * Every error callback clears createOrderFlag so the user can submit again. success does not
     * clear it, which keeps the order from being submitted twice while payment is under way.
     */
    private class SubmitOrderObserver extends BizResultObserver<OrderDetailEntity, ExtraData> {

        private OrderRequestEntity entity;

        public SubmitOrderObserver(OrderRequestEntity entity) {
            this.entity = entity;
        }

        @Override
        protected void onBusinessError(int status, @NonNull String message, BaseResponse2<OrderDetailEntity, ExtraData> response) {
            createOrderFlag = false;
            if (!checkViewExist()) {
                return;
            } else {
                getView().dismissLoadingDialog();
            }
            onBusinessErrorWithData(response.getCode(), response);
        }

        /**
         * Dismisses loading first. For 4310, 4311 and 4312, a non-empty list of time options from
         * the response refreshes the time picker before the error dialog, and the description
         * falls back to "" when there is no data. 400002 clears the stored id card before the
         * protocol dialog. A status not listed here makes no view call.
         */
        protected void onBusinessErrorWithData(int status, BaseResponse2<OrderDetailEntity, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            }
            getView().dismissLoadingDialog();
            List<OrderDeliverMultiTimeEntity> items = response.getData() == null ? null : response.getData().getOrder_time();
            String errorMsg = response.getMessage();
            String timeDescription = response.getData() == null ? "" : response.getData().getOrderTimeDescription();
            if (status == 4320) {
                getView().showTimeErrorBackDeliveryListPage(errorMsg);
            } else if (status == 4310) {
                if (!CollectionUtils.checkCollectionEmpty(items)) {
                    getView().singleUpdateTime(items, timeDescription);
                }
                getView().showTimeErrorHasDefaultTime(errorMsg);
            } else if (status == 4311) {
                if (!CollectionUtils.checkCollectionEmpty(items)) {
                    getView().singleUpdateTime(items, timeDescription);
                }
                getView().showTimeErrorNoDefaultTime(errorMsg);
            } else if (status == 4312) {
                if (!CollectionUtils.checkCollectionEmpty(items)) {
                    getView().singleUpdateTime(items, timeDescription);
                }
                getView().showTimeErrorPreTime(errorMsg);
            } else if (status == 70112) {
                getView().showRestaurantRestDialog(errorMsg);
            } else if (status == 70114) {
                getView().showPayTypeSelectDialog();
            } else if (status == 70115) {
                getView().showAddressErrorDialog(errorMsg);
            } else if (status == 70116) {
                getView().showNotModifyAddressErrorDialog(errorMsg);
            } else if (status == 70117) {
                getView().showBuyVipSelectPayTypePrompt(errorMsg);
            } else if (status == 70130) {
                getView().showRepeatCreateOrderErrorDialog(errorMsg, entity);
            } else if (status == 70140) {
                getView().showOrderStatusPendingDialog(errorMsg);
            } else if (status == 30001) {
                getView().showGoodsOutOfStockDialog(errorMsg);
            } else if (status == 500011) {
                getView().showPursuitOrderTimeOutDialog(errorMsg);
            } else if (status == 400002) {
                getView().updateUserIdCard("");
                getView().showAgreeProtocolDialog();
            } else if (status == 400003) {
                getView().showUnderIntegrationDialog(response.getMessage());
            } else if (status == 30028) {
                getView().dismissLoadingDialog();
                getView().displayCommonErrorDialog(errorMsg, entity);
            } else if (status == 30029) {
                getView().dismissLoadingDialog();
                getView().displayOrderPriceChangeErrorDialog(errorMsg, entity);
            } else if (status == 500003) {
                getView().showMinimumDeliveryPriceDialog(errorMsg, entity.getShipping_type());
            } else if (status == 70310) {
                getView().showBulkGoodsTimeErrorDialog(errorMsg, entity.getShipping_type());
            } else if (status == 70311) {
                getView().showBulkErrorChangeGoodsDialog(errorMsg, entity.getShipping_type());
            } else if (status == 500024) {
                getView().showFreeChargeDialog(errorMsg, entity.getShipping_type());
            } else if (status == 904001) {
                getView().dismissLoadingDialog();
                getView().showGroupPurchaseCombineErrorDialog(errorMsg, entity);
            } else if (status == 400004) {
                OrderExpiredGoodsEntity expiredGoodsEntity = null;
                if (response.getData() != null) {
                    expiredGoodsEntity = response.getData().getInvalidGoodInfo();
                }
                getView().dismissLoadingDialog();
                getView().showRemoveGoodsErrorDialog(expiredGoodsEntity, entity.getShipping_type());
            } else if (status == 70312) {
                getView().dismissLoadingDialog();
                getView().showFlashDeliveryErrorDialog(errorMsg);
            } else if (status == 500005) {
                getView().dismissLoadingDialog();
                getView().showDeliveryServiceErrorDialog(errorMsg);
            } else if (status == 400001) {
                getView().dismissLoadingDialog();
                getView().showRemoveAllGoodsErrorDialog(errorMsg, entity.getShipping_type());
            } else if (status == 400005) {
                getView().dismissLoadingDialog();
                getView().showCartIdExpiredErrorDialog(errorMsg, entity.getShipping_type());
            } else if (status == 800002) {
                getView().dismissLoadingDialog();
                getView().showMerchantClosedError(errorMsg);
            }
        }

        @Override
        protected void onBusinessErrorWithToast(int status, @NonNull String message, BaseResponse2<OrderDetailEntity, ExtraData> response) {
            createOrderFlag = false;
            super.onBusinessErrorWithToast(status, message, response);
        }

        @Override
        protected boolean isBizCommonToast(int status) {
            return !(status == 4320
                    || status == 4310
                    || status == 4311
                    || status == 4312
                    || status == 70112
                    || status == 70115
                    || status == 70116
                    || status == 70117
                    || status == 70130
                    || status == 70140
                    || status == 30001
                    || status == 500011
                    || status == 400002
                    || status == 400003
                    || status == 30028
                    || status == 30029
                    || status == 500003
                    || status == 70310
                    || status == 70311
                    || status == 904001
                    || status == 400004
                    || status == 70312
                    || status == 500005
                    || status == 400001
                    || status == 400005
                    || status == 800002);
        }

        @Override
        protected void success(BaseResponse2<OrderDetailEntity, ExtraData> response) {
            if (!checkViewExist()) {
                return;
            } else {
                getView().dismissLoadingDialog();
            }

            if (response == null || response.getData() == null) {
                return;
            }

            OrderRemarkMemoryCacheUtil.Companion.getInstance().clearOrderRemark();

            OrderDetailEntity orderInfoModel = response.getData();
            //埋点
            OrderEventTracker.Companion.getInstance().sendOrderCreatedEvent(orderInfoModel, getView().isFromNewUserPromos());
            AdjustConfirmOrderEventTracker.sendOrderCreateEventTracker();
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickOrderCreated(orderInfoModel.sn, orderInfoModel.pay_type, orderInfoModel.shipping_type));
            AddressCacheUtils.getInstance().putAddress(LocationStateEnum.LOCATION_STATUS_ENUM_4.getState(),
                    orderInfoModel.latitude, orderInfoModel.longitude);

            startPaymentSdkFlow(orderInfoModel);
        }

        @Override
        protected void onApiError(int errorCode, String errorInfo, Throwable t) {
            createOrderFlag = false;
            if (!checkViewExist()) {
                return;
            } else {
                getView().dismissLoadingDialog();
                Toast.makeText(BaseApplication.getApplication(), ca.jalvabex.common.R.string.common_server_error, Toast.LENGTH_LONG).show();
            }
            refreshExpiredAdditionalOrderPursuit(getView().getPageActivity());
        }

        @Override
        protected void onErrorToast(@NonNull String message) {
            createOrderFlag = false;
            super.onErrorToast(message);
            if (!checkViewExist()) {
                return;
            } else {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        public void onComplete() {
            if (getView() != null) {
                getView().dismissTipDialog();
                refreshExpiredAdditionalOrderPursuit(getView().getPageActivity());
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        stopCountDownTimer();
    }
}
