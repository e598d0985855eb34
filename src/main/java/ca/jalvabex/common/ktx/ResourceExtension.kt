/*
 * Helpers for colors, drawables, screen size and shared preferences. Each passes its work to
 * ContextCompat or to the common library functions imported here under other names. The @JvmName
 * functions that take the context as an argument let Java call them as plain static methods.
 */
package ca.jalvabex.common.ktx

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.color as parseColor
import ca.jalvabex.android.common.getScreenHeightPx as commonScreenHeightPx
import ca.jalvabex.android.common.getScreenWidthPx as commonScreenWidthPx
import ca.jalvabex.android.common.getSharePreference as commonSharePreference

/**
 * ContextCompat resolves the color against this context's theme.
 */
@ColorInt
fun Context.getCompatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@ColorInt
@JvmName("getCompatColorOf")
fun getCompatColor(context: Context, @ColorRes colorRes: Int): Int = context.getCompatColor(colorRes)

fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * Parses a color string such as "#13C2C2"; a null, blank or unparsable string gives the color of
 * [defaultColorRes].
 */
@ColorInt
fun String?.color(context: Context, @ColorRes defaultColorRes: Int): Int =
    parseColor(context.getCompatColor(defaultColorRes))

/**
 * Gives the same value as getGetScreenWidthPx(), since both read the imported screen-width
 * extension on this context.
 */
val Context.getScreenWidthPx: Int
    get() = commonScreenWidthPx

val Context.getScreenHeightPx: Int
    get() = commonScreenHeightPx

@JvmName("screenWidthPx")
fun Context.getGetScreenWidthPx(): Int = commonScreenWidthPx

@JvmName("getGetScreenWidthPxOf")
fun getGetScreenWidthPx(context: Context): Int = context.commonScreenWidthPx

@JvmName("screenHeightPx")
fun Context.getGetScreenHeightPx(): Int = commonScreenHeightPx

@JvmName("getGetScreenHeightPxOf")
fun getGetScreenHeightPx(context: Context): Int = context.commonScreenHeightPx

/**
 * Passes fileName to the common getSharePreference, with this context as its receiver.
 */
fun Context.getSharePreference(fileName: String): SharedPreferences = commonSharePreference(fileName)
