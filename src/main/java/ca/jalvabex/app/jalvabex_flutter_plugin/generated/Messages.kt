package ca.jalvabex.app.jalvabex_flutter_plugin.generated

import android.util.Log

/**
 * Wraps a non-error result in a list to be sent across the JNI.
 *
 * **WARNING:** Generated code. Do not modify by hand.
 */
private fun wrapResult(result: Any?): List<Any?> {
  // A success is always a one-element list, unlike the three-element error list.
  return listOf(result)
}

/**
 * Wraps an error that was thrown from the interface to a list for BasicMessageChannel.
 *
 * **WARNING:** Generated code. Do not modify by hand.
 */
@Suppress("UNCHECKED_CAST")
private fun wrapError(exception: Throwable): List<Any?> {
  // Errors are always three elements: code, message, details. Other exceptions map to class name,
  // toString and cause plus stack trace.
  return if (exception is ApiError) {
    listOf(
        exception.code,
        exception.message,
        exception.details
    )
  } else {
    listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}

/**
 * Creates an Error when a connection to the native side could not be established.
 */
private fun createConnectionError(channelName: String): ApiError {
  return ApiError("channel-error",
          "Unable to establish connection on channel: '${channelName}'.", "")
}
