/*
 * Bottom bar of the errand order screen: it shows a fee label, an amount and an action button, and
 * forwards taps on that button to an ActualAmountBottomViewListener. Each constructor stores the
 * context and inflates the layout. After that, setShippingType picks the button text and
 * setRunErrandInitData shows the errand fee with a tip line that depends on the language.
 * setActualAmountPrice then switches the bar to the amount actually paid.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * @describe: 跑腿 - 实际金额底部视图展示
 */
public class CusActualAmountBottomView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ActualAmountBottomViewListener listener;
    private TextView tvActualAmountPriceContent;
    private TextView tvActualAmountPrice;

    private TextView tvCreateOrderBtn;

    private TextView tvActualAmountTipLeft;
    private TextView tvActualAmountTip;

    public CusActualAmountBottomView(Context context) {
        super(context);
        // The context must be stored before initView runs, because initView inflates the layout
        // through it; the other constructors follow the same order.
        this.context = context;
        initView();
    }

    public CusActualAmountBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusActualAmountBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusActualAmountBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setListener(ActualAmountBottomViewListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout as children of this view and returns
        // this view, so the lookups below search this view's own subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cus_layout_actual_amount_bottom_run_errand, this, true);

        tvActualAmountPriceContent = rootView.findViewById(R.id.tv_actual_amount_price_content_confirm);
        tvActualAmountPrice = rootView.findViewById(R.id.tv_actual_amount_price_confirm);

        tvCreateOrderBtn = rootView.findViewById(R.id.tv_create_order_confirm);
        tvCreateOrderBtn.setOnClickListener(this);

        tvActualAmountTipLeft = rootView.findViewById(R.id.tv_actual_amount_tip_left_confirm);
        tvActualAmountTip = rootView.findViewById(R.id.tv_actual_amount_tip_confirm);
    }

    public void setShippingType(int shippingType) {
        if (tvCreateOrderBtn == null) {
            return;
        }
        // Shipping types 3 and 4 get the submit-orders text; every other value, including 0, gets
        // the confirm-payment text.
        if (4 == shippingType || 3 == shippingType) {
            tvCreateOrderBtn.setText(R.string.runErrand_submitOrders);
        } else {
            tvCreateOrderBtn.setText(R.string.runErrand_confirmPayment);
        }
    }

    public void setRunErrandInitData(String amount){
        // Only this field is checked because the other three views are looked up in the same
        // initView pass.
        if (tvActualAmountPriceContent == null){
            return;
        }
        tvActualAmountPriceContent.setText(R.string.runErrand_runningErrandsFee);
        tvActualAmountPrice.setText(amount);
        // For English the left tip is shown and the other tip is hidden. Otherwise the left tip is
        // INVISIBLE rather than GONE, so it keeps its space in the layout while the other tip
        // shows.
        if (CacheManager.isEnglishLanguage(context)) {
            tvActualAmountTipLeft.setVisibility(VISIBLE);
            tvActualAmountTip.setVisibility(GONE);
        } else {
            tvActualAmountTipLeft.setVisibility(INVISIBLE);
            tvActualAmountTip.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setActualAmountPrice(OrderDetailsBean orderDetailsBean) {
        if (null != tvActualAmountPriceContent && null != orderDetailsBean) {
            tvActualAmountPriceContent.setText(R.string.runErrand_amountOfRealPay);
            tvActualAmountTipLeft.setVisibility(GONE);
            tvActualAmountTip.setVisibility(GONE);
            // The amount is the configured currency unit followed by the price rounded to two
            // decimals; both tip lines stay hidden for the paid amount.
            tvActualAmountPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(orderDetailsBean.price));
        }


    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before setListener has been called are dropped.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_create_order_confirm) {
            listener.onCreateOrderCallback();
        }
    }

    public void setCreateOrderBtnClickable(boolean isClickable) {
        if (tvCreateOrderBtn == null) {
            return;
        }
        // While this is false, touches on the button no longer reach onClick, so no create-order
        // callback fires.
        tvCreateOrderBtn.setClickable(isClickable);
    }

    public interface ActualAmountBottomViewListener {
        void onCreateOrderCallback();

    }
}
