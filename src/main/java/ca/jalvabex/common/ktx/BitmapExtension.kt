package ca.jalvabex.common.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import java.io.ByteArrayOutputStream

import kotlin.math.sqrt

/**
 * 图片压缩
 * @receiver [compressBitmap]
 * @param scaleWidth 图片压缩的宽
 * @param scaleHeight 图片压缩的高
 * @param maxSize 图片最大大小
 * @return
 */
fun Bitmap.compressBitmap(
    scaleWidth: Int? = null,
    scaleHeight: Int? = null,
    maxSize: Long? = null
): Bitmap {
    // Dimensions are resized first, so the byte-size step works on the resized bitmap.
    return compressBitmapSize(compressBitmapDimens(this, scaleWidth, scaleHeight), maxSize)
}

/**
 * 按图片尺寸压缩
 * [compressBitmapDimens]
 * @param source
 * @param scaleWidth 图片的宽
 * @param scaleHeight 图片的高
 * @param config
 * @return
 */
@Suppress("ReturnCount")
private fun compressBitmapDimens(
    source: Bitmap, scaleWidth: Int?,
    scaleHeight: Int?, config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    // An unchanged size returns the same instance, not a copy.
    if (scaleWidth == source.width && scaleHeight == source.height) {
        return source;
    }
    if (scaleWidth == null || scaleHeight == null || scaleWidth <= 0 || scaleHeight <= 0) {
        return source;
    }
    // Each axis is scaled on its own, so aspect ratio is not kept. For example, 1000x500 to
    // 500x500 gives 0.5 and 1.0.
    val scaleRx = scaleWidth * 1.0f / source.width;
    val scaleRy = scaleHeight * 1.0f / source.height;
    val matrix = Matrix();// 创建操作图片用的Matrix对象
    matrix.postScale(scaleRx, scaleRy);

    val compressBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, config)
    val canvas = Canvas(compressBitmap)
    val paint = Paint()
    canvas.drawBitmap(source, matrix, paint)
    return compressBitmap;
}

/**
 * 按图片大小压缩
 * [compressBitmapSize]
 * @param source
 * @param maxSize 图片最大的大小
 * @return
 */
private fun compressBitmapSize(source: Bitmap, maxSize: Long?): Bitmap {
    if (maxSize == null || maxSize <= 0) {
        return source;
    }
    // This compares the uncompressed in-memory size, while the loop below compares JPEG byte
    // length. A bitmap whose pixel memory already fits is returned untouched.
    if (source.allocationByteCount <= maxSize) {
        return source
    }
    val outputStream = ByteArrayOutputStream()
    source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

    // The first pass targets about maxSize bytes of JPEG. Pixel count scales with the
    // square of the side, so the side factor is the square root of the byte ratio. For example, with
    // a 32 KB limit a 128 KB JPEG gives sqrt(32/128) = 0.5, which halves width and height. A JPEG
    // already under the limit gets a factor capped at 1 and is not enlarged.
    val scaleFactor = sqrt(maxSize.toFloat() / outputStream.toByteArray().size).coerceAtMost(1f)

    val matrix = android.graphics.Matrix()
    matrix.setScale(scaleFactor, scaleFactor)
    var scaledBitmap = Bitmap.createBitmap(
        source,
        0,
        0,
        source.width,
        source.height,
        matrix,
        true
    )

    // Reset so the size check counts only the latest encoding.
    outputStream.reset()
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

    // 每次在上一次结果上再缩小到 0.8 倍，直到满足大小限制
    while (outputStream.toByteArray().size > maxSize) {
        matrix.setScale(0.8f, 0.8f)
        scaledBitmap = Bitmap.createBitmap(
            scaledBitmap,
            0,
            0,
            scaledBitmap.width,
            scaledBitmap.height,
            matrix,
            true
        )
        outputStream.reset()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    }
    return scaledBitmap
}
