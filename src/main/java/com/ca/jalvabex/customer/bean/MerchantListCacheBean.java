/*
 * Caches one merchant category's loaded list, scroll state and page info so the list can be
 * restored.
 */
package com.ca.jalvabex.customer.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存商家数据
 */

public class MerchantListCacheBean {
    public List<RestaurantsBean> restaurantsList;
    public String classifyName;
    public int totalDy;//scroll的总距离
    public int index;
    public int lastOffset;//上次轻微移动的距离位移，为了恢复瀑布流因为垂直间隔而未填充item的位移
    public int lastPosition;//最后一个可见item的position
    public Map<String, String> pageInfoMap;//每个分页返回的page_info
    public boolean isLoaded;//商家列表是否加载过所有数据

    public MerchantListCacheBean(String classifyName, int index) {
        this.classifyName = classifyName;
        this.index = index;
        restaurantsList = new ArrayList<>();
        totalDy = 0;
        lastOffset = 0;
        lastPosition = 0;
        isLoaded = false;
        pageInfoMap = new HashMap<>();
    }

    /**
     * Resets the list and scroll state but keeps classifyName and index. The list is cleared in
     * place, while pageInfoMap is replaced with a new map, so a caller still holding the old map
     * keeps its entries.
     */
    public void cleanCache() {
        restaurantsList.clear();
        totalDy = 0;
        lastOffset = 0;
        lastPosition = 0;
        isLoaded = false;
        pageInfoMap = new HashMap<>();
    }
}
