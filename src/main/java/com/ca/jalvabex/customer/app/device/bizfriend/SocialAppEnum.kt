package com.ca.jalvabex.customer.app.device.bizfriend

/**
 * Social apps whose installation is reported (appName is the name reported).
 */
enum class SocialAppEnum(val appName: String, val packageName: String) {
    WECHAT("WeChat", "com.tencent.mm"),
    FACEBOOK("Facebook", "com.facebook.katana"),
    INSTAGRAM("Instagram", "com.instagram.android"),
    WHATSAPP("WhatsApp", "com.whatsapp"),
    XIAOHONGSHU("Xiaohongshu", "com.xingin.xhs")
}
