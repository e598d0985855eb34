package com.ca.jalvabex.customer.app.main.entity;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.bean.CharacterIdBean;

import java.util.List;

/**
 * 英文首页模板的“优惠商家”模块：标题、商家列表，以及“查看全部”打开餐厅列表时用的筛选请求。
 */
public class EnDiscountMerchantsBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {
        public String title;
        public List<RestaurantBean> detail;
        public RequestBean request;
        /**
         * The shipping type the restaurants open with, as text like the other block beans.
         */
        public String preferShippingType;
    }

    /**
     * The restaurant-list filter of the module: character ids and screening items.
     */
    public static class RequestBean extends CharacterIdBean {
    }
}
