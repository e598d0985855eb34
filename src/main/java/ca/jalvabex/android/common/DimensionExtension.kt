/*
 * Plain-call and property forms of the dp and sp conversions; each form delegates to the
 * receiver's own conversion function, so all forms give the same value.
 */
package ca.jalvabex.android.common

/**
 * Call-style forms of the dp and sp conversions in DisplayMetricsExtension: dp2px(16f), dp2px(16).
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Float): Float = dp.dp2px()

/**
 * Sharing a JVM name with the Float overload works because the two parameter types give different
 * JVM signatures.
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = dp.dp2px()

@JvmName("px2dpOf")
fun px2dp(px: Float): Int = px.px2dp()

@JvmName("px2dpOf")
fun px2dp(px: Int): Int = px.px2dp()

@JvmName("sp2pxOf")
fun sp2px(sp: Float): Float = sp.sp2px()

@JvmName("sp2pxOf")
fun sp2px(sp: Int): Int = sp.sp2px()

val Int.dp2px: Int
    get() = dp2px()

val Float.dp2px: Float
    get() = dp2px()

val Int.sp2px: Int
    get() = sp2px()

val Float.sp2px: Float
    get() = sp2px()
