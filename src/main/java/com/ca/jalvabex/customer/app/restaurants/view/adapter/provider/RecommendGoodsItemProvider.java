/*
 * Renders the large recommended-goods row in the restaurant information flow. It reports the
 * RECOMMEND_GOODS_BIG view type and its layout, and creates GoodsViewHolder for inflated views. In
 * convertData it binds the module's goods data to the layout's root widget, passing this
 * provider's view type and the row position. It then attaches the inherited click, tracking and
 * browse-analytics listeners.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendGoodsWidget;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendGoodsItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendGoodsItemProvider.GoodsViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_recommend_goods_item_layout;
    }

    @Override
    public void convertData(GoodsViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        RecommendGoodsModuleBean data = uiModuleBean.getGoodsModuleData();
        // Without goods data the view is left untouched, including any listeners set by an earlier
        // bind.
        if (data != null) {
            ((RecommendGoodsWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((RecommendGoodsWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((RecommendGoodsWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
            ((RecommendGoodsWidget) baseViewHolder.itemView).setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        }
    }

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
