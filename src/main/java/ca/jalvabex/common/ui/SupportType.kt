/*
 * The two media kinds a selector can offer: image or video.
 */
package ca.jalvabex.common.ui

/**
 * 媒体选择的类型：图片或视频；MediaSelectorBottomDialog 按它显示“拍照”或“拍视频”
 */
enum class SupportType {
    IMAGE,
    VIDEO
}
