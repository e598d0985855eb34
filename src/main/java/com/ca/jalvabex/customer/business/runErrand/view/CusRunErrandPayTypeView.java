/*
 * Shows the order's chosen payment method, a promotional slogan and a fee sub-view for an errand
 * order, and passes taps on to a PayTypeViewListener. setPayType reads a ConfirmOrderModel and
 * updates the slogan first. It then checks the order's pay_type against the details' allowed list
 * and renders its label through OrderManager.getPayType. Any missing piece or bad value falls back
 * to clearPayType, which blanks the label and hides the fee view. Fee-view clicks and pay type row
 * taps reach the caller only after setListener has been called.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.ReductionInfoBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.manager.OrderManager;

import java.util.HashMap;
import java.util.List;

public class CusRunErrandPayTypeView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private CusRunErrandFeeView cusRunErrandFeeView;
    private TextView tvPayType;
    private LinearLayout llAlipaySloganLayout;
    private TextView tvAlipaySlogan;
    private ImageView ivAlipaySlogan;

    private PayTypeViewListener listener;

    public CusRunErrandPayTypeView(Context context) {
        super(context);
        // Each constructor stores the context before initView, because initView inflates the
        // layout with it.
        this.context = context;
        initView();
    }

    public CusRunErrandPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandPayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandPayTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setListener(PayTypeViewListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // Inflating with attachToRoot true makes this view the parent of the layout, so the
        // findViewById calls that follow search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.cus_layout_pay_type_run_errand, this, true);
        view.findViewById(R.id.ll_select_pay_type_confirm).setOnClickListener(this);
        tvPayType = (TextView) view.findViewById(R.id.tv_pay_type_confirm);
        cusRunErrandFeeView = (CusRunErrandFeeView) view.findViewById(R.id.cus_fee_view_run_errand);
        // Fee taps pass feeType and fee on unchanged; a tap that arrives before a listener is set
        // is dropped.
        cusRunErrandFeeView.setFeeViewListener(new CusRunErrandFeeView.OnFeeViewClickListener() {
            @Override
            public void onFeeViewClick(int feeType, double fee) {
                if (listener != null) {
                    listener.onFeeViewClickCallback(feeType, fee);
                }
            }
        });
        llAlipaySloganLayout = view.findViewById(R.id.ll_alipay_activities_layout);
        tvAlipaySlogan = view.findViewById(R.id.tv_alipay_slogan);
        ivAlipaySlogan = view.findViewById(R.id.iv_alipay_slogan);
    }

    public void setPayType(ConfirmOrderModel confirmOrderModel) {
        if (confirmOrderModel == null) {
            clearPayType();
            return;
        }
        OrderDetailsModel orderDetailsModel = confirmOrderModel.getOrderDetailsModel();
        if (orderDetailsModel == null || orderDetailsModel.orderDetailsBean == null) {
            clearPayType();
            return;
        }
        // The slogan is refreshed before the pay type checks, so it still updates when the pay
        // type is later cleared.
        setPayTypeActivitiesSlogan(orderDetailsModel.orderDetailsBean.reduction_info);
        CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean();
        if (createOrderBean == null || createOrderBean.order == null || TextUtils.isEmpty(createOrderBean.order.pay_type)) {
            clearPayType();
            return;
        }
        if (confirmOrderModel.getDataConvertModel() == null) {
            clearPayType();
            return;
        }
        List<Integer> pay_type_list = orderDetailsModel.orderDetailsBean.pay_type_list;
        // With a null or empty allowed list, any pay_type that parses as an integer is accepted.
        if (pay_type_list != null && !pay_type_list.isEmpty()) {
            String orderPayType = createOrderBean.order.pay_type;
            try {
                // Example: allowed list [5, 7] and pay_type "3" gives 3, which is not in the list,
                // so pay_type is set to null on the shared order bean and the label is cleared. A
                // pay_type of "abc" throws in parseInt and lands in the catch, which clears the
                // label but leaves pay_type as it was.
                if (!pay_type_list.contains(Integer.parseInt(orderPayType))) {
                    createOrderBean.order.pay_type = null;
                    clearPayType();
                    return;
                }
            } catch (Exception e) {
                clearPayType();
                return;
            }
        }
        try {
            // The value is parsed again here because the list check may have been skipped; a parse
            // failure or any exception from getPayType clears the label.
            tvPayType.setText(OrderManager.getPayType(context, Integer.parseInt(createOrderBean.order.pay_type)));
        } catch (Exception e) {
            clearPayType();
        }
    }

    /**
     * 设置支付方式活动标语
     *
     * @param reductionInfos
     */
    private void setPayTypeActivitiesSlogan(HashMap<String, ReductionInfoBean> reductionInfos){
        // Looks up the reduction map with keys 5 and 7. The first non-empty result wins, so
        // sloganForAlipay takes priority over sloganForWechat, and if both are empty the whole
        // slogan row is hidden.
        String sloganForAlipay = OrderManager.getPayMethodActivitiesSlogan(reductionInfos, 5);
        String sloganForWechat = OrderManager.getPayMethodActivitiesSlogan(reductionInfos, 7);
        String sloganTemp = "";
        if (!TextUtils.isEmpty(sloganForAlipay)){
            sloganTemp = sloganForAlipay;

        } else if (!TextUtils.isEmpty(sloganForWechat)){
            sloganTemp = sloganForWechat;
        }
        final String slogan = sloganTemp;
        if (TextUtils.isEmpty(slogan)){
            llAlipaySloganLayout.setVisibility(GONE);
        }else {
            llAlipaySloganLayout.setVisibility(View.VISIBLE);
            tvAlipaySlogan.setText(slogan);
            ivAlipaySlogan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Serves as the single fallback for every rejected input in setPayType.
     */
    private void clearPayType() {
        if (tvPayType != null) {
            tvPayType.setText("");
        }
        setFeeViewVisible(false);
    }

    /**
     * 设置feeView 是否可见
     * @param visible
     */
    private void setFeeViewVisible(boolean visible) {
        if (cusRunErrandFeeView != null) {
            cusRunErrandFeeView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Hands the whole model to the fee view unchecked; it does nothing only when the fee view was
     * not found in the layout.
     */
    public void setOrderFeeData(ConfirmOrderModel orderModel) {
        if (cusRunErrandFeeView != null) {
            cusRunErrandFeeView.setOrderTipsView(orderModel);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // Only the pay type row id triggers a callback; clicks that arrive before setListener are
        // ignored.
        if (v.getId() == R.id.ll_select_pay_type_confirm) {
            listener.onPayTypeLayoutCallback();
        }
    }

    /**
     * onPayTypeLayoutCallback fires on taps of the pay type row, and onFeeViewClickCallback relays
     * taps from the fee view.
     */
    public interface PayTypeViewListener {
        void onPayTypeLayoutCallback();

        void onFeeViewClickCallback(int feeType, double fee);
    }
}
