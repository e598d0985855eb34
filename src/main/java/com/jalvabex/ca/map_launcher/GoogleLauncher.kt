/*
 * launch checks, in order, a live activity, a URI from the subclass and that Google Maps resolves
 * the intent, then starts it; each failed step calls the error callback with a LaunchErrorEnum
 * code and returns.
 */
package com.jalvabex.ca.map_launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the Google Maps app at the URI a subclass makes from its entry, and reports the outcome.
 */
abstract class GoogleLauncher<T> {

    /**
     * Null means the entry has nothing to show, reported as PARAMS_ERROR.
     */
    abstract fun mapEntryParseUri(entry: T?): Uri?

    fun launch(
        activity: Activity?,
        entry: T?,
        errorCallback: ((Int, String?) -> Unit)?,
        successCallback: (() -> Unit)?
    ) {
        if (activity == null || activity.isFinishing) {
            errorCallback?.invoke(LaunchErrorEnum.CONTEXT_ERROR.code, LaunchErrorEnum.CONTEXT_ERROR.msg)
            return
        }
        val uri = mapEntryParseUri(entry)
        if (uri == null) {
            errorCallback?.invoke(LaunchErrorEnum.PARAMS_ERROR.code, LaunchErrorEnum.PARAMS_ERROR.msg)
            return
        }
        // setPackage keeps other map apps from taking the intent, so resolveActivity is null when
        // Google Maps is missing.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(GOOGLE_MAPS_PACKAGE)
        if (intent.resolveActivity(activity.packageManager) == null) {
            errorCallback?.invoke(LaunchErrorEnum.UN_INSTALL.code, LaunchErrorEnum.UN_INSTALL.msg)
            return
        }
        // ActivityNotFoundException is caught first because it is also a RuntimeException.
        try {
            activity.startActivity(intent)
            successCallback?.invoke()
        } catch (e: ActivityNotFoundException) {
            errorCallback?.invoke(LaunchErrorEnum.UN_INSTALL.code, LaunchErrorEnum.UN_INSTALL.msg)
        } catch (e: RuntimeException) {
            errorCallback?.invoke(LaunchErrorEnum.LAUNCH_FAILED.code, e.message ?: LaunchErrorEnum.LAUNCH_FAILED.msg)
        }
    }

    companion object {
        const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    }
}
