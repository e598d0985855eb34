/*
 * Routes queue method-channel calls from Flutter to per-key envelope queues. Every call runs on
 * the single disk thread, so dispatch, configure and the queues map are touched only there, in
 * arrival order. The result is then posted to the main looper, because Flutter channel replies
 * must be sent on the platform main thread. A key must be configured before captureEnvelope or
 * flushEnvelopeQueue, or queue() throws and the error is returned to Flutter.
 */
package io.sentry.flutter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.concurrent.Executors

internal object EnvelopeQueues {
  // Disk work is ordered on one thread; slow network uploads use a separate pool so storage is not blocked.
  private val disk = Executors.newSingleThreadExecutor()
  private val network = Executors.newFixedThreadPool(2)
  private val main = Handler(Looper.getMainLooper())
  /**
   * Accessed only from the disk thread, so the map has no locking.
   */
  private val queues = mutableMapOf<String, EnvelopeQueue>()

  fun handle(context: Context, call: MethodCall, result: MethodChannel.Result) {
    disk.execute {
      try {
        dispatch(context, call)
        reply { result.success(null) }
      } catch (error: Exception) {
        Log.w("SentryQueue", "Queue operation failed", error)
        // Any failure, including a bad cast or a failed require in dispatch, reaches Flutter as an
        // offline_queue error.
        reply { result.error("offline_queue", error.message, null) }
      }
    }
  }

  private fun reply(action: () -> Unit) {
    // An exception thrown while replying is only logged, so it cannot crash the main looper.
    main.post {
      try {
        action()
      } catch (error: Exception) {
        Log.w("SentryQueue", "Cannot reply to Flutter engine", error)
      }
    }
  }

  private fun dispatch(context: Context, call: MethodCall) {
    val arguments = call.arguments as Map<*, *>
    val key = arguments["key"] as String
    require(key.matches("".toRegex()))
    when (call.method) {
      "configureEnvelopeQueue" -> configure(context, key, EnvelopeQueueConfig.from(arguments))
      "captureEnvelope" -> {
        val bytes = arguments["bytes"] as ByteArray
        val counts = (arguments["counts"] as Map<*, *>).entries
          .associate { (category, count) -> (category as String) to (count as Number).toLong() }
        queue(key).enqueue(bytes, counts)
      }
      "flushEnvelopeQueue" -> queue(key).wake()
      else -> error("Unknown queue method")
    }
  }

  private fun configure(context: Context, key: String, config: EnvelopeQueueConfig) {
    val existing = queues[key]
    // Configuring an existing key again with an equal config only wakes it. A different config
    // throws and leaves the existing queue unchanged.
    if (existing != null) {
      require(existing.config == config) { "Conflicting queue configuration for DSN" }
      existing.wake()
      return
    }
    // NoBackup directory: not included in automated backups
    val directory = File(File(context.noBackupFilesDir, "ft_sentry_flutter"), key)
    // The store, client and queue share the disk executor. Only the HTTP client gets the network
    // pool.
    val queue = EnvelopeQueue(config, EnvelopeStore(config, directory), EnvelopeHttpClient(config, network, disk), disk)
    queues[key] = queue
    queue.wake()
  }

  private fun queue(key: String) = requireNotNull(queues[key]) { "Queue is not configured" }
}
