package com.ca.jalvabex.customer.app.orderdetail.usecase.opt;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.android.orderservice.view.dialogs.CancelOrderPromptData;
import com.ca.jalvabex.android.orderservice.view.dialogs.CancelOrderPromptDialog;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderCheckCancelOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderContinuePayOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderEvaluateOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderOnlinePayOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderPriceSpreadPayOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderReceivedOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderStartStoreOptionModel;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.model.common.RestaurantType;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;
import kotlin.Unit;

/**
 * One entry point per order action, for the order detail and the order lists: each builds the
 * action's model and starts the matching {@link OrderOption}, or opens the page the action leads
 * to.
 */
public final class OrderOptionTransaction {

    /**
     * Where the user asked to call the restaurant from the cancel prompt: the order detail page,
     * whose tracking source is "3".
     */
    private static final String CONTACT_SOURCE_ORDER_DETAIL = "3";

    private OrderOptionTransaction() {
    }

    /**
     * Hears that the user chose to call the restaurant instead of cancelling; source is the
     * tracking source of the page.
     */
    public interface OnContactRestaurantListener {
        void onContactRestaurant(String source);
    }

    public static void startOrderDetail(Context context, String orderSn) {
        if (context == null) {
            return;
        }
        OrderDetailActivity.startOrderDetailActivity(context, orderSn);
    }

    public static void startOrderAgain(Context context, OrderAgainOption.AgainOrderOptionModel model,
                                       OrderOption.OnOrderOptionListener listener) {
        new OrderAgainOption().start(context, model, listener);
    }

    public static void startEvaluate(Context context, OrderEvaluateOption.EvaluateOptionModel model) {
        new OrderEvaluateOption().start(context, model, null);
    }

    public static void startContinuePay(Context context, String orderId) {
        new OrderContinuePayOption().start(context, new OrderContinuePayOption.ContinuePayOptionModel(orderId), null);
    }

    public static void startPriceSpreadPay(Context context, String orderId) {
        new OrderPriceSpreadPayOption().start(context, new OrderPriceSpreadPayOption.PriceSpreadOptionModel(orderId), null);
    }

    public static void startOnlinePay(Context context, String orderId) {
        new OrderOnlinePayOption().start(context, new OrderOnlinePayOption.OnlinePayOptionModel(orderId), null);
    }

    /**
     * With a prompt from the server (title and content), the prompt is shown first: the user
     * either goes on with the cancel or calls the restaurant. Without one the cancel check starts
     * at once.
     */
    public static void startOrderCancel(Context context, int shippingType, int status, String orderSn, String price,
                                        int businessType, CancelOrderPromptData promptData,
                                        OrderOption.OnOrderOptionListener listener,
                                        OnContactRestaurantListener contactListener) {
        if (context == null) {
            return;
        }
        OrderCheckCancelOption.OrderCancelOptionModel model =
                new OrderCheckCancelOption.OrderCancelOptionModel(orderSn, price, businessType, shippingType, status);
        if (promptData == null) {
            new OrderCheckCancelOption().start(context, model, listener);
            return;
        }
        CancelOrderPromptDialog.showDialog(context, promptData, () -> {
            new OrderCheckCancelOption().start(context, model, listener);
            return Unit.INSTANCE;
        }, () -> {
            if (contactListener != null) {
                contactListener.onContactRestaurant(CONTACT_SOURCE_ORDER_DETAIL);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks the user to confirm the order has arrived, then marks it received; gessFlag is the
     * tracking flag of the page the confirm came from.
     */
    public static void startOrderReceived(Context context, String orderSn, String gessFlag,
                                          OrderOption.OnOrderOptionListener listener) {
        if (context == null) {
            return;
        }
        new PromptDialog.Builder()
                .setTitle(context.getString(R.string.order_detail_received_dialog_title))
                .setContent(context.getString(R.string.order_detail_received_dialog_content))
                .setLeftButton(context.getString(R.string.dialogBtn_cancel), null)
                .setRightButton(context.getString(R.string.order_detail_received_dialog_confirm_text), (view, popupView) -> {
                    popupView.dismiss();
                    OrderEventTracker.Companion.getInstance().sendDonePageConfirmIconClick(gessFlag);
                    new OrderReceivedOption().start(context, new OrderReceivedOption.OrderReceivedOptionModel(orderSn), listener);
                })
                .build(context)
                .showDialog();
    }

    /**
     * Opens the store of an order: its app link when it has one, else the market home for a
     * fresh-market store, else the restaurant detail. Only take-out orders have a store page here,
     * so the business type is not consulted.
     */
    public static void startStore(Context context, OrderStartStoreOptionModel model) {
        if (context == null || model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getAppLink())) {
            LinkSkipActivityManager.INSTANCE.skipActivity(context, model.getAppLink());
            return;
        }
        Integer storeType = model.getStoreType();
        if (storeType != null && storeType == RestaurantType.FRESH.getValue()) {
            MarketHomePageModel.Builder builder = new MarketHomePageModel.Builder();
            builder.setRestId(model.getRestaurantId());
            builder.setCurrentShippingType(String.valueOf(model.getShippingType()));
            builder.setRTraceId(model.getRTraceId());
            builder.setOrderAgain(model.getFromAgainOrder());
            MarketHomeActivity.Companion.startMarketHome(context, builder.build());
        } else {
            RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
            builder.setRestaurantId(model.getRestaurantId());
            builder.setShippingType(model.getShippingType());
            builder.setRTraceId(model.getRTraceId());
            builder.setFromAgainOrder(model.getFromAgainOrder());
            RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(context, builder.build());
        }
    }
}
