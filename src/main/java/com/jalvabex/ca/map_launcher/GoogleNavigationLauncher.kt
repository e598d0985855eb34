package com.jalvabex.ca.map_launcher

import android.net.Uri

/**
 * Turn-by-turn navigation in Google Maps to the entry's query text or, without one, its query
 * point: "google.navigation:q=...".
 */
class GoogleNavigationLauncher : GoogleLauncher<GoogleMapEntry>() {

    override fun mapEntryParseUri(entry: GoogleMapEntry?): Uri? {
        val destination = entry?.query?.takeIf { it.isNotBlank() }
            ?: entry?.queryPoint?.let { "${it.latitude},${it.longitude}" }
            ?: return null
        return Uri.parse("google.navigation:q=" + Uri.encode(destination))
    }
}
