/*
 * Maps the addressTag strings of an address to a title, background and text colour for the tag
 * label. findAddressTagByType goes through every entry and compares type exactly.
 */
package com.ca.jalvabex.address.create.view.widgets

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ca.jalvabex.android.address.R

/**
 * 地址标签，[type] 为地址中的 addressTag
 */
enum class AddressTagEnum(
    val type: String,
    @StringRes val title: Int,
    @DrawableRes val bgDrawable: Int,
    @ColorRes val txtColor: Int
) {
    /**
     * Each entry keeps its type string, label text, background and text colour together, so adding
     * a tag means adding one entry here.
     */
    HOME("home", R.string.address_tag_home, R.drawable.address_tag_home_bg, R.color.common_color_12BABA),
    COMPANY("company", R.string.address_tag_company, R.drawable.address_tag_company_bg, R.color.common_color_FF6600),
    SCHOOL("school", R.string.address_tag_school, R.drawable.address_tag_school_bg, R.color.common_color_FF9800)
}

/**
 * 按 addressTag 查找标签，未知的标签返回 null
 */
fun String?.findAddressTagByType(): AddressTagEnum? =
    AddressTagEnum.values().firstOrNull { it.type == this }
