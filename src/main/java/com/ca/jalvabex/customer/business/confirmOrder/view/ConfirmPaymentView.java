/*
 * Bottom payment bar of the order confirmation screen. It shows the amount to pay, an optional
 * struck-through amount before discounts, and the create-order button. initView picks one of two
 * layouts by CacheManager's language check, each layout with its own view ids, and every
 * constructor runs it. setShippingType relabels the button only in the non-English layout,
 * setActualAmountPrice fills in the prices from the order details, and button taps reach the
 * listener's onCreateOrderCallback. Unlike the sections built on BaseConfirmOrderView, taps here
 * are not debounced.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ConfirmPaymentView extends RelativeLayout implements View.OnClickListener {
    private TextView tvCreateOrderBtn;
    private TextView tvActualAmountPrice;
    private TextView tvLineationPrice;
    private Context context;
    /**
     * The language is read once in initView, so a later language change needs the view to be
     * rebuilt.
     */
    private boolean isEnglish;
    private ConfirmPaymentViewListener listener;

    public ConfirmPaymentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ConfirmPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ConfirmPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public ConfirmPaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setListener(ConfirmPaymentViewListener listener) {
        this.listener = listener;
    }

    private void initView() {
        isEnglish = CacheManager.isEnglishLanguage(context);
        View view;
        // Both branches fill the same three fields from different ids, so the later methods do not
        // need to know which layout is showing.
        if (isEnglish) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_order_confirm_payment_en, this, true);
            tvActualAmountPrice = view.findViewById(R.id.tv_price);
            tvLineationPrice = view.findViewById(R.id.tv_line_price);
            tvCreateOrderBtn = view.findViewById(R.id.shop_car_bg);
            tvCreateOrderBtn.setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_order_confirm_payment, this, true);
            tvActualAmountPrice = view.findViewById(R.id.tv_actual_amount_price_confirm);
            tvLineationPrice = view.findViewById(R.id.tv_lineation_price);
            tvCreateOrderBtn = view.findViewById(R.id.tv_create_order_confirm);
            tvCreateOrderBtn.setOnClickListener(this);
        }
    }

    public void setShippingType(int shippingType) {
        if (tvCreateOrderBtn == null) {
            return;
        }
        // The English layout keeps the button text defined in its XML.
        if (!isEnglish) {
            //配送类型 4 和 3 显示提交订单
            if (4 == shippingType || 3 == shippingType) {
                // Shipping types 3 and 4 get runErrand_submitOrders, and every other type gets
                // runErrand_confirmPayment.
                tvCreateOrderBtn.setText(R.string.runErrand_submitOrders);
            } else {
                //修改外卖订单按钮文字
                tvCreateOrderBtn.setText(R.string.runErrand_confirmPayment);
            }
        }
    }

    public void setActualAmountPrice(OrderDetailsBean orderInfo) {
        // With null details the previous texts are left as they were.
        if (orderInfo == null) {
            return;
        }
        double price = orderInfo.price;
        String priceStr = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(price);
        tvActualAmountPrice.setText(priceStr);

        // The struck-through amount is price plus all discounts. For example, a price of 18.00
        // with discounts of 5.00 shows 18.00 to pay and 23.00 struck through.
        double allDiscountedPrice = ReducedPriceManager.INSTANCE.getAllDiscountedTotalPrice(orderInfo);
        //当折扣金额不为空时，需要划掉优惠减免的价格
        if (allDiscountedPrice > 0) {
            String strPrice = FTApplication.getConfig().getPriceUnit() +
                    Utils.roundScale2ToString(price + allDiscountedPrice);
            tvLineationPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvLineationPrice, View.VISIBLE);
            tvLineationPrice.setText(strPrice);
            // The strike flag is ORed onto the paint so existing flags are kept. It is never
            // cleared here; the else branch hides the view instead.
            tvLineationPrice.getPaint().setFlags(tvLineationPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvLineationPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tvLineationPrice, View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // While no listener is set, taps are ignored.
        if (listener == null) {
            return;
        }
        // Either id is accepted because only one of the two layouts is inflated.
        if (v.getId() == R.id.tv_create_order_confirm || v.getId() == R.id.shop_car_bg) {
            listener.onCreateOrderCallback();
        }
    }

    /**
     * While this is false, taps on the button do not reach onClick.
     */
    public void setCreateOrderBtnClickable(boolean enabled) {
        if (tvCreateOrderBtn == null) {
            return;
        }
        tvCreateOrderBtn.setClickable(enabled);
    }

    public interface ConfirmPaymentViewListener {
        void onCreateOrderCallback();
    }
}
