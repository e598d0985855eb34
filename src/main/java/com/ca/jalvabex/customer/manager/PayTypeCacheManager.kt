/*
 * Keeps an ordered history of the pay types that orders were confirmed with, saved through
 * CacheManager as a JSON array with the newest entry last, plus an in-memory pay type for the
 * current session. insertPayTypeCache moves a pay type to the end of that history and records it
 * in memory. getLastPayType reads the history from newest to oldest and filters the pick by the
 * configured country code. clearCurrentLifecycleCache resets the in-memory value to -1.
 * showInteracPromptDialog shows a reminder dialog after a delay and passes its two button choices
 * to a listener.
 */
package com.ca.jalvabex.customer.manager

import android.content.Context
import android.os.Handler
import android.text.TextUtils

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.ca.jalvabex.customer.widget.dialog.CreditCardReminderDialog

object PayTypeCacheManager {

    interface InteracDialogListener {
        fun onConfirmCallback(payType: Int)
        fun onChangeCallback()
    }

    /**
     *  记录订单选择成功的支付方式
     */
    @JvmStatic
    private var currentLifecycleCache: Int? = -1
        /**
         * Only insertPayTypeCache and clearCurrentLifecycleCache change this value, and -1 means
         * no pay type has been recorded in this session.
         */
        private set

    /**
     *  元素类型转成相应的类型
     */
    private fun convertCacheJsonToList(json: String): ArrayList<Int> {
        return JsonParseUtils.parseArrayJson(json, Int::class.java) as ArrayList<Int>
    }

    /**
     * 本次确认订单成功,记录该支付类型
     */

    fun insertPayTypeCache(payType: Int) {
        // Removing an existing entry before appending keeps each pay type in the list at most
        // once, so history [2,0,5] with payType 2 becomes [0,5,2].
        var list = ArrayList<Int>()
        val payTypeCache = CacheManager.getPayTypeCache()
        if (!TextUtils.isEmpty(payTypeCache)) {
            list = convertCacheJsonToList(payTypeCache)
            if (list.isNotEmpty()) {
                if (list.contains(payType)) list.remove(payType) //如果存在，会将前面存在的删除
            }
        }
        list.add(payType)

        CacheManager.setPayTypeCache(JsonParseUtils.parseObjectToJson(list))
        currentLifecycleCache = payType
    }

    /**
     *  有限倒叙获取这次注入cash
     */
    fun getLastPayType(isCanIncludeCash: Boolean): Int {
        val payTypeCache = CacheManager.getPayTypeCache()
        if (TextUtils.isEmpty(payTypeCache)) return -1
        val list = convertCacheJsonToList(payTypeCache)
        if (list.isNotEmpty()) {
            var i = list.size - 1
            // The scan runs from the newest entry to the oldest, and the first non-zero entry ends
            // it.
            while (i >= 0) {
                val payType: Int = list[i]
                // A non-zero entry is returned after the country check even if the check gives -1,
                // so older entries are not tried.
                if (payType != 0) return checkCountry(payType)
                // A 0 entry is returned only when isCanIncludeCash is true and the session value
                // is also 0; with isCanIncludeCash false it is skipped, so [5,0] yields
                // checkCountry(5).
                if (isCanIncludeCash && currentLifecycleCache != null && currentLifecycleCache == 0) return checkCountry(payType)
                if (isCanIncludeCash && currentLifecycleCache != 0) return -1
                i--
            }
        }
        return -1
    }

    /**
     * 检查当前国家位置
     */
    private fun checkCountry(payType: Int): Int {
        val isSupportGooglePay = CacheManager.getIsSupportGooglePay(FTApplication.getApp())
        // Because && binds tighter than ||, only pay type 9 depends on isSupportGooglePay; any
        // country code other than "CA" or "US" gives -1.
        return when (FTApplication.getConfig().countryCode) {
            "CA" -> {
                //CA 只支持
                if (payType == 0 || payType == 1 || payType == 2 || payType == 4 || payType == 5 || payType == 9 && isSupportGooglePay) payType else -1
            }
            "US" -> {
                //US 只支持
                if (payType == 0 || payType == 2 || payType == 9 && isSupportGooglePay || payType == 6
                                || payType == 7) payType else -1
            }
            else -> -1
        }
    }

    fun clearCurrentLifecycleCache() {
        currentLifecycleCache = -1
    }

    fun showInteracPromptDialog(context: Context, type: Int, listener: InteracDialogListener) {
        // Handler() binds to the calling thread's Looper, so this must run on such a thread; the
        // dialog opens after 200 ms, confirm relays type at once, and change relays after a
        // further 150 ms.
        Handler().postDelayed({
            CreditCardReminderDialog.show(context, object : CreditCardReminderDialog.CreditCardReminderDialogListener {
                override fun onSureMethodPayment() {
                    listener.onConfirmCallback(type)
                }

                override fun onChangeMethodPayment() {
                    Handler().postDelayed({ listener.onChangeCallback() }, 150)
                }
            })
        }, 200)
    }


}
