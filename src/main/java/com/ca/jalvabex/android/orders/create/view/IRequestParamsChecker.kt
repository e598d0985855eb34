/*
 * Declares a View-callback check with a priority that defaults to 0.
 */
package com.ca.jalvabex.android.orders.create.view

import android.view.View

interface IRequestParamsChecker {

    fun predicate(block: (View) -> Unit, blockParams: Int? = null): Boolean

    fun priority() = 0
}
