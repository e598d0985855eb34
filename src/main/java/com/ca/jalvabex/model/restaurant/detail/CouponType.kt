package com.ca.jalvabex.model.restaurant.detail

/**
 * 即将过期券的类型（服务端按枚举名下发），决定过期提醒条上的券图标；
 * 其他或为空时不展示图标。
 */
enum class CouponType {
    /** 新用户券 */
    NEW_USER,

    /** 老友券 */
    OLD_FRIEND,

    /** 大额券 */
    LARGE,

    /** 膨胀后的大额券 */
    LARGE_SWELL,

    /** 会员大额券 */
    LARGE_VIP,

    /** 膨胀后的会员大额券 */
    LARGE_VIP_SWELL,

    /** 超级卡升级券 */
    UPGRADE_SUPER_CARD,

    /** 膨胀后的超级卡升级券 */
    UPGRADE_SUPER_CARD_SWELL,

    /** 会员超级卡升级券 */
    UPGRADE_SUPER_CARD_VIP,

    /** 膨胀后的会员超级卡升级券 */
    UPGRADE_SUPER_CARD_VIP_SWELL,

    /** 商家代金券 */
    MERCHANT_VOUCHER
}
