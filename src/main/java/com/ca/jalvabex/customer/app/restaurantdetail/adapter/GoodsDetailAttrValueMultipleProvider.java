/*
 * Binds a multiple-choice value row (type 3) from a ValuesBean. It shows the name, a choose-rate
 * badge when present, the price and dash price, and a select icon. Selection is read only from
 * count > 0. Both the whole row and the icon register child clicks, so the code that changes the
 * count sits with the adapter's child-click listener.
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

public class GoodsDetailAttrValueMultipleProvider extends BaseItemProvider<GoodsDetailAttrListTypeBean<?>, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_goods_detail_attr_value_multiple_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDetailAttrListTypeBean<?> item, int position) {
        if (!(item.getData() instanceof GoodsDetailAttrEntity.ValuesBean)) return;
        GoodsDetailAttrEntity.ValuesBean valuesBean = (GoodsDetailAttrEntity.ValuesBean) item.getData();
        if (valuesBean == null) return;

        helper.setText(R.id.tv_goods_attr_name, valuesBean.getName());

        helper.setText(R.id.tv_goods_attr_recommend_name, valuesBean.getChooseRate());
        // setGone hides the badge with GONE when chooseRate is empty, so it takes no space.
        helper.setGone(R.id.tv_goods_attr_recommend_name, !TextUtils.isEmpty(valuesBean.getChooseRate()));
        TextView textView = helper.getView(R.id.tv_goods_attr_price);

        if (TextUtils.isEmpty(valuesBean.getAttributePrice())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String priceStr = valuesBean.getAttributePrice();
            // A selected value gets a plus sign. Price "2.00" shows "+2.00" at count 1 and "2.00"
            // at count 0. The price string is shown as given, not reformatted.
            if (valuesBean.getCount() > 0 ) {
                priceStr = "+" + priceStr;
            }
            textView.setText(priceStr);
        }
        textView.setSelected(true);

        textView = helper.getView(R.id.tv_goods_attr_dash_price);
        if (TextUtils.isEmpty(valuesBean.getAttributeDashPrice())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(valuesBean.getAttributeDashPrice());
        }
        // The price container is removed only when both price strings are empty. If either is
        // present, it stays visible.
        if (TextUtils.isEmpty(valuesBean.getAttributePrice()) && TextUtils.isEmpty(valuesBean.getAttributeDashPrice())) {
            helper.setGone(R.id.ll_price_layout, false);
        } else {
            helper.setGone(R.id.ll_price_layout, true);
        }

        // Any count above 0 shows the selected icon.
        helper.setImageResource(R.id.iv_attr_select, valuesBean.getCount() > 0 ? R.mipmap.icon_multi_select : R.mipmap.icon_multi_unselect);

        // Tapping either the row area or the icon reaches the same child-click callback.
        helper.addOnClickListener(R.id.constraintLayout);
        helper.addOnClickListener(R.id.iv_attr_select);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public int viewType() {
        // Must equal the type set on multiple-choice rows.
        return 3;
    }
}
