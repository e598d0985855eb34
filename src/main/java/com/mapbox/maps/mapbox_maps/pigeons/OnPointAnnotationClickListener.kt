/*
 * Sends a point annotation click to Flutter on a BasicMessageChannel and turns the reply into a
 * Result for the callback. The channel name is a fixed prefix, followed by a dot and
 * messageChannelSuffix when the suffix is non-empty.
 */
package com.mapbox.maps.mapbox_maps.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST")
class OnPointAnnotationClickListener(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by OnPointAnnotationClickListener. */
    val codec: MessageCodec<Any?> by lazy {
      OnPointAnnotationClickListenerCodec
    }
  }
  fun onPointAnnotationClick(annotationArg: PointAnnotation, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.mapbox_maps_flutter.OnPointAnnotationClickListener.onPointAnnotationClick$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(annotationArg)) {
      if (it is List<*>) {
        // A reply list with more than one element carries error code, message and details; any
        // other list means success, and a reply that is not a list becomes a connection error for
        // this channel name.
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)));
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(createConnectionError(channelName)))
      } 
    }
  }
}
