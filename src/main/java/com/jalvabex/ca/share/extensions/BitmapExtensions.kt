/*
 * Encodes a bitmap as JPEG in memory; quality runs 0 to 100 and defaults to 100.
 */
package com.jalvabex.ca.share.extensions

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * The bitmap as JPEG bytes.
 */
fun Bitmap.toByteArray(quality: Int = 100): ByteArray {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, quality, out)
    return out.toByteArray()
}
