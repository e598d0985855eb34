/*
 * Callback interface for reporting that opening an app store page failed.
 */
package ca.jalvabex.common.utils

interface StartMarketListener {

    fun statMarketFailed()

}
