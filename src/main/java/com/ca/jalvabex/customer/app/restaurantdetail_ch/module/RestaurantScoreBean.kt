package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 用户对餐厅的评分信息（userScoreInfo 接口）；页面目前只用请求结果刷新评分，不读取字段
 */
class RestaurantScoreBean
