package com.ca.jalvabex.model.common

/**
 * The app store channels a build is made for, matched against BuildConfig.CHANNEL to pick the store
 * a rating opens. The values are the channel names of the builds.
 */
enum class BuildChannel(val channel: String) {
    HUAWEI("huawei"),
    VIVO("vivo"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    SAMSUNG("samsung"),
    YINGYONGBAO("yingyongbao")
}
