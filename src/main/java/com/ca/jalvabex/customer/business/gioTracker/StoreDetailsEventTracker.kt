package com.ca.jalvabex.customer.business.gioTracker

import android.text.TextUtils
import com.ca.jalvabex.customer.bean.GoodsDetailsBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.bean.SpecialGoodsBean
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker.Events.*
import org.json.JSONObject

class StoreDetailsEventTracker : BaseEventTracker() {

    companion object {
        private const val GOODS_INDEX = "goodsIndex"
        private const val GOODS_KEYWORD = "goodsKeyword"
        private const val SHARE_PATH = "sharePath"

        private const val HOT = "0"
        private const val RECOMMENDED = "1"

        /**
         * Created on first access and then reused; Kotlin's default lazy mode synchronizes that
         * first creation, so concurrent first calls still see one shared tracker.
         */
        val instance by lazy {
            StoreDetailsEventTracker()
        }
    }

    /**
     * Callers pass the mark string, not the enum, and each send method compares it against these
     * marks. Some marks differ from their constant names (REC_GOODS_ADD_CLICK sends
     * "GoodsAddClick"), so matching must always use mark.
     */
    enum class Events(val mark: String) {
        REST_DETAILS_VIEW("RestDetailsView"),
        REST_PROMOTION_DETAILS_ICON_CLICK("RestPromotionDetailsIconClick"),
        REST_REC_GOODS_VIEW("RestRecGoodsView"),
        REST_REC_GOODS_CLICK("RestRecGoodsClick"),
        GOODS_CATEGORIES_ICON_CLICK("GoodsCategoriesIconClick"),
        GOODS_DETAILS_CLICK("GoodsDetailsClick"),
        REC_GOODS_ADD_CLICK("GoodsAddClick"),
        GOODS_LIST_ADD_CLICK("GoodsListAddClick"),
        GOODS_SEARCH_ADD_CLICK("GoodsSearchAddClick"),
        GOODS_DETAILS_ADD_CLICK("GoodsDetailsAddClick"),
        REST_REVIEW_CLICK("RestReviewClick"),
        REST_SHARE_CLICK("RestShareClick"),
        SEARCH_GOODS_KEYWORD("SearchGoodsKeyword"),
        REST_INFO_GET_HELP_CLICK("RestInfoGetHelpClick"),
    }

    /**
     * 进入详情页面
     */
    fun sendPageBrowseEvent(restId: Int) {
        // JSONObject.put returns the same object, so the chained put adds restID to the base
        // parameters before sending.
        val params = getBaseParams()
            .put("restID", restId.toString())
        sendEvent(REST_DETAILS_VIEW.mark, params)
    }

