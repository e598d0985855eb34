/*
 * Builds an Android geo: URI from a GoogleMapEntry, or returns null when there is no entry.
 */
package com.jalvabex.ca.map_launcher

import android.net.Uri

class GoogleMapLauncher : GoogleLauncher<GoogleMapEntry>() {

    override fun mapEntryParseUri(entry: GoogleMapEntry?): Uri? {
        entry?.let {

            val sb = StringBuilder()
            sb.append("geo:")

            // A missing geo falls back to 0,0.
            sb.append(entry.geo?.let { geo ->
                "${geo.latitude},${geo.longitude}"
            } ?: "0,0")

            // A text query takes precedence over queryPoint; with neither, no q parameter is
            // added.
            val q = entry.query ?: entry.queryPoint?.let { "${it.latitude},${it.longitude}" }

            q?.let {
                // A blank query is left out of the URI
                if (it.isNotBlank()) {
                    sb.append("?q=").append(Uri.encode(it))

                    // The label is only appended after a non-blank query.
                    entry.label?.apply {
                        sb.append("(").append(Uri.encode(this)).append(")")
                    }
                }
            }

            return Uri.parse(sb.toString())
        }
        return null
    }
}
