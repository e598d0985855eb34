package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

/**
 * One refresh event as it travels to the page.
 */
class RefreshEventData private constructor(
    val eventLevel: RefreshEventLevel,
    val eventKey: String,
    val bundle: Bundle?,
) {
    companion object {
        fun of(eventLevel: RefreshEventLevel, eventKey: String, data: Bundle? = null): RefreshEventData =
            RefreshEventData(eventLevel, eventKey, data)
    }
}
