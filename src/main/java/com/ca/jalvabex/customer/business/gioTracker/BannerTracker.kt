/*
 * Passes a banner view and its list of strings to GrowingIO's banner tracking, and does nothing
 * when either argument is null.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.view.View
import com.growingio.android.sdk.collection.GrowingIO

object BannerTracker {
    fun sendBannerDataEvent(view: View?, bannerList: List<String>?){
        if(view==null || bannerList==null){
            return
        }
        GrowingIO.trackBanner(view,bannerList)
    }
}
