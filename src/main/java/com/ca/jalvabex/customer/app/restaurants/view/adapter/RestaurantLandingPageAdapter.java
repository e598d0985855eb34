/*
 * Keeps RestaurantListAdapter's behaviour for the landing list, limited to the row types that
 * supportItemTypes returns.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 餐厅落地页列表adapter：餐厅与餐厅商品两种行
 */
public class RestaurantLandingPageAdapter extends RestaurantListAdapter {

    public RestaurantLandingPageAdapter(List<UIModuleBean> data) {
        super(data);
    }

    @Override
    protected List<Integer> supportItemTypes() {
        List<Integer> list = Arrays.asList(
                Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue(),
                Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue());
        // Arrays.asList is fixed-size, so the types are copied into an ArrayList that callers can
        // still add to.
        return new ArrayList<>(list);
    }
}
