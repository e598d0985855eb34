/*
 * Builds GrowingIO tracking events for the restaurant detail, goods list, search and cart screens,
 * each under a fixed event mark with its own attribute names. Every public function hands its
 * named values to the private event helper, so all attributes share one rule: a null is dropped
 * and anything else is stored as its string. Functions that return the bean leave sending to the
 * caller. The three functions that return nothing build and send in one call, so the caller gets
 * nothing back to hold or resend. No state is kept between calls.
 */
package com.ca.jalvabex.customer.app.analytics.growingio.event

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import org.json.JSONObject

/**
 * GrowingIO events of the restaurant detail, goods and cart pages. The functions returning a
 * [GrowingIOTrackerBean] only build the event (GrowingIOUtils.initGrowingIo sends it); the others
 * send it themselves. Null values are left out of the attributes.
 */
object RestaurantGioEventTracker {

    /**
     * Shared by every event of this object: the mark names the event and each pair becomes one
     * attribute. For example event("RestTabClick", "restaurantId" to "12", "shippingType" to null)
     * gives a bean whose JSON is {"restaurantId":"12"}. If a key appeared twice, the later put
     * would replace the earlier value.
     */
    private fun event(eventMark: String, vararg params: Pair<String, Any?>): GrowingIOTrackerBean {
        // A fresh object for each call, so no bean shares its attributes with another bean.
        val json = JSONObject()
        // toString makes numbers text too. An itemType of 1 from createGoodsAddClickItemTypeValue
        // is sent as "1", not as a JSON number, and a null value leaves the key out rather than
        // sending a null attribute.
        params.forEach { (key, value) -> if (value != null) json.put(key, value.toString()) }
        // The JSON is handed over as built; nothing here sends it.
        return GrowingIOTrackerBean(eventMark, json)
    }

    /** 加购点击的 itemType：翻倍商品 1，其他 0 */
    @JvmStatic
    fun createGoodsAddClickItemTypeValue(isFanDealsGoods: Boolean): Int = if (isFanDealsGoods) 1 else 0

    /** 商品加购点击 */
    @JvmStatic
    fun goodsAddClick(
        restaurantId: String?,
        goodsId: String?,
        sourceType: String?,
        compType: String?,
        itemType: Int
    ): GrowingIOTrackerBean = event(
        "GoodsAddClick",
        "restaurantId" to restaurantId, "goodsId" to goodsId, "sourceType" to sourceType,
        "compType" to compType, "itemType" to itemType
    )

    /** 去结算点击 */
    @JvmStatic
    fun goodsCheckoutClick(restaurantId: String?, shippingType: String?): GrowingIOTrackerBean =
        event("GoodsCheckoutClick", "restaurantId" to restaurantId, "shippingType" to shippingType)

    /**
     * 商品详情点击
     *
     * @param resultType 1 打开规格/详情，0 其他位置
     */
    @JvmStatic
    fun goodsDetailsClick(
        restaurantId: String?,
        goodsId: String?,
        sourceType: String?,
        compType: String?,
        resultType: String?
    ): GrowingIOTrackerBean = event(
        "GoodsDetailsClick",
        "restaurantId" to restaurantId, "goodsId" to goodsId, "sourceType" to sourceType,
        "compType" to compType, "resultType" to resultType
    )

    /**
     * 拼单商品结算勾选（直接发送）
     *
     * @param pageType 0 餐厅详情，1 提交订单回调，2 确认订单页
     * @param checked 1 勾选，0 取消
     */
    fun groupItemPuechaseCheck(pageType: String, checked: String) {
        // pageType and checked are non-null parameters, so both attributes are always present in
        // this event.
        GrowingIOUtils.initGrowingIo(event("GroupItemPurchaseCheck", "pageType" to pageType, "checked" to checked))
    }

    /** 商品规格点击（直接发送），compType 为入口位置 */
    @JvmStatic
    fun reportRestGoodSpecClick(compType: Int) {
        // The Int compType goes through the same toString, so an entry position of 2 is sent as
        // "2".
        GrowingIOUtils.initGrowingIo(event("RestGoodSpecClick", "compType" to compType))
    }

    /** 商家地址复制点击 */
    @JvmStatic
    fun restAddressCopuClick(restaurantId: String?): GrowingIOTrackerBean =
        event("RestAddressCopyClick", "restaurantId" to restaurantId)

    /** 商家地址导航点击 */
    @JvmStatic
    fun restAddressNavClick(restaurantId: String?): GrowingIOTrackerBean =
        event("RestAddressNavClick", "restaurantId" to restaurantId)

    /** 全部分类图标点击 */
    @JvmStatic
    fun restAllCategoriesIconClick(restaurantId: String?): GrowingIOTrackerBean =
        event("RestAllCategoriesIconClick", "restaurantId" to restaurantId)

    /** 商家电话点击 */
    @JvmStatic
    fun restCallClick(restaurantId: String?): GrowingIOTrackerBean =
        event("RestCallClick", "restaurantId" to restaurantId)

    /**
     * 餐厅详情浏览
     *
     * @param isStorewide 全店代购 1，否则 0
     */
    @JvmStatic
    fun restDetailsView(restaurantId: String?, isStorewide: String?, shippingType: String?): GrowingIOTrackerBean =
        event(
            "RestDetailsView",
            "restaurantId" to restaurantId, "isStorewide" to isStorewide, "shippingType" to shippingType
        )

    /** 收藏点击 */
    @JvmStatic
    fun restFavoritesClick(restaurantId: String?): GrowingIOTrackerBean =
        event("RestFavoritesClick", "restaurantId" to restaurantId)

    /** 商品列表浏览，compType 为列表来源 */
    @JvmStatic
    fun restGoodsView(restaurantId: String?, goodsId: String?, compType: String?): GrowingIOTrackerBean =
        event("RestGoodsView", "restaurantId" to restaurantId, "goodsId" to goodsId, "compType" to compType)

    /** 优惠弹窗领券点击（直接发送） */
    @JvmStatic
    fun restOffersPopupGetCouponClick(restaurantId: String?, cardId: String?, cardType: String?) {
        // Sent at once; any of the three ids that is null is simply left out of the event rather
        // than failing the call.
        GrowingIOUtils.initGrowingIo(
            event(
                "RestOffersPopupGetCouponClick",
                "restaurantId" to restaurantId, "cardId" to cardId, "cardType" to cardType
            )
        )
    }

    /** 店内搜索页浏览 */
    @JvmStatic
    fun restSearchPageView(restaurantId: String?): GrowingIOTrackerBean =
        event("RestSearchPageView", "restaurantId" to restaurantId)

    /** 分享点击，shareType 为分享渠道 */
    @JvmStatic
    fun restShareClick(restaurantId: String?, shareType: String?): GrowingIOTrackerBean =
        event("RestShareClick", "restaurantId" to restaurantId, "shareType" to shareType)

    /** 配送方式 tab 点击 */
    @JvmStatic
    fun restTabClick(restaurantId: String?, shippingType: String?): GrowingIOTrackerBean =
        event("RestTabClick", "restaurantId" to restaurantId, "shippingType" to shippingType)

    /** 店内搜索关键词 */
    @JvmStatic
    fun searchGoodsKeyword(restaurantId: String?, keyword: String?): GrowingIOTrackerBean =
        event("SearchGoodsKeyword", "restaurantId" to restaurantId, "keyword" to keyword)
}
