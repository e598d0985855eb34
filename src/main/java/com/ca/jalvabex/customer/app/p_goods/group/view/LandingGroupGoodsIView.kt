/*
 * Declares the callbacks a grouped-goods landing page drives: delivering fan-deals data or null,
 * switching to error or empty states, setting up sharing, and creating then refreshing the seckill
 * view.
 */
package com.ca.jalvabex.customer.app.p_goods.group.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsAndSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

interface LandingGroupGoodsIView : IView {
    fun loadFanDealsDataComplete(data: LandingFanDealsAndSeckillBean?)
    fun showErrorView()
    fun showEmptyView()
    fun initActivityShareView(data: RestaurantShareEntity?)
    fun initSeckillView(seckillBean: LandingFanDealsSeckillBean?)
    fun updateSeckillView(seckillBean: LandingFanDealsSeckillBean?)
}
