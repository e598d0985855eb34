/*
 * Declares the contract between the confirm-order page and its presenter as two nested interfaces.
 * View covers the page side: values read from the launching intent and the form (the getIntent*,
 * is* and getSelectedShippingType methods), dialogs, jumps to fields, and one update method per
 * card, fed with an OrderEntity. Presenter is typed to this View through IPresenter. It covers the
 * requests: the requestPreOrder variants that carry a page change (coupon, address, time, goods,
 * tip, delivery option), the confirm-order calls, restaurant status, goods removal and a countdown
 * timer. The int shippingType that recurs on both sides is also the key getOrderEntity and
 * updateOrderEntity take.
 */
package com.ca.jalvabex.customer.app.order;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.order.customerview.OrderPaymentTypeView;
import com.ca.jalvabex.customer.app.order.model.OrderAddressEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.app.order.model.TipItemEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.model.order.create.ExchangePurchaseGoodsModel;
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel;
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel;
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity;
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo;
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest;
import com.ca.jalvabex.model.order.success.OrderStatusModel;

import java.util.List;

/**
 * Pairs the confirm-order page (ConfirmOrderActivity, which the order cards also call back) with
 * its presenter (ConfirmOrderPresenter).
 */
public interface ConfirmOrderContact {

    interface View extends IView {

