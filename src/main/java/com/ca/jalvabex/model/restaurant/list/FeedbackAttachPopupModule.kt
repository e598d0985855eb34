package com.ca.jalvabex.model.restaurant.list

import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

/**
 * 店铺列表长按反馈气泡的数据
 *
 * @param restaurantId 店铺 id
 * @param shippingType 配送方式
 * @param isAd 是否为广告位店铺，上报时作为 category
 * @param userUnlikeReason 用户已标记的不喜欢理由；不为空时气泡提供“撤销”
 * @param defaultShowDislikeReasonsView 是否直接展示理由列表
 */
data class FeedbackAttachPopupModule(
    val restaurantId: String?,
    val shippingType: Int?,
    val isAd: Boolean,
    val userUnlikeReason: String?,
    val defaultShowDislikeReasonsView: Boolean?
) {
    /** 气泡的圆角样式，弹出前按位置算出 */
    var cornerType: FeedbackCornerType? = null

    /** 可选的不喜欢理由 */
    var reasonsList: List<FeedbackDislikeReasonsBean>? = null

    /** 已经标记过不喜欢时显示撤销 */
    val isShowUndoIcon: Boolean
        get() = userUnlikeReason.isNotNullOrEmptyOrBlank()
}
