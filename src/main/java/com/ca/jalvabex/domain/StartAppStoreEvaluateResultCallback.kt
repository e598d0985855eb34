package com.ca.jalvabex.domain

/**
 * Told whether the app store could be opened on the app's page.
 */
interface StartAppStoreEvaluateResultCallback {
    fun onResult(result: Boolean)
}
