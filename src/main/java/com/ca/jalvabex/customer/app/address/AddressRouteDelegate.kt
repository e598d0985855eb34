package com.ca.jalvabex.customer.app.address

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import com.ca.jalvabex.customer.app.address.view.UserAddressActivity

/**
 * Opens the address pages of the address package from other modules.
 */
object AddressRouteDelegate {

    /**
     * Opens the user's address management page (the normal mode, not the errand one). A view's
     * context is unwrapped to its activity; a context with no activity starts the page in a new
     * task.
     */
    @JvmStatic
    fun startUserAddressActivity(context: Context) {
        val activity = findActivity(context)
        if (activity != null) {
            UserAddressActivity.startActivity(activity)
        } else {
            context.startActivity(
                Intent(context, UserAddressActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
