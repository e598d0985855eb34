/*
 * Builds a PictureSelectorStyle by filling a title bar style, a bottom navigation bar style and a
 * list style, then attaching all three to the returned object. Most colors come from the library's
 * color resources and are resolved through the passed context. A few icons come from this module's
 * own resources instead. Each call creates new style objects, so one caller's result can be
 * changed without touching another's.
 */
package com.jalvabex.ca.picture_selector.style

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

fun createPictureSelectorStyle(context: Context): PictureSelectorStyle {
    // 相册主题
    val selectorStyle = PictureSelectorStyle()

    // 标题栏背景色
    val titleBarStyle = TitleBarStyle()
    // Colors are resolved to plain int values once, at this point, so a later theme or
    // configuration change does not update them in the returned style.
    titleBarStyle.titleBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_white)
    // 标题栏右边的箭头
    titleBarStyle.titleDrawableRightResource = com.jalvabex.ca.picture_selector.R.mipmap.icon_orange_arrow_down
    // 标题栏返回箭头
    titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
    // 标题栏标题字体颜色
    titleBarStyle.titleTextColor = ContextCompat.getColor(context, R.color.ps_color_black)
    // 标题栏取消按钮字体颜色
    titleBarStyle.titleCancelTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
    // 是否显示标题栏分割线
    titleBarStyle.isDisplayTitleBarLine = true

    // 设置底部背景色
    val bottomBarStyle = BottomNavBarStyle()
    // The bottom bar background is the only color here that is parsed from a fixed hex string
    // rather than read from a resource, so resource overrides do not reach it.
    bottomBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
    bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
    bottomBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
    bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(context, R.color.ps_color_fa632d)
    // 是否显示选中图片的张数tips
    bottomBarStyle.isCompleteCountTips = false
    // 编辑按钮主题色
    bottomBarStyle.bottomEditorTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
    // 原图按钮主题色
    bottomBarStyle.bottomOriginalTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)

    // 相册列表主题
    val selectMainStyle = SelectMainStyle()

    // 状态栏背景色
    selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.ps_color_white)
    // 沉浸式状态栏是否使用黑色字体
    selectMainStyle.isDarkStatusBarBlack = true
    // 相册列表未选中颜色
    selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
    // 相册列表已选中颜色
    selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.ps_color_fa632d)
    // 选中按钮文字
    selectMainStyle.setSelectText(R.string.ps_done_front_num)
    // 相册列表背景色
    selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_white)
    // 相册预览页已选中样式图片
    selectMainStyle.previewSelectBackground = com.jalvabex.ca.picture_selector.R.drawable.image_white_preview_selector
    // 相册按钮选中样式图片
    selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector

    // The sub-style objects configured above take effect in the selector style only through these
    // three assignments.
    selectorStyle.titleBarStyle = titleBarStyle
    selectorStyle.bottomBarStyle = bottomBarStyle
    selectorStyle.selectMainStyle = selectMainStyle
    return selectorStyle
}
