/*
 * Declares what a presenter for LandingGroupGoodsIView offers: loading page data, fetching share
 * information, opening the share dialog and advancing the seckill rounds.
 */
package com.ca.jalvabex.customer.app.p_goods.group.presenter

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.group.view.LandingGroupGoodsIView
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 *拼单预售Presenter接口
 *
 */
interface LandingGroupGoodsIPresenter : IPresenter<LandingGroupGoodsIView> {

    fun queryLandingFanDeals()

    fun queryActivityShareInfo()

    fun doShareActivity(fragmentManager: FragmentManager, entity: RestaurantShareEntity)

    fun updateSeckillTimeView()
}
