package ca.jalvabex.android.tracker.meta

/**
 * The code field of a tracker server reply.
 */
enum class ResponseCode(val value: Int) {
    SUCCESS(200)
}
