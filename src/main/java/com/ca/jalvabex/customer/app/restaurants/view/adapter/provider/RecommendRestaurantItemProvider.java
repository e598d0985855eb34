/*
 * Renders the full-size recommended-restaurant row. It reports the RECOMMEND_RESTAURANT view type
 * and layout, creates RestaurantViewHolder for inflated views, and in convertData binds the
 * module's restaurant data to the layout's root widget with the row position. It then gives that
 * widget the inherited tracking, click and browse-analytics listeners. The position is passed both
 * to bindData and to the tracking listener, so both use the same row index.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendRestaurantWidget;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendRestaurantItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendRestaurantItemProvider.RestaurantViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_recommend_rest_item_layout;
    }

    @Override
    public void convertData(RestaurantViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        RecommendRestaurantModuleBean data = uiModuleBean.getRestaurantModuleData();
        // With no restaurant module data the row is not rebound and keeps its previous content and
        // listeners.
        if (data != null) {
            ((RecommendRestaurantWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((RecommendRestaurantWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
            ((RecommendRestaurantWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((RecommendRestaurantWidget) baseViewHolder.itemView).setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        }
    }

    public static class RestaurantViewHolder extends BaseViewHolder{

        public RestaurantViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RestaurantViewHolder getBaseViewHolder(View view) {
        return new RestaurantViewHolder(view);
    }
}
