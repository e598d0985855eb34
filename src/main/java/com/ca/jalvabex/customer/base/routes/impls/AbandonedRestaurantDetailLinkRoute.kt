/*
 * Recognises three kinds of hash link (store tab, shared restaurant and goods) and turns them into
 * a RestaurantDetailPageModel for RestaurantDetailRouteCaller, with RestaurantDetailInterceptor as
 * its only interceptor. The converter first extracts a restaurant id; if that id is null, empty or
 * blank, it returns null and builds nothing. Otherwise it fills the builder from the link via
 * getParameters and from the bundle's shipping type.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor

/**
 *
 * ##  旧深链-餐厅详情
 *
 */
class AbandonedRestaurantDetailLinkRoute : AbandonedLinkRoute<RestaurantDetailPageModel>() {

    override fun match(link: String): Boolean {
        return (isRestaurantDetailLink(link)
                || isSharedRestaurantDetailLink(link)
                || isGoodsDetailLink(link))
    }

    private fun isRestaurantDetailLink(link: String): Boolean {
        return link.run {
            // Qualifies when the link starts with "#/" and contains both tab and stores anywhere,
            // in any order.
            startsWith("#/") && contains("tab") && contains("stores")
        }
    }

    private fun isSharedRestaurantDetailLink(link: String): Boolean {
        return link.run {
            // The goods test puts every shopping restaurant link in exactly one branch: a link
            // containing goods is never treated as shared.
            startsWith("#/") && contains("shopping") && contains("restaurants") && !contains("goods")
        }
    }

    private fun isGoodsDetailLink(link: String): Boolean {
        return link.run {
            startsWith("#/") && contains("shopping") && contains("restaurants") && contains("goods")
        }
    }

    override fun routeCaller(): LinkRouteCaller<RestaurantDetailPageModel> {
        return RestaurantDetailRouteCaller()
    }

    override fun converter(): LinkDataConverter<RestaurantDetailPageModel> {
        return LinkDataConverter { link, bundle ->
            getRestaurantId(link)
                .takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.let { restaurantId ->
                    RestaurantDetailPageModel.Builder().apply {
                        setRestaurantId(restaurantId)
                        setShippingType(
                            ShippingTypes.fromValue(
                                bundle?.run { shippingType.toString() }
                            )
                        )
                        setSn(getRestaurantSn(link))
                        setGoodId(getGoodsId(link))
                        setFromAgainOrder(false)
                        setTraceSource(getTraceSource(link))
                    }.build()
                }
        }
    }

    private fun getRestaurantId(link: String): String? {
        // Store tab links take the id after "stores/"; shared and goods links take it after
        // "restaurants/".
        return if (isRestaurantDetailLink(link)) {
            getParameters(link, "stores/")
        } else {
            getParameters(link, "restaurants/")
        }
    }

    private fun getRestaurantSn(link: String): String? {
        return getParameters(link, "sn/")
    }

    private fun getGoodsId(link: String): String? {
        return getParameters(link, "goods/")
    }

    private fun getTraceSource(link: String): String? {
        return getParameters(link, "traceSource/")
    }

    override fun interceptors(): List<LinkRouteInterceptor<RestaurantDetailPageModel>> {
        return mutableListOf(RestaurantDetailInterceptor())
    }
}
