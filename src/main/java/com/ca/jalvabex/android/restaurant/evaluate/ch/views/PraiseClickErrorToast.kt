package com.ca.jalvabex.android.restaurant.evaluate.ch.views

import ca.jalvabex.common.net.observer.ApiStatusCode

/**
 * Error toast rule of a like request in ChRestaurantEvaluateView (the request's automatic API toast is
 * off): only the ERROR_TOAST status code toasts its message.
 */
internal object PraiseClickErrorToast : (Int) -> Any? {
    override fun invoke(code: Int): Any? = code == ApiStatusCode.ERROR_TOAST.apiStatusCode
}
