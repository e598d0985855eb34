package com.ca.jalvabex.customer.app.p_rate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in an app store. Each method returns whether a store page could be started.
 */
object JumpAppStoreUtil {

    private const val MARKET_DETAILS = "market://details?id="
    private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
    private const val HUAWEI_STORE_PACKAGE = "com.huawei.appmarket"
    private const val VIVO_STORE_PACKAGE = "com.bbk.appstore"
    private const val SAMSUNG_STORE_PACKAGE = "com.sec.android.app.samsungapps"
    private const val SAMSUNG_PRODUCT_DETAIL = "samsungapps://ProductDetail/"

    /**
     * Google Play only; false when Play is missing, so the caller can try another store.
     */
    fun toGoogleStore(context: Context): Boolean {
        return toAppStore(context, GOOGLE_PLAY_PACKAGE)
    }

    fun toHuaweiStore(context: Context): Boolean {
        return toAppStore(context, HUAWEI_STORE_PACKAGE)
    }

    fun toVivoStore(context: Context): Boolean {
        return toAppStore(context, VIVO_STORE_PACKAGE)
    }

    /**
     * Samsung Galaxy Store takes its own product-detail link.
     */
    fun toSamsungStore(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SAMSUNG_PRODUCT_DETAIL + context.packageName))
            .setPackage(SAMSUNG_STORE_PACKAGE)
        return start(context, intent)
    }

    /**
     * Opens the market details page in [storePackage], or in whichever market app handles it when
     * no store package is given.
     */
    fun toAppStore(context: Context, storePackage: String? = null): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + context.packageName))
        if (!storePackage.isNullOrEmpty()) {
            intent.setPackage(storePackage)
        }
        return start(context, intent)
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
