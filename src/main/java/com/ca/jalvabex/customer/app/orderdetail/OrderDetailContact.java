/*
 * Declares the two sides of the order detail page. View is what the presenter can change on
 * screen: page state, the order's status and map cards, dialogs, recommendations, banners and the
 * pages opened from an order, plus a few getters. Presenter holds the requests and user actions
 * the page triggers, most of them named do. Several methods pair up across the two sides by name,
 * such as closeTopUpRedPacketCard with closeTopUpRedPacketCardSuccess, or
 * loadMoreRecommendDiversionList with showMoreRecommendDiversionList and loadMoreFinish. Both are
 * plain interfaces, so behaviour, threading and call order rest with the implementations.
 */
package com.ca.jalvabex.customer.app.orderdetail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean;
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean;
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean;
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel;
import com.ca.jalvabex.model.order.detail.OrderDetailBean;
import com.ca.jalvabex.model.order.detail.OrderDetailContactInfoBean;
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean;
import com.ca.jalvabex.model.order.detail.OrderUrgeDispatchModel;
import com.ca.jalvabex.model.order.detail.OrderUrgeRestaurantModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel;
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean;
import com.jalvabex.ca.dapter.multi.MultiTypeItemData;

import java.util.List;

/**
 * Contract between the order detail page and its presenter. The presenter reads the order id,
 * business type, trace id and lifecycle from the View when it needs them.
 */
public interface OrderDetailContact {

    /**
     * The comments below group the methods into page state, the order, recommendations, urging,
     * contacting the deliverer, refunds and after-sales, and pages opened; the getters at the end
     * are the only methods that return values.
     */
    interface View extends IView {

        // Page state
        void showErrorPage();

        void showDataEmptyPage();

        void showContentPage();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String msg);

        /**
         * Takes a message id where the other overload takes the text; ModifyContactPresenter
         * passes R.string ids to the same-shaped method of its own contract.
         */
        void showToast(int msgId);

        // The order
        void updateViews(OrderDetailBean data);

        void updateOrderStatusWithMapCardViews(OrderDetailBean data);

        void singleUpdateOrderStatusWithMapCardViews(OrderDetailBean data);

        void updateTrackingLocation(OrderTrackingLocationBean bean);

        void showMapViewLoading();

        void cancelMapViewLoading();

        void updateTitleHelpIconUnReadCount(boolean isHasUnRead);

        void onDisplaySlotGuide(String pickupAddress, List<String> benefitText, String openGuideImageUrl);

        void doShowOrderStatusTrackingDialog(Context context, List<OrderDetailStatusTrackBean> list);

        // Recommendations and banners under the order
        void initRecommendDiversionList(RecommendDiversionUIModuleBean data);

        void showMoreRecommendDiversionList(RecommendDiversionUIModuleBean data);

        /**
         * Ends a load-more round; the flag says whether more data remains.
         */
        void loadMoreFinish(boolean isHasMoreData);

        void showPursuitCardView(PursuitRestWidgetBean data);

        void onQueryMarketingAdsBannerSuccess(List<MarketingAdsBannerModel> adwareBannerList);

        // Urging the restaurant / dispatch
        void showUrgeRestaurantDialog(OrderUrgeRestaurantModel page, String phone);

        void showUrgeDispatchDialog(String sn, OrderUrgeDispatchModel orderUrgeDispatchModel);

        void onUrgeOrderStatusChangedError();

        void showUrgeOrderToast(UrgeOrderBeanResultBean data);

        // Contacting the deliverer
        void contactDeliveryByIM(String userId);

        void showContactDeliveryDialog(String phone, String title, String desc);

        void contactDelivery(String phone);

        void toastWhenPhoneNotUse();

        // Refunds, red packets, after-sales
        void showRefundTipDialog(RefundTipsOptionModel data);

        void showTopUpRedPacketDialog(TopUpRedPacketModel data);

        void asyncTopUpRedPacketResultComplete();

        void closeTopUpRedPacketCardSuccess();

        void showAfterSalesReasonDialog(List<AfterSalesReasonEntity> result);

