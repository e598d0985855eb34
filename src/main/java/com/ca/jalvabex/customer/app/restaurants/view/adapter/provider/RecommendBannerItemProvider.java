/*
 * Renders banner rows in the restaurant information flow. It reports the recommend-banner view
 * type and layout, wraps inflated views in BannerViewHolder, and in convertData pushes the
 * module's banner data into the layout's root widget. It then hands the click and tracking
 * listeners inherited from RestaurantListBaseItemProvider to that widget. Unlike the goods and
 * restaurant providers in this package, it sets no view-analytics listener.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendBannerWidget;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendBannerItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendBannerItemProvider.BannerViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_BANNER.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_recommend_banner_item_layout;
    }

    @Override
    public void convertData(BannerViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        BannerModuleBean data = uiModuleBean.getBannerModuleData();
        // When the module carries no banner data nothing on the view is updated, so it keeps
        // whatever content and listeners it last held.
        if (data != null) {
            ((RecommendBannerWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((RecommendBannerWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((RecommendBannerWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
        }
    }

    public static class BannerViewHolder extends BaseViewHolder{

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BannerViewHolder getBaseViewHolder(View view) {
        return new BannerViewHolder(view);
    }
}
