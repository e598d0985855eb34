package ca.jalvabex.android.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.common.ktx.onNoDoubleClickListener as ktxOnNoDoubleClickListener

/**
 * Sets a click listener that ignores repeated clicks; same as ca.jalvabex.common.ktx.
 */
fun View.onNoDoubleClickListener(interval: Long = 500L, block: (View) -> Unit) =
    ktxOnNoDoubleClickListener(interval, block)

fun Context.getInflater(): LayoutInflater = inflater

@JvmName("getInflaterOf")
fun getInflater(context: Context): LayoutInflater = context.inflater

fun Context.getGetScreenWidthPx(): Int = getScreenWidthPx

@JvmName("getGetScreenWidthPxOf")
fun getGetScreenWidthPx(context: Context): Int = context.getScreenWidthPx

/**
 * Draws the view into a new bitmap of [width] x [height] px, measuring and laying it out at that
 * size first (the view need not be attached).
 */
fun View.createBitmap(width: Int, height: Int): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

@JvmName("createBitmapOf")
fun createBitmap(view: View, width: Int, height: Int): Bitmap = view.createBitmap(width, height)
