/*
 * Renders the small recommended-goods row. It mirrors the large goods provider but reports the
 * RECOMMEND_GOODS_SMALL view type, inflates the small layout and binds through
 * RecommendGoodsSmallWidget. Both providers read the same goods module data from UIModuleBean, so
 * one data shape serves either size, and the view type decides which provider draws it. Click,
 * tracking and browse-analytics listeners inherited from the base provider are attached after the
 * data is bound.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsSmallWidget;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendGoodsSmallItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendGoodsSmallItemProvider.GoodsViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_GOODS_SMALL.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_recommend_goods_small_item_layout;
    }

    @Override
    public void convertData(GoodsViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        RecommendGoodsModuleBean data = uiModuleBean.getGoodsModuleData();
        // A null goods module skips every step below, leaving the view as it was.
        if (data != null) {
            ((RecommendGoodsSmallWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((RecommendGoodsSmallWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((RecommendGoodsSmallWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
            ((RecommendGoodsSmallWidget) baseViewHolder.itemView).setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        }
    }

    /**
     * Declares its own holder even though the large goods provider has a class with the same
     * simple name; the two are distinct nested types.
     */
    public static class GoodsViewHolder extends BaseViewHolder{

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public GoodsViewHolder getBaseViewHolder(View view) {
        return new GoodsViewHolder(view);
    }
}
