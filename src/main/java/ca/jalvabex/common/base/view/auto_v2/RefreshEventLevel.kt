package ca.jalvabex.common.base.view.auto_v2

/**
 * Importance of a refresh event: LOW for the page's own timed and cross-day refreshes, HEIGHT
 * for the events other pages dispatch.
 */
enum class RefreshEventLevel {
    EVENT_LEVEL_LOW,
    EVENT_LEVEL_HEIGHT,
}
