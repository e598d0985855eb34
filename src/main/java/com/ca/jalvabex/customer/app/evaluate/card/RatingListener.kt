package com.ca.jalvabex.customer.app.evaluate.card

/**
 * What a rating card tells the publish-review page: whether every rating it needs is given (the
 * submit button), that the other ratings were revealed, the input hint for the current ratings,
 * and the overall merchant rating as the user changes it.
 */
interface RatingListener {

    fun canSubmit(canSubmit: Boolean)

    fun otherViewsVisible()

    fun changeEditTextHint(hint: String?)

    fun onMerchantRatingChanged(rating: Float)
}
