/*
 * One goods line of the confirmed order. It is built in code from a CartGoods item and a type flag
 * rather than from XML attributes, which is why the ViewConstructor lint check is suppressed. The
 * constructor stores both values, then inflates and fills the layout once. There are no setters,
 * so showing a changed item needs a new instance.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

@SuppressLint("ViewConstructor")
public class ConfirmOrderGoodsView extends LinearLayout {
    private Context context;
    private CartGoods cartGoods;
    /**
     * A type of 0 shows the plain price. A type of 1 prefixes the price with the
     * confirm_order_lagniappe string and colours it color_FFAF16. Any other value leaves the price
     * text empty.
     */
    private int type;

    public ConfirmOrderGoodsView(Context context, CartGoods cartGoods, int type) {
        super(context);
        this.context = context;
        this.cartGoods = cartGoods;
        this.type = type;
        initView();
    }

    private void initView() {
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_confirm_order_goods, this, true);
        TextView tvGoodsNumbers = parentView.findViewById(R.id.tv_goods_numbers_confirm);
        // The quantity shows as "x" plus the number, for example "x3". Counts above 1 are coloured
        // color_FFAF16, and 1 or less color_666666.
        tvGoodsNumbers.setText("x" + cartGoods.numbers);
        tvGoodsNumbers.setTextColor(getResources().getColor(cartGoods.numbers > 1 ? R.color.color_FFAF16 : R.color.color_666666));
        TextView tvGoodsName = parentView.findViewById(R.id.tv_goods_name_confirm);
        tvGoodsName.setText(cartGoods.name);
        TextView tvSelectedAttrs = parentView.findViewById(R.id.tv_goods_selected_attrs_confirm);
        // The attribute text comes from CartDto. When it is empty, the attribute line is set to
        // GONE so it takes no space in the layout.
        String attrs = CartDto.getSelectedAttrs(cartGoods);
        if (TextUtils.isEmpty(attrs)) {
            tvSelectedAttrs.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tvSelectedAttrs, View.GONE);
        } else {
            tvSelectedAttrs.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvSelectedAttrs, View.VISIBLE);
            tvSelectedAttrs.setText(attrs);
        }
        TextView tvGoodsTotalPrice = parentView.findViewById(R.id.tv_goods_total_price_confirm);

        // cartGoods.price is shown as given and is not multiplied by numbers here.
        String price = Utils.roundScale2ToString(cartGoods.price);
        String strPrice = "";
        if (type == 0) {
            strPrice = FTApplication.getConfig().getPriceUnit() + price;
        } else if (type == 1) {
            strPrice = context.getResources().getString(R.string.confirm_order_lagniappe) + FTApplication.getConfig().getPriceUnit() + price;
            tvGoodsTotalPrice.setTextColor(getResources().getColor(R.color.color_FFAF16));
        }
        tvGoodsTotalPrice.setText(strPrice);
    }
}
