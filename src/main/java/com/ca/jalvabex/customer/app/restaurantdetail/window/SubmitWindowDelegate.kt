/*
 * Keeps the wrapped host and returns it as the delegate's window.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.window

abstract class SubmitWindowDelegate<T>(val mWindow: T) : WindowDelegate<T> {
    override fun getWindow(): T {
        return mWindow
    }
}
