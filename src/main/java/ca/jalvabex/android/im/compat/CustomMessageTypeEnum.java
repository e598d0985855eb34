/*
 * Custom message types, each holding the string written as "type" in attachment JSON; getCode
 * returns it, e.g. "urgeOrder" for URGE_ORDER.
 */
package ca.jalvabex.android.im.compat;

/**
 * 自定义消息类型，附件JSON里"type"字段的取值
 */
public enum CustomMessageTypeEnum {
    /** 订单完成 */
    COMPLETE_ORDER("completeOrder"),
    /** 未读提示 */
    UN_READ_TIP("unReadTip"),
    /** 拦截提示 */
    INTERCEPT_TIP("interceptTip"),
    /** 订单信息 */
    ORDER("order"),
    /** 帖子卡片 */
    AD_CARD_INFO("adCardInfo"),
    /** 帖子电话卡片 */
    AD_CALL_CARD_INFO("adCallCardInfo"),
    /** 催单 */
    URGE_ORDER("urgeOrder");

    private final String code;

    CustomMessageTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
