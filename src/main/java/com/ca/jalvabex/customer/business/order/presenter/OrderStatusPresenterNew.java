/*
 * Handles the order detail page and order-list action buttons: it turns a tapped button label into
 * a payment, review, reorder, receipt, cancel or contact-change flow, and builds the detail page
 * as a stack of views chosen by shipping type and status. Labels are compared with strings from
 * OrderStatusManager, and the cancel and contact-change checks run through use cases whose
 * observers either open a follow-up activity or show the server message in a dialog. Follow-up
 * activities come back through onActivityResult, which re-fetches the order with
 * requestOrderDetails so the shared OrderStatusModelNew bean and the view stay current. attachView
 * must run before any button routing because it creates the use cases, and getOrderView reads the
 * bean already stored in the model.
 */
package com.ca.jalvabex.customer.business.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.information.utils.ToastUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderCheckUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderReasonRequest;
import com.ca.jalvabex.customer.app.orderdetail.usecase.SingleCancelOrderUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactCheckUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderCheckCancelOption;
import com.ca.jalvabex.customer.app.orderdetail.view.CancelOrderActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderModifyContactInfoActivity;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.evaluate.activity.PublishEvaluateActivity;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.order.activity.NeedReceiptsActivity;
import com.ca.jalvabex.customer.business.order.iview.IOrderStatusViewNew;
import com.ca.jalvabex.customer.business.order.model.OrderStatusModelNew;
import com.ca.jalvabex.customer.business.order.viewsPond.OrderDetailsView;
import com.ca.jalvabex.customer.business.order.viewsPond.OrderDetailsViewsPond;
import com.ca.jalvabex.customer.business.payment.ContinueToPayActivity;
import com.ca.jalvabex.customer.business.payment.OnLinePayActivity;
import com.ca.jalvabex.customer.business.payment.PriceSpreadPayActivity;
import com.ca.jalvabex.customer.business.runErrand.activity.RunErrandActivity;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.OrderCancelEvent;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the view interface so the view's callbacks (loading dialog, initUI, reOrderEvent,
 * receiptEvent, page activity and lifecycle owner) are available through getView(); every callback
 * that touches the view first checks that getView() is non-null, because network and dialog
 * callbacks can arrive after the view has gone.
 */
public class OrderStatusPresenterNew<V extends IOrderStatusViewNew> extends BasePresenter<V> {
    /**
     * Used to start activities, read string resources and show dialogs; processAnotherOrder,
     * requestOrderDetails and requestCancelOrder cast it to Activity for the progress dialog, so
     * it must be an Activity when those run.
     */
    Context context;
    /**
     * Shared state: holds the current order bean, the view list that the builders fill, the detail
     * listener and the list type checked after a direct cancel.
     */
    private OrderStatusModelNew orderStatusModel;
    /**
     * Supplies the button labels used for routing and the status predicates used by the view
     * builders.
     */
    private OrderStatusManager orderStatusManager;
    /**
     * Rebuilt by initData on every getOrderView call from the model's bean at that moment, so it
     * never outlives a single page build.
     */
    private OrderDetailsViewsPond orderDetailUtils;

    /**
     * Request code handed to OrderModifyContactInfoActivity; onActivityResult refreshes the order
     * only when this code comes back with RESULT_OK.
     */
    public static final int MODIFY_CONTACT_REQ_CODE = 100;
    /**
     * Request code handed to CancelOrderActivity; onActivityResult refreshes the order for this
     * code whatever the result, and toasts only on RESULT_OK.
     */
    private static final int CANCEL_ORDER_REQ_CODE = 101;

    /**
     * The three use cases are null until attachView, so the cancel and modify-contact branches of
     * routeOrderStatusNextStep depend on attachView having run.
     */
    private UpdateContactCheckUseCase mUpdateContactCase;
    private CancelOrderCheckUseCase mCancelOrderCheckCase;
    private SingleCancelOrderUseCase mSingleCancelOrderCase;