        /**
         * Takes a single AfterSalesReasonEntity, the element type of the list that
         * showAfterSalesReasonDialog receives.
         */
        void launchAfterSaleActivity(AfterSalesReasonEntity reasonEntity);

        void doShowCommonPromptDialog(String promptText);

        // Pages opened from the order
        void startModifyContactActivity();

        void startEvaluateActivity();

        void startNeedReceiptsActivity();

        // What the presenter reads from the page
        String getOrderId();

        /**
         * Returns an int, matching the int businessType that doGetOrderDetail, doRefundAccount and
         * doUpdateContactInfo take.
         */
        int getBusinessType();

        /**
         * Its String matches the rTraceId parameters that several Presenter methods take, such as
         * doOrderPay, getTxn and launchPaymentSDK.
         */
        String getRTraceId();

        FragmentActivity getPageActivity();

        /**
         * Returns a LifecycleOwner, the type that UpdateContactUseCase and
         * OrderDetailRefreshCoordinator take in their constructors.
         */
        LifecycleOwner getPageLifecycle();
    }

    /**
     * Apart from checkViewExist, every method returns void, so none hands a result back to its
     * caller.
     */
    interface Presenter extends IPresenter<View> {

        void doGetOrderDetail(String orderSn, int businessType);

        void doOnOptBtnClick(Context context, OrderDetailBean data, int optBtnType, boolean enable, String title);

        void doRefundOrderTips(String orderSn);

        void doQueryTopUpRedPacketWindowInfo(String orderSn, String rpTopUpBusinessType);

        void doRefundAccount(String orderSn, String title, int businessType);

        /**
         * Takes the same order id, map interval, status and detail-only inputs as
         * OrderDetailRefreshCoordinator.start, but not its first request flag; the boxed Integers
         * let callers pass null.
         */
        void doLoopQueryDeliveryInfo(String orderId, Integer mapRefreshIntervalSeconds, Integer orderStatus, boolean detailOnly);

        void doCancelLoopQueryDeliveryInfo();

        void doSingleQueryDeliveryInfo(String orderId);

        void doCallPhone(Context context, String phone);

        void doSingleCallPhone(Context context, String phone);

        void doCallNavigation(Context context, String restaurantAddress);

        void doCopyOrderId(Context context, String orderId);

        void doUrgeOrderRequestV2(String orderSn);

        void doAlarmClick(Context context, String title, String url);

        /**
         * A boolean check on whether a View is attached, the same shape as
         * ModifyContactPresenter.checkExist, which tests getView() != null.
         */
        boolean checkViewExist();

        /**
         * Takes the same orderSn, orderPatchSn and paymentOrderId as queryTopUpRedPacketPayResult,
         * so the ids of one payment can be passed on to the result query.
         */
        void launchPaymentSDK(FragmentActivity activity, String orderSn, String orderPatchSn, String paymentOrderId, String rTraceId);

        void queryTopUpRedPacketPayResult(String orderSn, String orderPatchSn, String paymentOrderId);

        void closeTopUpRedPacketCard(String orderSn, String orderBusinessType);

        void queryUDeskUnReadCount(Context context);

        void doNeedNote();

        void doCallDelivery(boolean enable, String mobile);

        void doEvaluateOrder();

        void doUpdateContactInfo(String orderSn, OrderDetailContactInfoBean bean, int businessType);

        void doOrderPay(Context context, String orderId, String orderSn, String paymentOrderId, String rTraceId);

        void doOrderPayDiff(Context context, String orderId, String rTraceId);

        void doOrderPayOnline(Context context, String orderId, String rTraceId);

        void doOrderHelp(Context context, OrderDetailBean data);

        void doOrderAgain(Context context, OrderDetailBean data);

        void startStoreActivity(Context context, OrderDetailBean data, boolean isFromAgainOrder, String rTraceId);

        void getTxn(String orderId, String rTraceId);

        void queryMarketingAdsBanner();

        void queryRecommendDiversionList();

        void loadMoreRecommendDiversionList();

        /**
         * Takes the page's mixed-type list items, each a MultiTypeItemData with any payload type.
         */
        void convertAndReportTrackerEvent(List<MultiTypeItemData<?>> list);
    }
}
