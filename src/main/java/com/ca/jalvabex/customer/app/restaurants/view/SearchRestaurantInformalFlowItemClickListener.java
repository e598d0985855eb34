/*
 * Adds a GrowingIO restListClick report after the base click handling for each item kind in a
 * search result list: restaurant, recommended goods, recommended restaurant and restaurant goods.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

public class SearchRestaurantInformalFlowItemClickListener extends InformalFlowItemClickListener{

    private Fragment mFragment;
    private Context mContext;

    public SearchRestaurantInformalFlowItemClickListener(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onRestaurantItemClick(int position, RestaurantListItemBean bean) {
        // super is called before the null check, so the base handling still receives a null bean.
        super.onRestaurantItemClick(position, bean);
        if (bean == null) {
            return;
        }
        // The second argument is "1" only for a restaurant whose sub-page type is "1"; every other
        // click in this class sends "0". For example, sub-page type "1", shipping type 2, id "r9"
        // and position 4 give restListClick("1", "1", "2", "r9", "4").
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListClick("1",
                (TextUtils.equals(bean.getSubPageType(), "1") ? "1" : "0"),
                String.valueOf(bean.getShippingType()), bean.getRestaurantId(), String.valueOf(position)));
    }

    @Override
    public void onRecommendGoodsItemClick(int position, GoodsDetailsBean goodsBean, String restaurantId) {
        super.onRecommendGoodsItemClick(position, goodsBean, restaurantId);
        if (goodsBean == null) {
            return;
        }
        // The restaurant id comes from the caller, not from goodsBean.
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListClick("1", "0",
                String.valueOf(goodsBean.getShippingType()), restaurantId, String.valueOf(position)));
    }

    @Override
    public void onRecommendRestaurantItemClick(int position, RestaurantListItemBean bean) {
        super.onRecommendRestaurantItemClick(position, bean);
        if (bean == null) {
            return;
        }
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListClick("1","0",
                String.valueOf(bean.getShippingType()), bean.getRestaurantId(), String.valueOf(position)));
    }

    @Override
    public void onRestaurantGoodsItemClick(int position, RestaurantListItemBean restaurantBean, GoodsDetailsBean goodsDetailsBean) {
        super.onRestaurantGoodsItemClick(position, restaurantBean, goodsDetailsBean);
        // If either bean is null, the call ends after the base handling. Otherwise the
        // restListClick overload that also takes a goods id is used.
        if (restaurantBean == null || goodsDetailsBean == null) {
            return;
        }
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListClick("1","0",
                String.valueOf(restaurantBean.getShippingType()),
                restaurantBean.getRestaurantId(), goodsDetailsBean != null ? goodsDetailsBean.getGoodsId() : "", String.valueOf(position)));
    }

}
