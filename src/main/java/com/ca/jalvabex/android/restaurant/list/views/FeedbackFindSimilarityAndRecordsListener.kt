package com.ca.jalvabex.android.restaurant.list.views

/**
 * Taps in the find-similar / dislike part of a restaurant's feedback popup.
 */
interface FeedbackFindSimilarityAndRecordsListener {

    /**
     * Show the dislike reasons instead of the functions.
     */
    fun changeToReasonsView()

    /**
     * Take back the dislike already recorded.
     */
    fun undo()

    fun startSimilarMerchantActivity(restaurantId: String?, shippingType: Int?, isAd: Boolean?)

    fun dismissPopupView()
}
