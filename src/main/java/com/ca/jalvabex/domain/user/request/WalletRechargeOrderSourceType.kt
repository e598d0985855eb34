/*
 * Lists the entry points a wallet recharge order can be opened from. Each constant's type string
 * equals its own name, so callers send type rather than relying on the constant name.
 */
package com.ca.jalvabex.domain.user.request

enum class WalletRechargeOrderSourceType(val type: String) {
    /**
     * 生活首页钱包入口
     */
    LIFE_HOME_WALLET("LIFE_HOME_WALLET"),

    /**
     * 生活个人中心入口
     */
    LIFE_PERSONAL_CENTER("LIFE_PERSONAL_CENTER"),

    /**
     * 外卖个人中心入口
     */
    TAKEAWAY_PERSONAL_CENTER("TAKEAWAY_PERSONAL_CENTER"),

    /**
     * 生活付款码入口
     */
    LIFE_PAYMENT_QR_CODE("LIFE_PAYMENT_QR_CODE"),

    /**
     * 支付方式列表入口
     */
    PAYMENT_METHOD_LIST("PAYMENT_METHOD_LIST");
}
