/*
 * Tracks which image-violation reports have already been emitted, so each distinct report passes
 * once. markFirst builds a key, then checks and inserts it under a lock on a bounded,
 * access-ordered map. Once the count passes capacity, the least recently touched key is dropped.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

class GoodsDetailImageEventDeduplicator(
    private val capacity: Int = DEFAULT_CAPACITY
) {
    // Access-ordered, so the first entry is the least recently seen key
    private val reportedKeys = LinkedHashMap<DedupKey, Unit>(capacity, LOAD_FACTOR, true)

    fun markFirst(
        scene: String,
        safeUrlHash: String,
        contentVersionHash: String,
        violationMask: Int
    ): Boolean {
        val key = DedupKey(
            scene = scene,
            safeUrlHash = safeUrlHash,
            contentVersionHash = contentVersionHash,
            violationMask = violationMask
        )
        synchronized(reportedKeys) {
            // The lookup also moves an existing key to the most recent end, so repeated sightings
            // protect it from eviction.
            if (reportedKeys[key] != null) {
                return false
            }
            reportedKeys[key] = Unit
            // At most one key leaves per call; with the default 512, the 513th distinct key evicts
            // the stalest one.
            if (reportedKeys.size > capacity) {
                val eldest = reportedKeys.entries.iterator().next().key
                reportedKeys.remove(eldest)
            }
            return true
        }
    }

    private data class DedupKey(
        val scene: String,
        val safeUrlHash: String,
        val contentVersionHash: String,
        val violationMask: Int
    )

    private companion object {
        const val DEFAULT_CAPACITY = 512
        const val LOAD_FACTOR = 0.75f
    }
}
