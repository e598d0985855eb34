package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 完单发券弹窗
 * @param cardTitle 券名
 * @param deadLineTime 有效期文案
 * @param isPercentCard 是否折扣券，折扣券的 amount 为折扣，否则为金额
 * @param unit 货币单位，为空时使用全局货币单位
 * @param linkTo 去使用按钮跳转的链接
 */
data class ActivityPopupFinishOrderData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("cardTitle")
    val cardTitle: String? = null,
    @SerializedName("deadLineTime")
    val deadLineTime: String? = null,
    @SerializedName("isPercentCard")
    val isPercentCard: Boolean? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("linkTo")
    val linkTo: String? = null
)
