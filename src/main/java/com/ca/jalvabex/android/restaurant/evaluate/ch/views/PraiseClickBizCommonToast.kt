package com.ca.jalvabex.android.restaurant.evaluate.ch.views

/**
 * Business-error toast rule of a like request in ChRestaurantEvaluateView (the request's automatic API
 * toast is off): every business error code gets the common toast.
 */
internal object PraiseClickBizCommonToast : (Int) -> Any? {
    override fun invoke(code: Int): Any? = true
}
