package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule

/**
 * What the recommended-goods page needs from its goods list, whichever (Ch or En) view shows it.
 * initView must run first: it creates the list's adapter, and the other calls go to it.
 */
interface EvaluateRecommendGoodsViewFunction {

    /**
     * A null page model keeps ordering enabled.
     */
    fun initView(pageModel: EvaluateRecommendGoodsModule?)

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener)

    fun setNewData(recommendGoodsBean: List<GoodsListViewTypeBean>)

    fun notifyDataSetChanged()

    /**
     * The rows currently shown; empty before initView.
     */
    fun getDataList(): List<GoodsListViewTypeBean>
}
