package com.ca.jalvabex.android.restaurant.gooddetail.views

/**
 * The "thanks for your feedback" tip shown after a goods photo was reported: title and message.
 */
data class GoodsDetailPhotoFeedbackSuccessTipsViewModel(
    val title: String?,
    val message: String?
) {
    /** The message line under the title. */
    val desc: String?
        get() = message
}
