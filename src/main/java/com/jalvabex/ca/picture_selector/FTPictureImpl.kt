package com.jalvabex.ca.picture_selector

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The host a picture selector opens from: an activity, and optionally a fragment of it, which is
 * then preferred as the host. launch opens the selector.
 */
abstract class FTPictureImpl {

    var activity: Activity? = null

    var fragment: Fragment? = null

    abstract fun launch()
}
