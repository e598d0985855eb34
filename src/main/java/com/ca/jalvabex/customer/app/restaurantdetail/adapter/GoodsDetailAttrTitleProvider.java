/*
 * Binds a title row (type 1) from its GoodsDetailAttrEntity. It shows the attribute name and the
 * optional-name text, coloured color_FB4E44 when isShowErrorDesc is set and color_666666
 * otherwise. A formatted selected-count label is shown only while the checked count is positive.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class GoodsDetailAttrTitleProvider extends BaseItemProvider<GoodsDetailAttrListTypeBean<?>, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_goods_detail_attr_title_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsDetailAttrListTypeBean<?> item, int position) {
        // instanceof is false for null data, so the cast below cannot fail.
        if (!(item.getData() instanceof GoodsDetailAttrEntity)) return;
        GoodsDetailAttrEntity goodsDetailAttrEntity = (GoodsDetailAttrEntity) item.getData();
        helper.setText(R.id.tv_attr_title, goodsDetailAttrEntity.getName());
        helper.setText(R.id.tv_attr_desc, goodsDetailAttrEntity.getOptionalName()).setTextColor(R.id.tv_attr_desc,
                goodsDetailAttrEntity.isShowErrorDesc() ? FTApplication.getApp().getResources().getColor(R.color.color_FB4E44)
                        :
                        FTApplication.getApp().getResources().getColor(R.color.color_666666));
        // For example, a count of 2 is formatted into goods_detail_attr_selected_count. At 0 the
        // text is left as it was, but the next call hides the view.
        if (goodsDetailAttrEntity.getCheckedCount() > 0) {
            helper.setText(R.id.tv_select_count,
                    String.format(FTApplication.getApp().getResources().getString(R.string.goods_detail_attr_selected_count),
                            goodsDetailAttrEntity.getCheckedCount()));
        }
        helper.setVisible(R.id.tv_select_count,
                goodsDetailAttrEntity.getCheckedCount() > 0);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public int viewType() {
        // Must be 1, the type GoodsDetailAttrAdapter's group helpers treat as a title.
        return 1;
    }
}
