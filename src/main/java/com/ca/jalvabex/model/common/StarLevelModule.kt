package com.ca.jalvabex.model.common

import android.content.res.ColorStateList

/**
 * What a star level view shows: the score ([data], e.g. 4.5) and, optionally, the colour and icon
 * of the score, its text size (sp), and for a star bar the colour of full stars, the background
 * of empty stars and the star size. Unset styling leaves the view's own.
 */
data class StarLevelModule(
    val data: Double?,
    val color: ColorStateList? = null,
    val resDrawable: Int? = null,
    val scoreTestSize: Float? = null,
    val fullBgColor: ColorStateList? = null,
    val emptyBgResId: Int? = null,
    val starSize: Float? = null,
) {
    val score: Double?
        get() = data
}
