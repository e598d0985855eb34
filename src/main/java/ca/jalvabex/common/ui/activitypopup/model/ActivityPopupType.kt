package ca.jalvabex.common.ui.activitypopup.model

/**
 * 运营活动弹窗的样式类型，value 为接口 styleType 字段的取值
 */
enum class ActivityPopupType(val value: String) {
    /** 纯图片 */
    IMAGE("IMAGE"),

    /** 标准弹窗：标题、副标题、图片、按钮 */
    STANDARD("STANDARD"),

    /** 图片带按钮倒计时 */
    COUNTDOWN_IMAGE("COUNTDOWN_IMAGE"),

    /** 卡券优惠券 V2 */
    COUPONS_V2("COUPONS_V2"),

    /** 完单发券 */
    FINISH_ORDER("FINISH_ORDER"),

    /** 本地生活服务授权 */
    AUTHORIZE("AUTHORIZE");

    companion object {
        /**
         * Unknown or null values give null.
         */
        fun fromValue(value: String?): ActivityPopupType? = values().firstOrNull { it.value == value }
    }
}
