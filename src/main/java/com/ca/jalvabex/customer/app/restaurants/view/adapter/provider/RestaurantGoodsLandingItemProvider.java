/*
 * Renders the restaurant-with-goods entry of the restaurant information flow. It claims the
 * RESTAURANT_GOODS view type, inflates its layout and hands the module's
 * NormalRestaurantGoodsModuleBean to the RestaurantGoodsLandingWidget at the row's root. Goods
 * clicks and whole-row clicks both go to the inherited flow click listener, with the restaurant
 * data attached.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantGoodsLandingWidget;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class RestaurantGoodsLandingItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RestaurantGoodsLandingItemProvider.RestGoodsHolder> {
    @Override
    public int getViewType() {
        // Must match the type the list assigns to these modules, or this provider is never picked
        // for them.
        return Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_landing_with_goods_item_layout;
    }

    @Override
    public void convertData(final RestGoodsHolder helper, UIModuleBean data, final int position) {
        final NormalRestaurantGoodsModuleBean moduleData = data.getRestaurantGoodsData();
        // The casts below need the root of restaurant_landing_with_goods_item_layout to be a
        // RestaurantGoodsLandingWidget; a module without goods data binds nothing and leaves the
        // widget's previous listener in place.
        if (null != moduleData) {
            ((RestaurantGoodsLandingWidget) helper.itemView).bindData(moduleData, getViewType(), position);
            ((RestaurantGoodsLandingWidget) helper.itemView).setOnViewClickListener(new RestaurantGoodsLandingWidget.OnViewClickListener() {
                @Override
                public void onGoodsItemClick(View itemView, final GoodsDetailsBean goodsData, final int restPosition) {
                    // The listener is checked at click time, not at bind time, so one set later
                    // still receives the click.
                    if (null != mFlowClickListener) {
                        mFlowClickListener.onRestaurantGoodsItemClick(restPosition, moduleData.getData(), goodsData);
                    }
                }
            });
        }
    }

    @Override
    public RestGoodsHolder getBaseViewHolder(View view) {
        return new RestGoodsHolder(view);

    }

    @Override
    public void onClick(RestGoodsHolder helper, UIModuleBean data, int position) {
        // The whole-row click reports the restaurant with the adapter position, while goods clicks
        // use the position the widget passes back.
        super.onClick(helper, data, position);
        // 点击餐厅位置
        NormalRestaurantGoodsModuleBean provider = data.getRestaurantGoodsData();
        if (null != mFlowClickListener && null != provider) {
            mFlowClickListener.onRestaurantItemClick(position, provider.getData());
        }
    }

    public class RestGoodsHolder extends BaseViewHolder {

        public RestGoodsHolder(View view) {
            super(view);
        }


    }
}
