package com.ca.jalvabex.android.restaurant.evaluate.ch.views

import ca.jalvabex.common.net.observer.ApiStatusCode

/**
 * Error toast rule of a translate request in ChRestaurantEvaluateView (the request's automatic API toast is
 * off): only the ERROR_TOAST status code toasts its message.
 */
internal object TranslateErrorToast : (Int) -> Any? {
    override fun invoke(code: Int): Any? = code == ApiStatusCode.ERROR_TOAST.apiStatusCode
}
