package ca.jalvabex.common.base.view.loading

import android.content.Context

/**
 * Shows and hides the page's loading indicator.
 */
interface LoadingDelegate {
    /**
     * @param cancelable whether back or an outside touch closes the indicator
     */
    fun showLoading(context: Context?, cancelable: Boolean)

    fun dismissLoading()
}
