/*
 * Callback told that the data for an event key changed, with an optional Bundle.
 */
package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

interface AutoRefreshObserver {

    fun onChanged(eventKey: String, data: Bundle? = null)

}
