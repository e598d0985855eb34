package com.ca.jalvabex.domain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the app store: Google Play when installed, else any market app, else the
 * Play web page.
 */
object AppEvaluateBrandStoreUtils {

    private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
    private const val MARKET_DETAILS = "market://details?id="
    private const val PLAY_WEB_DETAILS = "https://play.google.com/store/apps/details?id="

    /**
     * 去应用商店评价本应用
     */
    @JvmStatic
    fun openAppStoreToEvaluate(context: Context, callback: StartAppStoreEvaluateResultCallback?) {
        val opened = openStore(context, context.packageName, onlyGooglePlay = false)
        callback?.onResult(opened)
    }

    /**
     * Opens [packageId]'s store page; with [onlyGooglePlay] only Google Play is tried. [onFail]
     * runs when no store could be opened (or no package was given).
     */
    @JvmStatic
    fun startMarket(context: Context, packageId: String?, onlyGooglePlay: Boolean, onFail: () -> Unit) {
        if (packageId.isNullOrBlank() || !openStore(context, packageId, onlyGooglePlay)) {
            onFail()
        }
    }

    private fun openStore(context: Context, packageId: String, onlyGooglePlay: Boolean): Boolean {
        val marketUri = Uri.parse(MARKET_DETAILS + packageId)
        val googlePlay = Intent(Intent.ACTION_VIEW, marketUri).setPackage(GOOGLE_PLAY_PACKAGE)
        if (start(context, googlePlay)) {
            return true
        }
        if (onlyGooglePlay) {
            return false
        }
        return start(context, Intent(Intent.ACTION_VIEW, marketUri)) ||
                start(context, Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_WEB_DETAILS + packageId)))
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is android.app.Activity) {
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
