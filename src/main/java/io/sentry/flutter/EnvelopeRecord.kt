/*
 * Moves per-category counts into and out of an envelope's first JSON line under a private header
 * key. A stored envelope carries its counts, and decode returns the plain envelope together with
 * those counts.
 */
package io.sentry.flutter

import org.json.JSONObject

internal data class EnvelopeRecord(val counts: Map<String, Long>, val body: ByteArray) {
    fun encode(): ByteArray {
        // The header is everything before the first newline, and only it is rewritten; for
        // example, {"a":1}\n{item} keeps {item} byte for byte.
        val end = body.indexOf('\n'.code.toByte())
        require(end >= 0) { "Invalid envelope header" }
        val header = JSONObject(String(body, 0, end, Charsets.UTF_8))
            .put(LOCAL_HEADER, JSONObject().put("version", 1).put("counts", JSONObject(counts)))
        val headerBytes = "$header\n".toByteArray(Charsets.UTF_8)
        return headerBytes + body.copyOfRange(end + 1, body.size)
    }

    companion object {
        // Header key holding the queue bookkeeping stored alongside the envelope
        private const val LOCAL_HEADER = "__ft_queue"

        fun decode(bytes: ByteArray): EnvelopeRecord {
            val end = bytes.indexOf('\n'.code.toByte())
            require(end >= 0) { "Invalid envelope header" }
            val header = JSONObject(String(bytes, 0, end, Charsets.UTF_8))
            val queue = header.getJSONObject(LOCAL_HEADER)
            // A header without the queue key fails in getJSONObject, and any version other than 1
            // is rejected.
            require(queue.getInt("version") == 1) { "Unsupported queue format" }
            val counts = queue.getJSONObject("counts").longValues()
            header.remove(LOCAL_HEADER)
            val headerBytes = "$header\n".toByteArray(Charsets.UTF_8)
            return EnvelopeRecord(counts, headerBytes + bytes.copyOfRange(end + 1, bytes.size))
        }
    }
}
