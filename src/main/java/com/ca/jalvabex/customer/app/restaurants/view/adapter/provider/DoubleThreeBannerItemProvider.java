/*
 * Maps DOUBLE_THREE_BANNER rows to their layout and holder. Each bind passes the banner data, the
 * row type and the position to the widget, along with the click and GrowingIO listeners inherited
 * from the base provider.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.DoubleThreeBannerWidget;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds DOUBLE_THREE_BANNER rows. itemView is cast to DoubleThreeBannerWidget, so the layout root must be that
 * widget, or binding throws ClassCastException.
 */
public class DoubleThreeBannerItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, DoubleThreeBannerItemProvider.BannerViewHolder> {

    @Override
    public int getViewType() {
        // This value routes rows to this provider and is also the type argument of bindData.
        return Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_double_three_banner_item_layout;
    }

    @Override
    public void convertData(BannerViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        // The listeners are reassigned on each bind that has data, so a recycled widget takes this
        // row's listeners and position, not those of the row it showed before.
        BannerModuleBean data = uiModuleBean.getBannerModuleData();
        // With no banner data the view is left untouched, as in the other providers.
        if (data != null) {
            ((DoubleThreeBannerWidget) baseViewHolder.itemView).bindData(data, getViewType(), position);
            ((DoubleThreeBannerWidget) baseViewHolder.itemView).setInformationFlowClickListener(mFlowClickListener);
            ((DoubleThreeBannerWidget) baseViewHolder.itemView).setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
        }
    }

    /**
     * It exists only so the generic provider has a concrete holder type; it adds nothing to
     * BaseViewHolder.
     */
    public static class BannerViewHolder extends BaseViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BannerViewHolder getBaseViewHolder(View view) {
        return new BannerViewHolder(view);
    }
}
