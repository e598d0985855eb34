/*
 * Declares what a market goods list view must provide: a session id, the sub-category list (empty
 * by default), goods list updates with a load type, and loading dialog control.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

interface MarketGoodsListIView :IView{
    fun getPursuitSessionId():String?

    /**
     * 获取二级分类数据
     */
    fun getSubMarketRestCategoryList(): List<SubMarketRestCategoryItem>? = ArrayList()

    fun updateGoodsListView(categoryId:String?,goodsList:List<GoodsListViewTypeBean>,type: GoodsListLoadDataType)

    fun showLoadingDialog()

    fun dismissLoadingDialog()
}
