package com.jalvabex.ca.map.delegate

/**
 * Told how a location-permission check of [MapBoxUserLocationDelegate] ended.
 */
interface LocationPermissionCallback {
    /** The check ended: [isGranted] says whether the permission is held. */
    fun onGranted(isGranted: Boolean)

    /** The user refused and may be shown why the permission is needed. */
    fun onExplanationNeeded()
}
