/*
 * Mutable holder that splash-screen steps share: each step writes its results into these public
 * fields and later steps read them directly, with no accessors or synchronization.
 */
package com.ca.jalvabex.customer.business.splash.model;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.bean.AdvertBean;
import com.ca.jalvabex.customer.bean.GeosBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.HomeAdvertEvent;

/**
 * 开屏页各步骤之间共享的数据，直接赋值使用
 */
public class SplashCommonModel {

    public HomeAdvertEvent homeAdvertEvent; // 首页配送或自提广告信息
    public boolean isLoadImgSuccessful = false; // 开屏页广告图片是否加载成功
    public boolean isClickSkip = false;
    public SplashConfigBean splashConfigBean; // 启动图的默认配置信息
    public ShippingAddress shippingAddress;
    public AdvertBean advertBean;
    public GeosBean geosBean;

    /**
     * 启动页的请求任务
     */
    public int TASK_TOTAL_NUMBER = 2; // 请求任务总数
    /**
     * These task tags and the total are plain mutable ints, not constants, so any step holding the
     * model can reassign them.
     */
    public int TAG_TASK_ALL = 1;
    public int TAG_TASK_AVERT_TIME = 2;

}
