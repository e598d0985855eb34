/*
 * Builds the status card of an order details screen from one OrderDetailsBean: a status heading, a
 * middle message view, an optional payment line and a row of action buttons. OrderStatusManager
 * classifies status_string, and that decides which heading and message are used. All content is
 * built once in the constructor. Afterwards only the heading changes, through
 * updateUnpaidTimeMessage, which re-reads the remaining unpaid time. Button taps and the request
 * for countdown updates go to an OrderDetailsListener that may be null.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.manager.OrderAppointTimeManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

@SuppressLint("ViewConstructor")
public class OrderDetailsStatusView extends RelativeLayout {
    /**
     * The constructor's context; updateUnpaidTimeMessage casts it to Activity, so it must be one
     * by the time that method runs.
     */
    private Context context;
    /**
     * Kept after initView so updateUnpaidTimeMessage can rewrite the status heading in place.
     */
    TextView tvStatus;
    private OrderDetailsBean orderDetailsBean;
    private OrderStatusManager orderStatusManager;
    private OrderDetailsMessageView orderDetailsMessageView;
    /**
     * May be null; every use is guarded, so without it the buttons and the countdown request do
     * nothing.
     */
    private OrderDetailsActivity.OrderDetailsListener orderDetailsListener;

    public OrderDetailsStatusView(Context context, OrderDetailsBean orderDetailsBean, OrderDetailsActivity.OrderDetailsListener orderDetailsListener) {
        super(context);

        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        this.orderDetailsListener = orderDetailsListener;

        // Must be created before initView, which classifies status_string through it.
        orderStatusManager = new OrderStatusManager(context);

        initView();
    }

    private void initView() {

        // Inflating with this as parent and attachToRoot true returns this view, so the lookups
        // below search the inflated layout inside it.
        View v  = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status, this, true);
        LinearLayout llSuperView = v.findViewById(R.id.ll_order_details_status);
        tvStatus = v.findViewById(R.id.tv_status_order_status);

        // Starts as the raw status_string and stays the heading when none of the three states
        // below match.
        String status = orderDetailsBean.status_string;
        //待支付
        if (orderStatusManager.isPreparingPay(status)) {
            // The pending-payment heading embeds the mm:ss text from getCountDownStr.
            status = context.getResources().getString(R.string.order_prepare_pay, getCountDownStr());

            long milliSeconds = OrderManager.unpaidOrderTimeDifference(orderDetailsBean);
            // The listener is asked for updates only while time remains; an order with zero or
            // negative remaining time shows the fixed 00:01 text and makes no request here.
            if (orderDetailsListener != null && milliSeconds > 0) {
                orderDetailsListener.updateUnpaidTime();
            }

        } else if (orderStatusManager.isWaitingCutOff(orderDetailsBean.status_string)) {//待提交
            status = context.getResources().getString(R.string.order_waitingCutOff);

        } else if (orderStatusManager.isAlreadyCutOff(orderDetailsBean.status_string)) {//已提交
            status = context.getResources().getString(R.string.order_allreadyCutOff);
        }

        // Html.fromHtml renders any markup held in the status string resources.
        tvStatus.setText(Html.fromHtml(status));

        // Added first, so it sits above the payment line and the button row in
        // ll_order_details_status.
        orderDetailsMessageView = getOrderDetailsMessageView();
        llSuperView.addView(orderDetailsMessageView);

        //如果是online支付，则添加pay予支付的view
        double price = orderDetailsBean.price - Utils.convertToDouble(orderDetailsBean.unpaid_price, 0);
        String priceShow = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(price);
        // Online payment is checked before pay-difference, so at most one payment line is added,
        // and none when neither holds.
        if (OrderManager.isOnlinePayStr(context, orderDetailsBean)) {
            String payStill = String.format(context.getResources().getString(R.string.order_payStill), FTApplication.getConfig().getPriceUnit() + orderDetailsBean.unpaid_price);
            llSuperView.addView(new OrderDetailsPayDifferenceView(context, payStill));
        } else if (OrderManager.isPayDiffStr(context, orderDetailsBean)) {//如有这是Pay差价的视图
            String payDifference = String.format(context.getResources().getString(R.string.order_payDifference), priceShow, FTApplication.getConfig().getPriceUnit() + orderDetailsBean.unpaid_price);
            llSuperView.addView(new OrderDetailsPayDifferenceView(context, payDifference));
        }

        LinearLayoutCompat layoutCompat = new LinearLayoutCompat(context);
        layoutCompat.setOrientation(LinearLayout.HORIZONTAL);
        // Dividers at the start, between items and at the end frame each button added below.
        layoutCompat.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE | LinearLayoutCompat.SHOW_DIVIDER_BEGINNING | LinearLayoutCompat.SHOW_DIVIDER_END);
        layoutCompat.setDividerDrawable(getResources().getDrawable(R.drawable.order_tip_dialog_divider_shape));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutCompat.setLayoutParams(params);

        List<OrderManager.OrderButtonItem> orderButtons = OrderManager.getOrderStateButtons(getContext(), orderDetailsBean);
        // With no buttons the method returns before the row is attached, so no empty divider row
        // appears.
        if(CollectionUtils.checkCollectionEmpty(orderButtons)){
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (OrderManager.OrderButtonItem buttonText :orderButtons) {
            // Null entries are skipped rather than inflated.
            if(buttonText == null){
                continue;
            }

            View buttonView = inflateButtonView(inflater, buttonText, orderDetailsBean);
            layoutCompat.addView(buttonView);
        }

        llSuperView.addView(layoutCompat);
    }

    /**
     * Builds one action button and is protected so a subclass can change how buttons look.
     * Highlighted items get white text on a green shape, all others grey text on a grey outlined
     * shape.
     */
    protected View inflateButtonView(LayoutInflater inflater, OrderManager.OrderButtonItem buttonItem, OrderDetailsBean orderDetailsBean) {
        // Inflating with a null parent drops the root params from the layout file, which are
        // replaced below.
        TextView btnStatus = (TextView) inflater.inflate(R.layout.order_detail_status_card_button_layout, null);

        btnStatus.setText(buttonItem.getButtonText());
        if (buttonItem.isHighLight()) {
            btnStatus.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
            btnStatus.setBackgroundResource(R.drawable.shape_rectangle_green);
        } else {
            btnStatus.setTextColor(getResources().getColor(R.color.common_color_666666));
            btnStatus.setBackgroundResource(R.drawable.shape_rectangle_corner_round_stroke_adaption_grey);
        }

        // Width 0 with weight 1 gives every button an equal share of the row; the height is 40dp
        // converted to pixels.
        LinearLayoutCompat.LayoutParams btnParams = new LinearLayoutCompat.LayoutParams(0,  DisplayUtils.dp2px(getContext(), 40));
        btnParams.weight = 1;

        btnStatus.setLayoutParams(btnParams);
        btnStatus.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if(orderDetailsListener != null){
                // Reports the button text with the field orderDetailsBean, not the method
                // parameter of the same name.
                orderDetailsListener.orderStatusBtn(buttonItem.getButtonText(), this.orderDetailsBean);
            }
        });
        return btnStatus;
    }


    /**
     * 获取订单中部的视图
     */
    private OrderDetailsMessageView getOrderDetailsMessageView() {
        Spanned tip;
        boolean isETA = false;
        String status = orderDetailsBean.status_string;
        // Completed or canceled orders get a thank-you text, picked by shipping_type 20 or any
        // other value. Pending payment gets the unpaid message. Every other state shows the
        // appointment time content from OrderAppointTimeManager and sets the ETA flag.
        if (orderStatusManager.isCompleted(status) || orderStatusManager.isCanceled(status)) {

            if (orderDetailsBean.shipping_type == 20) {
                tip = Html.fromHtml(context.getResources().getString(R.string.order_thanksForBuyMember));
            } else {
                tip = Html.fromHtml(context.getResources().getString(R.string.order_thankFantun));
            }
        } else if (orderStatusManager.isPreparingPay(status)) {//如果是等待支付
            tip = Html.fromHtml(getCountDownMessage());
        }else{
            isETA = true;
            tip = OrderAppointTimeManager.getInstance().getAppointTimeContent(orderDetailsBean);
        }

        if(isETA){
            return new OrderDetailsMessageView(context, tip, true);
        }

        return new OrderDetailsMessageView(context, tip,  false);
    }

    private String getCountDownMessage() {
        String countDownMessage = context.getResources().getString(R.string.order_unpayMessage);
        return countDownMessage;
    }

    /**
     * Refreshes only the status heading. It posts to the UI thread, so it may be called from a
     * background thread, and it does nothing once the order is no longer pending payment.
     */
    public void updateUnpaidTimeMessage() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String status = orderDetailsBean.status_string;
                if (!orderStatusManager.isPreparingPay(status)) {
                    return;
                }

                String orderStatusTip = context.getResources().getString(R.string.order_prepare_pay, getCountDownStr());
                tvStatus.setText(Html.fromHtml(orderStatusTip));
            }
        });
    }

    /**
     * Turns the remaining unpaid time into mm:ss. For 125000 ms: day 0, hour 0, minute
     * 125000/60000 = 2, second 125 - 120 = 5, giving 02:05. Only minutes and seconds appear in the
     * result. Zero or negative time yields 00:01.
     */
    private String getCountDownStr() {
        String countDownStr = "";
        //待支付
        long milliSeconds = OrderManager.unpaidOrderTimeDifference(orderDetailsBean);
        if (milliSeconds <= 0) {
            countDownStr = "00:01";
        } else {
            long day = milliSeconds / 86400000;
            long hour = milliSeconds / 3600000 - day * 24;
            long minute = milliSeconds / 60000 - day * 24 * 60 - hour * 60;
            long second = milliSeconds / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

            // Single digits are padded with a leading zero.
            String minuteStr = minute >= 10 ? Long.toString(minute) : "0" + minute;
            String secondStr = second >= 10 ? Long.toString(second) : "0" + second;
            countDownStr = minuteStr + ":" + secondStr;
        }
        return countDownStr;
    }
}
