/*
 * Reports landing page view and click events; both methods send getBaseParams() plus the url, with
 * null or empty turned into "", under whatever non-empty mark the caller passes.
 */
package com.ca.jalvabex.customer.business.gioTracker

/**
 * 类描述：落地页事件追踪上报
 */
class OpenAdvertEventTracker : BaseEventTracker() {
    enum class Events(val mark: String) {
        LANDING_PAGE_VIEW("LandingPageView"),
        LANDING_PAGE_CLICK("LandingPageClick"),
    }

    companion object {
        val instance: OpenAdvertEventTracker by lazy { OpenAdvertEventTracker() }
    }

    /**
     * landing page浏览事件
     */
    fun sendBrowseEvent(eventMark: String?, url: String?) {
        if (eventMark.isNullOrEmpty()) return
        val mJsonObj = getBaseParams()
        mJsonObj.put("url", if (url.isNullOrEmpty()) "" else url)
        sendEvent(eventMark, mJsonObj)
    }

    /**
     * landing page点击事件
     */
    fun sendClickEvent(eventMark: String?, url: String?) {
        // Builds the same payload as sendBrowseEvent, so the two events differ only in their mark.
        if (eventMark.isNullOrEmpty()) return
        val mJsonObj = getBaseParams()
        mJsonObj.put("url", if (url.isNullOrEmpty()) "" else url)
        sendEvent(eventMark, mJsonObj)
    }

}
