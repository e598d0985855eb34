/*
 * Keeps queued envelopes as files in one directory, oldest first by name, and tallies the items it
 * drops. Each write goes through a synced temporary file that is renamed into place, and leftover
 * temporaries are deleted at construction. Enqueueing prunes the oldest records before the commit
 * so that the new record fits within maxItems. Discarded records add their counts to the loss
 * tally, which takeLosses drains.
 */
package io.sentry.flutter

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

internal class EnvelopeStore(private val config: EnvelopeQueueConfig, private val directory: File) {
    private val losses = LinkedHashMap<String, Long>()

    init {
        check(directory.mkdirs() || directory.isDirectory)
        directory.listFiles()
            ?.filter { it.extension == "tmp" }
            ?.forEach(::remove)
    }

    fun enqueue(bytes: ByteArray, counts: Map<String, Long>, active: File?) {
        val encoded = EnvelopeRecord(counts, bytes).encode()
        // The millisecond prefix sorts names by creation time, which files() and prune depend on,
        // and the UUID keeps names created in the same millisecond distinct.
        val file = File(directory, "${System.currentTimeMillis()}-${UUID.randomUUID()}.envelope")
        atomic(file, encoded) { prune(active, true) }
    }

    fun read(file: File): EnvelopeRecord = EnvelopeRecord.decode(file.readBytes())

    fun update(file: File, record: EnvelopeRecord) = atomic(file, record.encode())

    fun takeLosses(): Map<String, Long> = losses.toMap().also { losses.clear() }

    fun recordLoss(reason: String, counts: Map<String, Long>) {
        if (!config.sendClientReports) return
        counts.forEach { (category, count) ->
            if (count > 0 && category != "internal") {
                val key = "$reason|$category"
                // Keys join reason and category, for example cache_overflow|error, and each count
                // is capped at Int.MAX_VALUE before it is added.
                losses[key] = (losses[key] ?: 0L) + count.coerceAtMost(Int.MAX_VALUE.toLong())
            }
        }
    }

    fun discard(file: File, reason: String) {
        try { recordLoss(reason, read(file).counts) } catch (error: Exception) { Log.w("SentryQueue", "Cannot read discarded record", error) }
        remove(file)
    }

    fun prune(active: File? = null, incoming: Boolean = false) {
        val list = files()
        var count = list.size
        for (file in list) {
            if (file == active) continue
            // With maxItems 3, three files and an incoming record, the oldest non-active file
            // goes, and then 2+1 fits.
            if (count + (if (incoming) 1 else 0) <= config.maxItems) break
            discard(file, "cache_overflow")
            // The count drops only when deletion succeeded, so an undeletable file still counts
            // toward capacity.
            if (!file.exists()) count--
        }
        if (incoming) {
            check(count + 1 <= config.maxItems) { "Queue capacity exhausted" }
        }
    }

    fun files(): List<File> = directory.listFiles()
        ?.filter { it.extension == "envelope" }
        ?.sortedBy { it.name }
        ?: throw IOException("Cannot list queue directory")

    fun remove(file: File) {
        try {
            if (!file.delete() && file.exists()) Log.w("SentryQueue", "Cannot delete ${file.name}")
        } catch (error: Exception) {
            Log.w("SentryQueue", "Cannot delete record", error)
        }
    }

    // Writes to a synced temporary file first, then renames it over the target
    private fun atomic(file: File, bytes: ByteArray, beforeCommit: () -> Unit = {}) {
        val temporary = File(directory, "${UUID.randomUUID()}.tmp")
        try {
            FileOutputStream(temporary).use { output ->
                output.write(bytes)
                output.fd.sync()
            }
            // Pruning runs after the sync but before the rename; if it throws, finally deletes the
            // temporary file and nothing is committed.
            beforeCommit()
            check(temporary.renameTo(file)) { "Cannot commit queue file" }
        } finally {
            remove(temporary)
        }
    }
}
