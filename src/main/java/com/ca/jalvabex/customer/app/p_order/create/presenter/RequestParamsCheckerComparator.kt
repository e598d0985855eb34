package com.ca.jalvabex.customer.app.p_order.create.presenter

import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker

/**
 * Orders the create-order page's checkers for submitting: lower priority() is asked first, as the
 * group cards order their own checkers.
 */
internal fun IRequestParamsChecker.interceptorComparator(other: IRequestParamsChecker): Int =
    priority().compareTo(other.priority())
