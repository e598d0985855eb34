package com.ca.jalvabex.customer.app.restaurants.model.ui;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;

/**
 * Note : 餐厅加商品模块: a restaurant row that also shows some of its goods.
 */
public class NormalRestaurantGoodsModuleBean extends NormalRestaurantModuleBean {

    public NormalRestaurantGoodsModuleBean(RestaurantListItemBean data, String type, String style,
                                           InformationModuleBean.DataTrackingBean dataTracking) {
        super(data, type, style, dataTracking);
    }
}
