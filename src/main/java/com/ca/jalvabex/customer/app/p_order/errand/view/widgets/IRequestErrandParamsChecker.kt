/*
 * A contract for a check that returns a boolean from predicate, with a priority of zero unless
 * overridden.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.view.View

interface IRequestErrandParamsChecker {
    fun predicate(block: (View) -> Unit): Boolean
    fun priority() = 0
}
