/*
 * Callback that receives a refresh request by event key, with an optional Bundle payload.
 */
package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

interface AutoRefreshListener {

    fun onRefresh(eventKey: String, data: Bundle? = null)
}
