package com.ca.jalvabex.domain.common

/**
 * 截屏事件: the order on screen, the kind of screen and the scene (ScreenshotScene) it was taken in.
 */
data class ScreenshotEventRequestParams(
    val orderSn: String?,
    val type: String?,
    val source: String?
)
