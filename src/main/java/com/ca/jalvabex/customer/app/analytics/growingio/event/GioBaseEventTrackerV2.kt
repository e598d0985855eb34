/*
 * Builds GrowingIO event beans for the v2 home page, landing pages, restaurant lists and coupon
 * popups without sending them. Every public builder in the companion passes its event name and
 * key-to-value pairs to the private event helper, which turns each value into a string inside a
 * fresh JSONObject. The builders are @JvmStatic, so Java callers reach them as static methods of
 * GioBaseEventTrackerV2. The five-argument restListClick delegates to the six-argument one with
 * goodsId null, so both send RestListClick and differ only in whether goodsId appears.
 */
package com.ca.jalvabex.customer.app.analytics.growingio.event

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean
import org.json.JSONObject

/**
 * One GrowingIO event of the v2 home page, its feed, the landing pages, the restaurant lists or
 * the home coupon popups. The companion's functions build it; GrowingIOUtils.initGrowingIo sends
 * it. Null values are left out of the attributes.
 */
class GioBaseEventTrackerV2(eventMark: String, jsonObject: JSONObject) :
    GrowingIOTrackerBean(eventMark, jsonObject) {

    /**
     * The companion holds only the two pageName constants and stateless builders; each call
     * returns a new tracker, so a tracker built once can be kept and sent later without another
     * call changing it. Capitalized builder names such as V2HomePageView are called as they stand,
     * from Kotlin and from Java alike.
     */
    companion object {

        /** pageName of the sort/filter click: the search result page */
        const val SEARCH = "search"

        /** pageName of the sort/filter click: a landing page */
        const val LANDING_PAGE = "landingPage"

        /**
         * Takes attributes as Pair<String, Any?> so callers can pass Int values like bannerStyle
         * next to nullable strings. Pairs go in argument order; with no pairs, as in
         * V2HomePageView or V2HomeSearchClick, the tracker carries an empty JSONObject. A key
         * given twice keeps its last value, because JSONObject.put replaces an existing mapping.
         * Unlike the Java tracker's helper there is no try/catch: Kotlin has no checked
         * exceptions, so anything put throws reaches the caller.
         */
        private fun event(eventMark: String, vararg params: Pair<String, Any?>): GioBaseEventTrackerV2 {
            // A fresh JSONObject per call keeps trackers from sharing or overwriting each other's
            // attributes.
            val json = JSONObject()
            // Each kept value is stored as its toString, so every attribute is a string. For
            // V2HomeBannerClick("home", null, "7", "1", "Deals", 2) the result is channel=home,
            // optionValue=7, feedfPosition=1, title=Deals and bannerStyle="2", with no optionKey.
            // bannerStyle is a non-null Int, so it is always present in banner events.
            params.forEach { (key, value) -> if (value != null) json.put(key, value.toString()) }
            // The first argument becomes the bean's event mark; GrowingIOUtils.initGrowingIo later
            // reads it with getEventMark and the attributes with getJsonObject and sends both
            // through GrowingIOEvent.
            return GioBaseEventTrackerV2(eventMark, json)
        }

        /** 领券中心：领取按钮点击 */
        @JvmStatic
        fun CouponCollectPageCollectButtonClick(couponId: String?, userGroup: String?) =
            event("CouponCollectPageCollectButtonClick", "couponId" to couponId, "userGroup" to userGroup)

        /** 领券中心：已领取按钮点击 */
        @JvmStatic
        fun CouponCollectPageReceivedButtonClick(couponId: String?, userGroup: String?) =
            event("CouponCollectPageReceivedButtonClick", "couponId" to couponId, "userGroup" to userGroup)

        /** 领券中心：文字链接点击 */
        @JvmStatic
        fun CouponCollectPageTextLinkClick(couponId: String?, userGroup: String?) =
            event("CouponCollectPageTextLinkClick", "couponId" to couponId, "userGroup" to userGroup)

        /** 领券中心浏览，buttonStatus 为券按钮状态 */
        @JvmStatic
        fun CouponCollectPageView(couponId: String?, userGroup: String?, buttonStatus: String?) =
            event(
                "CouponCollectPageView",
                "couponId" to couponId, "userGroup" to userGroup, "buttonStatus" to buttonStatus
            )

        /** 领券悬浮弹窗关闭 */
        @JvmStatic
        fun CouponCollectSuspensionPopupClose(couponId: String?, userGroup: String?) =
            event("CouponCollectSuspensionPopupClose", "couponId" to couponId, "userGroup" to userGroup)

        /** 领券悬浮弹窗浏览 */
        @JvmStatic
        fun CouponCollectSuspensionPopupView(couponId: String?, userGroup: String?) =
            event("CouponCollectSuspensionPopupView", "couponId" to couponId, "userGroup" to userGroup)

        /** 用券提醒悬浮弹窗点击 */
        @JvmStatic
        fun CouponRemindSuspensionPopupClick(couponId: String?, userGroup: String?) =
            event("CouponRemindSuspensionPopupClick", "couponId" to couponId, "userGroup" to userGroup)

        /** 用券提醒悬浮弹窗关闭 */
        @JvmStatic
        fun CouponRemindSuspensionPopupClose(couponId: String?, userGroup: String?) =
            event("CouponRemindSuspensionPopupClose", "couponId" to couponId, "userGroup" to userGroup)

        /** 用券提醒悬浮弹窗浏览 */
        @JvmStatic
        fun CouponRemindSuspensionPopupView(couponId: String?, userGroup: String?) =
            event("CouponRemindSuspensionPopupView", "couponId" to couponId, "userGroup" to userGroup)

        /** 首页登录引导点击 */
        @JvmStatic
        fun SignUpFirstGuidClick(type: String?) = event("SignUpFirstGuidClick", "type" to type)

        /** 首页登录引导浏览 */
        @JvmStatic
        fun SignUpFirstGuidPageView(type: String?) = event("SignUpFirstGuidPageView", "type" to type)

        /** 首页 banner 点击 */
        @JvmStatic
        fun V2HomeBannerClick(
            channel: String?,
            optionKey: String?,
            optionValue: String?,
            feedfPosition: String?,
            title: String?,
            bannerStyle: Int
        ) = event(
            "V2HomeBannerClick",
            "channel" to channel, "optionKey" to optionKey, "optionValue" to optionValue,
            "feedfPosition" to feedfPosition, "title" to title, "bannerStyle" to bannerStyle
        )

        /** 首页 banner 浏览 */
        @JvmStatic
        fun V2HomeBannerView(
            channel: String?,
            optionKeyList: String?,
            optionValueList: String?,
            feedfPosition: String?,
            titleList: String?,
            bannerStyle: Int
        ) = event(
            "V2HomeBannerView",
            "channel" to channel, "optionKeyList" to optionKeyList, "optionValueList" to optionValueList,
            "feedfPosition" to feedfPosition, "titleList" to titleList, "bannerStyle" to bannerStyle
        )

        /** 首页分类餐厅点击 */
        @JvmStatic
        fun V2HomeCateRestsClick(position: String?) = event("V2HomeCateRestsClick", "position" to position)

        /** 落地页组件点击 */
        @JvmStatic
        fun V2HomeCompoLandingPageClick(topic: String?, restId: String?, goodsId: String?, position: String?) =
            event(
                "V2HomeCompoLandingPageClick",
                "topic" to topic, "restId" to restId, "goodsId" to goodsId, "position" to position
            )

        /** 落地页浏览 */
        @JvmStatic
        fun V2HomeCompoLandingPageView(topic: String?, restIdList: String?, goodsIdList: String?, page: String?) =
            event(
                "V2HomeCompoLandingPageView",
                "topic" to topic, "restIdList" to restIdList, "goodsIdList" to goodsIdList, "page" to page
            )

        /** 首页商品组件点击 */
        @JvmStatic
        fun V2HomeGoodsCompoClick(channel: String?, position: String?, goodsType: String?) =
            event("V2HomeGoodsCompoClick", "channel" to channel, "position" to position, "goodsType" to goodsType)

        /** 首页商品组件浏览 */
        @JvmStatic
        fun V2HomeGoodsCompoView(channel: String?, feedfPosition: String?, apiType: String?) =
            event("V2HomeGoodsCompoView", "channel" to channel, "feedfPosition" to feedfPosition, "apiType" to apiType)

        /** 首页金刚区图标点击 */
        @JvmStatic
        fun V2HomeIconClick(iconDetail: String?, optionKey: String?, optionValue: String?) =
            event("V2HomeIconClick", "iconDetail" to iconDetail, "optionKey" to optionKey, "optionValue" to optionValue)

        /** 首页金刚区图标浏览 */
        @JvmStatic
        fun V2HomeIconView(iconDetails: String?, optionKeyList: String?, optionValueList: String?) =
            event(
                "V2HomeIconView",
                "iconDetails" to iconDetails, "optionKeyList" to optionKeyList, "optionValueList" to optionValueList
            )

        /** 首页组件“更多”点击 */
        @JvmStatic
        fun V2HomeMoreCompoClick(topic: String?) = event("V2HomeMoreCompoClick", "topic" to topic)

        /** 首页组件“更多”浏览 */
        @JvmStatic
        fun V2HomeMoreCompoView(topic: String?) = event("V2HomeMoreCompoView", "topic" to topic)

        /** 首页浏览 */
        @JvmStatic
        fun V2HomePageView() = event("V2HomePageView")

        /** 首页餐厅组件点击 */
        @JvmStatic
        fun V2HomeRestsCompoClick(
            channel: String?,
            products: String?,
            timeslot: String?,
            speedyareaID: String?,
            restID: String?,
            feedfPosition: String?,
            displayType: String?
        ) = event(
            "V2HomeRestsCompoClick",
            "channel" to channel, "products" to products, "timeslot" to timeslot, "speedyareaID" to speedyareaID,
            "restID" to restID, "feedfPosition" to feedfPosition, "displayType" to displayType
        )

        /** 首页餐厅组件浏览 */
        @JvmStatic
        fun V2HomeRestsCompoView(
            channel: String?,
            products: String?,
            timeslot: String?,
            speedyareaID: String?,
            restIDList: String?,
            feedfPosition: String?,
            apiType: String?
        ) = event(
            "V2HomeRestsCompoView",
            "channel" to channel, "products" to products, "timeslot" to timeslot, "speedyareaID" to speedyareaID,
            "restIDList" to restIDList, "feedfPosition" to feedfPosition, "apiType" to apiType
        )

        /** 首页搜索框点击 */
        @JvmStatic
        fun V2HomeSearchClick() = event("V2HomeSearchClick")

        /** 自取 tab 餐厅列表点击 */
        @JvmStatic
        fun V2PickupTabRestsListClick(restId: String?, shippingType: String?) =
            event("V2PickupTabRestsListClick", "restId" to restId, "shippingType" to shippingType)

        /** 排序/筛选图标点击，pageName 为 [SEARCH] 或 [LANDING_PAGE] */
        @JvmStatic
        fun V2SortFilterIconClick(name: String?, pageName: String?) =
            event("V2SortFilterIconClick", "name" to name, "pageName" to pageName)

        /** 首页餐厅商品组件点击，data 为商品列表 json */
        @JvmStatic
        fun reportV2HomeRestsGoodsCompoClick(data: String?, position: String?) =
            event("V2HomeRestsGoodsCompoClick", "data" to data, "position" to position)

        /**
         * 餐厅列表点击
         *
         * @param listType 列表类型：0 首页，1 搜索，2 自取搜索，3 自取，5 餐厅列表，6 自取主页
         * @param listName 子页面类型
         * @param sendMethod 配送方式
         */
        @JvmStatic
        fun restListClick(listType: String?, listName: String?, sendMethod: String?, restId: String?, sort: String?) =
            restListClick(listType, listName, sendMethod, restId, null, sort)

        /** 餐厅列表中商品点击进入餐厅 */
        @JvmStatic
        fun restListClick(
            listType: String?,
            listName: String?,
            sendMethod: String?,
            restId: String?,
            goodsId: String?,
            sort: String?
        ) = event(
            "RestListClick",
            "listType" to listType, "listName" to listName, "sendMethod" to sendMethod, "restId" to restId,
            "goodsId" to goodsId, "sort" to sort
        )

        /** 餐厅列表浏览 */
        @JvmStatic
        fun restListView(pageType: String?, subPageType: String?, restId: String?) =
            event("RestListView", "pageType" to pageType, "subPageType" to subPageType, "restId" to restId)

        /** 餐厅列表推荐商品点击 */
        @JvmStatic
        fun restsListRecGoodsClick(restId: String?, goodsId: String?, sourceType: String?) =
            event("RestsListRecGoodsClick", "restId" to restId, "goodsId" to goodsId, "sourceType" to sourceType)
    }
}
