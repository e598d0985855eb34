/*
 * Passes a countdown timestamp to the v_good_cut_down child of the given view, and does nothing if
 * that child is missing or is not a GoodCutDownView.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.ktl

import android.view.View

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodCutDownView

object RestaurantGoodsSeckillUpdateHelper {
    fun updateGoodsSeckillCutDown(parent: View, goodCutDownTimeStamp: Long?) {
        val goodCutDownView = parent.findViewById<View>(R.id.v_good_cut_down)
        if (goodCutDownView is GoodCutDownView) {
            goodCutDownView.updateTimeInfo(goodCutDownTimeStamp)
        }
    }
}
