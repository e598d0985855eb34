/*
 * Tracks server-imposed rate limits per data category and drops envelope items that fall under an
 * active limit. update reads the rate-limits header, or the Retry-After value on a 429 without
 * that header, and records an expiry time per category or for "all". filter walks an envelope's
 * items and skips limited ones. It reports discarded counts through its callback and returns a
 * rebuilt record, or null when nothing is left. The until map is unsynchronized, so update and
 * filter should not run concurrently.
 */
package io.sentry.flutter

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class EnvelopeRateLimiter {
  /**
   * Maps a category, or "all", to the epoch millisecond until which it is limited. Entries are
   * never removed; expired ones simply compare as past.
   */
  private val until = mutableMapOf<String, Long>()

  /**
   * Only these names are accepted from the header and counted in kept or discarded totals. Other
   * item types still pass through filter uncounted.
   */
  private val categories = setOf(
    "error", "transaction", "session", "attachment", "profile", "replay",
    "monitor", "feedback", "span", "log_item", "internal", "metric_bucket", "trace_metric"
  )

  /**
   * Item types whose item_count header gives the number of entries packed into one item.
   */
  private val batchedCategories = setOf("span", "log_item", "trace_metric")

  fun update(response: EnvelopeResponse) {
    val now = System.currentTimeMillis()

    // Limits are capped at one year and never shorten an existing limit.
    fun applyLimit(category: String, seconds: Double) {
      // Example: 30 seconds yields now plus 30,000 ms, unless a later expiry is already stored.
      // NaN, infinite and negative values are ignored.
      if (!seconds.isFinite() || seconds < 0) return
      val clamped = seconds.coerceAtMost(TimeUnit.DAYS.toSeconds(365).toDouble())
      until[category] = maxOf(until[category] ?: 0L, now + (clamped * 1000).toLong())
    }

    val rateLimits = response.rateLimits
    if (rateLimits != null) {
      // Each comma-separated entry gives seconds, then scopes. Entries with too few fields or an
      // unparsable number are skipped, and empty scopes limit every category.
      rateLimits.split(',').forEach { limit ->
        val fields = limit.trim().split(*charArrayOf())
        if (fields.size < 2) return@forEach
        val seconds = fields[0].toDoubleOrNull() ?: return@forEach
        val scopes = fields[1]
        if (scopes.isEmpty()) {
          applyLimit("all", seconds)
        } else {
          scopes.split(*charArrayOf()).forEach { if (it in categories) applyLimit(it, seconds) }
        }
      }
    } else if (response.status == 429) {
      // Retry-After is tried first as seconds, then as a date converted to seconds from now. A
      // missing, unparsable or past value falls back to 60 seconds.
      val seconds = response.retryAfter?.toDoubleOrNull() ?: try {
        response.retryAfter?.let { SimpleDateFormat("", Locale.US).parse(it)!!.time - now }?.div(1000.0)
      } catch (error: Exception) {
        null
      }
      applyLimit("all", seconds?.takeIf { it.isFinite() && it >= 0 } ?: 60.0)
    }
  }

  fun filter(record: EnvelopeRecord, discarded: (Map<String, Long>) -> Unit): EnvelopeRecord? {
    var body = record.body
    val headerEnd = body.indexOf('\n'.code.toByte())
    require(headerEnd >= 0) { "Invalid envelope header" }
    val keptCounts = mutableMapOf<String, Long>()
    val discardedCounts = mutableMapOf<String, Long>()
    var index = headerEnd + 1
    var kept = 0
    // Stays null until the first dropped item, so an envelope with nothing dropped keeps its
    // original bytes.
    var rewrite: ByteArrayOutputStream? = null
    val now = System.currentTimeMillis()

    while (index < body.size) {
      if (body[index] == '\n'.code.toByte()) {
        index++
        continue
      }
      val itemHeaderEnd = (index until body.size).firstOrNull { body[it] == '\n'.code.toByte() }
        ?: throw IllegalArgumentException("Invalid item header")
      val itemHeader = JSONObject(String(body, index, itemHeaderEnd - index, Charsets.UTF_8))
      val payloadStart = itemHeaderEnd + 1
      val length = itemHeader.getLong("length")
      // The payload is taken by its declared length, not by newline, so it may contain newlines.
      // The separator after it is skipped as a blank line.
      require(length >= 0 && length <= body.size - payloadStart) { "Invalid item length" }
      val itemStart = index
      index = payloadStart + length.toInt()
      val rawType = itemHeader.getString("type")
      // Item types are mapped to rate-limit category names, for example event to error. Unmapped
      // types keep their raw name.
      val category = when (rawType) {
        "sessions" -> "session"
        "client_report" -> "internal"
        "replay_event", "replay_recording" -> "replay"
        "check_in" -> "monitor"
        "event" -> "error"
        "statsd" -> "metric_bucket"
        "log" -> "log_item"
        else -> rawType
      }
      // A batched item with item_count 5 counts as 5. A zero or negative count counts as 1.
      val quantity =
        if (category in batchedCategories && itemHeader.has("item_count"))
          itemHeader.getLong("item_count").takeIf { it > 0 } ?: 1L
        else 1L
      if ((until["all"] ?: 0L) > now || (until[category] ?: 0L) > now) {
        if (rewrite == null) {
          // On the first drop, everything before this item is copied: the envelope header plus any
          // items already kept.
          rewrite = ByteArrayOutputStream().also { it.write(body, 0, itemStart) }
        }
        if (category in categories) discardedCounts.increment(category, quantity)
        continue
      }
      // Once rewriting, each kept item is copied with a newline, since the copied range ends at
      // its payload.
      rewrite?.apply { write(body, itemStart, index - itemStart); write('\n'.code) }
      kept++
      if (category in categories) keptCounts.increment(category, quantity)
    }
    // The callback runs even when nothing was discarded, receiving an empty map.
    discarded(discardedCounts)
    if (kept == 0) return null
    rewrite?.let { body = it.toByteArray() }
    return EnvelopeRecord(keptCounts, body)
  }

  /**
   * Adds with saturation at Long.MAX_VALUE instead of overflowing.
   */
  private fun MutableMap<String, Long>.increment(category: String, quantity: Long) { val current = this[category] ?: 0L; this[category] = if (current > Long.MAX_VALUE - quantity) Long.MAX_VALUE else current + quantity }
}
