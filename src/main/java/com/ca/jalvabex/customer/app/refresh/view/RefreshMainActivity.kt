package com.ca.jalvabex.customer.app.refresh.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity

/**
 * Entry of the restaurant home page for its launchers and the app/skip/restaurant_refresh link:
 * hands the intent, with its extras and flags, on to [MarketHomeActivity] and finishes. With
 * CLEAR_TOP | SINGLE_TOP a running page gets the intent in onNewIntent and refreshes there;
 * FORWARD_RESULT passes the page's result back to whoever started this one.
 */
class RefreshMainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forward = Intent(intent).setClass(this, MarketHomeActivity::class.java)
        forward.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(forward)
        finish()
    }
}
