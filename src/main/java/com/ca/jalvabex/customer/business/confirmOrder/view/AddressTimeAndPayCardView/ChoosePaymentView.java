/*
 * Shows the chosen payment method on the confirm-order screen, with a promotional slogan row, and
 * passes taps on the pay-type row to a listener. The label is filled by one of two overloads. The
 * ConfirmOrderModel one checks each nested bean and clears the label whenever a piece is missing
 * or does not fit. The OrderDetailsModel one reads an integer pay type from either the patch bean
 * or the details bean. Both turn the numeric pay type into text through OrderManager.getPayType,
 * and initView must have run first, since every view field is bound there.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.ReductionInfoBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.manager.OrderManager;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public class ChoosePaymentView extends BaseConfirmOrderView {
    private LinearLayout llAlipaySloganLayout;
    private TextView tvAlipaySlogan;
    private ImageView ivAlipaySlogan;
    private TextView tvPayType;
    /**
     * Receives taps on the pay-type row; it may stay null, and taps are then ignored.
     */
    private ChoosePaymentViewListener listener;

    public ChoosePaymentView(Context context) {
        super(context);
    }

    public ChoosePaymentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoosePaymentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public ChoosePaymentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_choose_payment;
    }

    @Override
    protected void initView(View view) {
        tvPayType = view.findViewById(R.id.tv_pay_type_confirm);
        // The whole row, not just the label, is the tap target, and onNotFastClickCallBack picks
        // it out by this id.
        view.findViewById(R.id.rl_select_pay_type_confirm).setOnClickListener(this);

        llAlipaySloganLayout = view.findViewById(R.id.ll_alipay_activities_layout);
        tvAlipaySlogan = view.findViewById(R.id.tv_alipay_slogan);
        ivAlipaySlogan = view.findViewById(R.id.iv_alipay_slogan);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.rl_select_pay_type_confirm) {
            if (listener != null) listener.onChoosePaymentViewCallback();
        }
    }

    /**
     * Returns the trimmed label, which is empty after any setter has cleared it.
     */
    public String getPaymentContent() {
        return tvPayType.getText().toString().trim();
    }

    public void setPayType(ConfirmOrderModel confirmOrderModel) {
        if (confirmOrderModel == null) {
            tvPayType.setText("");
            return;
        }
        OrderDetailsModel orderDetailsModel = confirmOrderModel.getOrderDetailsModel();
        if (orderDetailsModel == null || orderDetailsModel.orderDetailsBean == null) {
            tvPayType.setText("");
            return;
        }

        // The slogan is refreshed before the order checks below, so it still updates when the pay
        // type itself cannot be shown.
        setPayTypeActivitiesSlogan(orderDetailsModel.orderDetailsBean.reduction_info);

        CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean();
        if (createOrderBean == null || createOrderBean.order == null || TextUtils.isEmpty(createOrderBean.order.pay_type)) {
            tvPayType.setText("");
            return;
        }
        CurrentShippingTypeModel.DataConvertModel dataConvert = confirmOrderModel.getDataConvertModel();
        if (dataConvert == null) {
            tvPayType.setText("");
            return;
        }
        // A null or empty offer list skips the membership check, and the stored pay type is shown
        // as is.
        List<Integer> payTypeList = orderDetailsModel.orderDetailsBean.pay_type_list;
        if (payTypeList != null && !payTypeList.isEmpty()) {
            String payTypeStr = createOrderBean.order.pay_type;
            boolean contains;
            try {
                // A non-numeric pay_type throws here and clears the label. For example, list [5,
                // 7] with pay_type "3" clears it, while "5" passes on to the lookup below.
                contains = payTypeList.contains(Integer.parseInt(payTypeStr));
            } catch (Exception e) {
                tvPayType.setText("");
                return;
            }
            // A pay_type missing from the offered list clears the label, so no stale text stays.
            if (!contains) {
                tvPayType.setText("");
                return;
            }
        }
        try {
            int payType = Integer.parseInt(createOrderBean.order.pay_type);
            tvPayType.setText(OrderManager.getPayType(context, payType));
        } catch (Exception e) {
            tvPayType.setText("");
        }
    }

    /**
     * Code 5's slogan wins, and code 7's is used only when code 5 has none. For example, if only
     * code 7 has a slogan, that text fills the row. With both empty, the whole row is hidden.
     */
    private void setPayTypeActivitiesSlogan(HashMap<String, ReductionInfoBean> reductionInfo) {
        String alipaySlogan = OrderManager.getPayMethodActivitiesSlogan(reductionInfo, 5);
        String wechatSlogan = OrderManager.getPayMethodActivitiesSlogan(reductionInfo, 7);
        if (TextUtils.isEmpty(alipaySlogan)) {
            if (!TextUtils.isEmpty(wechatSlogan)) {
                alipaySlogan = wechatSlogan;
            } else {
                alipaySlogan = "";
            }
        }
        if (TextUtils.isEmpty(alipaySlogan)) {
            llAlipaySloganLayout.setVisibility(GONE);
        } else {
            llAlipaySloganLayout.setVisibility(VISIBLE);
            tvAlipaySlogan.setText(alipaySlogan);
            ivAlipaySlogan.setVisibility(VISIBLE);
        }
    }

    /**
     * Patch orders take the pay type from the patch bean and all others from the details bean. A
     * pay type of 0 blanks the label. Unlike the other overload, this one leaves the slogan row
     * unchanged.
     */
    public void setPayType(OrderDetailsModel orderDetailsModel) {
        if (orderDetailsModel == null) {
            tvPayType.setText("");
            return;
        }
        int payType;
        if (orderDetailsModel.isPatchOrder()) {
            payType = orderDetailsModel.getOrderPatchBean().pay_type;
        } else {
            payType = orderDetailsModel.orderDetailsBean.pay_type;
        }
        if (payType == 0) {
            tvPayType.setText("");
        } else {
            tvPayType.setText(OrderManager.getPayType(context, payType));
        }
    }

    public void setListener(ChoosePaymentViewListener listener) {
        this.listener = listener;
    }

    public interface ChoosePaymentViewListener {
        void onChoosePaymentViewCallback();
    }
}
