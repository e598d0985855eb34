package com.ca.jalvabex.customer.app.nfc

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.android.manager.ActivityStackManager

import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat

/**
 * Landing of the NFC tag links (a tag tapped with the phone opens its link in the app). It shows
 * nothing: while the app runs the link goes to the page on top (LinkSkipHelper shows the NFC
 * reward dialog); on a cold start the splash is started with the link, which it reads after
 * loading the config.
 */
class NFCLadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityStackManager.getInstance().hasAnyActivity(MainActivityV2::class.java)) {
            LinkSkipHelper.instants.skipFromAppLink(intent, null)
        } else {
            startActivity(Intent(this, EnSplashActivityCompat::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                data = intent?.data
                intent?.extras?.let { putExtras(it) }
            })
        }
        finish()
    }
}
