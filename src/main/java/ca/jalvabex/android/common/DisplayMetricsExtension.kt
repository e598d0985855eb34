/*
 * Converts between dp, sp and px and reports screen size. When the reflected Application is
 * available, conversions use its metrics; otherwise they fall back to system resources. All
 * metrics are cached lazily on first use, so later configuration changes are not seen.
 */
package ca.jalvabex.android.common

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

private val displayMetrics by lazy {
    Resources.getSystem().displayMetrics
}

private val application: Application? by lazy {
    getApplication()
}
private val applicationDisplayMetrics by lazy {
    application?.resources?.displayMetrics
}

/**
 * The Context receiver is unused; width and height always come from system metrics.
 */
val Context.getScreenWidthPx
    get() = displayMetrics.widthPixels

val Context.getScreenHeightPx
    get() = displayMetrics.heightPixels

/**
 * The application path adds 0.5 yet keeps the fraction, so 3f at density 2.75 gives 8.75, while
 * the fallback gives 8.25.
 */
fun Float.dp2px() =
    applicationDisplayMetrics?.let {
        (this * it.density + 0.5f)
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        displayMetrics
    )

/**
 * The application path rounds, so 5 at density 2.75 gives 14.25 and then 14, while the fallback
 * truncates 13.75 to 13.
 */
fun Int.dp2px() =
    applicationDisplayMetrics?.let {
        (this * it.density + 0.5f)
    }?.toInt() ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()

/**
 * Both paths round, so 30px at density 2.75 gives 10.9 plus 0.5, which is 11.
 */
fun Int.px2dp() =
    ((applicationDisplayMetrics?.let {
        (this / it.density)
    } ?: (this / displayMetrics.density)) + 0.5f).toInt()

fun Float.px2dp() =
    ((applicationDisplayMetrics?.let {
        (this / it.density)
    } ?: (this / displayMetrics.density)) + 0.5f).toInt()

/**
 * The application path applies SP scaling and rounds. The fallback applies SP scaling.
 */
fun Int.sp2px() =
    applicationDisplayMetrics?.let {
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), it) + 0.5f)
    }?.toInt() ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        displayMetrics
    ).toInt()

/**
 * Unlike the Int version, the result stays a Float, so the application path returns the scaled
 * value plus 0.5 without truncation.
 */
fun Float.sp2px() =
    applicationDisplayMetrics?.let {
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, it) + 0.5f)
    } ?: TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        displayMetrics
    )
