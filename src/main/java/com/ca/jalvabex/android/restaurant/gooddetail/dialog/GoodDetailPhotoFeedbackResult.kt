package com.ca.jalvabex.android.restaurant.gooddetail.dialog

/**
 * What the user reported about a goods photo: the chosen reason (its id) and the text typed in.
 */
data class GoodDetailPhotoFeedbackResult(
    val reason: String?,
    val content: String?
) {
    /** The chosen reason's id, as the report request sends it. */
    val reasonId: String?
        get() = reason
}