    /**
     * 顶部推荐/促销图标点击
     * 通用方法
     */
    fun sendIconClickEvent(eventMark: String?, restId: Int) {
        // A null or empty mark sends nothing.
        if (eventMark.isNullOrEmpty()) return
        val params = getBaseParams()
        when (eventMark) {
            // Only these three marks are sent; any other mark, such as REST_SHARE_CLICK's, falls
            // through the when and is silently dropped.
            Events.REST_PROMOTION_DETAILS_ICON_CLICK.mark,
            Events.GOODS_CATEGORIES_ICON_CLICK.mark,
            //菜单页面评论tab评论tips
            Events.REST_REVIEW_CLICK.mark,
            -> {
                params.put("restID", restId.toString())
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 加菜按钮点击
     */
    fun sendGoodAddClickEvent(eventMark: String?, bean: GoodsDetailsBean?, type: String) {
        if (eventMark.isNullOrEmpty()) return
        val params = getRestIdAndGoodsIdJsonObj(bean)
        // dataSource is set only when sourceType is non-null. "recommend" maps to RECOMMENDED
        // ("1"), and any other value, including an empty string, maps to HOT ("0").
        bean?.sourceType?.let {
            if (TextUtils.equals(it, "recommend")) {
                // 推荐
                params.put("dataSource", RECOMMENDED)
            } else {
                // 正常
                params.put("dataSource", HOT)
            }
        }
        // compType is added for every mark, so one method serves the add buttons on several
        // screens.
        params.put("compType", type)
        sendEvent(eventMark, params)
    }

    /**
     * 加菜按钮点击
     */
    fun sendCartGoodAddClickEvent(eventMark: String?,type: String,restId:String,goodId:String) {
        // Unlike sendGoodAddClickEvent, this variant takes the ids as ready-made strings and adds
        // no dataSource.
        if (eventMark.isNullOrEmpty()) return
        val params = getBaseParams()
        params.put("restID",restId)
        params.put("goodsID",goodId)
        params.put("compType",type)
        sendEvent(eventMark, params)
    }

    /**
     * 【菜单页面热门页面】商品搜索事件
     */
    fun sendSearchGoodsEvent(eventMark: String?, bean: RestaurantsBean?, goodsKeyword: String?) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            // Any mark other than SEARCH_GOODS_KEYWORD is ignored.
            SEARCH_GOODS_KEYWORD.mark -> {
                val params = getBaseParams()
                // With a null bean the restID key is left out entirely, whereas the browse events
                // below send an empty string instead.
                if (bean != null) {
                    params.put("restID", bean.id.toString())
                }
                params.put(
                    GOODS_KEYWORD,
                    if (goodsKeyword.isNullOrEmpty()) "" else goodsKeyword
                )
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 【热门页面】热门商品页面浏览事件
     */
    fun sendHotGoodsBrowseEvent(
        eventMark: String?,
        restaurantsBean: RestaurantsBean?,
        goodsList: List<SpecialGoodsBean>?,
        size: String?
    ) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            REST_REC_GOODS_VIEW.mark -> {
                val params = getHotGoodsIdsJsonObj(goodsList)
                // A null restaurant or id yields "" rather than omitting restID.
                params.put("restID", restaurantsBean?.id?.toString() ?: "")
                // org.json's JSONObject.put removes the key when the value is null, so a null size
                // means goodsNum is absent rather than null.
                params.put("goodsNum", size)
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 【热门页面】热门商品曝光事件
     */
    fun sendRecGoodsBrowseEvent(
        eventMark: String?,
        restaurantsBean: RestaurantsBean?,
        goodsList: List<GoodsDetailsBean>?,
        size: String?,
        dataSourceList: String
    ) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            REST_REC_GOODS_VIEW.mark -> {
                // Same shape as the hot-goods view event, but the ids come from GoodsDetailsBean
                // items and dataSourceList is passed through unchanged.
                val params = getRecGoodsIdsJsonObj(goodsList)
                params.put("restID", restaurantsBean?.id?.toString() ?: "")
                params.put("goodsNum", size)
                params.put("dataSourceList",dataSourceList)
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 【热门页面】热门商品点击事件
     */
    fun sendRecGoodsClickEvent(eventMark: String?, bean: GoodsDetailsBean?,index: Int) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            REST_REC_GOODS_CLICK.mark -> {
                val params = getRestIdAndGoodsIdJsonObj(bean)
                // The position is sent as text; for example, index 3 becomes "3".
                params.put(GOODS_INDEX, index.toString())
                // Uses the same sourceType-to-dataSource rule as sendGoodAddClickEvent.
                bean?.sourceType?.let {
                    if (TextUtils.equals(it, "recommend")) {
                        // 推荐
                        params.put("dataSource", RECOMMENDED)
                    } else {
                        // 正常
                        params.put("dataSource", HOT)
                    }
                }
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 【商品分类页面】商品点击事件
     */
    fun sendListGoodsClickEvent(eventMark: String?, bean: GoodsDetailsBean?) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            GOODS_DETAILS_CLICK.mark -> {
                // No fields are added beyond what the helper builds from the bean.
                sendEvent(eventMark, getRestIdAndGoodsIdJsonObj(bean))
            }
        }
    }

    /**
     * 【商品分享点击事件】将店铺主页连接分享出去
     */
    fun sendSharedClickEvent(eventMark: String?, sharedChannel: Int, restId: Int) {
        if (eventMark.isNullOrEmpty()) return
        when (eventMark) {
            REST_SHARE_CLICK.mark -> {
                val params = getBaseParams()
                // The channel number is stored as a string under sharePath; for example, channel 2
                // becomes "2".
                params.put(SHARE_PATH, sharedChannel.toString())
                params.put("restID", restId.toString())
                sendEvent(eventMark, params)
            }
        }
    }

    /**
     * 在店铺详情点击帮助中心
     */
    fun sendRestInfoGetHelpClickEvent() {
        getBaseParams()
        // The event is sent with only its mark and no parameter object.
        sendEvent(REST_INFO_GET_HELP_CLICK.mark)
    }
}
