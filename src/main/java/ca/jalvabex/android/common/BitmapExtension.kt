package ca.jalvabex.android.common

import android.graphics.Bitmap

import ca.jalvabex.common.ktx.compressBitmap as ktxCompressBitmap

/**
 * Same compression as ca.jalvabex.common.ktx.compressBitmap.
 */
fun Bitmap.compressBitmap(
    scaleWidth: Int? = null,
    scaleHeight: Int? = null,
    maxSize: Long? = null
): Bitmap = ktxCompressBitmap(scaleWidth, scaleHeight, maxSize)