    /**
     * Only stores the context and model and creates the status manager; no view or use case exists
     * yet at this point.
     */
    public OrderStatusPresenterNew(Context context, OrderStatusModelNew model) {
        super(context);
        this.context = context;
        this.orderStatusModel = model;
        orderStatusManager = new OrderStatusManager(context);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Each use case is bound to the page's lifecycle owner, created fresh on each attach so it
        // follows the page that is currently attached.
        mUpdateContactCase = new UpdateContactCheckUseCase(view.getPageLifecycleOwner());
        mCancelOrderCheckCase = new CancelOrderCheckUseCase(view.getPageLifecycleOwner());
        mSingleCancelOrderCase = new SingleCancelOrderUseCase(view.getPageLifecycleOwner());
    }

    /**
     * Tracking calls use this to tell the detail page from the list; any other pageType value,
     * including null, counts as the list.
     */
    private boolean isDetailPage(String pageType) {
        return TextUtils.equals(pageType, "PAGE_TYPE_DETAILS");
    }

    /**
     * 路由:订单状态的下一步动作(取消订单、支付、去评价等) （1.订单详情 2.订单列表）
     */
    public void routeOrderStatusNextStep(String btnText, @Nullable OrderDetailsBean detailsBean, String pageType) {
        // Without a bean there is nothing to act on, so every button is ignored.
        if (detailsBean == null) return;
        // The timezone check can veto every action, so it runs before any label is compared.
        if (!TimeZoneUtils.timezone(context, detailsBean.wechat_id)) return;

        // The branches are tried in order and the first label that matches wins; cancel is tracked
        // only on the detail page, with no list event.
        if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getCancelOrderStr(), btnText)) {//取消订单
            cancelOrder(detailsBean);
            if (isDetailPage(pageType)) {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderDetailCancelOrderClickEvent(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            }
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getOnlinePayStr(), btnText)
                && OrderManager.isOnlinePayStr(context, detailsBean)) {//在线支付
            // Reached only when the label matches and OrderManager agrees the order can be paid
            // online; otherwise the same label falls through to the later comparisons.
            OnLinePayActivity.startOnLinePay(context, String.valueOf(detailsBean.id));
            if (isDetailPage(pageType)) {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderDetailPayOnlineClickEvent(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            } else {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderListPayOnlineClick(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            }
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getPayDiffStr(), btnText)
                && OrderManager.isPayDiffStr(context, detailsBean)) {//差价支付
            // Same two-part guard as online pay: the pay-difference label must match and
            // OrderManager.isPayDiffStr must accept the bean.
            PriceSpreadPayActivity.startPriceSpreadPay(context, String.valueOf(detailsBean.id));
            if (isDetailPage(pageType)) {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderDetailPayDiffClickEvent(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            } else {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderListPayDiffClick(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            }
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getEvaluateStr(), btnText)) {//评价
            // A null restaurant passes empty strings for its name and photo instead of failing, so
            // the review screen opens either way.
            PublishEvaluateActivity.startPublishEvaluate(context, String.valueOf(detailsBean.id), detailsBean.shipping_type,
                    detailsBean.restaurant_id, detailsBean.restaurant == null ? "" : detailsBean.restaurant.name,
                    detailsBean.restaurant == null ? "" : detailsBean.restaurant.photo, detailsBean.deliverer_id, detailsBean.is_r_deliver);
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getOrderAgainStr(), btnText)) {//再来一单
            // Reorder flow: the preferred shipping type is stored for the restaurant first, so the
            // cart and store page later pick up this order's shipping type.
            int shippingType = detailsBean.shipping_type;

            CartDto.updatePreferShippingType(detailsBean.restaurant_id, String.valueOf(shippingType));

            // Delivery orders rebuild the cart through processAnotherOrder; run-errand orders open
            // RunErrandActivity; a type that is neither starts no screen but still reports
            // reOrderEvent below.
            if (OrderManager.isDeliveryShippingType(shippingType)) {//配送类订单

                processAnotherOrder(detailsBean);
            } else if (OrderManager.isRunErrandShippingType(shippingType)) {//帮我办

                // The run-errand screen gets only the shipping type under KEY_ORDER_SHIPPING_TYPE,
                // not the order's goods.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ORDER_SHIPPING_TYPE", shippingType);

                Intent intent = new Intent(context, RunErrandActivity.class);
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
            // The reorder event goes to the view after either navigation choice, carrying
            // restaurant, shipping type and status.
            if (getView() != null) {
                getView().reOrderEvent(detailsBean.restaurant_id, shippingType, detailsBean.status);
            }
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getToPayStr(), btnText)) {
            // Continue-to-pay opens without the OrderManager check the other pay buttons use;
            // tracking sends only the shipping type here.
            ContinueToPayActivity.startContinuePayActivity(context, String.valueOf(detailsBean.id));
            if (isDetailPage(pageType)) {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderDetailPayNowClickEvent(String.valueOf(detailsBean.shipping_type));
            } else {
                OrderEventTracker.Companion.getInstance().sendOrderListPayNowClick(String.valueOf(detailsBean.shipping_type));
            }
        } else if (TextUtils.equals(orderStatusManager.getOrderQuickBtn().getNeedReceiptsStr(), btnText)) {
            // The receipt screen receives the numeric order id under KEY_ORDER_DETAILS_ID, and the
            // view is told about the tap afterwards.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ORDER_DETAILS_ID", detailsBean.id);

            Intent intent = new Intent(context, NeedReceiptsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (getView() != null) {
                getView().receiptEvent(detailsBean.restaurant_id, detailsBean.shipping_type);
            }
        } else if (TextUtils.equals(btnText, context.getResources().getString(R.string.orderBtn_modify_contact))) {

            // This label comes from a string resource rather than OrderStatusManager; the check
            // runs only while a view is attached, and its observer clears the loading dialog, but
            // the detail-page tracking below still fires without a view.
            if (getView() != null) {
                getView().showLoadingDialog();
                // The old order bean has no business type: 0, "not set", as the order detail sends then.
                mUpdateContactCase.execute(new UpdateContactCheckUseCase.UpdateContactCheckRequest(detailsBean.sn, 0), new UpdateContactCheckObserver(detailsBean));
            }
            if (isDetailPage(pageType)) {
                OrderEventTracker.Companion.getInstance()
                        .sendOrderDetailModifyContactClickEvent(String.valueOf(detailsBean.shipping_type), String.valueOf(detailsBean.status));
            }
        }
    }

    /**
     * 取消订单 (1.订单详情 2.订单列表)
     */
    private void cancelOrder(OrderDetailsBean orderDetailsBean) {
        // Needs an attached view because both paths show a loading dialog or dialog on it.
        if (getView() == null || null == orderDetailsBean) {
            return;
        }
        // Orders in STATUS_ENUM_M5 skip the server check and get a local confirm dialog that
        // cancels directly; every other status asks the server first, and only its success opens
        // CancelOrderActivity.
        if (orderDetailsBean.status == OrderStatusEnums.STATUS_ENUM_M5.value) {
            cancelOrderPromptDialog(context, orderDetailsBean);
        } else {

            getView().showLoadingDialog();
            // The check request carries the order sn, the price as text, a fixed 0, shipping type
            // and status; CancelOrderCheckObserver keeps the bean so it can open the cancel page
            // or refresh it.
            mCancelOrderCheckCase.execute(new OrderCheckCancelOption.OrderCancelOptionModel(orderDetailsBean.sn,
                    String.valueOf(orderDetailsBean.price), 0, orderDetailsBean.shipping_type, orderDetailsBean.status),
                    new CancelOrderCheckObserver(orderDetailsBean));

        }
    }

    /**
     * Confirm dialog for the direct-cancel path: the left button has no listener, and the right
     * button runs SingleCancelOrderUseCase with only the order sn.
     */
    private void cancelOrderPromptDialog(Context context, OrderDetailsBean orderDetailsBean) {
        String cancelDesc = context.getResources().getString(R.string.dialogDesc_sureCancellationOrder);
        String sureText = context.getResources().getString(R.string.dialogBtn_sure);
        String thinkAgainText = context.getResources().getString(R.string.dialogBtn_thinkAgain);
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(cancelDesc)
                .setLeftButton(thinkAgainText, null)
                .setRightButton(sureText, new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, BasePopupView pop) {
                        // The dialog closes first; if the view has gone meanwhile, nothing is
                        // sent.
                        pop.dismiss();
                        if (getView() != null) {
                            getView().showLoadingDialog();
                            mSingleCancelOrderCase.execute(new CancelOrderReasonRequest.Builder().setOrderSn(orderDetailsBean.sn).build(),
                                    new SingleCancelOrderObserver(orderDetailsBean));
                        }
                    }
                })
                .build(context)
                .showDialog();
    }

    /**
     * 弹出"确定取消订单"窗口
     */
    private void popupCancelOrderConfirmWindow(int id) {
        String cancelDesc = context.getResources().getString(R.string.dialogDesc_sureCancellationOrder);
        String sureText = context.getResources().getString(R.string.dialogBtn_sure);
        String thinkAgainText = context.getResources().getString(R.string.dialogBtn_thinkAgain);
        // The confirm listener sends the PUT cancel in requestCancelOrder for the given id; no
        // other outcome of the dialog calls the server.
        CusPopupDialog.show(context, PopupDialogDto.createOneDescTwoButton(cancelDesc, sureText, thinkAgainText),
                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        requestCancelOrder(id);
                    }
                });
    }

    /**
     * 获取订单各种状态下的默认页面
     *
     * @param shippingType 配送方式
     * @param status       订单各种状态
     */
    public View getOrderView(int shippingType, String status) {
        // initData resets the view list and rebuilds the views pond, so the model's bean must be
        // set before this call and each call starts from an empty list.
        initData();
        // Dispatch by shipping type, for example 13 goes to orderStateSharedDelivery and 0 to
        // orderStateByOneself; a type outside 0 to 4, 12, 13 and 20 returns null, as does any
        // builder whose status tests all fail.
        switch (shippingType) {
            case 1:
            case 2:
                return orderStateTakeOut(shippingType, status);
            case 12:
            case 13:
                return orderStateSharedDelivery(shippingType, status);
            case 0:
                return orderStateByOneself(shippingType, status);
            case 3:
            case 4:
                return orderStateRunErrand(shippingType, status);
            case 20:
                return orderStateMember(shippingType, status);
            default:
                break;
        }
        return null;
    }

    private void initData() {
        // A new list replaces the old one rather than clearing it, so any list handed to an
        // earlier OrderDetailsView is left as it was.
        orderStatusModel.viewList = new ArrayList<View>();
        orderDetailUtils = new OrderDetailsViewsPond(context, orderStatusModel.orderDetailsBean,
                orderStatusModel.orderDetailsListener);
    }

    /**
     * 再来一单
     */
    private void processAnotherOrder(OrderDetailsBean orderDetailsBean) {
        // The progress dialog opened here is dismissed either by the failure branch below or by
        // the merge-cart callbacks in createAnotherOrder.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));

        // A bean from the order list may carry no goods, so the full order is fetched first and
        // its bean used for the cart; a bean with goods is used as is.
        if (orderDetailsBean.goods == null || orderDetailsBean.goods.isEmpty()) {

            OrderDetailsModel model = new OrderDetailsModel();
            model.orderDetailsBean = orderDetailsBean;
            OrderManager.getInstance().requestOrderDetails(model, new OrderManager.OrderDetailsRequestListener() {
                @Override
                public void onSuccess(OrderDetailsModel model) {
                    createAnotherOrder(model.orderDetailsBean);
                }

                @Override
                public void onFailed(String error) {
                    // On a failed fetch the flow stops here with the error shown, and no cart is
                    // built.
                    DialogManager.getInstance().dismissProgressDialog();
                    CusToast.showToast(error);
                }
            });
        } else {
            createAnotherOrder(orderDetailsBean);
        }
    }

    /**
     * 生成再来一单
     */
    private void createAnotherOrder(OrderDetailsBean bean) {
        // Cart rebuilding runs through DbUtils on its executor; the task's return value is not
        // read here.
        DbUtils.runDbTaskForExcutors(() -> {
            // The cart is filled from the old order's goods for its shipping type before the merge
            // request, so the merge sees the rebuilt cart.
            CartDto.createAnotherOrder(bean, String.valueOf(bean.shipping_type));

            CartDto.requestMergeCart(new CartDto.RequestCartListener() {
                @Override
                public void onSuccess(String data) {
                    // Only a successful merge syncs the local cart cache, using the configured
                    // country code and the order's shipping type.
                    CartDto.synchronizeCartGoodsCache(data, FTApplication.getConfig().getCountryCode(),
                            String.valueOf(bean.shipping_type)); // 同步购物车缓存

                    DialogManager.getInstance().dismissProgressDialog();

                    // Both outcomes open the store page for the restaurant with the cart popup and
                    // the order's shipping type; the only difference is the cache sync above.
                    if (getView() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_RESTAURANTS_ID", bean.restaurant_id);
                        bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "CART");
                        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",
                                String.valueOf(bean.shipping_type));
                        StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                    }
                }

                @Override
                public void onFailed(String message) {
                    // A failed merge still dismisses the dialog and opens the store page, so the
                    // user lands in the store with the locally rebuilt cart.
                    DialogManager.getInstance().dismissProgressDialog();

                    if (getView() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_RESTAURANTS_ID", bean.restaurant_id);
                        bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "CART");
                        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",
                                String.valueOf(bean.shipping_type));
                        StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                    }
                }
            });
            return "";
        });
    }

    /**
     * 天天吃饭(外卖配送  外卖自提)
     *
     * @param status 订单各种状态
     */
    private View orderStateTakeOut(int shippingType, String status) {
        // Each status branch appends views in display order to the shared list and wraps it in an
        // OrderDetailsView; completed and canceled call inviteFriendsCard(2), the waiting states
        // call orderDetailsDeliverView(2, false), and neither result is appended.
        if (orderStatusManager.isCompleted(status)) {// 已完成
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isCanceled(status)) {// 已取消
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingPay(status)) {// 待支付
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isMerchantPreparingReceiveOrder(status)) {// 待商户接单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingGoods(status)) {// 备货中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingDelivery(status)) {// 待派送
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isDelivering(status)) {// 配送中
            // While delivering, the map view takes the top image's place and the status view gets
            // -90 instead of -20.
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsMapView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-90));
            orderDetailUtils.orderDetailsDeliverView(2, false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }
        // A status none of the checks accepts yields null, which getOrderView passes straight
        // back.
        return null;
    }

    /**
     * 相见欢(包车配送 计时配送)
     *
     * @param status 订单各种状态
     */
    private View orderStateSharedDelivery(int shippingType, String status) {
        // Same layout rules as orderStateTakeOut, but the waiting states here are cut-off states
        // instead of merchant acceptance, goods preparation and dispatch.
        if (orderStatusManager.isCompleted(status)) {// 已完成
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isCanceled(status)) {// 已取消
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingPay(status)) {// 待支付
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isWaitingCutOff(status)) {// 等待截单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }else if (orderStatusManager.isAlreadyCutOff(status)) {// 已截单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.orderDetailsDeliverView(2,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }  else if (orderStatusManager.isDelivering(status)) {// 配送中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsMapView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-90));
            orderDetailUtils.orderDetailsDeliverView(2, false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsShippingView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }
        return null;
    }

    /**
     * 见缝插针(亲自到店)
     *
     * @param status 订单各种状态
     */
    private View orderStateByOneself(int shippingType, String status) {
        // Self-pickup orders show orderDetailsAfhalenView before goods and price and have no
        // shipping view; only completed and canceled call inviteFriendsCard.
        if (orderStatusManager.isCompleted(status)) {// 已完成
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isCanceled(status)) {// 已取消
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingPay(status)) {// 待支付
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            // The waiting states here, up to isTimeToPickUp, use the same four-part layout with no
            // deliver-view call at all.
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isMerchantPreparingReceiveOrder(status)) {// 待商户接单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingGoods(status)) {// 备货中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isTimeToPickUp(status)) {// 待取货
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAfhalenView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsGoodsAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }
        return null;
    }

    /**
     * 围追堵截(帮我办--采购 帮我办--配送)
     *
     * @param status 订单各种状态
     */
    private View orderStateRunErrand(int shippingType, String status) {
        if (orderStatusManager.isCompleted(status)) {//已完成
            // Run-errand pages use the plain title and an address-and-price block; the status view
            // always gets 10, and inviteFriendsCard and orderDetailsDeliverView are called with 1
            // except in the map states.
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.inviteFriendsCard(1);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            // The photos view appears only for completed, buying, delivering, pick-up and
            // delivery-goods states; canceled, awaiting payment, awaiting acceptance and accepted
            // have none.
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsPhotosView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isCanceled(status)) {//已取消
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.inviteFriendsCard(1);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingPay(status)) {//待支付
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(1,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPreparingReceiveOrder(status)) {//待接单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(1,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isHaveOrder(status)) {//已接单
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(1,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isBuying(status)) {//采购中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(1,false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsPhotosView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isDelivering(status)) {//配送中
            // The two moving states switch to the full title plus map and call
            // orderDetailsDeliverView with 2 instead of 1.
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsMapView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(2, false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsPhotosView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isPickUpGoods(status)) {// 帮我办--配送 --取货中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitleNormalView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(1, false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsPhotosView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        } else if (orderStatusManager.isDeliveryGoods(status)) {//帮我办--配送 --配送中
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsMapView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(10));
            orderDetailUtils.orderDetailsDeliverView(2, false);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsAddressAndPriceView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsPhotosView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }
        return null;
    }

    /**
     * 会员订单
     */
    private View orderStateMember(int shippingType, String status) {
        // Member orders get a page only when completed, with the member view in place of goods and
        // shipping.
        if (orderStatusManager.isCompleted(status)) {// 已完成
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTitle());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsTopImg(context));
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsStatusView(-20));
            orderDetailUtils.inviteFriendsCard(2);
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsMemberView());
            orderStatusModel.viewList.add(orderDetailUtils.orderDetailsInfoView());
            return new OrderDetailsView(context, orderStatusModel.viewList, orderStatusModel.orderDetailsListener);
        }
        // Any other member order status returns null.
        return null;
    }

    /**
     * 请求"订单详情"数据
     */
    public void requestOrderDetails(int orderDetailsId) {
        // Blocks the page with a progress dialog that both callbacks dismiss; the context is cast
        // to Activity for it.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));

        Map<String, String> params = new HashMap<>();
        // The pageinfo parameter is sent as a JSON string with a limit of 30.
        params.put("pageinfo", "{\"limit\":30}");
        // GET on the order resource by id, with the shared request headers; the call is built with
        // requestCallList.
        String url = FTApplication.getApp().getBaseUrl() + "orders/" + orderDetailsId;
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.params(params).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {

            @Override
            public void onRequestTime(String spendTimeJson) {
            }

            @Override
            public void onFailed(Exception e, int code, String errorMsg) {
                // Failure only logs and closes the dialog; the model keeps its previous bean and
                // the view is not refreshed.
                LogUtils.d(TAG, "请求\"订单详情\"数据 --error-- " + errorMsg);
                DialogManager.getInstance().dismissProgressDialog();
            }

            @Override
            public void onSuccess(String bodyJson, Headers headers, int code) {
                DialogManager.getInstance().dismissProgressDialog();

                // An empty body is ignored after the dialog closes, leaving model and view as they
                // were.
                if (!TextUtils.isEmpty(bodyJson)) {
                    LogUtils.d(TAG, "请求\"订单详情\"数据 --- " + bodyJson);

                    // A non-null parsed result replaces the model's bean. initUI runs only when that
                    // result is non-null and a view is still attached.
                    OrderDetailsBean parsedBean = JsonParseUtils.parseObjectJson(bodyJson, OrderDetailsBean.class);
                    if (null != parsedBean) {
                        orderStatusModel.orderDetailsBean = parsedBean;
                    }
                    if (null != parsedBean && getView() != null) {
                        getView().initUI();
                    }
                }
            }
        });
    }

    /**
     * 请求"取消订单"
     */
    private void requestCancelOrder(int orderDetailsId) {
        // PUT cancel request on the same order URL; the progress dialog is closed on both
        // outcomes.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        String url = FTApplication.getApp().getBaseUrl() + "orders/" + orderDetailsId;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonParseUtils.getJsonByKeyValue("", ""));
        OkHttpUtils.put().requestBody(requestBody).url(url).headers(RequestUtils.assembleRequestHeaders())
                .build().execute(new BodyAndHeadersCallback() {
            @Override
            public void onRequestTime(String spendTimeJson) {

            }

            @Override
            public void onFailed(Exception e, int code, String errorMsg) {
                LogUtils.d("取消订单", "请求\"取消订单\"接口--error--" + errorMsg);
                DialogManager.getInstance().dismissProgressDialog();
                // The server error message is shown as is, and no event is posted.
                CusToast.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String bodyJson, Headers headers, int code) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d("取消订单", "请求\"取消订单\"接口--success--" + bodyJson);

                // An empty body posts nothing and shows no toast, while a non-empty one always
                // shows the dismissal toast even when parsing fails.
                if (!TextUtils.isEmpty(bodyJson)) {
                    OrderDetailsBean orderDetailsBean = JsonParseUtils.parseObjectJson(bodyJson, OrderDetailsBean.class);
                    // The list event always posts with the returned order, or -1 when the body does
                    // not parse. The extra cancel event goes out only when this model's type is
                    // "unfinished".
                    EventBus.getDefault().post(new OrderListEvent(orderDetailsBean, orderDetailsBean != null ? orderDetailsBean.id : -1));
                    if (orderDetailsBean != null && TextUtils.equals(orderStatusModel.type, "unfinished")) {//未完成订单类型时额外发送取消事件
                        EventBus.getDefault().post(new OrderCancelEvent(orderDetailsBean.id));
                    }
                    CusToast.showToast(context.getResources().getString(R.string.dialogDesc_orderDismiss));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refresh after a contact change only when the edit screen returns RESULT_OK; a cancelled
        // edit leaves the page untouched. Both branches read the model's bean id, so the model
        // must still hold a bean.
        if (requestCode == MODIFY_CONTACT_REQ_CODE && resultCode == Activity.RESULT_OK) {
            //修改完成，需要刷新订单详情
            requestOrderDetails(orderStatusModel.orderDetailsBean.id);
        } else if (requestCode == CANCEL_ORDER_REQ_CODE) {
            // Example: CancelOrderActivity returning RESULT_CANCELED shows no toast but still
            // reloads the order, so the page reflects any change made there.
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showToast(context, context.getString(R.string.order_cancel_order));
            }
            //刷新订单详情页
            requestOrderDetails(orderStatusModel.orderDetailsBean.id);
        }
    }

    /**
     * Observer for the contact-change check: success opens the contact editor for a result,
     * business code 1909 shows the server message in a dialog, and other failures only clear the
     * loading dialog.
     */
    private class UpdateContactCheckObserver extends BizResultObserver<Void, ExtraData> {
        /**
         * The business code answered with a prompt dialog instead of the common toast.
         */
        private static final int ERROR_CODE = 1909;
        private OrderDetailsBean orderDetailsBean;

        public UpdateContactCheckObserver(OrderDetailsBean orderDetailsBean) {
            this.orderDetailsBean = orderDetailsBean;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Runs in addition to the specific callbacks, so the loading dialog is cleared on each
            // completion path that has a view.
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
            // Only 1909 leads to the dialog; other business codes get no handling here beyond
            // clearing the loading dialog.
            if (code == ERROR_CODE) {
                showUpdateContactPromptDialog(getView().getPageActivity(), msg, orderDetailsBean);
            }
        }

        private void showUpdateContactPromptDialog(Context context, String desc, OrderDetailsBean orderDetailsBean) {
            // A single-button dialog whose button closes it and reloads the order, so the page
            // catches up with the state the server refused to change.
            new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(desc)
                    .setRightButton(context.getString(R.string.dialogBtn_iSee), new PromptDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, BasePopupView pop) {
                            pop.dismiss();
                            requestOrderDetails(orderDetailsBean.id);
                        }
                    })
                    .build(context)
                    .showDialog();
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
            // The editor receives the current contact name, mobile, mobile country name and order
            // info, and returns under MODIFY_CONTACT_REQ_CODE to onActivityResult.
            OrderModifyContactInfoActivity.startModifyContactActivity(getView().getPageActivity(), orderDetailsBean.name, orderDetailsBean.mobile,
                    orderDetailsBean.mobile_country_name, orderDetailsBean.orderinfo, MODIFY_CONTACT_REQ_CODE);
        }

        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {
            // Network or API failures only clear the loading dialog; nothing is reloaded.
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            // Returns false only for 1909 and true for every other code; for example 1909 gives
            // false and 500 gives true.
            return ERROR_CODE != code;
        }
    }

    /**
     * Observer for the pre-cancel check: success opens CancelOrderActivity for a result, code 1908
     * shows the server message in a dialog, and other failures only clear the loading dialog.
     */
    private class CancelOrderCheckObserver extends BizResultObserver<Void, ExtraData> {
        /**
         * The business code answered with a prompt dialog instead of the common toast.
         */
        private static final int ERROR_CODE = 1908;
        private OrderDetailsBean orderDetailsBean;

        public CancelOrderCheckObserver(OrderDetailsBean orderDetailsBean) {
            this.orderDetailsBean = orderDetailsBean;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
            if (code == ERROR_CODE) {
                // The dialog is built on the page activity, not the stored context, since it must
                // attach to the current page.
                showCancelOrderErrorPromptDialog(getView().getPageActivity(), msg, orderDetailsBean);
            }
        }

        private void showCancelOrderErrorPromptDialog(Context context, String desc, OrderDetailsBean orderDetailsBean) {
            new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(desc)
                    .setRightButton(context.getString(R.string.dialogBtn_iSee), new PromptDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, BasePopupView pop) {
                            pop.dismiss();
                            // Closing the dialog reloads the order so the page shows why it could
                            // not be cancelled.
                            requestOrderDetails(orderDetailsBean.id);
                        }
                    })
                    .build(context)
                    .showDialog();
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            // The cancel page gets the order id and the price as text twice, and returns under
            // CANCEL_ORDER_REQ_CODE so onActivityResult reloads the order.
            getView().dismissLoadingDialog();
            //跳转取消订单页
            CancelOrderActivity.startCancelOrderActivity(getView().getPageActivity(), String.valueOf(orderDetailsBean.id),
                    String.valueOf(orderDetailsBean.price), String.valueOf(orderDetailsBean.price), CANCEL_ORDER_REQ_CODE);
        }

        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            // Returns false only for 1908 and true for every other code.
            return ERROR_CODE != code;
        }
    }

    /**
     * Observer for the direct cancel started from the M5 confirm dialog; unlike the check
     * observers it has no special error code and shows every business error message as a toast.
     */
    private class SingleCancelOrderObserver extends BizResultObserver<Void, ExtraData> {
        private OrderDetailsBean orderDetailsBean;

        public SingleCancelOrderObserver(OrderDetailsBean orderDetailsBean) {
            this.orderDetailsBean = orderDetailsBean;
        }

        @Override
        protected void onFinish() {
            // Clears the loading dialog on completion in addition to the specific callbacks below.
            super.onFinish();
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
            // The server's message goes to a toast on the page activity; the order is not
            // reloaded, so the page keeps its current state.
            ToastUtils.showToast(getView().getPageActivity(), msg);
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
            // After a successful cancel the toast uses the stored context, then the order is
            // reloaded so status and buttons update.
            ToastUtils.showToast(context, context.getString(R.string.order_cancel_order));
            requestOrderDetails(orderDetailsBean.id);
        }

        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {
            if (getView() == null) return;
            getView().dismissLoadingDialog();
        }
    }
}
