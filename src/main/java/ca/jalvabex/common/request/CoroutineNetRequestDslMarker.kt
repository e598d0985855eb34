package ca.jalvabex.common.request

/**
 * DSL marker.
 *
 */
@DslMarker
annotation class CoroutineNetRequestDslMarker
