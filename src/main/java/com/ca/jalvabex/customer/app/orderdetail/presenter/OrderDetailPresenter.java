/*
 * Runs the customer order detail screen as the presenter side of OrderDetailContact. attachView
 * builds each use case against the view's page lifecycle, most of them sharing one
 * OrderApiRepository, so attachView must run before any method that executes a use case.
 * doGetOrderDetail loads the order through a zipped query, and QueryOrderDetailObserver pushes the
 * result into the view. doOnOptBtnClick turns button type codes into actions such as reorder,
 * cancel, pay, urge, contact and after-sales. OrderDetailRefreshCoordinator polls delivery info by
 * calling back into queryDeliveryInfo, payments go through FTPaymentSDK with OrderStatusObserver
 * confirming the order status, and detachView unregisters the UDesk unread listener that
 * attachView registered.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.im.business.encryptedcall.presenter.EncryptedCallMutableDialog;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData;
import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.android.udesk.UDeskManager;
import ca.jalvabex.android.udesk.listener.UDeskSessionChangeListener;
import ca.jalvabex.android.utils.ClipboardUtil;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.IgnoreBizResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.android.deliverer.view.DelivererHomeActivity;
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource;
import com.ca.jalvabex.android.orders.detail.views.dialogs.PickupAfterSalesDialog;
import com.ca.jalvabex.android.orderservice.view.dialogs.CancelOrderPromptData;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.OrderDetailContact;
import com.ca.jalvabex.customer.app.orderdetail.OrderDetailRouteDelegate;
import com.ca.jalvabex.customer.app.orderdetail.usecase.OrderDetailInfoZipBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.PickupReceivedUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.QueryDeliveryLocationUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.QueryOrderDetailZipUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionTransaction;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderStartStoreOptionModel;
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType;
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils;
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity;
import com.ca.jalvabex.customer.app.p_order.services.view.ReturnAccountActivity;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean;
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager;
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest;
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository;
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.ca.jalvabex.domain.common.MarketingAdsBannerUseCase;
import com.ca.jalvabex.domain.common.ScreenshotEventRequestParams;
import com.ca.jalvabex.domain.common.ScreenshotEventUseCase;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.orders.CloseTopUpRedPacketModel;
import com.ca.jalvabex.domain.orders.CloseTopUpRedPacketUseCase;
import com.ca.jalvabex.domain.orders.DoOrderAgainUseCase;
import com.ca.jalvabex.domain.orders.GetTxnRequest;
import com.ca.jalvabex.domain.orders.GetTxnUseCase;
import com.ca.jalvabex.domain.orders.IMInfoUseCase;
import com.ca.jalvabex.domain.orders.OrderUrgeDispatchUseCase;
import com.ca.jalvabex.domain.orders.OrderUrgeRestaurantUseCase;
import com.ca.jalvabex.domain.orders.PickupReceivedRequest;
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase;
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest;
import com.ca.jalvabex.domain.orders.QueryOrderDetailRequest;
import com.ca.jalvabex.domain.orders.QueryOrderRefundTipInfoUseCase;
import com.ca.jalvabex.domain.orders.QueryPatchOrderCompleteStatusUseCase;
import com.ca.jalvabex.domain.orders.QueryReturnAccountRequest;
import com.ca.jalvabex.domain.orders.QueryReturnAccountUseCase;
import com.ca.jalvabex.domain.orders.QueryTopUpRedPacketWindowRequest;
import com.ca.jalvabex.domain.orders.QueryTopUpRedPacketWindowUseCase;
import com.ca.jalvabex.domain.orders.UpdateContactCheckRequest;
import com.ca.jalvabex.domain.orders.UpdateContactCheckUseCase;
import com.ca.jalvabex.domain.orders.UrgeOrderV2UseCase;
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase;
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean;
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel;
import com.ca.jalvabex.customer.app.screenshot_event.ScreenshotScene;
import com.ca.jalvabex.model.common.UDeskSourceEnum;
import com.ca.jalvabex.model.order.common.OrderBusinessType;
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.model.order.detail.DelivererIMInfoModel;
import com.ca.jalvabex.model.order.detail.EncryptedMobileDialogEntity;
import com.ca.jalvabex.model.order.detail.MutableCallInfoModel;
import com.ca.jalvabex.customer.app.orderdetail.usecase.DoOrderAgainUseCase.OrderAgainRequest;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean;
import com.ca.jalvabex.model.order.detail.OrderDetailBean;
import com.ca.jalvabex.model.order.detail.OrderDetailContactInfoBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryPersonInfoCardBean;
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.model.order.detail.OrderUrgeDispatchModel;
import com.ca.jalvabex.model.order.detail.OrderUrgeRestaurantModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel;
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean;
import com.ca.jalvabex.model.order.service.OrderRefundPhaseEnum;
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel;
import com.ca.jalvabex.model.order.success.OrderStatusModel;
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean;
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean;
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean;
import com.jalvabex.ca.dapter.multi.MultiTypeItemData;
import com.jalvabex.ca.map_launcher.GoogleMapEntry;
import com.jalvabex.ca.map_launcher.LaunchErrorEnum;
import com.jalvabex.ca.map_launcher.MapLauncherApi;
import com.jalvabex.utils.phone.CallPhoneUtil;
import com.google.android.gms.common.util.CollectionUtils;

import jalvabex.common.android.prompt.toast.FTToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every network callback checks getView() or checkViewExist() before touching the view, because
 * responses can arrive after the view has been detached. Most error callbacks are empty, so
 * failures stay silent here unless the BizResultObserver toast hooks show them.
 */
