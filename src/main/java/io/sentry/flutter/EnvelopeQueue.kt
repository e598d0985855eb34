/*
 * Delivers stored envelopes one at a time on a disk executor. enqueue filters new data through the
 * rate limiter, prepares and stores it, then wake schedules a drain. The drain lists the store,
 * sends the first usable file and stops, and the send's completion applies the response, clears
 * the in-flight state and schedules the next drain. The flags rescan, scheduled, sending and
 * wakeRequested coordinate these steps.
 */
package io.sentry.flutter

import android.util.Log
import java.io.File
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService

internal class EnvelopeQueue(
    val config: EnvelopeQueueConfig,
    private val store: EnvelopeStore,
    private val client: EnvelopeHttpClient,
    private val disk: ExecutorService
) {
    private var rescan = true
    private var scheduled = false
    private var sending = false
    private var wakeRequested = false
    private var active: File? = null
    private val limiter = EnvelopeRateLimiter()
    /**
     * Files listed from the store but not yet tried; refilled only when empty and a rescan is due.
     */
    private val pending = ArrayDeque<File>()

    fun enqueue(bytes: ByteArray, counts: Map<String, Long>) {
        // Categories blocked by a current rate limit are counted as ratelimit_backoff losses; if
        // nothing survives, the envelope is not stored.
        val record = limiter.filter(EnvelopeRecord(counts, bytes)) { category ->
            store.recordLoss("ratelimit_backoff", category)
        } ?: return
        // Losses collected so far are taken from the store and attached as a client report to this
        // envelope.
        val prepared = client.prepare(record.body, store.takeLosses())
        store.enqueue(prepared, record.counts, active)
        wake()
    }

    fun wake() {
        rescan = true
        wakeRequested = true
        schedule()
    }

    private fun schedule() {
        // No drain is queued while a request is in flight; complete schedules one when it
        // finishes.
        if (sending || scheduled) return
        scheduled = true
        disk.execute {
            scheduled = false
            drainSafely()
        }
    }

    private fun drainSafely() {
        // Cleared before draining so complete can tell whether a wake arrived while the request
        // was out.
        wakeRequested = false
        try {
            drain()
        } catch (exception: Exception) {
            Log.w("SentryQueue", "Cannot drain cache; retry on next wake", exception)
            // Reset so the next wake starts a fresh drain instead of being blocked by a stale
            // sending flag.
            sending = false
            active = null
            pending.clear()
        }
    }

    private fun drain() {
        if (pending.isEmpty() && rescan) {
            rescan = false
            store.prune()
            pending.addAll(store.files())
        }
        while (pending.isNotEmpty()) {
            val file = pending.removeFirst()
            try {
                val record = store.read(file)
                val filtered = limiter.filter(record) { category ->
                    store.recordLoss("ratelimit_backoff", category)
                }
                if (filtered == null) {
                    store.remove(file)
                    continue
                }
                // When the limiter dropped some items, the trimmed record is written back so the
                // file matches what is sent.
                if (!filtered.body.contentEquals(record.body)) store.update(file, filtered)
                // Losses were attached at enqueue time, so none are added on resend; prepare still
                // refreshes sent_at.
                val prepared = client.prepare(filtered.body, emptyMap())
                active = file
                sending = true
                client.send(prepared) { response -> complete(file, response) }
                // Only one envelope is sent per drain; the rest wait in pending for the drain
                // scheduled by complete.
                return
            } catch (exception: Exception) {
                Log.w("SentryQueue", "Skipping unreadable envelope ${file.name}", exception)
                // A file that fails here is removed so it does not fail again on every drain.
                store.remove(file)
                sending = false
                active = null
            }
        }
        // A wake during this drain set rescan again, so another drain is queued to pick up new
        // files.
        if (rescan) schedule()
    }

    private fun complete(file: File, response: EnvelopeResponse) {
        // A plain retry waits for the next wake unless rate limited or woken meanwhile
        var reschedule = true
        try {
            // Limits are updated first so the next drain filters with the newest limits.
            limiter.update(response)
            when (response.disposition) {
                EnvelopeDisposition.SUCCESS -> store.remove(file)
                EnvelopeDisposition.DISCARD -> {
                    if (response.status == 413)
                        Log.w(
                            "SentryQueue",
                            "Envelope discarded because it exceeded Sentry's maximum envelope size limit (HTTP 413 Content Too Large)"
                        )
                    // A status of 400 or more counts as send_error; anything lower, including 0
                    // from a failed request, counts as network_error.
                    store.discard(
                        file,
                        if (response.status >= 400) "send_error" else "network_error"
                    )
                }
                EnvelopeDisposition.RETRY -> {
                    // Pending is dropped so the next drain lists the store again and retries this
                    // file from there.
                    pending.clear()
                    rescan = true
                    // For example, a 503 with no wake since the drain began leaves the queue idle
                    // until the next wake, while a 429 reschedules at once.
                    if (response.status != 429 && !wakeRequested) reschedule = false
                }
            }
        } catch (exception: Exception) {
            Log.w("SentryQueue", "Cannot complete envelope delivery", exception)
        } finally {
            // Reset in finally so a failing store call cannot leave the queue stuck as sending.
            sending = false
            active = null
            if (reschedule) schedule()
        }
    }
}
