package ca.jalvabex.common.widgets

/**
 * Where a sliding layout such as [SwipeDownDismissOverlay] stands: at rest fully shown (Open) or
 * hidden (Close), or animating towards one of them (Opening, Closing).
 */
enum class LayoutStatus {
    Open,
    Close,
    Opening,
    Closing
}
