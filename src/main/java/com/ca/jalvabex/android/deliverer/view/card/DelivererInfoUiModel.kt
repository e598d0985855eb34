package com.ca.jalvabex.android.deliverer.view.card

/**
 * The deliverer's name, head picture and the review-page comment line.
 */
data class DelivererInfoUiModel(
    val deliverName: String?,
    val deliverHeadPic: String?,
    val deliverCommentText: String?
)
