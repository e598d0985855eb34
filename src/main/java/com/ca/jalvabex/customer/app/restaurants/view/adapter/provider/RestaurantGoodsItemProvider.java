package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NormalRestaurantGoodsWidget;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds RESTAURANT_GOODS rows (a restaurant with its recommended goods). itemView is cast to
 * NormalRestaurantGoodsWidget, so the layout root must be that widget; the widget reports the
 * restaurant, goods and "more" taps itself.
 */
public class RestaurantGoodsItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RestaurantGoodsItemProvider.RestaurantGoodsViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_rest_goods_item_layout;
    }

    @Override
    public void convertData(RestaurantGoodsViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        NormalRestaurantGoodsModuleBean data = uiModuleBean.getRestaurantGoodsData();
        // Without data nothing is rebound, as in the other providers.
        if (data != null && data.getData() != null) {
            NormalRestaurantGoodsWidget widget = (NormalRestaurantGoodsWidget) baseViewHolder.itemView;
            // The unfolded state of the tags is kept on the module, so a rebound row keeps it.
            widget.setOnRestaurantTagArrowClick(data::setSelect);
            widget.bindData(data, getViewType(), position);
            widget.setInformationFlowClickListener(mFlowClickListener);
            widget.setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
            widget.setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        }
    }

    public static class RestaurantGoodsViewHolder extends BaseViewHolder {

        public RestaurantGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RestaurantGoodsViewHolder getBaseViewHolder(View view) {
        return new RestaurantGoodsViewHolder(view);
    }
}
