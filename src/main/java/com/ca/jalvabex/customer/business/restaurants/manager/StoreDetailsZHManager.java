/*
 * Walks a restaurant's goods list, passes each item with its restaurant through
 * resetGoodsDetailsData and returns the same list instance it was given; a null or empty list
 * comes back as is.
 */
package com.ca.jalvabex.customer.business.restaurants.manager;

import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import java.util.ArrayList;

public class StoreDetailsZHManager {
    public static StoreDetailsZHManager getInstance(){
        // Each call builds a new manager; no state is kept between calls.
        return new StoreDetailsZHManager();
    }
    
    public ArrayList<GoodsDetailsBean> resetGoodsDetailsListData(RestaurantsBean restaurantsBean, ArrayList<GoodsDetailsBean> goodsDetailsBeans) {
        if (goodsDetailsBeans != null && !goodsDetailsBeans.isEmpty()) {
            for (GoodsDetailsBean goodsDetailsBean : goodsDetailsBeans) {
                resetGoodsDetailsData(restaurantsBean, goodsDetailsBean);
            }
        }
        return goodsDetailsBeans;
    }
    
    public GoodsDetailsBean resetGoodsDetailsData(RestaurantsBean restaurantsBean, GoodsDetailsBean goodsDetailsBean) {
        // If either argument is null the result is null; otherwise the same bean comes back
        // unchanged.
        if (restaurantsBean == null || goodsDetailsBean == null) return null;
        
        return goodsDetailsBean;
    }
    
}