        /**
         * The view, not the presenter, builds the request. Dialogs below that take an
         * OrderRequestEntity receive the same type that Presenter.requestConfirmOrderRepeat
         * accepts.
         */
        OrderRequestEntity createOrderRequestEntity();
        /**
         * Takes the shipping type, which the presenter's deleteErrorGoods receives under the name
         * shippingMode.
         */
        void deleteErrorGoodsSuccess(int shippingType);
        void dismissAddressErrorPromptDialog();
        void dismissLoadingDialog();
        void dismissTipDialog();
        void displayCheckAgreeVerifyIdCardPromptDialog();
        /**
         * Like the other dialogs that take a request, this one is handed an OrderRequestEntity
         * along with its message.
         */
        void displayCommonErrorDialog(String content, OrderRequestEntity requestEntity);
        void displayOrderPriceChangeErrorDialog(String content, OrderRequestEntity requestEntity);
        void displayVipFreeTrialDialog(OrderRequestEntity requestEntity);
        void displayVoucherPackageBuyPrompt(OrderRequestEntity entity);
        String getCreateOrderSource();
        String getIntentGTraceId();
        String getIntentRTraceId();
        String getIntentRestaurantSN();
        /**
         * Together with getPageLifecycleOwner, this lets the presenter reach the hosting
         * FragmentActivity and a LifecycleOwner through the interface alone.
         */
        FragmentActivity getPageActivity();
        LifecycleOwner getPageLifecycleOwner();
        OrderPaymentTypeView getPaymentView();
        int getSelectedShippingType();
        List<TipItemEntity> getTipItemEntities();
        boolean isBatchDeliveryAddress();
        boolean isCheckAgreement();
        boolean isCheckedTableware();
        boolean isFromNewUserPromos();
        /**
         * Unlike the other isNeedCheck queries, this one takes a shipping type, so its answer can
         * differ per tab.
         */
        boolean isNeedCheckAddress(int shippingType);
        boolean isNeedCheckDeliveryOptionParams();
        boolean isNeedCheckDeliveryTimeOptionParams();
        boolean isNeedCheckMobile();
        boolean isNeedCheckPickupContact();
        boolean isNeedSpecialProductAuthentication();
        boolean needCheckTickBindEmailParams();
        boolean needCheckTickBindNameParams();
        void onCompareDistanceResult(OrderDistanceCompareResponse compareResponse);
        /**
         * Paired with onUpdateCountDownTimer as the view-side ends of the timer that
         * Presenter.startCountDownTimer and stopCountDownTimer control.
         */
        void onCountDowTimerComplete();
        void onUpdateCountDownTimer(long currentTime);
        void receiveVoucherExclusiveDiscountSuccess(@Nullable String couponId, @Nullable String couponType);
        void saveOrderInfo(@Nullable OrderEntity orderEntity);
        void scrollToEmailView();
        void scrollToNameView();
        void scrollToOneselfPhoneView();
        void scrollToPickupContactView();
        void showAddressErrorDialog(String msg);
        void showAgreeProtocolDialog();
        void showAlertMessage(String msg);
        void showAppointGoodsDialog();
        /**
         * This and the other dialogs that take a shipping type receive the tab the message
         * concerns, not only its text.
         */
        void showBulkErrorChangeGoodsDialog(String message, int shippingType);
        void showBulkGoodsTimeErrorDialog(String message, int shippingType);
        void showBuyVipSelectPayTypePrompt(String dialogMsg);
        void showCartIdExpiredErrorDialog(String errorMsg, int shippingType);
        void showCouponUseErrorDialog(String errorMsg, String couponId, String couponType);
        void showDeliveryOptionsDialog(OrderDeliveryOptionModel orderDeliveryOptionModel, OrderAddressEntity entity);
        void showDeliveryServiceErrorDialog(String errorMsg);
        void showEmailBindDesDialog(PromptDescEntity promptDescEntity);
        void showFlashDeliveryErrorDialog(String msg);
        void showFreeChargeDialog(String msg, int shippingType);
        void showGoodsOutOfStockDialog(String content);
        void showGroupPurchaseCombineErrorDialog(String content, OrderRequestEntity requestEntity);
        void showLoadingDialog();
        void showMerchantClosedError(String errorMsg);
        void showMinimumDeliveryPriceDialog(String message, int shippingType);
        void showNotModifyAddressErrorDialog(String msg);
        void showOrderStatusPendingDialog(String content);
        void showPayTypeSelectDialog();
        void showPreOrderVoucherPrompt(PreOrderVoucherPackagePromptEntity entity);
        void showPreOrderVoucherPromptError();
        void showPursuitOrderTimeOutDialog(String msg);
        void showRemoveAllGoodsErrorDialog(String errorMsg, int shippingType);
        void showRemoveGoodsErrorDialog(OrderExpiredGoodsEntity errorEntity, int shippingType);
        void showRepeatCreateOrderErrorDialog(String content, OrderRequestEntity requestEntity);
        void showResetRestaurantDialog(String orderTimeContent);
        void showRestaurantRestDialog(@Nullable String msg);
        void showSelectAppointTimeDialog();
        void showTablewareDialog();
        void showTimeErrorBackDeliveryListPage(String orderTimeContent);
        void showTimeErrorHasDefaultTime(String orderTimeContent);
        void showTimeErrorNoDefaultTime(String orderTimeContent);
        void showTimeErrorPreTime(String orderTimeContent);
        void showTipSelectedDialog();
        void showUnderIntegrationDialog(String msg);
        void showUserBindMobilePromptDialog();
        void showViews();
        /**
         * Takes the whole list of time entities plus a title for a single refresh of the time
         * choice.
         */
        void singleUpdateTime(List<OrderDeliverMultiTimeEntity> timeEntities, String title);
        void startOrderListActivity();
        void startPaySuccessActivity(OrderStatusModel orderStatusModel, String orderSn);
        void updateAdditionalOrderPursuitView();
        void updateAuthenticationCardView(@Nullable OrderEntity orderEntity);
        void updateBottomDiscountView(OrderEntity orderEntity);
        void updateBottomEmptyViewHeight();
        void updateBottomTipMessageView(@Nullable String tip);
        /**
         * Takes the same pair of arguments as Presenter.updateViews.
         */
        void updateCommonCardView(OrderEntity orderEntity, PreOrderRequestContext preOrderRequestContext);
        void updateConfirmOrderBottomView(@Nullable OrderEntity orderEntity);
        void updateCountryCode(String areaCode, String countryCode);
        void updateCouponsPackageView(@Nullable OrderEntity orderEntity);
        void updateCreateOrderSource(String source);
        void updateDeityPackView(@Nullable OrderEntity orderEntity);
        void updateExchangePurchaseCardView(@Nullable OrderEntity orderEntity);
        void updateExpiryDiscountView(@Nullable OrderEntity orderEntity);
        void updateGoodsDiscountView(OrderEntity orderEntity);
        void updateGroupPurchaseCombinedCardView(OrderEntity orderEntity);
        void updateOrderBenefitCardView(OrderEntity orderEntity);
        void updateOrderRestaurantPreferredView(OrderEntity orderEntity);
        void updateOutOfStockView(OrderEntity orderEntity);
        void updatePinCodeCardView(OrderEntity orderEntity);
        void updateRemarkCardView(@Nullable OrderEntity orderEntity);
        void updateRestaurantStatusView(RestaurantStatusEntity statusEntity);
        void updateShareDeliveryPromptView(@Nullable OrderEntity orderEntity);
        void updateShippingTypeView(OrderEntity orderEntity);
        void updateTablewareView(OrderEntity orderEntity);
        void updateUserAgreementCardView(@Nullable OrderEntity orderEntity);
        void updateUserIdCard(String idCard);
        void updateVipBottomCard(OrderEntity orderEntity);
        void updateVipInfoCardView(@Nullable OrderEntity orderEntity);
        void updateVoucherPackageView(@Nullable OrderEntity orderEntity);
        /**
         * These getIntent methods and those above hand the presenter what the page was opened
         * with, so it can build requests without reading the Intent itself.
         */
        String getIntentRestaurantId();
        int getIntentRestaurantType();
        String getIntentSessionId();
        int getIntentShippingType();
        List<ShippingTypeTabInfo> getIntentSupportShippingTypes();
        boolean isShareDeliveryBurkAddress();
        String getIntentBurkDeliveryId();
        String getIntentCartId();
        /**
         * Together with bindCartGoodsDataByDB, exchanges the same GoodsEntity list type with the
         * presenter.
         */
        List<OrderRequestEntity.GoodsEntity> getCartGoodsData();
        void bindCartGoodsDataByDB(List<OrderRequestEntity.GoodsEntity> goodsEntityList);
        void moveMagicIndicator(int index);
        /**
         * The Intent comes first here, while Activity.onActivityResult passes it last, after
         * requestCode and resultCode.
         */
        void handleActivityResultInfo(Intent intent, int requestCode, int resultCode);
        void toToAuthenticationActivity();
    }

