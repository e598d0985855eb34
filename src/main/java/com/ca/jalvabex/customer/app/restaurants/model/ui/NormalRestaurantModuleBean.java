package com.ca.jalvabex.customer.app.restaurants.model.ui;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;

/**
 * Note : 普通餐厅模块: one restaurant row of the information flow, with the module type and style
 * it came with and whether its tag flow is unfolded.
 */
public class NormalRestaurantModuleBean {

    protected RestaurantListItemBean data;
    protected String type;
    protected String style;
    protected InformationModuleBean.DataTrackingBean dataTracking;
    /**
     * 标签是否展开
     */
    protected boolean select;

    public NormalRestaurantModuleBean(RestaurantListItemBean data, String type, String style,
                                      InformationModuleBean.DataTrackingBean dataTracking) {
        this.data = data;
        this.type = type;
        this.style = style;
        this.dataTracking = dataTracking;
    }

    public RestaurantListItemBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public InformationModuleBean.DataTrackingBean getDataTracking() {
        return dataTracking;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
