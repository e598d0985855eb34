/*
 * Carries a home template plus three maps keyed by banner id, holding restaurant lists, hot goods
 * and discount-store goods. The maps start as empty HashMaps rather than null, so a reader can
 * look up any banner id without first checking the map itself.
 */
package com.ca.jalvabex.customer.events;

import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来同步全城购和首页今日必吃的显示数据
 *
 */

public class HomeAdvertEvent {
    public HomeTemplateBean homeTemplateBean;
    //餐厅列表的key是bannerId
    public Map<String, List<RestaurantsBean>> multipleMerchantsListMap = new HashMap<>();
    //热销商品列表的key是bannerId
    public Map<String, List<GoodsDetailsBean>> hotGoodsListMap = new HashMap<>();
    //折扣商店的key是bannerId
    public Map<String, List<GoodsDetailsBean>> dashGoodsListMap = new HashMap<>();
}