public class OrderDetailPresenter
        extends BasePresenter<OrderDetailContact.View>
        implements OrderDetailContact.Presenter {

    /**
     * The use-case fields stay null until attachView assigns them, so a presenter method that
     * executes one of them before attachView throws a NullPointerException.
     */
    private QueryOrderDetailZipUseCase mQueryOrderDetailZipUseCase;
    private UpdateContactCheckUseCase                 mUpdateContactCase;
    private QueryDeliveryLocationUseCase              mQueryDeliveryLocationCase;
    private UrgeOrderV2UseCase mUrgeOrderCaseV2;
    private GetTxnUseCase                             mGetTxnUseCase;
    private DoOrderAgainUseCase                       mOrderAgainCase;
    private PickupReceivedUseCase                     mPickupReceivedUseCase;
    private IMInfoUseCase                             mIMInfoUseCase;
    private QueryOrderRefundTipInfoUseCase            mQueryRefundTipInfoCase;
    private QueryReturnAccountUseCase                 mReturnAccountCase;
    private ScreenshotEventUseCase                    screenshotEventUseCase;

    private QueryOrderCompleteStatusCase getOrderStatusUseCase;
    private QueryPatchOrderCompleteStatusUseCase confirmOrderPatchSuccessUseCase;
    private QueryTopUpRedPacketWindowUseCase mQueryTopUpRedPacketWindowUseCase;
    private CloseTopUpRedPacketUseCase mCloseTopUpRedPacketUseCase;
    private MarketingAdsBannerUseCase mMarketingAdsBannerUseCase;
    private PaymentResultManager paymentResultManager;
    private RecommendDiversionSearchUseCase mRecommendDiversionSearchUseCase;
    /**
     * Paging token for the recommendation list. queryRecommendDiversionList resets it before the
     * first page, each successful page stores the session id the server returns, and
     * loadMoreRecommendDiversionList sends whatever value was stored last.
     */
    private String recommendDiversionSessionId;
    /**
     * Null until attachView, which is why doLoopQueryDeliveryInfo, doCancelLoopQueryDeliveryInfo,
     * doSingleQueryDeliveryInfo and QueryDeliveryLocationInfoObserver check it before use.
     */
    private OrderDetailRefreshCoordinator mOrderDetailRefreshCoordinator;
    /**
     * Read once in attachView from ApplicationMemory and handed to the coordinator, so a later
     * change to the stored polling interval does not reach a coordinator that already exists.
     */
    private int loopQueryOrderInterval;
    /**
     * Created lazily by getOrCreateFirstRequestFlag and never cleared, so it keeps the order sn of
     * the first polling start for the presenter's whole life.
     */
    private String firstRequestFlag;
    /**
     * One repository instance shared by most order use cases and by the refresh coordinator. The
     * screenshot and marketing banner use cases get their own CommonApiRepository.
     */
    private final OrderApiRepository repository = new OrderApiRepository();
    private OrderUrgeRestaurantUseCase mOrderUrgeRestaurantUseCase;
    private OrderUrgeDispatchUseCase mOrderUrgeDispatchUseCase;
    /**
     * Scene key sent with both the first-page and the load-more recommendation requests.
     */
    private final String ORDER_DETAIL_RECOMMEND = "order_detail";
    /**
     * Kept in a field so detachView can remove the same instance that attachView registered with
     * UDeskManager.
     */
    private final UDeskSessionChangeListenerImpl mUDeskSessionChangeListener = new UDeskSessionChangeListenerImpl();
    // Server code: the order status changed before the urge request was handled
    private final int ERROR_URGE_ORDER_STATUS_CHANGED = 70131;

    /**
     * Calls super.attachView first, then creates the use cases with view.getPageLifecycle().
     * Everything here is built anew on each call, so attaching again replaces the previous use
     * cases and coordinator, and registers the same UDesk listener instance once more.
     */
    @Override
    public void attachView(OrderDetailContact.View view) {
        super.attachView(view);
        mQueryOrderDetailZipUseCase = new QueryOrderDetailZipUseCase(view.getPageLifecycle());
        mUpdateContactCase = new UpdateContactCheckUseCase(view.getPageLifecycle(), repository);
        mQueryDeliveryLocationCase = new QueryDeliveryLocationUseCase(view.getPageLifecycle());
        mUrgeOrderCaseV2 = new UrgeOrderV2UseCase(view.getPageLifecycle(),repository);
        mGetTxnUseCase = new GetTxnUseCase(view.getPageLifecycle(),repository);
        mIMInfoUseCase = new IMInfoUseCase(view.getPageLifecycle(),repository);
        mOrderAgainCase = new DoOrderAgainUseCase(view.getPageLifecycle(),repository);
        loopQueryOrderInterval = ApplicationMemory.getInstance().getOrderListPollingInterval();
        // The coordinator owns the polling timing but has no detail fetch of its own. It asks for
        // a refresh through onDetailRefreshRequested and reports map updates and the end of a map
        // refresh through the other two callbacks.
        mOrderDetailRefreshCoordinator = new OrderDetailRefreshCoordinator(
                view.getPageLifecycle(),
                repository,
                this.loopQueryOrderInterval,
                new OrderDetailRefreshCoordinator.Listener() {
                    @Override
                    public void onTrackingLocationUpdated(OrderTrackingLocationBean data) {
                        if (checkViewExist()) {
                            getView().updateTrackingLocation(data);
                        }
                    }

                    @Override
                    public void onDetailRefreshRequested(Runnable onComplete) {
                        // Uses the view captured from the attachView parameter for the order id.
                        // If the view has since been detached, queryDeliveryInfo returns before
                        // executing, so the observer never finishes and onComplete is not run for
                        // that cycle.
                        queryDeliveryInfo(view.getOrderId(), new QueryDeliveryLocationInfoObserver(onComplete));
                    }

                    @Override
                    public void onMapRefreshFinished() {
                        if (checkViewExist()) {
                            getView().cancelMapViewLoading();
                        }
                    }
                }
        );
        screenshotEventUseCase = new ScreenshotEventUseCase(view.getPageLifecycle(), new CommonApiRepository());
        mReturnAccountCase = new QueryReturnAccountUseCase(view.getPageLifecycle(),repository);
        mQueryRefundTipInfoCase = new QueryOrderRefundTipInfoUseCase(view.getPageLifecycle(),repository);
        getOrderStatusUseCase = new QueryOrderCompleteStatusCase(repository, view.getPageLifecycle());
        confirmOrderPatchSuccessUseCase = new QueryPatchOrderCompleteStatusUseCase(repository, view.getPageLifecycle());
        mQueryTopUpRedPacketWindowUseCase = new QueryTopUpRedPacketWindowUseCase(view.getPageLifecycle(), repository);
        mCloseTopUpRedPacketUseCase = new CloseTopUpRedPacketUseCase(view.getPageLifecycle(), repository);
        mMarketingAdsBannerUseCase = new MarketingAdsBannerUseCase(view.getPageLifecycle(), new CommonApiRepository());
        mRecommendDiversionSearchUseCase = new RecommendDiversionSearchUseCase(view.getPageLifecycle());
        // Paired with the removal in detachView; from here until then, unread-state changes update
        // the title help icon.
        UDeskManager.getInstance().addDelegateListener(mUDeskSessionChangeListener);
        mPickupReceivedUseCase = new PickupReceivedUseCase(view.getPageLifecycle());
        mOrderUrgeRestaurantUseCase = new OrderUrgeRestaurantUseCase(view.getPageLifecycle(),repository);
        mOrderUrgeDispatchUseCase = new OrderUrgeDispatchUseCase(view.getPageLifecycle(),repository);
    }

    /**
     * Only the UDesk listener is removed here. The use-case fields and the coordinator stay
     * assigned, and the callbacks that can still arrive guard themselves with getView() checks.
     */
    @Override
    public void detachView() {
        super.detachView();
        UDeskManager.getInstance().removeDelegateListener(mUDeskSessionChangeListener);
    }

    /**
     * A full reload first stops delivery polling and shows the loading dialog, which
     * QueryOrderDetailObserver.onFinish dismisses. This method does not restart polling, so
     * doLoopQueryDeliveryInfo has to be called again after the reload.
     */
    @Override
    public void doGetOrderDetail(String orderSn, int businessType) {
        if (!checkViewExist()) {
            return;
        }
        doCancelLoopQueryDeliveryInfo();
        getView().showLoadingDialog();
        QueryOrderDetailRequest request = new QueryOrderDetailRequest(orderSn, businessType);

        mQueryOrderDetailZipUseCase.execute(request, new QueryOrderDetailObserver(null));
    }

    /**
     * Builds the flag only once, from the first order sn seen. Masking with Long.MAX_VALUE clears
     * the sign bit, so the random suffix is never negative: for sn A1 the flag looks like A1_
     * followed by a non-negative decimal number.
     */
    private String getOrCreateFirstRequestFlag(String orderSn) {
        if (firstRequestFlag == null) {
            firstRequestFlag = orderSn + "_" + (UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);
        }
        return firstRequestFlag;
    }

    /**
     * Checks whether the contact may be changed before the modify-contact screen opens. Success
     * opens that screen directly, ERROR_CODE shows the server message in a prompt dialog, and any
     * other business code falls through to the common toast.
     */
    private class UpdateContactCheckObserver extends BizResultObserver<Object, ExtraData> {

        /**
         * The only business code shown as a prompt dialog. isBizCommonToast returns false only for
         * this code, so its message is not also shown as the common toast.
         */
        private static final int ERROR_CODE = 1909;

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {
            if (getView() == null) {
                return;
            }
            if (code == ERROR_CODE) {
                getView().doShowCommonPromptDialog(errMsg);
            }
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> result) {
            if (getView() == null) {
                return;
            }
            getView().startModifyContactActivity();
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return ERROR_CODE != code;
        }
    }

    /**
     * Dispatches one button tap by its optBtnType code. Null data or a detached view does nothing,
     * and a code not matched below is ignored. businessType is read from the view, not from data,
     * and is reused by the refresh calls that run after a cancel or a receipt confirmation.
     */
    @Override
    public void doOnOptBtnClick(
            Context context,
            OrderDetailBean data,
            int optBtnType,
            boolean enable,
            String title
    ) {
        if (data == null) {
            return;
        }

        if (!checkViewExist()) {
            return;
        }

        final int businessType = getView().getBusinessType();

        // Reorder: the click is tracked first, then doOrderAgain either opens the store directly
        // or sends the reorder request.
        if (optBtnType == 3) {
            OrderEventTracker.Companion.getInstance().
                    sendOrderDetailsPageReorderIconClickEvent(data.getShippingType(), data.getStatus());
            doOrderAgain(context, data);
        } else if (optBtnType == 18
                || optBtnType == 6
        ) {
            // Codes 18 and 6 both open IM with the deliverer. When enable is false, doIMDelivery
            // only shows a toast and sends no request.
            doIMDelivery(enable, data.getSn(), data.getDeliveryPersonInfo());
        } else if (optBtnType == 2) {

            OrderEventTracker.Companion.getInstance().sendOrderDetailCancelOrderClickEvent(
                    String.valueOf(data.getShippingType()),
                    String.valueOf(data.getStatus()),
                    "3");

            // A custom cancel prompt is passed only when the status info carries a cancel tip
            // whose title and content are both non-empty. Otherwise promptData stays null and
            // startOrderCancel gets no custom prompt.
            CancelOrderPromptData promptData = null;
            if (data.getOrderStatusInfo() != null && data.getOrderStatusInfo().getCancelButtonTip() != null &&
                    !TextUtils.isEmpty(data.getOrderStatusInfo().getCancelButtonTip().getTitle()) &&
                    !TextUtils.isEmpty(data.getOrderStatusInfo().getCancelButtonTip().getContent())
            ) {
                promptData = new CancelOrderPromptData(
                        data.getOrderStatusInfo().getCancelButtonTip().getTitle(),
                        data.getOrderStatusInfo().getCancelButtonTip().getContent()
                );
            }

            // After the cancel flow finishes, the whole detail is reloaded with the businessType
            // captured at the tap. The last lambda lets the cancel flow call the restaurant and
            // supplies its own event source string s for tracking.
            OrderOptionTransaction.startOrderCancel(context, data.getShippingType(), data.getStatus(), data.getSn(), data.getPrice(), businessType, promptData, new OrderOption.OnOrderOptionListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    doGetOrderDetail(data.getOrderId(), businessType);
                }
            }, s -> doContactRestaurant(context, data, s));

        } else if (optBtnType == 5) {
            doEvaluateOrder();
        } else if (optBtnType == 4) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailModifyContactClickEvent(
                    String.valueOf(data.getShippingType()),
                    String.valueOf(data.getStatus())
            );
            // The tap is tracked even when the button is disabled. A disabled button only shows a
            // toast, and the contact check request is sent only when enable is true.
            if (!enable) {
                FTToast.INSTANCE.showToast(context, R.string.order_detail_modify_contact_disable_toast);
            } else {
                doUpdateContactInfo(data.getSn(), data.getContactInfo(), businessType);
            }
        } else if (optBtnType == 7) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailsPageReceiptIconClickEvent(data.getShippingType());
            doNeedNote();
        } else if (optBtnType == 1) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailPayNowClickEvent(
                    String.valueOf(data.getShippingType())
            );
            // Pay now goes straight to the payment SDK with the paymentOrderId already on the
            // order, with no transaction lookup. The pay-diff branch below fetches a transaction
            // first.
            doOrderPay(context, data.getOrderId(), data.getSn(), data.getPaymentOrderId(), data.getRTraceId());
        } else if (optBtnType == 23) {
            OrderProxyPaymentTrackUtils.INSTANCE.friendPayButtonClick(OrderProxyPaymentButtonType.ORDER_DETAIL_PAGE_TYPE.getType());
            doProxyPay(context, data.getSn(), data.getPaymentOrderId());
        } else if (optBtnType == 8) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailPayDiffClickEvent(
                    String.valueOf(data.getShippingType()),
                    String.valueOf(data.getStatus())
            );
            // getTxn asks the server for the transaction, and GetTxnObserver launches the payment
            // page only if that call returns data.
            doOrderPayDiff(context, data.getSn(), data.getRTraceId());
        } else if (optBtnType == 0) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailPayOnlineClickEvent(
                    String.valueOf(data.getShippingType()),
                    String.valueOf(data.getStatus())
            );
            doOrderPayOnline(context, data.getSn(), data.getRTraceId());
        } else if (optBtnType == 21) {
            // The pickup after-sales dialog is used only for shipping type 0 when the status is
            // none of the three listed enum values. Every other order goes straight to the reason
            // dialog, built from the reasons already in data.
            if (data.getShippingType() == 0
                    && data.getStatus() != OrderStatusEnums.STATUS_ENUM_9.value
                    && data.getStatus() != OrderStatusEnums.STATUS_ENUM_M1.value
                    && data.getStatus() != OrderStatusEnums.STATUS_ENUM_M2.value) {
                doPickupAfterSales(context, data);
            } else {
                if (getView() != null) {
                    getView().showAfterSalesReasonDialog(data.getAfterSalesReasonList());
                }
            }
        } else if (optBtnType == 13) {
            // The urge request is sent before tracking and regardless of enable. The tracker
            // records enable as 1 or 0.
            doUrgeOrderRequestV2(data.getSn());

            OrderEventTracker.Companion.getInstance().sendOrderDetailUrgeOrderClickEvent(
                    data.getSn(),
                    String.valueOf(data.getShippingType()),
                    String.valueOf(data.getStatus()),
                    enable ? 1 : 0);
        } else if (optBtnType == 14) {
            OrderEventTracker.Companion.getInstance().sendOrderDetailsPageDoneIconClickEvent("3");
            // Receipt confirmation tagged with source 3. onFinish reloads the detail only while
            // the view still exists.
            OrderOptionTransaction.startOrderReceived(context, data.getSn(), "3", new OrderOption.OnOrderOptionListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    if (getView() != null) {
                        doGetOrderDetail(data.getOrderId(), businessType);
                    }
                }
            });
        } else if (optBtnType == 15) {
            doContactRestaurant(context, data, "3");
        } else if (optBtnType == 16) {
            OrderEventTracker.Companion.getInstance().sendEditAddressIconClick(data.getShippingType(), data.getSn(), data.getStatus());
            if (!enable) {
                FTToast.INSTANCE.showToast(context, R.string.order_detail_modify_contact_disable_toast);
            } else {
                // Casts context to FragmentActivity, so this branch throws ClassCastException if
                // the caller passes any other Context.
                OrderDetailRouteDelegate.INSTANCE.startModifyAddressActivity((FragmentActivity) context, data);
            }
        } else if (optBtnType == 19) {
            DelivererHomeActivity.Companion.startDelivererHomeActivity(context, data.getSn());
        } else if (
                optBtnType == 20
                        && checkViewExist()
        ) {
            // 退款账户入口
            doRefundAccount(data.getSn(), title, businessType);
        } else if (optBtnType == 22) {
            // 退款/小费详情入口
            doRefundOrderTips(data.getSn());
        } else if (optBtnType == 26) {
            // 催单商家
            doUrgeRestaurant(data.getSn(), data.getRestaurantMobile());
        } else if (optBtnType == 27) {
            // 催促派单
            doUrgeDispatch(data.getSn());
        }
    }

    /**
     * Urges the restaurant for this order. A server reply saying the order status changed goes to
     * the view's callback, and isBizCommonToast suppresses the common toast for that code only. On
     * success the dialog gets the server data together with the restaurant phone number taken from
     * the order.
     */
    private void doUrgeRestaurant(String orderSn, String restaurantMobile) {
        mOrderUrgeRestaurantUseCase.execute(orderSn, new BizResultObserver<OrderUrgeRestaurantModel, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderUrgeRestaurantModel, ExtraData> result) {
                if (code == ERROR_URGE_ORDER_STATUS_CHANGED && getView() != null) {
                    getView().onUrgeOrderStatusChangedError();
                }
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected boolean isBizCommonToast(int code) {
                return code != ERROR_URGE_ORDER_STATUS_CHANGED;
            }

            @Override
            protected void success(BaseResponse2<OrderUrgeRestaurantModel, ExtraData> result) {
                if (null != result && null != result.getData() && getView() != null) {
                    getView().showUrgeRestaurantDialog(result.getData(), restaurantMobile);
                }
            }
        });
    }

    /**
     * Same error handling as doUrgeRestaurant, with the status-changed code routed to
     * onUrgeOrderStatusChangedError. Success passes the order sn and the server data to the
     * dispatch dialog.
     */
    private void doUrgeDispatch(String orderSn) {
        mOrderUrgeDispatchUseCase.execute(orderSn, new BizResultObserver<OrderUrgeDispatchModel, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderUrgeDispatchModel, ExtraData> result) {
                if (code == ERROR_URGE_ORDER_STATUS_CHANGED && getView() != null) {
                    getView().onUrgeOrderStatusChangedError();
                }
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected boolean isBizCommonToast(int code) {
                return code != ERROR_URGE_ORDER_STATUS_CHANGED;
            }

            @Override
            protected void success(BaseResponse2<OrderUrgeDispatchModel, ExtraData> result) {
                if (null != getView() && null != result.getData()) {
                    getView().showUrgeDispatchDialog(orderSn, result.getData());
                }
            }
        });
    }

    /**
     * Shows the pickup after-sales dialog with two actions. The first marks the pickup as
     * received, reloads the order, and shows the reason dialog if the refreshed order has
     * after-sales reasons. The second opens a UDesk conversation tagged with the order detail
     * source. Both lambdas return null because the dialog expects functions returning Kotlin Unit.
     */
    private void doPickupAfterSales(Context context, OrderDetailBean data) {
        PickupAfterSalesDialog.INSTANCE.show(context, () -> {
            doPickupReceivedWithRefreshOrder(data, (OrderDetailBean bean) -> {
                if (!CollectionUtils.isEmpty(bean.getAfterSalesReasonList()) && getView() != null) {
                    getView().showAfterSalesReasonDialog(bean.getAfterSalesReasonList());
                }
            });
            return null;
        }, () -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("source", UDeskSourceEnum.ORDER_DETAIL.name());
            params.put("orderSn", data.getSn());
            // getView() is called inside the lambda when the user taps, not when the dialog is
            // built, so it reads the view as it is at tap time.
            params.put("businessType", String.valueOf(getView().getBusinessType()));
            UDeskManager.getInstance().startUDeskConversation(context, params);
            return null;
        });
    }

    /**
     * The pickup-received call answers with the same zipped detail as a full load, so
     * QueryOrderDetailObserver redraws the page and then hands the refreshed bean to consumer. No
     * loading dialog is shown here, but that observer's onFinish still dismisses one.
     */
    private void doPickupReceivedWithRefreshOrder(OrderDetailBean data, Consumer<OrderDetailBean> consumer) {
        mPickupReceivedUseCase.execute(new PickupReceivedRequest(data.getSn(), getView().getBusinessType(),
                        "OrderDetailAfterSalesFinishOrder"),
                new QueryOrderDetailObserver(consumer));
    }

    /**
     * The call click is tracked even when there is no number. An empty restaurant phone shows a
     * toast instead of opening the dialer.
     */
    private void doContactRestaurant(Context context, OrderDetailBean data, String eventSource) {
        OrderEventTracker.Companion.getInstance().sendOrderDetailCallRestaurantClickEvent(
                String.valueOf(data.getShippingType()),
                String.valueOf(data.getStatus()),
                eventSource
        );
        String phone = data.getRestaurantMobile();
        if (TextUtils.isEmpty(phone)) {
            FTToast.INSTANCE.showToast(context, R.string.order_detail_restaurant_empty_toast_text);
        } else {
            doCallPhone(context, phone);
        }
    }

    @Override
    public void doRefundOrderTips(String orderSn) {
        mQueryRefundTipInfoCase.execute(orderSn, new QueryRefundTipInfoObserver());
    }

    /**
     * Errors are silent here. The top-up red packet dialog appears only when the response carries
     * data and the view still exists.
     */
    @Override
    public void doQueryTopUpRedPacketWindowInfo(String orderSn, String rpTopUpBusinessType) {
        mQueryTopUpRedPacketWindowUseCase.execute(new QueryTopUpRedPacketWindowRequest(orderSn, rpTopUpBusinessType),
                new BizResultObserver<TopUpRedPacketModel, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<TopUpRedPacketModel, ExtraData> result) {
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                    }

                    @Override
                    protected void success(BaseResponse2<TopUpRedPacketModel, ExtraData> result) {
                        if (result.getData() != null && checkViewExist()) {
                            getView().showTopUpRedPacketDialog(result.getData());
                        }
                    }
                });
    }

    /**
     * Both error callbacks are empty. On success the data goes to the refund-tip dialog as is,
     * even when it is null.
     */
    private class QueryRefundTipInfoObserver extends BizResultObserver<RefundTipsOptionModel, ExtraData> {
        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RefundTipsOptionModel, ExtraData> result) {
        }

        @Override
        protected void success(BaseResponse2<RefundTipsOptionModel, ExtraData> result) {
            if (checkViewExist()) {
                getView().showRefundTipDialog(result.getData());
            }
        }
    }

    /**
     * Always queries in the IN_SALE refund phase. The businessType argument goes into the request,
     * while the account screen is opened with the view's business type and with title as passed in
     * by the tap.
     */
    @Override
    public void doRefundAccount(String orderSn, String title, int businessType) {
        mReturnAccountCase.execute(new QueryReturnAccountRequest(orderSn, OrderRefundPhaseEnum.IN_SALE, null, businessType),
                new BizResultObserver<OrderReturnAccountModel, ExtraData>() {
                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                    }

                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderReturnAccountModel, ExtraData> result) {

                    }

                    @Override
                    protected void success(BaseResponse2<OrderReturnAccountModel, ExtraData> result) {
                        if (getView() != null) {
                            OrderReturnAccountModel data = result.getData();
                            if (data != null) {
                                ReturnAccountActivity.Companion.startActivity(getView().getPageActivity(), orderSn, title, data, OrderRefundPhaseEnum.IN_SALE, null, getView().getBusinessType());
                            }
                        }
                    }
                });
    }

    /**
     * Delegates polling to the coordinator and hands it the first-request flag, which stays the
     * same for later starts even when orderId differs.
     */
    @Override
    public void doLoopQueryDeliveryInfo(String orderId, Integer  mapRefreshIntervalSeconds, Integer orderStatus, boolean detailOnly) {
        if (mOrderDetailRefreshCoordinator != null) {
            mOrderDetailRefreshCoordinator.start(
                    orderId,
                    mapRefreshIntervalSeconds,
                    orderStatus,
                    detailOnly,
                    getOrCreateFirstRequestFlag(orderId)
            );
        }
    }

    @Override
    public void doCancelLoopQueryDeliveryInfo() {
        if (mOrderDetailRefreshCoordinator != null) {
            mOrderDetailRefreshCoordinator.stop();
        }
    }

    /**
     * orderId is not passed on, because refreshMapNow takes no argument.
     */
    @Override
    public void doSingleQueryDeliveryInfo(String orderId) {
        if (mOrderDetailRefreshCoordinator != null) {
            mOrderDetailRefreshCoordinator.refreshMapNow();
        }
    }

    /**
     * Uses the view's business type, not the type of the order being polled. It does nothing when
     * the view is gone, and then the observer is never subscribed.
     */
    protected void queryDeliveryInfo(String orderId, BizResultObserver<OrderDetailBean, ExtraData> observer) {
        if (!checkViewExist()) {
            return;
        }
        QueryOrderDetailRequest request = new QueryOrderDetailRequest(orderId, getView().getBusinessType());

        mQueryDeliveryLocationCase.execute(request, observer);
    }

    /**
     * Observer for one polling cycle. Every error toast hook returns false and both error
     * callbacks are empty, so polling failures are silent.
     */
    private class QueryDeliveryLocationInfoObserver extends BizResultObserver<OrderDetailBean, ExtraData> {
        private final Runnable onComplete;

        private QueryDeliveryLocationInfoObserver(Runnable onComplete) {
            this.onComplete = onComplete;
        }

        @Override
        protected void onBusinessError(
                int code,
                String errMsg,
                BaseResponse2<OrderDetailBean, ExtraData> result
        ) {
        }

        @Override
        protected void success(BaseResponse2<OrderDetailBean, ExtraData> result) {
            if (checkViewExist() && result.getData() != null) {
                if (mOrderDetailRefreshCoordinator != null) {
                    // Feeds the latest status and the server's map refresh interval back to the
                    // coordinator before the view updates. The interval is null when the response
                    // has no map info.
                    mOrderDetailRefreshCoordinator.updateDetailState(
                            result.getData().getStatus(),
                            result.getData().getMapInfo() == null
                                    ? null
                                    : result.getData().getMapInfo().getRefreshIntervalSeconds()
                    );
                }
                getView().updateOrderStatusWithMapCardViews(result.getData());
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected boolean isApiErrorAutoToast() {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Called after super.onFinish so the coordinator learns that this cycle has ended.
            onComplete.run();
        }
    }

    /**
     * Shared by the full load and by the pickup-received refresh. Business and API errors show the
     * error page, missing data shows the empty page, and onFinish dismisses the loading dialog
     * while the view exists.
     */
    protected class QueryOrderDetailObserver
            extends BizResultObserver<OrderDetailInfoZipBean, ExtraData> {

        /**
         * The consumer is also kept by a strong reference for the observer's lifetime, so it is
         * not collected before the detail arrives.
         */
        private WeakReference<Consumer<OrderDetailBean>> consumer;
        private final Consumer<OrderDetailBean> strongConsumer;

        public QueryOrderDetailObserver(Consumer<OrderDetailBean> consumer) {
            this.consumer = new WeakReference<>(consumer);
            this.strongConsumer = consumer;
        }

        @Override
        protected void onBusinessError(
                int code,
                String errMsg,
                BaseResponse2<OrderDetailInfoZipBean, ExtraData> result
        ) {
            if (!checkViewExist()) {
                return;
            }
            getView().showErrorPage();
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (!checkViewExist()) {
                return;
            }
            getView().showErrorPage();
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void success(BaseResponse2<OrderDetailInfoZipBean, ExtraData> result) {
            if (!checkViewExist()) {
                return;
            }
            // Either a null zip or a null detail inside it counts as empty. The pursuit data is
            // not checked and goes to the view as is.
            if (result.getData() == null) {
                getView().showDataEmptyPage();
                return;
            }
            OrderDetailBean bean = result.getData().getOrderDetailInfo();
            if (bean == null) {
                getView().showDataEmptyPage();
                return;
            }
            getView().updateViews(bean);
            getView().showContentPage();
            getView().showPursuitCardView(result.getData().getPursuitData());
            // The consumer runs only after the view has been updated with the new bean. An
            // exception it throws is logged and does not reach the observer's error path.
            if (consumer != null && consumer.get() != null) {
                try {
                    consumer.get().accept(bean);
                } catch (Exception e) {
                    FtLogger.e("OrderDetailPresenter", "QueryOrderDetailObserver", e);
                }
            }
        }
    }

    /**
     * Chosen by doIMDelivery and doPhoneDelivery: callIm true opens IM, and false calls the
     * deliverer. Nothing happens unless the response carries deliverer IM info.
     */
    private class IMInfoObserver
            extends BizResultObserver<MutableCallInfoModel, ExtraData> {

        private final OrderDetailDeliveryPersonInfoCardBean infoBean;
        private final boolean callIm;

        public IMInfoObserver(OrderDetailDeliveryPersonInfoCardBean infoBean,
                              boolean callIm) {
            this.infoBean = infoBean;
            this.callIm = callIm;
        }

        @Override
        protected void onBusinessError(
                int code,
                String errMsg,
                BaseResponse2<MutableCallInfoModel, ExtraData> result) {
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected void success(BaseResponse2<MutableCallInfoModel, ExtraData> result) {
            if (!checkViewExist()) {
                return;
            }
            if (result == null) {
                return;
            }
            MutableCallInfoModel infoModel = result.getData();
            if (infoModel == null || infoModel.getDelivererImInfo() == null) {
                return;
            }
            if (callIm) {
                doImDelivery(infoModel);
            } else {
                phoneToDelivery(infoModel);
            }
        }
    }
    /**
     * Opens the IM session only when the response sets the device-version check flag; otherwise it
     * shows the contact-delivery toast. getView() is used unchecked because IMInfoObserver.success
     * checked it just before.
     */
    private void doImDelivery(MutableCallInfoModel infoModel) {
        DelivererIMInfoModel delivererImInfo = infoModel.getDelivererImInfo();
        if (delivererImInfo != null && delivererImInfo.isCheckDeviceVersion()) {
            // 直接IM联系骑手
            getView().contactDeliveryByIM(delivererImInfo.getSessionId());
        } else {
            getView().showToast(R.string.toastContactDelivery_toast);
        }
    }

    /**
     * Three paths, in order: a third-party number shows the contact dialog; a mobile entity starts
     * the encrypted call, but only if the page activity exists; otherwise the contact-delivery
     * toast is shown.
     */
    private void phoneToDelivery(MutableCallInfoModel infoModel) {
        DelivererIMInfoModel delivererImInfo = infoModel.getDelivererImInfo();
        if (delivererImInfo != null && delivererImInfo.getThirdParty()) {
            // 三方电话，采用弹窗展示
            getView().showContactDeliveryDialog(delivererImInfo.getMobile(), delivererImInfo.getTitle(), delivererImInfo.getDesc());
        } else if (infoModel.getMobileEntity() != null) {
            if (getView().getPageActivity() != null) {
                // 走普通加密电话
                EncryptedMobileDialogEntity dialogEntity = infoModel.getMobileEntity();
                // Fills the server's dialog entity with the page's order id and the deliverer's
                // full number, then serializes the entity and the country code list to JSON for
                // the encrypted call dialog.
                dialogEntity.setOrderSn(getView().getOrderId());
                dialogEntity.setOtherMobile(delivererImInfo.getFullMobile());
                EncryptedCallMutableDialog.INSTANCE.startEncryptedCall(
                        getView().getPageActivity(),
                        JsonParseUtils.parseObjectToJson(dialogEntity),
                        JsonParseUtils.parseObjectToJson(infoModel.getCountryCodeList())
                );
            }
        } else {
            getView().showToast(R.string.toastContactDelivery_toast);
        }
    }

    /**
     * Carries the trace id from the tap into the payment page opened once the transaction arrives.
     * Errors are silent.
     */
    private class GetTxnObserver
            extends BizResultObserver<OrderTxnBean, ExtraData> {

        private String rTraceId;

        public GetTxnObserver(String rTraceId) {
            this.rTraceId = rTraceId;
        }

        @Override
        protected void onBusinessError(
                int code,
                String errMsg,
                BaseResponse2<OrderTxnBean, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected void success(BaseResponse2<OrderTxnBean, ExtraData> result) {
            if (result != null && result.getData() != null && checkViewExist()) {
                // Payment SDK
                startPostPayActivity(getView().getPageActivity(), result.getData(), rTraceId);
            }
        }
    }

    /**
     * Keeps the order so success can open its store in reorder mode with the view's trace id. A
     * business error shows the server message as a toast.
     */
    private class OrderAgainRequestObserver
            extends BizResultObserver<OrderAgainResultBean, ExtraData> {

        private final OrderDetailBean data;

        public OrderAgainRequestObserver(OrderDetailBean data) {
            this.data = data;
        }

        @Override
        protected void onBusinessError(
                int code,
                String errMsg,
                BaseResponse2<OrderAgainResultBean, ExtraData> result
        ) {
            if (checkViewExist()) {
                FTToast.INSTANCE.showToast(getView().getPageActivity(), errMsg);
            }
        }

        @Override
        protected void success(BaseResponse2<OrderAgainResultBean, ExtraData> result) {
            if (!checkViewExist()) {
                return;
            }
            startStoreActivity((Context) getView(), data, true, getView().getRTraceId());
        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

    /**
     * 拨打电话,直接用系统拨号盘
     */
    @Override
    public void doCallPhone(Context context, String phone) {
        // An empty number is ignored silently; callers that need a message, such as
        // doContactRestaurant, show their own toast.
        if (!TextUtils.isEmpty(phone)) {
            CallPhoneUtil.INSTANCE.dialPhone(context, phone);
        }
    }

    @Override
    public void doSingleCallPhone(Context context, String phone) {
        doCallPhone(context, phone);
    }

    /**
     * context is cast to Activity. On a launch error, the not-installed code gets a fixed toast
     * and any other error shows the library message, and both are reported to SentryMetrics. A
     * successful launch puts the restaurant address in the map query.
     */
    @Override
    public void doCallNavigation(Context context, String restaurantAddress) {
        MapLauncherApi.INSTANCE.launchGoogleMap((Activity) context, (e, s) -> {
            if (LaunchErrorEnum.UN_INSTALL.getCode() == e) {
                getView().showToast(R.string.webview_pleaseInstallGoogleMap);
            } else {
                getView().showToast(s);
            }
            SentryMetrics.catchEvent("google_map_navigation",
                    "navigation_error_orderdetail", s);
            return null;

        }, () -> null, (GoogleMapEntry googleMapEntry) -> {
            googleMapEntry.setQuery(restaurantAddress);
            return null;
        });
    }

    @Override
    public void doCopyOrderId(Context context, String orderId) {


        ClipboardUtil.copyToClipboard(context, orderId);
        getView().showToast(R.string.order_copySuccess);
    }

    @Override
    public void doUrgeOrderRequestV2(String orderSn) {
        mUrgeOrderCaseV2.execute(orderSn,new UrgeOrderObserverV2());
    }

    @Override
    public void doAlarmClick(Context context, String title, String url) {
        // An empty url does nothing, otherwise LinkSkipActivityManager routes it. title is not
        // used.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LinkSkipActivityManager.INSTANCE.skipActivity(context, url);
    }

    @Override
    public boolean checkViewExist() {
        return getView() != null;
    }

    /**
     * Shows the urge result toast only when the response carries data. Both error callbacks are
     * empty.
     */
    private class UrgeOrderObserverV2 extends BizResultObserver<UrgeOrderBeanResultBean, ExtraData> {

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
        }

        @Override
        protected void success(BaseResponse2<UrgeOrderBeanResultBean, ExtraData> result) {
            if (!checkViewExist()) {
                return;
            }
            if (result == null || result.getData() == null) {
                return;
            }
            UrgeOrderBeanResultBean bean = result.getData();
            getView().showUrgeOrderToast(bean);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<UrgeOrderBeanResultBean, ExtraData> result) {
        }
    }

    private class UDeskSessionChangeListenerImpl implements UDeskSessionChangeListener {
        @Override
        public void notifySessionChange(boolean hasUnReadMsg) {
            if (null != getView()) {
                getView().updateTitleHelpIconUnReadCount(hasUnReadMsg);
            }
        }
    }

    /**
     * Opens the post-payment page for a top-up red packet. On success it starts the patch status
     * query and closes the SDK page at once, without waiting for the answer. The error slot only
     * closes the page, and any exception while building the call is logged.
     */
    @Override
    public void launchPaymentSDK(FragmentActivity activity, String orderSn, String orderPatchSn, final String paymentOrderId, String rTraceId) {
        try {
            FTPaymentSDK.INSTANCE.with(activity)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(new PaymentPostPayRequestData(paymentOrderId, false, rTraceId))
                    .setResultBlock(
                            null,
                            null,
                            null,
                            null
                            , (map, block) -> {
                                queryTopUpRedPacketPayResult(orderSn, orderPatchSn, paymentOrderId);
                                block.invoke();
                                return null;
                            }, null,
                            (integer, s, block) -> {
                                block.invoke();
                                return null;
                            }
                    ).doAction();
        } catch (Exception e) {
            FtLogger.e("TopUpRedPacket", "launchPaymentSDK error", e);
        }
    }

    @Override
    public void queryTopUpRedPacketPayResult(String orderSn, String orderPatchSn, final String paymentOrderId) {
        // Uses the patch status use case with both sns. The result is not read: the view is told
        // the sync has finished from onComplete, not from success. paymentOrderId is not used
        // here.
        confirmOrderPatchSuccessUseCase.execute(new QueryOrderCompleteStatusRequest(orderSn, orderPatchSn), new BizResultObserver<OrderStatusModel, ExtraData>() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (checkViewExist()) {
                    getView().asyncTopUpRedPacketResultComplete();
                }
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderStatusModel, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void success(BaseResponse2<OrderStatusModel, ExtraData> result) {
            }
        });
    }

    @Override
    public void closeTopUpRedPacketCard(String orderSn, String orderBusinessType) {
        // Only a successful close tells the view to remove the card; errors are silent.
        mCloseTopUpRedPacketUseCase.execute(new CloseTopUpRedPacketModel(orderSn, orderBusinessType), new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {
                if (checkViewExist()) {
                    getView().closeTopUpRedPacketCardSuccess();
                }
            }
        });
    }

    @Override
    public void queryUDeskUnReadCount(Context context) {
        // The subscription goes through addSubscription. Any count above zero lights the help
        // icon's unread marker.
        addSubscription(UDeskManager.getInstance().getUnreadMessage(context, (count) -> {
            if (null != getView()) {
                getView().updateTitleHelpIconUnReadCount(count > 0);
            }
        }));
    }

    @Override
    public void doNeedNote() {
        // Like doEvaluateOrder and doOrderHelp's callers, this uses getView() unchecked, so it
        // must only be called while the view is attached.
        getView().startNeedReceiptsActivity();
    }

    @Override
    public void doCallDelivery(boolean enable, String mobile) {
        // A disabled contact button only shows a toast, and the mobile number is not used.
        if (!enable) {
            getView().showToast(R.string.order_contactDeliver);

        } else {
            getView().contactDelivery(mobile);
        }
    }

    /**
     * Fetches the order's deliverer contact info; IMInfoObserver then opens the IM chat with the
     * deliverer. A disabled button only shows the toast, as doCallDelivery does.
     */
    public void doIMDelivery(boolean enable, String orderSn, OrderDetailDeliveryPersonInfoCardBean infoBean) {
        if (!enable) {
            getView().showToast(R.string.order_contactDeliver);
            return;
        }
        mIMInfoUseCase.execute(orderSn, new IMInfoObserver(infoBean, true));
    }

    /**
     * Fetches the order's deliverer contact info; IMInfoObserver then calls the deliverer (a
     * third-party number in a dialog, otherwise the encrypted call).
     */
    public void doPhoneDelivery(boolean enable, String orderSn, OrderDetailDeliveryPersonInfoCardBean infoBean) {
        if (!enable) {
            getView().showToast(R.string.order_contactDeliver);
            return;
        }
        mIMInfoUseCase.execute(orderSn, new IMInfoObserver(infoBean, false));
    }

    @Override
    public void doEvaluateOrder() {
        getView().startEvaluateActivity();
    }

    @Override
    public void doUpdateContactInfo(
            String orderSn,
            OrderDetailContactInfoBean bean,
            int businessType) {
        // Only the sn and businessType are sent; bean is not used. The modify-contact screen opens
        // from UpdateContactCheckObserver.success.
        mUpdateContactCase.execute(new UpdateContactCheckRequest(orderSn, businessType), new UpdateContactCheckObserver());
    }

    @Override
    public void doOrderPay(Context context, String orderId, String orderSn, String paymentOrderId, String rTraceId) {
        // Builds the transaction bean locally with a null second field, skipping the server lookup
        // that doOrderPayDiff makes.
        final OrderTxnBean bean = new OrderTxnBean(paymentOrderId, null, orderSn);
        startPostPayActivity(context, bean, rTraceId);
    }

    public void doProxyPay(Context context, String orderSn, String paymentOrderId) {
        // Uses the same local transaction bean as doOrderPay, but opens the friend-pay page
        // instead of the payment SDK.
        final OrderTxnBean bean = new OrderTxnBean(paymentOrderId, null, orderSn);
        // 跳转好友代付页
        OrderProxyPaymentActivity.Companion.startActivity(context, bean, OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_DETAIL.getValue());
    }

    @Override
    public void doOrderPayDiff(Context context, String orderId, String rTraceId) {
        getTxn(orderId, rTraceId);
    }

    @Override
    public void doOrderPayOnline(Context context, String orderId, String rTraceId) {
        // Hands the sn and trace id to whatever the router has registered at the online-pay path;
        // that screen reads them under these two keys.
        JustRouter.getInstance()
                .path("/app/skip/online_pay")
                .withString("KEY_ORDER_SN", orderId)
                .withString("KEY_ORDER_R_TRACE_ID", rTraceId)
                .navigation(context);
    }

    @Override
    public void doOrderHelp(Context context, OrderDetailBean data) {
        if (getView() != null) {
            // With the UDesk feature switch on, opens a conversation tagged with the order detail
            // source. Otherwise it appends scene=ORDER_DETAIL, businessType and sn to the stored
            // help-center URL and opens it in the hybrid web page. If that URL is empty, nothing
            // happens.
            if (ApplicationMemory.getInstance().getUDeskSwitchFeature()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("source", UDeskSourceEnum.ORDER_DETAIL.name());
                params.put("orderSn", data.getSn());
                params.put("businessType", String.valueOf(getView().getBusinessType()));
                UDeskManager.getInstance().startUDeskConversation(context, params);
            } else {
                String helpCenterUrl = ApplicationMemory.getInstance().getHelpCenterUrl();
                if (!TextUtils.isEmpty(helpCenterUrl)) {
                    Uri.Builder builder = Uri.parse(helpCenterUrl)
                            .buildUpon()
                            .appendQueryParameter("scene", "ORDER_DETAIL")
                            .appendQueryParameter("businessType", String.valueOf(getView().getBusinessType()))
                            .appendQueryParameter("sn", data.getSn());

                    JustRouter.getInstance()
                            .path("app/skip/hybrid_web")
                            .withString("url", builder.toString())
                            .navigation(context);
                }
            }
        }
    }

    @Override
    public void doOrderAgain(Context context, OrderDetailBean data) {
        // Run-errand shipping types skip the reorder request and open the store at once. Every
        // other type opens the store only after OrderAgainRequestObserver succeeds.
        if (OrderManager.isRunErrandShippingType(data.getShippingType())) {
            startStoreActivity(context, data, true, getView().getRTraceId());
        } else {
            mOrderAgainCase.execute(new OrderAgainRequest(data.getRTraceId(), data.getSn()), new OrderAgainRequestObserver(data));
        }
    }

    @Override
    public void startStoreActivity(Context context, OrderDetailBean data, boolean isFromAgainOrder, String rTraceId) {
        OrderStartStoreOptionModel.Builder builder = new OrderStartStoreOptionModel.Builder();
        // The business type is always the WM type, whatever the order's own business type is.
        builder.setBizType(OrderBusinessType.WM_BUSINESS_TYPE.getType());
        builder.setShippingType(data.getShippingType());
        builder.setStoreType(data.getStoreType());
        builder.setRestaurantId(data.getRestaurantId());
        builder.setRTraceId(data.getRTraceId());
        builder.setAppLink(data.getAppLink());
        builder.setFromAgainOrder(isFromAgainOrder);
        builder.setRTraceId(rTraceId);

        OrderOptionTransaction.startStore(
                context,
                builder.build()
        );
    }

    @Override
    public void getTxn(String orderId, String rTraceId) {
        // Needs the view for its business type, so nothing is requested once it is detached.
        if (!checkViewExist()) {
            return;
        }
        GetTxnRequest request = new GetTxnRequest(orderId, getView().getBusinessType());
        mGetTxnUseCase.execute(request, new GetTxnObserver(rTraceId));
    }

    private void startPostPayActivity(Context context, OrderTxnBean bean, String rTraceId) {
        // The result manager is created once, with the first context passed in, and reused by
        // later payments and by OrderStatusObserver.
        if (paymentResultManager == null) {
            paymentResultManager = new PaymentResultManager(context);
        }
        try {
            // Casts context to Activity. Of the seven result slots, the first four do nothing, the
            // fifth handles success, and the last two only close the page.
            FTPaymentSDK.INSTANCE.with((Activity) context)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(new PaymentPostPayRequestData(bean.getPaymentOrderId(), false, rTraceId))
                    .setResultBlock(
                            (data) -> null,
                            (data, integer, s) -> null,
                            (data, integer, s) -> null,
                            (data) -> null,
                            (data, block) -> {
                                // Friend pay opens the proxy payment page and closes the SDK page
                                // at once. Any other success closes it only when
                                // OrderStatusObserver.onFinish invokes block, after the status
                                // query has answered.
                                if (FTPaymentSDK.INSTANCE.isFriendPayType(data)) {
                                    OrderProxyPaymentTrackUtils.INSTANCE.friendPayButtonClick(OrderProxyPaymentButtonType.POST_PAYMENT_SDK_TYPE.getType());
                                    OrderProxyPaymentActivity.Companion.startActivity(
                                            context, bean, OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_DETAIL.getValue());
                                    block.invoke();
                                } else {
                                    QueryOrderCompleteStatusRequest request = new QueryOrderCompleteStatusRequest(bean.getOrderSn(), bean.getOrderPatchSn());
                                    // A patch payment is confirmed through the patch status use
                                    // case and a normal payment through the order status use case.
                                    // Both get the same request, built from the order sn and the
                                    // patch sn.
                                    if (bean.isPatch()) {
                                        confirmOrderPatchSuccessUseCase.execute(request, new OrderStatusObserver(bean, block));
                                    } else {
                                        getOrderStatusUseCase.execute(request, new OrderStatusObserver(bean, block));
                                    }
                                }
                                return null;
                            },
                            (integer, s, block) -> {
                                block.invoke();
                                return null;
                            },
                            (integer, s, block) -> {
                                block.invoke();
                                return null;
                            }
                    ).doAction();
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Only these two exception types are caught, and their message goes to the manager's
            // error handling. Any other exception thrown while building the call escapes this
            // method.
            paymentResultManager.doPayRequestError(e.getLocalizedMessage());
        }
    }

    /**
     * Confirms the order status after payment. On success it notifies listeners and opens the
     * success page, passing whether the payment was a patch. onFinish then invokes closePage,
     * which closes the SDK page.
     */
    private class OrderStatusObserver extends BizResultObserver<OrderStatusModel, ExtraData> {
        private final OrderTxnBean bean;
        private final Function0<Unit> closePage;

        public OrderStatusObserver(OrderTxnBean bean, Function0<Unit> closePage) {
            this.bean = bean;
            this.closePage = closePage;
        }

        @Override
        protected boolean isErrorToast(int code) {
            // Suppresses the error toast, so a failed confirmation only closes the payment page.
            return false;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderStatusModel, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }

        @Override
        protected void success(BaseResponse2<OrderStatusModel, ExtraData> result) {
            if (paymentResultManager != null && result != null) {
                paymentResultManager.notifyPaySuccess(bean.isPatch(), result.getData());
                paymentResultManager.launchPaySuccessPage(bean.isPatch(), bean.getOrderSn(), result.getData());
            }
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (closePage != null) {
                closePage.invoke();
            }
        }
    }

    public void sendScreenshotEvent(String screenType, String orderSn) {
        ScreenshotEventRequestParams params = new ScreenshotEventRequestParams(
                orderSn, screenType, ScreenshotScene.SCENE_ORDER_DETAIL.getName()
        );
        // The screenshot report goes out without feedback, since IgnoreBizResultObserver takes no
        // action on the result.
        screenshotEventUseCase.execute(params, new IgnoreBizResultObserver());
    }

    @Override
    public void queryMarketingAdsBanner() {
        // Every toast hook returns false and both error callbacks are empty, so a failed banner
        // query leaves the view unchanged. Only a non-null response is forwarded.
        mMarketingAdsBannerUseCase.execute(MarketingAdsViewType.ORDER_DETAIL_BANNER.getType(),
                new BizResultObserver<MarketingAdsBannerDataModel, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<MarketingAdsBannerDataModel, ExtraData> result) {

                    }

                    @Override
                    protected boolean isBizCommonToast(int code) {
                        return false;
                    }

                    @Override
                    protected boolean isApiErrorAutoToast() {
                        return false;
                    }

                    @Override
                    protected boolean isErrorToast(int code) {
                        return false;
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {

                    }

                    @Override
                    protected void success(BaseResponse2<MarketingAdsBannerDataModel, ExtraData> result) {
                        if (result != null && result.getData() != null && checkViewExist()) {
                            getView().onQueryMarketingAdsBannerSuccess(result.getData().getAdwareBannerList());
                        }
                    }
                });
    }

    @Override
    public void queryRecommendDiversionList() {
        // When the audit switch hides local-life entrances, no request is made and the view is not
        // called.
        if (AuditSwitchManager.Companion.getInstance().isHideLocalLifeEntrance()) {
            return;
        }
        recommendDiversionSessionId = "";
        mRecommendDiversionSearchUseCase.execute(new RecommendDiversionRequest(ORDER_DETAIL_RECOMMEND, recommendDiversionSessionId, null),
                new SilenceBizResultObserver<RecommendDiversionUIModuleBean, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<RecommendDiversionUIModuleBean, ExtraData> result) {
                        // Errors and empty success both call initRecommendDiversionList with null,
                        // so the view always gets one answer for the first page.
                        if (checkViewExist()) {
                            getView().initRecommendDiversionList(null);
                        }
                    }

                    @Override
                    protected void success(BaseResponse2<RecommendDiversionUIModuleBean, ExtraData> result) {
                        if (!checkViewExist()) {
                            return;
                        }
                        if (result != null && result.getData() != null) {
                            // The session id and the has-more flag are stored or sent before the
                            // list is shown, so a load-more triggered by the new items uses the
                            // new session.
                            recommendDiversionSessionId = result.getData().getSessionId();
                            boolean hasMore = result.getData().hasNextData();
                            getView().loadMoreFinish(hasMore);
                            getView().initRecommendDiversionList(result.getData());
                        } else {
                            getView().initRecommendDiversionList(null);
                        }
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                        if (checkViewExist()) {
                            getView().initRecommendDiversionList(null);
                        }
                    }
                });
    }

    @Override
    public void loadMoreRecommendDiversionList() {
        // Reuses the session id from the last successful page and marks the request as load-more.
        RecommendDiversionRequest request = new RecommendDiversionRequest(ORDER_DETAIL_RECOMMEND, recommendDiversionSessionId, null);
        request.setLoadMore(true);
        mRecommendDiversionSearchUseCase.execute(request,
                new SilenceBizResultObserver<RecommendDiversionUIModuleBean, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<RecommendDiversionUIModuleBean, ExtraData> result) {
                        if (checkViewExist()) {
                            getView().showMoreRecommendDiversionList(null);
                        }
                    }

                    @Override
                    protected void success(BaseResponse2<RecommendDiversionUIModuleBean, ExtraData> result) {
                        if (!checkViewExist()) {
                            return;
                        }
                        // A success without data calls neither loadMoreFinish nor
                        // showMoreRecommendDiversionList, while errors pass null to
                        // showMoreRecommendDiversionList.
                        if (result != null && result.getData() != null) {
                            recommendDiversionSessionId = result.getData().getSessionId();
                            boolean hasMore = result.getData().hasNextData();
                            getView().loadMoreFinish(hasMore);
                            getView().showMoreRecommendDiversionList(result.getData());
                        }
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                        if (checkViewExist()) {
                            getView().showMoreRecommendDiversionList(null);
                        }
                    }
                });
    }

    /**
     * Keeps null out of the tracker maps by turning it into an empty string.
     */
    private String safeStr(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void convertAndReportTrackerEvent(List<MultiTypeItemData<?>> list) {
        // An empty list returns at once, so no subscription is added.
        if(list.isEmpty()){
            return;
        }
        // Keeps the four card types, then turns each bean into a page key and a parameter map
        // based on its class. For example, a local-life post becomes LOCAL_LIFE_LIST_VIEW with
        // rTraceId, advertisementId, categoryId, fineCategoryIds and rootCategoryId. The list is
        // built on the io scheduler and sent to the tracker on the main thread in one call. Errors
        // anywhere in the chain are logged.
        addSubscription(Observable.fromIterable(list)
                .filter(data -> data.getType() == ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.getType() ||
                        data.getType() == ResultLocalLifeSearchUIType.GROUP_COMMODITY.getType() ||
                        data.getType() == ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.getType() ||
                        data.getType() == ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.getType()
                )
                .map(data -> {
                    Map<String, String> map = new HashMap<>();
                    Object bean = data.getData();
                    if (bean instanceof LocalLifePostDataBean) {
                        LocalLifePostDataBean postBean = (LocalLifePostDataBean) bean;
                        map.put("rTraceId", safeStr(postBean.getRecommendTraceId()));
                        map.put("advertisementId", safeStr(postBean.getAdvertisementId()));
                        map.put("categoryId", safeStr(postBean.getCategoryId()));
                        map.put("fineCategoryIds", safeStr(postBean.getFineCategoryIds()));
                        map.put("rootCategoryId", safeStr(postBean.getRootCategoryId()));

                        return new Pair<>("LOCAL_LIFE_LIST_VIEW", map);
                    } else if (bean instanceof RecommendGroupCommodityDataBean) {
                        RecommendGroupCommodityDataBean goodsBean = (RecommendGroupCommodityDataBean) bean;
                        map.put("rTraceId", safeStr(goodsBean.getRecommendTraceId()));
                        map.put("productId", safeStr(goodsBean.getProductId()));
                        map.put("merchantId", safeStr(goodsBean.getMerchantId()));

                        return new Pair<>("LOCAL_LIFE_LIST_VIEW", map);
                    } else if (bean instanceof RecommendTakeAwayProductDataBean) {
                        RecommendTakeAwayProductDataBean productBean = (RecommendTakeAwayProductDataBean) bean;
                        map.put("rTraceId", safeStr(productBean.getRecommendTraceId()));
                        // gTraceId is given the same recommend trace id as rTraceId.
                        map.put("gTraceId", safeStr(productBean.getRecommendTraceId()));
                        map.put("restaurantId", safeStr(productBean.getMerchantId()));
                        map.put("goodsId", safeStr(productBean.getProductId()));
                        return new Pair<>("GOODS_LIST_PAGE", map);

                    } else if (bean instanceof MiniRestaurantItemBean) {
                        MiniRestaurantItemBean merchantBean = (MiniRestaurantItemBean) bean;
                        map.put("restaurantId", safeStr(merchantBean.getRestaurantId()));
                        map.put("rTraceId", safeStr(merchantBean.getRecommendTraceId()));
                        // shippingType is a number turned into a string, so it needs no safeStr.
                        map.put("shippingType", String.valueOf(merchantBean.getCurrentShippingType()));
                        map.put("storeType", safeStr(merchantBean.getExposureStoreType()));

                        return new Pair<>("RESTAURANT_LIST", map);
                    } else {
                        return (Pair<String, Map<String, String>>) null;
                    }
                })
                .filter(Objects::nonNull)
                .toList()
                .filter(filteredList -> !filteredList.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairList -> {
                            FTTracker.Companion.getInstance().trackEvent(pairList);
                        },
                        throwable -> FtLogger.e("OrderDetailPresenter", "trackEvent error", throwable)));
    }
}
