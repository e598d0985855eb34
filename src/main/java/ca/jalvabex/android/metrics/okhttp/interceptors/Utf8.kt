/*
 * Sniffs a body without consuming it, because every read happens on a scratch copy.
 */
package ca.jalvabex.android.metrics.okhttp.interceptors

import java.io.EOFException
import okio.Buffer

/**
 * 取缓冲区前 64 字节中的前 16 个码点判断是否为可读的 utf-8 文本（含控制字符则认为不是）
 */
internal fun isProbablyUtf8(buffer: Buffer): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = buffer.size.coerceAtMost(64)
        buffer.copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
