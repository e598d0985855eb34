/*
 * View contract of the batch list, with one callback for a loaded list and one for failure.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchLotsBean

/**
 * 餐厅的拼单列表页
 */
interface BatchLotsView : IView {

    /**
     * The list type allows no null elements, unlike the list in RestaurantBatchResultBean.
     */
    fun onLoadSuccess(data: List<RestaurantBatchLotsBean>)

    /**
     * 请求失败或没有拼单
     */
    fun onLoadFailed()
}
