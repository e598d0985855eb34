package ca.jalvabex.common.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object ZxingUtils {

    /**
     * Encodes [content] as a black-on-white QR code of [size] x [size] px. A [logo], if given, is
     * drawn in the middle at [logoRatio] of the code's width. Encoding failures give null.
     */
    @JvmStatic
    fun createQRCode(
        content: String,
        size: Int,
        logo: Bitmap?,
        logoRatio: Float,
        hints: Map<EncodeHintType, Any>?
    ): Bitmap? {
        if (content.isEmpty() || size <= 0) return null
        val bitMatrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        if (logo != null && logoRatio > 0f) {
            val logoSize = (size * logoRatio).toInt()
            val left = (size - logoSize) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, left, left + logoSize, left + logoSize), null)
        }
        return bitmap
    }
}
