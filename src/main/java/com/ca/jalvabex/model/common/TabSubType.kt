package com.ca.jalvabex.model.common

/**
 * What a tap on the already selected bottom tab does to its page.
 */
enum class TabSubType {
    /** Nothing beyond showing the page. */
    Default,

    /** Scroll the page back to the top. */
    ScrollTop,

    /** Reload the page. */
    Refresh,
}
