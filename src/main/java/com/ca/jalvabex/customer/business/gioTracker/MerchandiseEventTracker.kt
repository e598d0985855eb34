/*
 * Reports supermarket page and banner events through the shared BaseEventTracker helpers: each
 * method starts from getBaseParams(), adds one field and calls sendEvent with the given mark.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean

/**
 * 类描述：商超事件追踪上报
 */
class MerchandiseEventTracker : BaseEventTracker() {
    companion object {
        val instance: MerchandiseEventTracker by lazy { MerchandiseEventTracker() }

        private const val MERCHANDISE_ID = "merchandiseID"
    }

    enum class Events(val mark: String) {
        MERCHANDISE_PAGE_VIEW("MerchandisePageView"),

        MERCHANDISE_BIG_BANNER_VIEW("MerchandiseBigBannerView"),
        MERCHANDISE_BIG_BANNER_CLICK("MerchandiseBigBannerClick"),
        MERCHANDISE_SMALL_BANNER_VIEW("MerchandiseSmallBannerView"),
        MERCHANDISE_SMALL_BANNER_CLICK("MerchandiseSmallBannerClick"),
    }

    /**
     * 商超主页面浏览事件
     */
    fun sendMerchandisePageEvent(tabId: String) {
        val mark = Events.MERCHANDISE_PAGE_VIEW.mark
        val mJsonObj = getBaseParams()
        // tabId is not checked, so an empty id is still reported under merchandiseID.
        mJsonObj.put(MERCHANDISE_ID, tabId)
        sendEvent(mark, mJsonObj)
    }

    /**
     * banner浏览事件
     */
    fun sendBannerBrowseEvent(eventMark: String?, bean: AdvertBannerBean?) {
        // Any non-empty mark is sent, not only the Events banner marks; a null bean skips the
        // event entirely.
        if (eventMark.isNullOrEmpty() || bean == null) return
        val mJsonObj = getBaseParams()
        val urlListStr = getUrlListStrFromBanner(bean)
        mJsonObj.put("urlList", urlListStr)
        sendEvent(eventMark, mJsonObj)
    }

    /**
     * banner点击事件
     */
    fun sendBannerClickEvent(eventMark: String?, url: String?) {
        if (eventMark.isNullOrEmpty()) return
        val mJsonObj = getBaseParams()
        // Unlike the browse method, a missing url does not cancel the event; it is sent as "".
        mJsonObj.put("url", if (url.isNullOrEmpty()) "" else url)
        sendEvent(eventMark, mJsonObj)
    }
}
