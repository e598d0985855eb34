package com.ca.jalvabex.customer.app.main

/**
 * A Flutter home page of a module (local life, dian ping ...), told when its bottom tab or the
 * tab's bubble is tapped.
 */
interface OnFlutterHomeTabClickListener {
    fun onHomeTabClick()

    fun onBubbleClick()
}
