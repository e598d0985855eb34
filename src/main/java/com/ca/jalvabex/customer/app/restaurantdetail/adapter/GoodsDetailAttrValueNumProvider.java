/*
 * Binds a counted value row (type 4) from a ValuesBean. The name, badge and price parts are bound
 * the same way as in the multiple-choice provider, with "+" before the price once the count is
 * positive. A minus button, count and plus button follow. Tags on the buttons let one child-click
 * handler tell minus from plus. Minus and count are hidden at zero. Plus is greyed at the max or
 * when isPlusUnCheck is set, but it stays clickable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

//加号 ， 数字， 减号
public class GoodsDetailAttrValueNumProvider extends BaseItemProvider<GoodsDetailAttrListTypeBean<?>, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_goods_detail_attr_value_num_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDetailAttrListTypeBean<?> item, int position) {
        if (!(item.getData() instanceof GoodsDetailAttrEntity.ValuesBean)) return;
        GoodsDetailAttrEntity.ValuesBean valuesBean = (GoodsDetailAttrEntity.ValuesBean) item.getData();
        if (valuesBean == null) return;

        helper.setText(R.id.tv_goods_attr_name, valuesBean.getName());

        helper.setText(R.id.tv_goods_attr_recommend_name, valuesBean.getChooseRate());
        helper.setGone(R.id.tv_goods_attr_recommend_name, !TextUtils.isEmpty(valuesBean.getChooseRate()));
        TextView textView = helper.getView(R.id.tv_goods_attr_price);

        if (TextUtils.isEmpty(valuesBean.getAttributePrice())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            String priceStr = valuesBean.getAttributePrice();
            if (valuesBean.getCount() > 0) {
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
        if (TextUtils.isEmpty(valuesBean.getAttributePrice()) && TextUtils.isEmpty(valuesBean.getAttributeDashPrice())) {
            helper.setGone(R.id.ll_price_layout, false);
        } else {
            helper.setGone(R.id.ll_price_layout, true);
        }

        ImageView minusView = helper.getView(R.id.iv_attr_minus);
        // Tags are set again on every bind because views are recycled. The click handler reads 0
        // for minus and 1 for plus.
        minusView.setTag(0);//0 减操作
        ImageView plusView = helper.getView(R.id.iv_attr_plus);
        plusView.setTag(1);//1 加操作
        TextView numView = helper.getView(R.id.tv_attr_num);
        // Converted to a String because TextView.setText(int) would treat the count as a string
        // resource id.
        numView.setText(valuesBean.getCount() + "");
        // INVISIBLE rather than GONE, so minus and count keep their layout space at zero.
        if (valuesBean.getCount() > 0) {
            minusView.setVisibility(View.VISIBLE);
            numView.setVisibility(View.VISIBLE);
        } else {
            minusView.setVisibility(View.INVISIBLE);
            numView.setVisibility(View.INVISIBLE);
        }
        // A null max means there is no limit. With max 3, a count of 3 greys plus and a count of 2
        // leaves it normal unless isPlusUnCheck is true. Only the icon changes, since the plus
        // click listener is still added below.
        if ((valuesBean.getMax() != null && valuesBean.getCount() >= valuesBean.getMax()) || valuesBean.isPlusUnCheck()) {
            plusView.setImageResource(R.mipmap.ic_plus_gray);
        } else {
            plusView.setImageResource(R.mipmap.ic_plus_sign);
        }

        // Both buttons use the adapter's child-click callback, which tells them apart by the tags
        // set above.
        helper.addOnClickListener(R.id.iv_attr_plus);
        helper.addOnClickListener(R.id.iv_attr_minus);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public int viewType() {
        // Must equal the type set on counted value rows.
        return 4;
    }
}
