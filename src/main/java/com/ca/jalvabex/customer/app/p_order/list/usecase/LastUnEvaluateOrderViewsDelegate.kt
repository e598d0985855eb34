/*
 * Remembers, in SharedPreferences, when the unevaluated-order popup was last shown and for which
 * order sn, and answers whether it may show again. displayUnEvaluateOrder writes both values.
 * shouldDisplayUnEvaluateOrderByTime compares the elapsed time with ApplicationMemory.reviewsTime,
 * and shouldDisplayUnEvaluateByOrderSn rejects the sn saved last. Both keys are prefixed with
 * getCountryAndWeChatId(), so each prefix keeps its own record.
 */
package com.ca.jalvabex.customer.app.p_order.list.usecase

import android.content.SharedPreferences

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getSharePreference

import com.ca.jalvabex.customer.base.FTApplication

/**
 * 上一条未评价的显示逻辑
 *
 * 如果距上次弹窗显示超过配置时间，弹窗显示；
 * 同一笔订单不再重复显示弹窗
 */
class LastUnEvaluateOrderViewsDelegate {

    companion object {

        const val NAME = "evaluate_order_sp"

        /**
         * 最新订单的显示的时间
         */
        const val DISPLAY_TIME = "displayTime"

        /**
         * 最新订单的sn
         */
        const val ORDER_SN = "orderSn"

        /**
         * Each key is built on every read, so it always uses the current countryAndWeChatId
         * prefix, even if that value changes during the process.
         */
        val TIME_KEY: String get() = ApplicationMemory.getInstance().getCountryAndWeChatId() + "_" + DISPLAY_TIME

        val ORDER_KEY: String get() = ApplicationMemory.getInstance().getCountryAndWeChatId() + "_" + ORDER_SN

        fun getInstance(): LastUnEvaluateOrderViewsDelegate {
            return SingleTon.INSTANCE
        }
    }

    object SingleTon {
        val INSTANCE = LastUnEvaluateOrderViewsDelegate()
    }

    /**
     * Opened lazily on first use, from the preference file named by NAME.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        FTApplication.getApp().getSharePreference(NAME)
    }

    /**
     * A null orderSn writes nothing, so the earlier time and sn stay in force; apply() saves
     * without waiting.
     */
    fun displayUnEvaluateOrder(orderSn: String?) {
        if (orderSn != null) {
            val editor = sharedPreferences.edit()
            editor.putLong(TIME_KEY, System.currentTimeMillis())
            editor.putString(ORDER_KEY, orderSn)
            editor.apply()
        }
    }

    fun shouldDisplayUnEvaluateOrderByTime(): Boolean {
        val reviewsTime = ApplicationMemory.getInstance().reviewsTime

        // A zero or negative configured interval turns the time-based popup off entirely.
        if (reviewsTime <= 0) return false

        // The interval is compared with millisecond differences. For example, with reviewsTime
        // 86400000, a popup saved at 1000 is allowed again at 86401000.
        val displayTime = sharedPreferences.getLong(TIME_KEY, 0)
        return (System.currentTimeMillis() - displayTime) >= reviewsTime
    }

    fun shouldDisplayUnEvaluateByOrderSn(orderSn: String): Boolean {
        // The default is an empty string, so with nothing saved any non-empty sn passes.
        val sn = sharedPreferences.getString(ORDER_KEY, "")
        return sn != orderSn
    }
}
