package com.ca.jalvabex.model.restaurant.search

/**
 * 本地生活帖子封面图的比例（coverImgRatioType），按枚举名与服务端的字符串比较。
 */
enum class ImgRatioType {
    /** 横图 */
    LANDSCAPE,

    /** 竖图 */
    PORTRAIT
}
