package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 到店 banner 的数据就是 [RestaurantInStoreBannerBean]；按 Model 的名字引用它的调用方用的是同一个类。
 */
typealias RestaurantInStoreBannerModel = RestaurantInStoreBannerBean
