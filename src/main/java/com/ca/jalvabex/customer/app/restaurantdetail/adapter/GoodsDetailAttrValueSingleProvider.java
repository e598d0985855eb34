/*
 * Binds one single-choice goods attribute value row in a multi-type list. convert unwraps a
 * ValuesBean from the list item and fills the name, recommendation rate, price and dash price
 * views. It then picks the check icon from the value's count and registers the row and the icon as
 * click targets for the adapter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 单选-商品属性
 */
public class GoodsDetailAttrValueSingleProvider extends BaseItemProvider<GoodsDetailAttrListTypeBean<?>, BaseViewHolder> {
    @Override
    public int viewType() {
        // Type key 2 routes list items to this provider, so it must stay distinct from the keys of
        // the other providers registered in the same adapter.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_goods_detail_attr_value_single_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDetailAttrListTypeBean<?> data, int position) {
        // instanceof is also false for a null payload, so any row whose data is not a ValuesBean
        // returns without touching its views.
        boolean odlItem = data.getData() instanceof GoodsDetailAttrEntity.ValuesBean;
        if (!odlItem) {
            return;
        }
        final GoodsDetailAttrEntity.ValuesBean valuesBean = (GoodsDetailAttrEntity.ValuesBean) data.getData();
        if (valuesBean == null) {
            return;
        }

        helper.setText(R.id.tv_goods_attr_name, valuesBean.getName());
        helper.setText(R.id.tv_goods_attr_recommend_name, valuesBean.getChooseRate());
        // A true second argument shows the view, so the rate label is visible only when the rate
        // text is non-empty.
        helper.setGone(R.id.tv_goods_attr_recommend_name, !TextUtils.isEmpty(valuesBean.getChooseRate()));
        TextView tvPrice = helper.getView(R.id.tv_goods_attr_price);
        String price = valuesBean.getAttributePrice();
        if (TextUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            // A selected value (count above 0) gets a plus sign: a price of 2.00 with count 1
            // shows +2.00, and with count 0 shows 2.00.
            price = valuesBean.getCount() > 0 ? ("+" + price) : price;
            tvPrice.setText(price);
        }
        tvPrice.setSelected(true);
        TextView tvDashPrice = helper.getView(R.id.tv_goods_attr_dash_price);
        if (TextUtils.isEmpty(valuesBean.getAttributeDashPrice())) {
            tvDashPrice.setVisibility(View.GONE);
        } else {
            tvDashPrice.setVisibility(View.VISIBLE);
            tvDashPrice.setText(valuesBean.getAttributeDashPrice());
        }

        // The price row is hidden only when both price texts are empty; either one being present
        // keeps it visible.
        if (TextUtils.isEmpty(valuesBean.getAttributePrice()) && TextUtils.isEmpty(valuesBean.getAttributeDashPrice())) {
            helper.setGone(R.id.ll_price_layout, false);
        } else {
            helper.setGone(R.id.ll_price_layout, true);
        }

        // Selection is read from count alone, so any count above 0 shows the selected icon.
        helper.setImageResource(R.id.iv_attr_select, valuesBean.getCount() > 0 ? R.mipmap.icon_single_select : R.drawable.common_icon_single_unselect);
        // Both the whole row and the icon are registered, so the adapter's child click listener
        // receives taps on either view.
        helper.addOnClickListener(R.id.constraintLayout2);
        helper.addOnClickListener(R.id.iv_attr_select);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }
}
