/*
 * Converts between dp and px and reads screen size, preferring the density of the current
 * Application and falling back to system resources. Both cached values are computed once on first
 * use, so an application that was null then stays null.
 */
package com.jalvabex.ca.common.widgets

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

val displayMetrics: DisplayMetrics by lazy {
    Resources.getSystem().getDisplayMetrics()
}

val mApplication: Application? by lazy {
    getApplication()
}

/**
 * The receiver Context is not read; the size comes from the system metrics.
 */
val Context.getScreenWidthPx: Int
    get() = displayMetrics.widthPixels

val Context.getScreenHeightPx: Int
    get() = displayMetrics.heightPixels

fun Float.dp2px(): Float {
    // This path adds 0.5f to a Float result: 10f at density 2.75 gives 28.0, while the fallback
    // gives 27.5.
    return if (mApplication != null && mApplication!!.resources != null && mApplication!!.resources.displayMetrics != null) {
        this * mApplication!!.resources.displayMetrics.density + 0.5f
    } else {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
    }
}

fun Float.px2dp(): Int {
    val scale = if (mApplication != null && mApplication!!.resources != null && mApplication!!.resources.displayMetrics != null) {
        mApplication!!.resources.displayMetrics.density
    } else {
        displayMetrics.density
    }
    // Rounds to nearest: 100 px at density 2.75 is about 36.4, plus 0.5, giving 36.
    return (this / scale + 0.5f).toInt()
}

/**
 * Rounds to nearest: 10 at density 2.75 gives 27.5 + 0.5, so 28; the fallback truncates to 27.
 */
fun Int.dp2px(): Int {
    return if (mApplication != null && mApplication!!.resources != null && mApplication!!.resources.displayMetrics != null) {
        (this * mApplication!!.resources.displayMetrics.density + 0.5f).toInt()
    } else {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)
            .toInt()
    }
}

fun Int.px2dp(): Int {
    val scale = if (mApplication != null && mApplication!!.resources != null && mApplication!!.resources.displayMetrics != null) {
        mApplication!!.resources.displayMetrics.density
    } else {
        displayMetrics.density
    }
    return (this / scale + 0.5f).toInt()
}

/**
 * Calls ActivityThread.currentApplication by reflection; any exception or non-Application result
 * gives null.
 */
fun getApplication(): Application? {
    return try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val currentApplicationMethod = activityThreadClass.getDeclaredMethod("currentApplication")
        currentApplicationMethod.isAccessible = true
        val application = currentApplicationMethod.invoke(null)
        if (application is Application) application else null
    } catch (e: Exception) {
        null
    }
}

// Int.dp2px() has the same JVM signature, dp2px(I)I; this one gets its own JVM name.
@JvmName("dp2pxOfInt")
fun dp2px(dp: Int): Int {
    return dp.dp2px()
}

fun dp2px(dp: Float): Int {
    return dp.dp2px().toInt()
}
