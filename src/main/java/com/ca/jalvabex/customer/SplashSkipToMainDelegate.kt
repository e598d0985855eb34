/*
 * Starts the main screen from a given Context by building an explicit Intent for MainActivityV2
 * and passing it through createIntent.
 */
package com.ca.jalvabex.customer

import android.content.Context
import android.content.Intent
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.app.main.view.MainActivityV2

object SplashSkipToMainDelegate {

    fun startMainActivity(context: Context) {
        context.startActivity(createIntent(Intent(context, MainActivityV2::class.java)))
    }
}
