/*
 * Adds a GrowingIO landing-page click report to the base information flow click handling. Each
 * click is tagged with the topic of the landing business given through setLandingBusiness.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

public class LandingInformalFlowClickListener extends InformalFlowItemClickListener{

    /**
     * Stays null until setLandingBusiness is called, and in that case null is what
     * Constants.getTopic receives.
     */
    private String gioBusiness;

    public LandingInformalFlowClickListener(Context context) {
        super(context);
    }

    public LandingInformalFlowClickListener(Fragment f){
        super(f);
    }

    public void setLandingBusiness(String business) {
        this.gioBusiness = business;
    }

    @Override
    public void onRestaurantItemClick(int position, RestaurantListItemBean bean) {
        // The base handling runs before the report. A restaurant click sends the restaurant's
        // goods id list, whereas a goods click sends the single goods id.
        super.onRestaurantItemClick(position, bean);
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeCompoLandingPageClick(Constants.getTopic(gioBusiness),
                bean.getRestaurantId(), bean.getGoodIdList(), Integer.toString(position)));
    }

    @Override
    public void onRestaurantGoodsItemClick(int position, RestaurantListItemBean restaurantBean, GoodsDetailsBean goodsDetailsBean) {
        super.onRestaurantGoodsItemClick(position, restaurantBean, goodsDetailsBean);
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeCompoLandingPageClick(Constants.getTopic(gioBusiness),
                restaurantBean.getRestaurantId(), goodsDetailsBean.getGoodsId(), Integer.toString(position)));
    }
}
