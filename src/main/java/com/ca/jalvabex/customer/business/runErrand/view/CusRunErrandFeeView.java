/*
 * Tip picker for an errand order. For cash payment it shows one suggested-tip line. For online
 * payment it lays out up to five tip tags from the order's tip list and highlights the selected
 * one. setOrderTipsView takes the tip list, the selected index and the pay type from a
 * ConfirmOrderModel and passes them to setOrderTipsData, which stores the list in a field that the
 * click handling also reads. A tapped tag is highlighted and reported to an OnFeeViewClickListener
 * with its list index and a tip amount.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 跑腿：小费规则视图展示
 */
public class CusRunErrandFeeView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private OnFeeViewClickListener listener;
    private TextView tvCashPayFee;
    private RelativeLayout rlOnlinePayFeeLayout;
    private TextView tvFeeTag1;
    private TextView tvFeeTag2;
    private TextView tvFeeTag3;
    private TextView tvFeeTag4;
    private TextView tvFeeTag5;
    private List<TextView> feeTagViewList = new ArrayList<>();
    /**
     * Tip values from the last render; onClick indexes into this list with the integer stored as
     * each tag view's tag.
     */
    private List<Double> tipsRuleList;

    public CusRunErrandFeeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandFeeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cus_layout_fee_view_run_errand, this, true);

        tvCashPayFee = rootView.findViewById(R.id.tv_cash_pay_fee);

        rlOnlinePayFeeLayout = rootView.findViewById(R.id.rl_online_pay_fee_layout);
        tvFeeTag1 = rootView.findViewById(R.id.tv_fee_tag_1);
        tvFeeTag2 = rootView.findViewById(R.id.tv_fee_tag_2);
        tvFeeTag3 = rootView.findViewById(R.id.tv_fee_tag_3);
        tvFeeTag4 = rootView.findViewById(R.id.tv_fee_tag_4);
        tvFeeTag5 = rootView.findViewById(R.id.tv_fee_tag_5);
    }

    public void setFeeViewListener(OnFeeViewClickListener listener) {
        this.listener = listener;
    }

    public void setOrderTipsView(@NonNull ConfirmOrderModel confirmOrderModel) {
        // Shipping type 0 hides the whole view before any of the model's data is read.
        if (confirmOrderModel.currentShippingType == 0) {
            setVisibility(GONE);
            return;
        }
        OrderDetailsBean orderDetailsBean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
        CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel();
        CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean();
        if (orderDetailsBean == null || dataConvertModel == null || createOrderBean == null || createOrderBean.order == null){
            setVisibility(GONE);
            return;
        }
        List<Double> tipsRuleList = orderDetailsBean.tips_list;
        //优先使用用户选择的小费，下标越界时使用默认下标
        int selectedTipsIndex = dataConvertModel.selectedTipsIndex;
        // Example: with four tips, a stored index of -1 or 4 becomes default_tips_index. A null
        // list keeps the stored index, and setOrderTipsData then hides the view.
        if (tipsRuleList != null && (selectedTipsIndex < 0 || selectedTipsIndex > tipsRuleList.size() - 1)) {
            selectedTipsIndex = orderDetailsBean.default_tips_index;
        }
        setOrderTipsData(createOrderBean.order.pay_type, tipsRuleList, selectedTipsIndex);
    }

    /**
     * 刷新小费视图展示
     *
     * @param chosenPayType 支付类型
     * @param tipsRuleList  小费规则
     */
    public void setOrderTipsData(String chosenPayType, List<Double> tipsRuleList, int selectIndex) {
        // A null or empty tip list, or an empty pay type, hides the view and leaves the list
        // stored by any earlier call in place.
        if (tipsRuleList == null || tipsRuleList.size() == 0 || TextUtils.isEmpty(chosenPayType)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.tipsRuleList = tipsRuleList;
        // The pay type is parsed as an integer, so it must be a numeric string. "0" selects the
        // cash layout and any other number selects the online tags.
        if (Integer.parseInt(chosenPayType) == 0) {
            //初始化现金支付的小费视图
            initCashFeeView();
        } else {
            //初始化线上支付的小费视图
            initOnlineFeeView(selectIndex);
        }
    }

    /**
     * 初始化现金支付的小费视图
     */
    private void initCashFeeView() {
        tvCashPayFee.setVisibility(VISIBLE);
        rlOnlinePayFeeLayout.setVisibility(GONE);
    }

    public void setCashTypeFeeAmount(double fee) {
        // Updates only while the cash line is visible, so it must follow a setOrderTipsData call
        // that chose cash. The suggested-tip text is followed by the currency unit and the fee as
        // given, inside orange parentheses.
        if (null != tvCashPayFee && tvCashPayFee.getVisibility() == View.VISIBLE) {
            tvCashPayFee.setText(Html.fromHtml(context.getResources().getString(R.string.confirm_order_suggest_tip) + "<font color='#FFAF16'>(" + FTApplication.getConfig().getPriceUnit() + fee + ")</font>"));
        }
    }

    /**
     * 初始化线上支付的小费视图
     */
    private void initOnlineFeeView(int selectIndex) {
        tvCashPayFee.setVisibility(GONE);
        rlOnlinePayFeeLayout.setVisibility(VISIBLE);

        // All five tags are reset to INVISIBLE, not GONE, so unused slots keep their space and the
        // row layout stays fixed.
        feeTagViewList.clear();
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

        if (tipsRuleList == null || tipsRuleList.isEmpty()) {
            return;
        }
        // Only the first five tips are kept, and the field now refers to that sub-list, so the
        // indices that clicks read back stay within it.
        if (tipsRuleList.size() > feeTagViewList.size()) {
            tipsRuleList = tipsRuleList.subList(0, feeTagViewList.size());
        }

        // Tips fill the rightmost slots. With three tips the offset is 2, so tips 0, 1 and 2 go
        // into the third, fourth and fifth tags.
        int offset = feeTagViewList.size() - tipsRuleList.size();
        for (int index = 0; index < tipsRuleList.size(); index++) {
            double feeItemData = tipsRuleList.get(index);
            TextView tvFeeItem = feeTagViewList.get(index + offset);
            tvFeeItem.setVisibility(VISIBLE);
            tvFeeItem.setText(convertFeeString(feeItemData));
            // The tag stores the tip's list index, not the slot position; with three tips, an
            // index of 1 sits in the fourth tag.
            tvFeeItem.setTag(index);
            tvFeeItem.setOnClickListener(this);

            if (index == selectIndex) {
                tvFeeItem.setBackground(getResources().getDrawable(R.drawable.bg_fee_pressed));
                tvFeeItem.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            } else {
                tvFeeItem.setBackgroundResource(R.drawable.bg_fee_normal);
                tvFeeItem.setTextColor(getResources().getColor(R.color.color_666666));
            }

        }
    }

    /**
     * 将小费的double值转为String字符串，用来展示在小费列表的视图中
     */
    private String convertFeeString(double tip) {
        String convertString = "";
        // A zero tip is labelled by the configured zero-tip rule: "0" gives the other-amount text,
        // and any other value, including "1", gives the cash text.
        if (tip == 0) {
            String zeroTipSuggestRule = FTApplication.getConfig().getZeroTipsRule();
            if (TextUtils.equals("0", zeroTipSuggestRule)) {
                convertString = context.getResources().getString(R.string.confirm_order_zero_tips_other);
            } else if (TextUtils.equals("1", zeroTipSuggestRule)) {
                convertString = context.getResources().getString(R.string.confirm_order_zero_tips_cash);
            } else {
                convertString = context.getResources().getString(R.string.confirm_order_zero_tips_cash);
            }
        } else if (tip >= 1) {
            // Values of 1 or more show the unit plus the amount: 2.5 keeps its fraction through
            // roundScale2, while 3.0 prints as the whole number 3.
            if (tip > (int) tip) {
                convertString = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2(tip);
            } else {
                convertString = FTApplication.getConfig().getPriceUnit() + (int) tip;
            }
        } else {
            // A value below 1 is shown as a percentage, for example 0.25 -> "25%". The value is
            // rounded to the nearest whole percent.
            convertString = ((int) Math.round(tip * 100)) + "%";
        }
        return convertString;
    }

    @Override
    public void onClick(View v) {
        // Only tags that received a tip in initOnlineFeeView have this view as listener, and their
        // tag holds that tip's list index.
        int clickIndex = Integer.parseInt(v.getTag().toString());
        // A zero tip under rule "0" opens CusInputTipsView and applies the selection only from its
        // callback, with the amount it returns. Any other tag is applied at once with an amount of
        // 0.
        if (tipsRuleList.get(clickIndex) == 0 && TextUtils.equals(FTApplication.getConfig().getZeroTipsRule(), "0")) {
            CusInputTipsView.show(context, new CusInputTipsView.InputTipsListener() {
                @Override
                public void onInputTipsCallback(double tips) {
                    setNewStyle(v, clickIndex, tips);
                }
            });
        } else {
            setNewStyle(v, clickIndex, 0);
        }

    }

    private void setNewStyle(View v, int clickIndex, double tips) {
        // Every slot is restyled. The visible slot whose tag matches the tapped view is
        // highlighted and reported to the listener, and all others, hidden slots included, go back
        // to the normal style.
        for (int index = 0; index < feeTagViewList.size(); index++) {
            TextView tvFeeItem = feeTagViewList.get(index);
            if (tvFeeItem.getVisibility() == VISIBLE && v.getTag() == tvFeeItem.getTag()) {
                tvFeeItem.setBackgroundResource(R.drawable.bg_fee_pressed);
                tvFeeItem.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                listener.onFeeViewClick(clickIndex, tips);
            } else {
                tvFeeItem.setBackgroundResource(R.drawable.bg_fee_normal);
                tvFeeItem.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    public interface OnFeeViewClickListener {
        /**
         * currentIndex is the tip's position in the tip list; tips is the amount entered for a
         * zero tip under rule "0", and 0 otherwise.
         */
        void onFeeViewClick(int currentIndex, double tips);
    }
}
