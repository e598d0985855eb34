/*
 * Routes a restaurant detail link to the restaurant detail screen. The converter turns the JSON in
 * the link's "query" parameter into a RestaurantDetailPageLinkModel, and the route caller starts
 * the activity with that model. If the model carries coupon goods with a non-blank goodId that is
 * not an attribute good, the caller first adds that goods to the cart. It opens the page only
 * after that request succeeds; a failed request is reported and no page opens.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.net.Uri

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.toInt2

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * @description: 维护的店铺详情
 */
class MaintainedRestaurantDetailLinkRoute :
    MaintainedLinkRoute<RestaurantDetailPageLinkModel>() {

    /**
     * Created on first use by a coupon link, then reused for every later call on this route
     * instance.
     */
    private val doAddGoodsToShopCartUseCase by lazy { DoAddGoodsToShopCartUseCase(null) }

    override fun match(link: String): Boolean {
        val parse = Uri.parse(link)
        // Host plus path must be exactly equal, so the scheme and query string never affect the
        // match, unlike the prefix checks in the other routes.
        return parse?.host + parse?.path == RouteEnums.RESTAURANT.link
    }

    // 将链接中query参数的JSON转换为Map。
    private fun convertRestaurantDetailQueryParams(link: String): Map<String, String?> {
        // A link without a query parameter yields an empty map, so every model field read from it
        // becomes null or its default.
        val query = Uri.parse(link).getQueryParameter("query") ?: return emptyMap()

        return try {
            val noEscape = query.cleanJsonEscapeString()

            val jsonElement = JsonParser.parseString(noEscape)
            // Object values are flattened to strings. For
            // {"id":12,"sn":"a","goodsCouponInfo":{"goodId":"3"}} the map holds id "12", sn "a"
            // and goodsCouponInfo as the text {"goodId":"3"}, which the converter parses again. A
            // JSON null keeps a null value.
            if (jsonElement.isJsonObject) {
                // JSON对象，转换为Map<String, String>
                jsonElement.asJsonObject.entrySet()
                    .associate { (key, value) ->
                        key to when {
                            value.isJsonNull -> null // 处理null值
                            value.isJsonPrimitive && value.asJsonPrimitive.isString -> {
                                // 字符串值
                                value.asString
                            }
                            value.isJsonPrimitive -> {
                                // 其他原始类型（数字、布尔值）
                                value.asJsonPrimitive.toString()
                            }
                            else ->
                                // 复杂类型（嵌套的对象或数组），转换为字符串
                                value.toString()
                        }
                    }
            } else {
                // 非JSON对象，使用Gson来解析
                Gson().fromJson(noEscape, object : TypeToken<Map<String, String?>>() {}.type)
            }
        } catch (e: Exception) {
            // A parse failure from either branch is rethrown as a ParamsConvert error carrying the
            // link; the caught exception is not attached.
            throw RouteExceptions.ParamsConvert(link, "query参数转换失败")
        }
    }

    override fun converter(): LinkDataConverter<RestaurantDetailPageLinkModel> {
        return LinkDataConverter { l, _ ->
            val queryMap = convertRestaurantDetailQueryParams(l)
            // The goodsCouponInfo entry is JSON text left by the flattening above and is parsed
            // into a GoodsCouponInfoBean here.
            val goodsCouponInfo = JsonParseUtils.parseObjectJson(queryMap["goodsCouponInfo"], GoodsCouponInfoBean::class.java)

            RestaurantDetailPageLinkModel(
                id = queryMap["id"],
                sn = queryMap["sn"],
                // 优惠券商品的goodId后续跳转或者调用加购会处理成skuId，因此这里需要判空处理
                goodId = if (goodsCouponInfo != null) null else queryMap["goodid"],
                shippingType = ShippingTypes.Converter.fromValue(queryMap["shippingtype"] ?: queryMap["shippingType"]).toString(),
                rTraceId = queryMap["rTraceId"],
                autoAdd = queryMap["autoAdd"] == "1",
                autoShowPoints = queryMap["autoShowPoints"].toInt2(),
                goodsCouponInfo = goodsCouponInfo,
                traceSource = queryMap["traceSource"],
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<RestaurantDetailPageLinkModel> {
        return object : LinkRouteCaller<RestaurantDetailPageLinkModel>() {
            override fun call(
                fromContext: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: RestaurantDetailPageLinkModel?
            ) {
                // 若为优惠券商品，则先调用接口加入购物车，成功后再跳转店铺详情。
                val goodsCouponInfo =
                    params?.goodsCouponInfo?.takeIf { it.goodId.isNotNullOrEmptyOrBlank() && it.isNotAttrGood } ?: run {
                        startRestaurantDetailActivity(fromContext, params, link)
                        return
                    }

                // Adds the coupon goods to the cart, sending goodId as the SKU id together with
                // the coupon id, before any navigation.
                doAddGoodsToShopCartUseCase.ktxExecute2Inner(UseCaseExecuteOption<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, com.ca.jalvabex.model.good.MiniShopCartBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    setRequest(
                        DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().apply {
                            setGoodsIdentityType(goodsCouponInfo.goodsIdentityCode)
                            setSkuId(goodsCouponInfo.goodId)
                            setSn(params?.sn)
                            setRestaurantId(params?.id)
                            setShippingType(params?.shippingType.toInt2(1))
                            setRTraceId(params?.rTraceId)
                            setCouponId(goodsCouponInfo.goodsCouponId)
                        }.build()
                    )

                    setOnSuccess {
                        // goodsCouponInfo is the same object that params holds, so this flag
                        // reaches the detail page through setGoodsCouponInfo.
                        goodsCouponInfo?.isShowMiniShopDialog = true
                        startRestaurantDetailActivity(fromContext, params, link)
                    }
                    // API and business errors are only reported with the restaurant and coupon
                    // ids; the detail page is not opened for either.
                    setApiError { errCode, errMsg, _ ->
                        RestaurantDetailManager.instance.reportSentryForExchangePreProcessingFailedError(
                            restaurantId = params?.id,
                            couponId = params?.goodsCouponInfo?.goodsCouponId,
                            code = errCode,
                            message = errMsg,
                        )
                    }
                    setBusinessError { errCode, errMsg, _ ->
                        RestaurantDetailManager.instance.reportSentryForExchangePreProcessingFailedError(
                            restaurantId = params?.id,
                            couponId = params?.goodsCouponInfo?.goodsCouponId,
                            code = errCode,
                            message = errMsg
                        )
                    }
                })
            }
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<RestaurantDetailPageLinkModel>> {
        return listOf(MaintainedRestaurantDetailInterceptors())
    }

    private fun startRestaurantDetailActivity(
        fromContext: RouteContext<*>,
        params: RestaurantDetailPageLinkModel?,
        link: String
    ) {
        RestaurantDetailRoute.instance.startRestaurantDetailActivity(
            fromContext.context,
            RestaurantDetailPageModel.Builder().apply {
                setRestaurantId(params?.id)
                setGoodId(params?.goodId)
                // A missing or non-numeric shippingType falls back to 1; for example "abc" gives 1
                // while "2" gives 2.
                setShippingType(params?.shippingType?.toIntOrNull() ?: 1)
                setFromAgainOrder(false)
                setRTraceId(params?.rTraceId)
                setAutomaticPurchaseGood(params?.autoAdd == true)
                setSn(params?.sn)
                setAutoShowPoints(params?.autoShowPoints)
                setGoodsCouponInfo(params?.goodsCouponInfo)
                setTraceSource(params?.traceSource)
            }.build()
        )

    }

}
