/*
 * Holds optional crop frame aspect values and whether the crop screen's bottom buttons are hidden.
 */
package com.jalvabex.ca.picture_selector.crop.bean

data class PictureCropParam(
        var aspectX: Float? = null, //裁剪框比例值
        var aspectY: Float? = null, //裁剪框比例值
        var hideBottom: Boolean? = true, //是否隐藏裁剪底部按钮.
)
