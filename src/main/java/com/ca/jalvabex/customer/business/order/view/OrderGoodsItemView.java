/*
 * Renders one ordered goods line in the order details: quantity, name, merged selected attributes
 * and price. All of them are read once from the OrderGoodsBean passed to the constructor. After
 * initView the view keeps no state that updates it and has no method to bind another bean.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.manager.OrderGoodsManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * orderDetail中的goods
 */
@SuppressLint("ViewConstructor")
public class OrderGoodsItemView extends LinearLayout {
    private Context context;
    private OrderGoodsBean orderGoodsBean;

    public OrderGoodsItemView(Context context, OrderGoodsBean orderGoodsBean) {
        super(context);
        this.context = context;
        this.orderGoodsBean = orderGoodsBean;

        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_confirm_order_details_goods, this, true);

        TextView tvNumber = v.findViewById(R.id.tv_goods_numbers_confirm);
        // Quantity shows as x followed by numbers, for example x3.
        tvNumber.setText("x" + orderGoodsBean.numbers);
        // Quantities above 1 use color_FFAF16; 1 or less use color_666666.
        int color = orderGoodsBean.numbers > 1 ? R.color.color_FFAF16 : R.color.color_666666;
        tvNumber.setTextColor(getResources().getColor(color));

        TextView tvName = v.findViewById(R.id.tv_goods_name_confirm);
        tvName.setText(orderGoodsBean.name);
        TextView tvTotalPrice = v.findViewById(R.id.tv_goods_total_price_confirm);

        // 选中的商品属性
        TextView mSelectedAttrsView = v.findViewById(R.id.tv_goods_selected_attrs_confirm);
        // 合并后的商品选择属性
        String mergeSelectedAttrs = OrderGoodsManager.mergeSelectedAttrs(orderGoodsBean);
        if (TextUtils.isEmpty(mergeSelectedAttrs)) {
            mSelectedAttrsView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mSelectedAttrsView, GONE);
        } else {
            mSelectedAttrsView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mSelectedAttrsView, VISIBLE);
            mSelectedAttrsView.setText(mergeSelectedAttrs);
        }

        // The price shows as the configured price unit followed by the Utils.roundScale2ToString
        // text of price.
        tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(orderGoodsBean.price));
    }
}
