/*
 * Turns one feed module into the model of a dine-in product row. convert copies the common
 * recommend-module fields and the product list from an InformationModuleBean onto a new instance.
 * QueryRestaurantListUseCase calls it for DINE_IN_PRODUCT modules and wraps the result in a
 * UIModuleBean.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;

import java.util.List;

/**
 * Note : 堂食专区模块: the dine-in products of the module and its "more" entry.
 */
public class DineInProductModuleBean extends RecommendModuleBean {

    /**
     * Set only by convert, from the module's product list.
     */
    protected List<DineInProductBean> productList;

    public List<DineInProductBean> getProductList() {
        return productList;
    }

    /**
     * convert uses this constructor and then assigns the inherited protected fields directly.
     */
    public DineInProductModuleBean() {

    }

    /**
     * moduleBean must not be null.
     */
    public static DineInProductModuleBean convert(InformationModuleBean moduleBean) {
        DineInProductModuleBean bean = new DineInProductModuleBean();
        bean.type = moduleBean.getType();
        bean.bgUrl = moduleBean.getBackgroundUrl();
        bean.iconUrl = moduleBean.getIconUrl();
        bean.moreEntity = moduleBean.getMore();
        bean.style = moduleBean.getStyle();
        bean.subTitle = moduleBean.getSubTitle();
        bean.title = moduleBean.getTitle();
        // The only field that RecommendModuleBean does not declare.
        bean.productList = moduleBean.getProductList();
        bean.timestamp = moduleBean.getTimestamp();
        bean.business = moduleBean.getBusiness();
        bean.dataTracking = moduleBean.getDataTracking();
        return bean;
    }
}
