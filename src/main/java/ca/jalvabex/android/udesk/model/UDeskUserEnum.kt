package ca.jalvabex.android.udesk.model

/**
 * 访问客服的用户类型
 */
enum class UDeskUserEnum(val value: String) {
    /** 已登录用户 */
    USER("user"),

    /** 访客 */
    VISITOR("visitor"),
}
