package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 图片带倒计时按钮的弹窗
 * @param title 标题（html）
 * @param imageUrl 图片
 * @param countdownMsg 按钮文案
 * @param countdownSecond 按钮可点击前的倒计时秒数
 * @param behaviorCode 关闭时上报红包弹窗已展示使用的行为码
 */
data class ActivityPopupImageCountdownData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("countdownMsg")
    val countdownMsg: String? = null,
    @SerializedName("countdownSecond")
    val countdownSecond: Int? = null,
    @SerializedName("behaviorCode")
    val behaviorCode: String? = null
) {
    /**
     * 有大于0的倒计时秒数时才倒计时
     */
    fun needShowCountDownTime(): Boolean = (countdownSecond ?: 0) > 0
}
