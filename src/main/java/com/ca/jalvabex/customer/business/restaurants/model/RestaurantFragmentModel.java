/*
 * Holds state for a restaurant goods page: the restaurant, trace ids, goods grouped by category
 * id, the category list and per-category paging flags. setAllGoodsMap seeds one empty bucket per
 * category, and getAllCurrentGoodsDetails flattens the buckets in insertion order.
 * getGoodsCategoryList rebuilds category entries from the goods present. initCoursesTypesPagingMap
 * resets a loaded flag for each category name, setCoursesTypesPagingMap marks one name as loaded,
 * and isCoursesTypesPagingLoaded reports whether no flag is still false.
 */
package com.ca.jalvabex.customer.business.restaurants.model;

import android.text.TextUtils;

import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RestaurantFragmentModel {
    public RestaurantsBean restaurantsBean;
    public String mission_sn;
    public String rTraceId;
    /**
     * LinkedHashMap keeps categories in insertion order, and getAllCurrentGoodsDetails and
     * getGoodsCategoryList follow that order in their output.
     */
    public Map<Integer, List<GoodsDetailsBean>> allGoodsMap = new LinkedHashMap<>();
    public ArrayList<GoodsDetailsBean> allGoodsDetails = new ArrayList<>();
    public List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
    public Map<String, Boolean> coursesTypesPagingMap = new HashMap<>();
    public Map<Integer, Map<String, String>> fullPageInfoMap = new HashMap<>();
    
    /**
     * True unless the restaurant's list_style is 2; a null restaurant or any other style, such as
     * 1 or 3, counts as single.
     */
    public boolean isSingleGoods() {
        boolean isSingleGoods = true;
        if (restaurantsBean != null) {
            switch (restaurantsBean.list_style) {
                case 1:
                    break;
                case 2:
                    isSingleGoods = false;
                    break;
                default:
                    break;
            }
        }
        return isSingleGoods;
    }
    
    public void setAllGoodsMap(List<GoodsCategoryBean> goodsCategoryList) {
        if (goodsCategoryList != null && goodsCategoryList.size() > 0) {
            for (GoodsCategoryBean goodsCategoryBean : goodsCategoryList) {
                // A repeated category id replaces its bucket with a new empty list but keeps its
                // first position.
                allGoodsMap.put(goodsCategoryBean.id, new ArrayList<>());
            }
        }
    }
    
    public ArrayList<GoodsDetailsBean> getAllCurrentGoodsDetails() {
        // Returns null, not an empty list, when there are no buckets. With buckets [a,b] and [c],
        // the result is [a,b,c].
        ArrayList<GoodsDetailsBean> allCurrentGoodsDetails = null;
        if (allGoodsMap != null && allGoodsMap.size() > 0) {
            allCurrentGoodsDetails = new ArrayList<>();
            for (List<GoodsDetailsBean> goodsDetailsBeans : allGoodsMap.values()) {
                allCurrentGoodsDetails.addAll(goodsDetailsBeans);
            }
        }
        return allCurrentGoodsDetails;
    }
    
    /**
     * Initialize the paging situation of the food interface
     */
    public void initCoursesTypesPagingMap() {
        if (goodsCategoryList == null || coursesTypesPagingMap == null) return;
        coursesTypesPagingMap.clear();
        for (GoodsCategoryBean bean : goodsCategoryList) {
            if (bean != null)
                coursesTypesPagingMap.put(bean.name, false);
        }
    }
    
    public void setCoursesTypesPagingMap(String goodsCategoryName) {
        if (coursesTypesPagingMap == null) return;
        for (Map.Entry<String, Boolean> entry : coursesTypesPagingMap.entrySet()) {
            // Only the first matching name is marked; an unknown name changes nothing.
            if (TextUtils.equals(entry.getKey(), goodsCategoryName)) {
                entry.setValue(true);
                break;
            }
        }
    }
    
    /**
     * Has each course type been loaded
     */
    public boolean isCoursesTypesPagingLoaded() {
        // Also returns true for an empty map.
        if (coursesTypesPagingMap == null) return true;
        
        for (Map.Entry<String, Boolean> entry : coursesTypesPagingMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }
    
    public List<GoodsCategoryBean> getGoodsCategoryList() {
        List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
        List<GoodsDetailsBean> valuse;
        GoodsCategoryBean categoryBean;
        for (Map.Entry<Integer, List<GoodsDetailsBean>> entry : allGoodsMap.entrySet()) {
            valuse = entry.getValue();
            categoryBean = new GoodsCategoryBean();
            // Categories without goods get child_number 0 but are not added, so buckets of sizes 3
            // and 0 yield one entry with child_number 3. The name comes from the first good's
            // category.
            if (valuse != null && valuse.size() > 0) {
                categoryBean.child_number = valuse.size();
                if (valuse.get(0).category != null) {
                    categoryBean.name = valuse.get(0).category.name;
                }
                goodsCategoryList.add(categoryBean);
            } else {
                categoryBean.child_number = 0;
            }
        }
        return goodsCategoryList;
    }
}
