package com.mapbox.maps.mapbox_maps.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface Cancelable {
  /**
   * Cancels the underlying computation or action.
   * A thrown exception is sent back to Flutter as an error reply.
   */
  fun cancel()

  companion object {
    /** The codec used by Cancelable. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `Cancelable` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: Cancelable?, messageChannelSuffix: String = "") {
      // A non-empty suffix is joined with a dot, so each suffix gets its own channel. An empty
      // suffix uses the base name.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.mapbox_maps_flutter.Cancelable.cancel$separatedMessageChannelSuffix", codec)
      if (api != null) {
        channel.setMessageHandler { _, reply ->
          val wrapped: List<Any?> = try {
            api.cancel()
            listOf(null)
          } catch (exception: Throwable) {
            wrapError(exception)
          }
          reply.reply(wrapped)
        }
      } else {
        // A null api removes the handler from the channel.
        channel.setMessageHandler(null)
      }
    }
  }
}
