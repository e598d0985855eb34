/*
 * Keeps a small cached copy of in-progress orders. insertOrderCache keeps at most the first two
 * orders, turns them into JSON and stores the string through CacheManager. getInProgressOrderCache
 * reads that string back and parses it into a list. A null result or an empty list is stored as an
 * empty string, which the reader turns back into an empty list.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 进行中订单缓存
 */

public class InProgressOrderCacheManager {

    private static InProgressOrderCacheManager instance;

    /**
     * Creates the single instance on first use; the method is synchronized so two threads can't
     * each build one.
     */
    public synchronized static InProgressOrderCacheManager getInstance() {
        if (instance == null) {
            instance = new InProgressOrderCacheManager();
        }
        return instance;
    }

    private InProgressOrderCacheManager() {

    }

    public void insertOrderCache(List<OrderDetailsBean> orderList){
        // A null orderList throws here, because convertInputOrders calls size() on it.
        List<OrderDetailsBean> insertOrder = convertInputOrders(orderList);
        String orderString = "";
        if (insertOrder != null && !insertOrder.isEmpty()){
            orderString = JsonParseUtils.parseObjectToJson(insertOrder);
        }
        CacheManager.setInProgressOrderCahce(FTApplication.getApp(),orderString);
    }

    @NonNull
    public List<OrderDetailsBean> getInProgressOrderCache(){
        String orderString = CacheManager.getInProgressOrderCache(FTApplication.getApp());
        List<OrderDetailsBean> insertOrderList = new ArrayList<>();
        if (!TextUtils.isEmpty(orderString)){
            insertOrderList = JsonParseUtils.parseArrayJson(orderString,OrderDetailsBean.class);
        }
        return insertOrderList;
    }

    /**
     * Keeps only the first two orders, for example five orders become indexes 0 and 1. subList
     * returns a view over the caller's list, not a separate list.
     */
    private List<OrderDetailsBean> convertInputOrders(List<OrderDetailsBean> orderList){
        int max = 2;
        if (orderList.size() > max){
            orderList = orderList.subList(0, max);
        }
        return orderList;
    }
}
