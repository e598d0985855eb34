/*
 * View contract for a screen that is told when categories finish loading and when a batch of goods
 * has loaded.
 */
package com.ca.jalvabex.customer.business.restaurants.iview;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.bean.GoodsDetailsBean;

import java.util.List;

public interface IEnRestaurantView extends IView {
    
    void categoriesLoadedFinished();
    
    void loadPartFinished(List<GoodsDetailsBean> goodsList);
}
