/*
 * Singleton with an app initialisation hook that receives a Context.
 */
package com.ca.jalvabex.customer

import android.content.Context

object AppLauncherInit {

    fun initApp(context: Context) {
    }
}
