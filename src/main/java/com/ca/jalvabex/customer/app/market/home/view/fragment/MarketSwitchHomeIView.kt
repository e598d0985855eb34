/*
 * Defines what a market home screen supplies and accepts. Other code can read the screen's
 * restaurant, shipping, cart, trace and session values through it, ask it to build request
 * objects, and hand fetched data back through one update method for each section.
 */
package com.ca.jalvabex.customer.app.market.home.view.fragment

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.market.request.MarketHorizontalGoodsRequest
import com.ca.jalvabex.customer.app.market.request.MarketRestWaterfallGoodsRequest
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

interface MarketSwitchHomeIView : IView {

    /**
     * The restaurant id may be null, so callers must handle its absence.
     */
    fun getRestId():String?

    fun getShippingType():Int

    fun getSn():String?

    fun getRestaurantTraceId():String?

    fun getCartId():String?

    fun getPursuitSessionId():String?

    fun makeBaseRequest(): MarketBaseRequest
    /**
     * Each make method returns a request built by the implementing screen, so request content
     * depends on that screen's state.
     */
    fun makeHorizontalRequest(): MarketHorizontalGoodsRequest

    /**
     * Takes the page size, session id and sort string for one waterfall page.
     */
    fun makeWaterfallGoodsRequest(pageSize: Int, sessionId: String?, sorts: String?): MarketRestWaterfallGoodsRequest

    fun updateRestCategoryList(data: List<MarketRestCategoryItem>?)

    fun updateMarketBestSellersGoods(data: MarketBestSellersGoodsBean?)

    fun updateMarketCategoryGoods(data: List<MarketCategoryGoodsBean>?)

    fun updateRestHorizontalGoodsInfo(data: MarketRestHomeHorizontalBean?)

    fun updateRestWaterfall(data: MarketRestStaggeredGoodsBean?)

    /**
     * Separate from updateRestWaterfall, so a further page can be handled apart from the first
     * one.
     */
    fun updateRestWaterfallLoadMore(data: MarketRestStaggeredGoodsBean?)

    fun updateRestLandingGoods(data: List<MarketRestMiddleGoodsBean>?)

    /**
     * Takes the cart id to request; the result arrives through updateGoodsListWithShopCart.
     */
    fun requestMiniShopCart(cartId: String?)

    /**
     * Unlike the other updates, this takes a non-null cart bean.
     */
    fun updateGoodsListWithShopCart(miniShopCartBean: MiniShopCartBean)
}
