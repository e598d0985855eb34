/*
 * Sends the user to an app store page to rate the app. Google Play is tried first, and only when
 * toGoogleStore returns false does startOtherAppStore choose a store from the build channel. A
 * null context does nothing.
 */
package com.ca.jalvabex.customer

import android.content.Context

import com.ca.jalvabex.customer.app.p_rate.JumpAppStoreUtil
import com.ca.jalvabex.model.common.BuildChannel
import com.ca.jalvabex.datastore.BuildConfigDelegate as BuildConfig

object AppRateToStoreUtils {

    /**
     * 去各个应用商店5星评分
     */
    fun startAppStore(context: Context?) {
        if (context != null) {
            if (!JumpAppStoreUtil.toGoogleStore(context)) {
                startOtherAppStore(context)
            }
        }
    }


    private fun startOtherAppStore(context: Context) {
        // Each branch compares a BuildChannel's channel with BuildConfig.CHANNEL and the first
        // match wins. Xiaomi and Tencent go through toAppStore with a store package name, and any
        // other channel calls toAppStore with no package.
        when {
            BuildChannel.HUAWEI.channel == BuildConfig.CHANNEL -> {//华为应用市场
                JumpAppStoreUtil.toHuaweiStore(context)
            }
            BuildChannel.VIVO.channel == BuildConfig.CHANNEL -> {//vivo应用市场
                JumpAppStoreUtil.toVivoStore(context)
            }
            BuildChannel.XIAOMI.channel == BuildConfig.CHANNEL -> {//小米应用市场
                JumpAppStoreUtil.toAppStore(context, "com.xiaomi.market")
            }
            BuildChannel.OPPO.channel == BuildConfig.CHANNEL -> {//oppo应用市场使用google
                JumpAppStoreUtil.toGoogleStore(context)
            }
            BuildChannel.SAMSUNG.channel == BuildConfig.CHANNEL -> {
                JumpAppStoreUtil.toSamsungStore(context)
            }
            BuildChannel.YINGYONGBAO.channel == BuildConfig.CHANNEL -> {
                JumpAppStoreUtil.toAppStore(context, "com.tencent.android.qqdownloader")
            }
            else -> {
                JumpAppStoreUtil.toAppStore(context)
            }
        }
    }
}