    /**
     * The type argument ties the presenter to this contract's View, not to any IView.
     */
    interface Presenter extends IPresenter<View> {

        String getShippingTypeName(Context context, int shippingType);

        /**
         * Read and write side of the order entity kept per shipping type; pass the same shipping
         * type to both.
         */
        OrderEntity getOrderEntity(int shippingType);

        void updateOrderEntity(int shippingType, OrderEntity entity);

        /**
         * Together with the next two methods, covers the additional-order-pursuit mode; the
         * refresh needs a Context, the toast call takes none.
         */
        boolean isAdditionalOrderPursuitMode();

        void refreshExpiredAdditionalOrderPursuit(Context context);

        void showAdditionalOrderPursuitExpiryToast();

        void updateViews(OrderEntity entity, PreOrderRequestContext preOrderRequestContext);

        void loadDefaultCountryCode(Context context);

        void updateUserRemark(String remark);

        void updatePay(int payType);

        void queryRestaurantStatus(String shopSN, int shippingType);

        void startCountDownTimer(long totalTime);

        void stopCountDownTimer();

        /**
         * Answers from a request entity alone, with no Context, so it can run before a request is
         * sent.
         */
        boolean isHaveTipDialog(OrderRequestEntity requestEntity);

        void receiveVoucherExclusiveDiscount(String id);

        /**
         * The goods are named by id strings, together with the restaurant SN and the shipping
         * mode.
         */
        void deleteErrorGoods(String restaurantSN, int shippingMode, List<String> goodsIds);

        void reportErrorDialogShow(String eventKey);

        void reportPreferredDialogShow(String eventKey);

        void requestPreOrder(Context context);

        void requestPreOrderFromSelectCoupon(Context context, Coupon coupon, String packageId);

        /**
         * The only pre-order variant that takes a callback; OnPreOrderCallBack receives the
         * resulting entity.
         */
        void requestPreOrderFromDeityPackClick(Context context, String packageId, OnPreOrderCallBack callBack);

        void requestPreOrderFromPremiumDelivery(Context context, boolean isPremiumDelivery);

        void requestPreOrderWithAddGoods(Context context, ExchangePurchaseGoodsModel addGoodsModel);

        void requestPreOrderWithReduceGoods(Context context, ExchangePurchaseGoodsModel reduceGoodsModel);

        void requestPreOrderWithAddGroupPurchaseProduct(Context context, GrouponProductsRequest grouponProducts);

        void requestPreOrderWithReduceGroupPurchaseProduct(Context context, GrouponProductsRequest grouponProducts);

        void requestPreOrderCleanFlashDelivery(Context context);

        /**
         * Overloads are picked at compile time, so requestPreOrder(context, null) cannot choose
         * between the String and TimeItemEntity versions; a null argument needs a cast. The
         * boolean version takes a primitive and never matches null.
         */
        void requestPreOrder(Context context, String addressId);

        /**
         * Takes the chosen sub-option together with the call-phone flag, notes and the list of
         * address photos.
         */
        void requestPreOrderFromDeliveryOption(Context context, OrderDeliverySubOptionModel optionModel, boolean needCallPhone, String notes, List<String> addressPhotos);

        void requestPreOrder(Context context, OrderDeliveryTimeEntity.TimeItemEntity item);

        void requestPreOrderFromChangeDeliveryAddress(Context context, boolean isPromoCheckOutFlashOrder);

        void requestPreOrder(Context context, boolean isPromoCheckOutFlashOrder);

        void initRequestPreOrder(Context context);

        void requestConfirmOrder(Context context);

        void requestConfirmOrderRepeat(Context context, OrderRequestEntity entity);

        /**
         * Tip category and price travel as Strings; the pre-order variant below also takes the
         * position of the chosen tip.
         */
        void requestConfirmOrderFromTipSelected(Context context, String tipCategory, String tipRealTotalPrice);

        void requestPreOrderFromTipSelected(Context context, String tipCategory, String tipRealTotalPrice, int tipPosition);

        /**
         * Checks a built request and returns whether it may be sent.
         */
        boolean checkOrderParams(OrderRequestEntity entity);

        /**
         * Returns a boolean, so a caller can test that the view is still there before calling into
         * it.
         */
        boolean checkViewExist();

        /**
         * Told the quoted order once a pre-order request made with it succeeds.
         */
        interface OnPreOrderCallBack {
            void onSuccessCallBack(OrderEntity orderEntity);
        }
    }
}
