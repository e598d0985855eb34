/*
 * Maps each key of a JSON object to its value read as a Long.
 */
package io.sentry.flutter

import org.json.JSONObject

internal fun JSONObject.longValues(): Map<String, Long> =
    keys().asSequence().associateWith(::getLong)
