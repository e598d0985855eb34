/*
 * Contract for dispatching a keyed refresh, either at once or deferred until visible.
 */
package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

interface EventDispatcherInterface {

    fun dispatchRefreshNowEvent(eventKey: String, data: Bundle? = null)

    fun dispatchRefreshWhenVisibleEvent(eventKey: String, data: Bundle? = null)
}
