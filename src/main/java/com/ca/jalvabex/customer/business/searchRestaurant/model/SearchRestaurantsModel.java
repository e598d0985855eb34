/*
 * Plain mutable holder of a search screen's settings: whether suggestions show, page info from the
 * source page, and request inputs such as the keyword and a default screening request.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.model;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchRestaurantsModel {
    /**
     * 是否展示搜索的推荐值
     */
    public boolean isShowSearchRestaurantsList = true;
    /**
     * 当前页面来源的pageInfo信息
     */
    public Map<String, String> pageInfoMap = new HashMap<>();

    public String preferShippingType;
    public String characterId;
    public String source;
    public String keywords;
    public ChScreeningRequest defaultRequest;
}
