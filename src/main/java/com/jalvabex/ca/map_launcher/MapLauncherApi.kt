package com.jalvabex.ca.map_launcher

import android.app.Activity

/**
 * Opens Google Maps at a place (launchGoogleMap) or navigating to it (launchGoogleNavigation). The
 * entry is filled in by the builder; a failure reaches the error callback with a LaunchErrorEnum
 * code, success the success callback.
 *
 * Callers name the parameters differently (errorCallback/onAppNotFound, builder/queryBuilder/block),
 * so launchGoogleMap has an overload for each naming (their error callbacks differ only in being
 * nullable, which Kotlin needs to tell them apart); all do the same.
 */
object MapLauncherApi {

    private val googleMapLauncher = GoogleMapLauncher()
    private val googleNavigationLauncher = GoogleNavigationLauncher()

    @JvmStatic
    fun launchGoogleMap(
        activity: Activity?,
        errorCallback: ((Int, String?) -> Unit)? = null,
        successCallback: (() -> Unit)? = null,
        builder: GoogleMapEntry.() -> Unit
    ) {
        googleMapLauncher.launch(activity, GoogleMapEntry().apply(builder), errorCallback, successCallback)
    }

    @JvmName("launchGoogleMapOnAppNotFound")
    fun launchGoogleMap(
        activity: Activity?,
        onAppNotFound: (Int, String?) -> Unit,
        queryBuilder: GoogleMapEntry.() -> Unit
    ) {
        launchGoogleMap(activity, onAppNotFound, null, queryBuilder)
    }

    @JvmName("launchGoogleMapWithBlock")
    fun launchGoogleMap(
        activity: Activity?,
        errorCallback: ((Int, String?) -> Unit)?,
        block: GoogleMapEntry.() -> Unit
    ) {
        launchGoogleMap(activity, errorCallback, null, block)
    }

    @JvmStatic
    fun launchGoogleNavigation(
        activity: Activity?,
        errorCallback: ((Int, String?) -> Unit)? = null,
        successCallback: (() -> Unit)? = null,
        builder: GoogleMapEntry.() -> Unit
    ) {
        googleNavigationLauncher.launch(activity, GoogleMapEntry().apply(builder), errorCallback, successCallback)
    }
}
