/*
 * Mutable holder of the page URL's query values, created through buildCommonParams and flattened
 * by toMap. Enum fields contribute their string value, so channel = MERCHANT becomes "merchant",
 * and unset fields map to null rather than being left out.
 */
package ca.jalvabex.android.udesk.model

/**
 * 拼在客服页面url上的查询参数
 */
class UDeskCommonParams {
    /** 推送设备id */
    var registrationID: String? = null

    /** 用户类型 */
    var customer: UDeskUserEnum? = null

    /** 访问渠道 */
    var channel: UDeskChannelEnum? = null

    /** 1：vip、0：非vip */
    var vip: String? = null

    /** 语言 */
    var lang: String? = null

    /** 城市（微信）id */
    var wechat: String? = null

    /** 国家 */
    var country: String? = null

    /** 用户id */
    var userId: String? = null

    /** App版本 */
    var version: String? = null

    /** 昵称 */
    var nickName: String? = null
}

/**
 * Runs the block on a fresh instance; buildCommonParams { lang = "en" } leaves every other field
 * null.
 */
fun buildCommonParams(block: UDeskCommonParams.() -> Unit): UDeskCommonParams =
    UDeskCommonParams().apply(block)

/**
 * 查询参数名到值；没有设置的参数值为null
 */
fun UDeskCommonParams.toMap(): Map<String, String?> = mapOf(
    "registrationID" to registrationID,
    "customer" to customer?.value,
    "channel" to channel?.value,
    "vip" to vip,
    "lang" to lang,
    "wechat" to wechat,
    "country" to country,
    "userId" to userId,
    "version" to version,
    "nickName" to nickName,
)
