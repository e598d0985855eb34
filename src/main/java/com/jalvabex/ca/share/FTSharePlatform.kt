package com.jalvabex.ca.share

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalvabex.ca.share.core.ShareRequestManager

/**
 * Entry of the share library: init once with the application and configuration, then
 * with(activity or fragment) gives the requests for each channel.
 */
object FTSharePlatform {

    lateinit var application: Application
        private set

    var configuration: Configuration? = null
        private set

    /** The share dialog's look: the one given to init, else the configuration's. */
    var dialogConfig: DialogConfig? = null
        private set

    @JvmStatic
    fun init(application: Application, configuration: Configuration, dialogConfig: DialogConfig?) {
        this.application = application
        this.configuration = configuration
        this.dialogConfig = dialogConfig ?: configuration.dialogConfig
    }

    @JvmStatic
    fun with(activity: FragmentActivity): ShareRequestManager = ShareRequestManager(activity, null)

    @JvmStatic
    fun with(fragment: Fragment): ShareRequestManager = ShareRequestManager(null, fragment)
}
