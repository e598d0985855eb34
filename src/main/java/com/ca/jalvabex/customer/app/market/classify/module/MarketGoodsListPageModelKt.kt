/*
 * Turns a market goods list page model plus one GoodsDetailsBean into the builders used to open a
 * goods detail page or a goods attribute page. Both functions take a nullable receiver and return
 * null when it is null. When restaurantInfo is present, restaurant fields from it and goods fields
 * from the bean are merged into a GoodsDetailRequestModel and a UI model. Without restaurantInfo,
 * the returned builder carries only the model value, the pursuit session id and the shop cart or
 * goods detail. The builders are returned unbuilt so callers can set more before building.
 */
package com.ca.jalvabex.customer.app.market.classify.module

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * miniShopCartBean defaults to null and goes to setShopCartData whether or not restaurantInfo
 * exists.
 */
fun MarketGoodsListPageModel?.createGoodsDetailPageModel(
    goodsDetailsBean: GoodsDetailsBean,
    miniShopCartBean: MiniShopCartBean? = null
): GoodsDetailPageModel.Builder? {
    if (this != null) {
        val pageModelBuilder = GoodsDetailPageModel.Builder()
        pageModelBuilder.setModel(0)
        pageModelBuilder.setPursuitSessionId(pursuitSessionId)

        val requestModel = GoodsDetailRequestModel.Builder()
        // When restaurantInfo is null, neither a request model nor a UI model is set on the page
        // builder, even though the bean could fill some of their fields.
        restaurantInfo?.let { model ->
            requestModel.setRestaurantId(model.getRestaurantId())
            requestModel.setGoodsId(goodsDetailsBean.getGoodsId())
            requestModel.setGoodsIdentity(goodsDetailsBean.getGoodsIdentityType())
            // shippingType comes from the list page model, not from the bean.
            requestModel.setShippingType(shippingType)
            requestModel.setGTraceId(goodsDetailsBean.getgTraceId())
            requestModel.setRTraceId(model.getRTraceId())
            requestModel.setCartId(model.getCartId())
            pageModelBuilder.setRequestModel(requestModel.build())

            val uiModel = GoodsDetailUIModel.Builder()
            uiModel.setGoodsName(goodsDetailsBean.getName())
            uiModel.setGoodsPhotoUrl(goodsDetailsBean.getPhoto())
            uiModel.setCouldSubmitOrder(model.getCouldSubmitOrder())
            uiModel.setDisableOrderPromptText(model.getCommitOrderToast())
            pageModelBuilder.setUiModel(uiModel.build())
        }

        pageModelBuilder.setShopCartData(miniShopCartBean)
        return pageModelBuilder
    }
    return null
}

/**
 * Works like createGoodsDetailPageModel, but the request also carries the bean's resolved general
 * key, and the UI model adds the display, VIP and dash prices, the price colour and the caller's
 * location array.
 */
fun MarketGoodsListPageModel?.createGoodsAttrsPageModel(
    goodsDetailsBean: GoodsDetailsBean,
    location: IntArray?
): GoodsAttributePageModel.Builder? {
    if (this != null) {
        val pageModelBuilder = GoodsAttributePageModel.Builder()
        pageModelBuilder.setModel(0)
        pageModelBuilder.setPursuitSessionId(pursuitSessionId)
        val requestModel = GoodsDetailRequestModel.Builder()
        restaurantInfo?.let { model ->
            requestModel.setRestaurantId(model.getRestaurantId())
            requestModel.setGoodsId(goodsDetailsBean.getGoodsId())
            requestModel.setGoodsIdentity(goodsDetailsBean.getGoodsIdentityType())
            requestModel.setShippingType(shippingType)
            requestModel.setGTraceId(goodsDetailsBean.getgTraceId())
            requestModel.setRTraceId(model.getRTraceId())
            requestModel.setCartId(model.getCartId())
            requestModel.setGeneralKey(goodsDetailsBean.resolvedGeneralKey)
            pageModelBuilder.setRequestModel(requestModel.build())

            val uiModel = GoodsAttributeUIModel.Builder()
            uiModel.setGoodsName(goodsDetailsBean.getName())
            uiModel.setGoodsPrice(goodsDetailsBean.getDisplayPrice())
            // The price colour and the VIP price tag come from extension functions on the bean,
            // not from its own fields.
            uiModel.setGoodsPriceColor(goodsDetailsBean.getPriceColor())
            uiModel.setGoodsVipPrice(goodsDetailsBean.getVipPriceTagInfo())
            uiModel.setGoodsDashPrice(goodsDetailsBean.displayDashPrice)
            uiModel.setGoodsPhotoUrl(goodsDetailsBean.getPhoto())
            uiModel.setCouldCommitOrder(model.getCouldSubmitOrder())
            uiModel.setDisplayCouldCommitOrderMessage(model.getCommitOrderToast())
            // location is passed through unchanged and may be null.
            uiModel.setLocation(location)
            pageModelBuilder.setUiModel(uiModel.build())
        }

        // The full bean is attached whether or not restaurantInfo exists, so the attribute page
        // builder always carries the goods detail.
        pageModelBuilder.setGoodsDetail(goodsDetailsBean)
        return pageModelBuilder
    }
    return null
}
