// Stand-in for the Pigeon-generated messages of the Mapbox Maps Flutter plugin (mapbox_maps_flutter),
// beside the in-repo pigeons files: FlutterError and the error helpers Pigeon writes into each
// generated file.
package com.mapbox.maps.mapbox_maps.pigeons

import android.util.Log

/** An error sent to or received from Dart: a code, a message and details. */
class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()

/** The reply list for an error: [code, message, details]. */
internal fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
        )
    }
}

internal fun createConnectionError(channelName: String): FlutterError {
    return FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}
