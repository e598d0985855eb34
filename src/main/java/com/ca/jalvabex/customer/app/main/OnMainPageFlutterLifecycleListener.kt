package com.ca.jalvabex.customer.app.main

import android.content.Intent

/**
 * A home page hosting Flutter pages: the activity forwards the callbacks Flutter needs.
 */
interface OnMainPageFlutterLifecycleListener {
    fun dispatchOnRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun dispatchOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun dispatchOnUserLeaveHint()

    fun dispatchOnPostResume()

    fun dispatchOnTrimMemory(level: Int)
}
