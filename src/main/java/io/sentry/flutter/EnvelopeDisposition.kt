/*
 * Three outcomes the queue acts on after a send: remove the file, keep it for retry, or discard
 * it.
 */
package io.sentry.flutter

enum class EnvelopeDisposition {
    SUCCESS,
    RETRY,
    DISCARD
}
