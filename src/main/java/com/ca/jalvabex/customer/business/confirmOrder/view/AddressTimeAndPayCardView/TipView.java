/*
 * Shows the tip section of the confirm-order screen: a hint line and, for online payment, a row of
 * up to five tappable tip tags. setOrderTipsView picks the mode from the order details' pay type.
 * A pay type of 0 hides the tag row and shows a 15% suggestion, and any other value fills the tags
 * from tips_list with one tag preselected. The rule list stored by setOrderTipsData is shared with
 * the click handler, which maps a tag back to its rule index, may ask for a custom amount through
 * CusInputTipsView, restyles the tags and reports the choice to OnFeeViewClickListener.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.business.runErrand.view.CusInputTipsView;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class TipView extends BaseConfirmOrderView {
    private TextView tvCashPayTipsHint;
    private LinearLayout llOnlinePayFeeLayout;
    private TextView tvFeeTag1;
    private TextView tvFeeTag2;
    private TextView tvFeeTag3;
    private TextView tvFeeTag4;
    private TextView tvFeeTag5;

    /**
     * Rule value for each shown tag, capped at five. A value of 0 is the zero-tip option, and
     * values below 1 are shown as percentages.
     */
    private List<Double> tipsRuleList;
    /**
     * Rebuilt on every initOnlineFeeView call, always holding tags 1 to 5 in that order.
     */
    private List<TextView> feeTagViewList;

    private OnFeeViewClickListener listener;

    public TipView(Context context) {
        super(context);
    }

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public TipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_tip_order_confirm;
    }

    @Override
    protected void initView(View view) {
        tvCashPayTipsHint = view.findViewById(R.id.tv_cash_pay_tips_hint);

        llOnlinePayFeeLayout = view.findViewById(R.id.ll_online_pay_fee_layout);
        tvFeeTag1 = view.findViewById(R.id.tv_fee_tag_1);
        tvFeeTag2 = view.findViewById(R.id.tv_fee_tag_2);
        tvFeeTag3 = view.findViewById(R.id.tv_fee_tag_3);
        tvFeeTag4 = view.findViewById(R.id.tv_fee_tag_4);
        tvFeeTag5 = view.findViewById(R.id.tv_fee_tag_5);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // The tag holds the rule index, not the slot position, so it indexes tipsRuleList
        // directly.
        final int tipsIndex = Integer.parseInt(v.getTag().toString());
        // A zero rule under zero-tips config "0" opens an amount dialog. The highlight and the
        // listener call then happen only inside the dialog callback, with the entered amount.
        if (tipsRuleList.get(tipsIndex) == 0) {
            String ruleZero = FTApplication.getConfig().getZeroTipsRule();
            if (TextUtils.equals("0", ruleZero)) {
                CusInputTipsView.show(context, new CusInputTipsView.InputTipsListener() {
                    @Override
                    public void onInputTipsCallback(double inputTips) {
                        setNewStyle(v, tipsIndex, inputTips);
                    }
                });
                return;
            }
        }
        // Every other tap highlights the tag at once and reports 0 as the entered amount.
        setNewStyle(v, tipsIndex, 0);
    }

    public void setListener(OnFeeViewClickListener listener) {
        this.listener = listener;
    }

    public void setOrderTipsView(@NonNull ConfirmOrderModel confirmOrderModel) {
        // Shipping type 0 has no tip section, so the whole view is hidden.
        if (confirmOrderModel.currentShippingType == 0) {
            setVisibility(GONE);
            return;
        }
        OrderDetailsBean orderDetailsBean =
                confirmOrderModel.getOrderDetailsModel().orderDetailsBean;

        CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel();
        CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean();

        if (orderDetailsBean == null || dataConvertModel == null
                || createOrderBean == null || createOrderBean.order == null
                || TextUtils.isEmpty(createOrderBean.order.pay_type)) {
            setVisibility(GONE);
            return;
        }
        // The mode follows the details bean's integer pay type, while setOrderTipsData below
        // decides on the create-order bean's string pay type.
        if (confirmOrderModel.getOrderDetailsModel().orderDetailsBean.pay_type == 0) {
            if (TextUtils.isEmpty(createOrderBean.order.pay_type)) {
                return;
            }
            initCashFeeView();
            // The suggested cash tip is 15% of the order price, rounded by roundScale2. For
            // example, a price of 20 gives 3.0, shown after the price unit.
            double tipsExpect = Utils.roundScale2(confirmOrderModel.getOrderDetailsModel().orderDetailsBean.price * 0.15);
            setCashTypeTipsHint(tipsExpect);
        } else {
            List<Double> tipsList = orderDetailsBean.tips_list;
            int position = dataConvertModel.selectedTipsIndex;
            // Falls back to the server default when the saved index is negative, past the list
            // end, or the list is null. For example, 3 tips with saved index 5 use
            // default_tips_index.
            if (dataConvertModel.selectedTipsIndex < 0
                    || tipsList == null || dataConvertModel.selectedTipsIndex > tipsList.size() - 1) {
                position = orderDetailsBean.default_tips_index;
            }
            setOrderTipsData(createOrderBean.order.pay_type, tipsList, position);
            setOnlinePayTipsHint();
        }
    }

    /**
     * payType must parse as an int, or Integer.parseInt throws NumberFormatException. "0" shows
     * the cash layout and any other number shows the tag row.
     */
    public void setOrderTipsData(String payType, List<Double> rulesList, int position) {
        if (rulesList == null || rulesList.size() == 0 || TextUtils.isEmpty(payType)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.tipsRuleList = rulesList;
            if (Integer.parseInt(payType) == 0) {
                initCashFeeView();
            } else {
                initOnlineFeeView(position);
            }
        }
    }

    /**
     * Cash mode keeps the hint line but hides the whole tag row.
     */
    private void initCashFeeView() {
        setVisibility(VISIBLE);
        llOnlinePayFeeLayout.setVisibility(GONE);
    }

    private void setOnlinePayTipsHint() {
        if (tvCashPayTipsHint != null) {
            tvCashPayTipsHint.setText(R.string.confirmOrder_app_tip_pay_for_deliver);
        }
    }

    private void setCashTypeTipsHint(double suggestTipsExpect) {
        if (tvCashPayTipsHint != null) {
            String suggest = String.format(context.getResources().getString(R.string.confirm_order_suggest_collect_tip),
                    "15%", "(" + FTApplication.getConfig().getPriceUnit() + suggestTipsExpect + ")");
            tvCashPayTipsHint.setText(suggest);
        }
    }

    private void initOnlineFeeView(int position) {
        llOnlinePayFeeLayout.setVisibility(VISIBLE);
        // All five tags start INVISIBLE rather than GONE, so unused slots keep their space and the
        // shown rules keep their place at the end of the row.
        feeTagViewList = new ArrayList<>();
        tvFeeTag1.setVisibility(INVISIBLE);
        feeTagViewList.add(tvFeeTag1);
        tvFeeTag2.setVisibility(INVISIBLE);
        feeTagViewList.add(tvFeeTag2);
        tvFeeTag3.setVisibility(INVISIBLE);
        feeTagViewList.add(tvFeeTag3);
        tvFeeTag4.setVisibility(INVISIBLE);
        feeTagViewList.add(tvFeeTag4);
        tvFeeTag5.setVisibility(INVISIBLE);
        feeTagViewList.add(tvFeeTag5);

        if (tipsRuleList == null || tipsRuleList.isEmpty()) return;
        // Rules past the fifth are dropped. subList returns a view backed by the caller's list,
        // not a copy.
        if (tipsRuleList.size() > feeTagViewList.size()) {
            tipsRuleList = tipsRuleList.subList(0, feeTagViewList.size());
        }
        // Rules fill the rightmost tags
        int gaps = feeTagViewList.size() - tipsRuleList.size();
        TextView tvFeeTag;
        // For example, 3 rules give gaps 2, so tags 3, 4 and 5 show rules 0, 1 and 2.
        for (int i = 0; i < tipsRuleList.size(); i++) {
            tvFeeTag = feeTagViewList.get(i + gaps);
            tvFeeTag.setVisibility(VISIBLE);
            int index = i;
            tvFeeTag.setText(convertFeeString(tipsRuleList.get(index)));
            tvFeeTag.setTag(index);
            tvFeeTag.setOnClickListener(this);
            // position is compared with the rule index, not the slot, so the preselected tag is
            // that rule's tag wherever it sits.
            if (index == position) {
                tvFeeTag.setBackground(getResources().getDrawable(R.drawable.bg_fee_pressed));
                tvFeeTag.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            } else {
                tvFeeTag.setBackgroundResource(R.drawable.bg_fee_normal);
                tvFeeTag.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    private String convertFeeString(double value) {
        String res;
        // The zero-rule text depends on the zero-tips config: "0" gets the other-amount label, and
        // any other value gets the cash label.
        if (value == 0) {
            String tipRule = FTApplication.getConfig().getZeroTipsRule();
            if (TextUtils.equals("0", tipRule)) {
                res = context.getResources().getString(R.string.confirm_order_zero_tips_other);
            } else if (TextUtils.equals("1", tipRule)) {
                res = context.getResources().getString(R.string.confirm_order_zero_tips_cash);
            } else {
                res = context.getResources().getString(R.string.confirm_order_zero_tips_cash);
            }
        } else if (value >= 1d) {
            // Whole values drop their decimals, so 3.0 shows as the unit plus 3, while 2.5 shows
            // as the unit plus the rounded 2.5.
            if (value > (int) value) {
                res = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2(value);
            } else {
                res = FTApplication.getConfig().getPriceUnit() + (int) value + "";
            }
        } else {
            // Values below 1 are shown as percentages, so 0.15 shows as 15%.
            res = Math.round(value * 100) + "%";
        }
        return res;
    }

    private void setNewStyle(View jumpView, int position, double inputTipFee) {
        for (int i = 0; i < feeTagViewList.size(); i++) {
            TextView tvFeeTag = feeTagViewList.get(i);
            // jumpView is itself one of the tags, so the identity check on the tag objects picks
            // it out, and only a visible tag can match.
            if (tvFeeTag.getVisibility() == VISIBLE && jumpView.getTag() == tvFeeTag.getTag()) {
                tvFeeTag.setBackgroundResource(R.drawable.bg_fee_pressed);
                tvFeeTag.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                // The listener is called only for the matching tag, so setListener has to run
                // before any tap.
                listener.onFeeViewClick(position, inputTipFee);
            } else {
                tvFeeTag.setBackgroundResource(R.drawable.bg_fee_normal);
                tvFeeTag.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    public interface OnFeeViewClickListener {
        void onFeeViewClick(int position, double inputTipsFee);
    }
}
