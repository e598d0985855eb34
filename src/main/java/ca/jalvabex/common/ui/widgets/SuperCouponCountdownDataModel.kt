package ca.jalvabex.common.ui.widgets

import com.ca.jalvabex.model.coupon.CardExpired

/**
 * [SuperCouponCountdownView] 的数据
 * @param content 直接展示的文案，非空时优先于券的有效期信息
 * @param validityTimeContentColor 券的有效期信息（接口字段 validityTimeContentColor），
 * 倒计时中且未过期时展示倒计时，否则展示其文案
 */
class SuperCouponCountdownDataModel(
    val content: String? = null,
    validityTimeContentColor: CardExpired? = null
) {
    val cardExpired: CardExpired? = validityTimeContentColor
}
