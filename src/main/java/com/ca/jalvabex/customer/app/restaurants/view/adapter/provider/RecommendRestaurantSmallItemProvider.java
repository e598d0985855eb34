/*
 * Renders the small recommended-restaurant row. It follows the full-size restaurant provider but
 * reports the RECOMMEND_RESTAURANT_SMALL view type, inflates the small layout and casts to
 * RecommendRestaurantSmallWidget. Both providers read the same restaurant module from
 * UIModuleBean, so the view type alone chooses the size. After binding the data with the row
 * position, it attaches the click, tracking and browse-analytics listeners inherited from
 * RestaurantListBaseItemProvider.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendRestaurantSmallWidget;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendRestaurantSmallItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendRestaurantSmallItemProvider.RestaurantViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_RESTAURANT_SMALL.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_recommend_rest_small_item_layout;
    }

    @Override
    public void convertData(RestaurantViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        RecommendRestaurantModuleBean data = uiModuleBean.getRestaurantModuleData();
        // A missing restaurant module leaves the recycled view exactly as the previous bind left
        // it.
        if (data != null) {
            ((RecommendRestaurantSmallWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((RecommendRestaurantSmallWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((RecommendRestaurantSmallWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
            ((RecommendRestaurantSmallWidget) baseViewHolder.itemView).setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        }
    }

    /**
     * A separate nested holder class from the full-size provider's RestaurantViewHolder, despite
     * sharing its simple name.
     */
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
