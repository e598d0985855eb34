/*
 * Contract the mini shop cart presenter uses to pull request data and ids from the screen and to
 * push cart and top-up goods results back to it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

interface MiniShopCartPopupView : IView {

    fun createQueryMiniShopCartRequest() : QueryMiniShopCartUseCase.RestaurantShopCartRequest

    /** A null cart closes the popup. */
    fun onUpdateMiniShopCart(data: MiniShopCartBean?)
    fun updateConsolidationGoodsListView(data: List<GoodsDetailsBean>?)

    /**
     * May return null, so callers must check it before use.
     */
    fun getPageContext(): Context?
    fun getInstitutionId(): String?
    fun getRestId(): String?
}
