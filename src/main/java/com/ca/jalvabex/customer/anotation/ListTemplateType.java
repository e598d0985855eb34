/*
 * Holds string keys for list template modules, along with some field keys and theme names. Lint
 * accepts for annotated strings only the seventeen values listed in @StringDef. TYPE_ORDER_BANNER,
 * TYPE_GROUP, TYPE_COUNT_DOWN, TYPE_ANNOUNCEMENT and the FIELD_, PREFFER_ and THEME_ constants are
 * plain constants outside that set.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * “全部”首页列表父模板类型
 */
@StringDef(value = {ListTemplateType.TYPE_HOME_BANNER,ListTemplateType.TYPE_NAVIGATION_IMAGE,
        ListTemplateType.TYPE_SEPARATOR, ListTemplateType.TYPE_TITLE, ListTemplateType.TYPE_DISCOUNT,
        ListTemplateType.TYPE_POPULAR_COMMODITY, ListTemplateType.TYPE_ENTRANCE,
        ListTemplateType.TYPE_RECOMMEND_MERCHANTS, ListTemplateType.TYPE_TIME_DIVISION,
        ListTemplateType.TYPE_RESTAURANTS_LIST, ListTemplateType.TYPE_RECOMMEND_RESTAURANTS,
        ListTemplateType.TYPE_BIG_BANNER, ListTemplateType.TYPE_SMALL_BANNER,
        ListTemplateType.TYPE_SINGLE_BANNER, ListTemplateType.TYPE_TWO_IMAGE,
        ListTemplateType.TYPE_THREE_CASE, ListTemplateType.TYPE_BRAND_RECOMMEND})
@Retention(RetentionPolicy.SOURCE)
public @interface ListTemplateType {

    // Same string as ListTemplateTypeHomeCh.HOME_BANNER, and TYPE_TIME_DIVISION equals its
    // MINUTE_PERIOD, so one incoming value can satisfy both annotations.
    String TYPE_HOME_BANNER = "homeBanner";
    // Not in the StringDef list, so lint rejects it for values annotated with this type.
    String TYPE_ORDER_BANNER = "orderBanner";
    String TYPE_NAVIGATION_IMAGE = "navigationImage";
    String TYPE_SEPARATOR = "separator";
    String TYPE_TITLE = "title";
    String TYPE_DISCOUNT = "discount";
    // The value ends in "New", so it does not match the camel-case form of the constant name.
    String TYPE_BRAND_RECOMMEND = "brandRecommendNew";
    String TYPE_POPULAR_COMMODITY = "popularCommodity";
    String TYPE_ENTRANCE = "entrance";
    /**
     * 猜你喜欢：推荐商家
     */
    String TYPE_RECOMMEND_MERCHANTS = "discountMerchants";
    /**
     * 团购
     */
    String TYPE_GROUP = "Group";
    /**
     * 秒杀模块
     */
    String TYPE_TIME_DIVISION = "minutePeriod";
    /**
     * 餐厅列表 入口
     */
    String TYPE_RESTAURANTS_LIST = "restaurantsList";
    /**
     * 餐厅列表首部
     */
    String TYPE_RECOMMEND_RESTAURANTS = "recommendRestaurants";

    /**
     * 新增类型判断
     */
    String TYPE_BIG_BANNER = "bigBanner";
    String TYPE_SMALL_BANNER = "smallBanner";
    String TYPE_SINGLE_BANNER = "singleBanner";
    String TYPE_TWO_IMAGE = "twoImage";
    String TYPE_THREE_CASE = "threeCase";
    String TYPE_COUNT_DOWN = "countDown";
    String TYPE_ANNOUNCEMENT = "announcement";

    // The FIELD_ keys, the preferred shipping key and the THEME_ names are not template types;
    // they sit here as plain constants outside the StringDef set.
    String FIELD_TYPE = "type";
    String FIELD_VALUE = "value";
    String FIELD_DETAIL = "detail";
    String PREFFER_SHIPPING_TYPE ="preferShippingType";
    String THEME_HOME = "home";
    String THEME_MERCHANDISE = "generalMerchandise";
    String THEME_DEPARTMENT = "departmentStore";
}
