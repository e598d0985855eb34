/*
 * Decides whether WebP data from a file, a byte array or an app resource is animated, reading at
 * most a 32 KiB prefix. It applies three checks in turn: the VP8X flag at its fixed offset, a
 * chunk-by-chunk walk, and finally a raw search for ANIM or ANMF in the first 4 KiB. Prefixes
 * shorter than 12 bytes and data without a RIFF/WEBP header count as not animated.
 */
package ca.jalvabex.android.widgets.image.glide.utils

import android.content.Context
import android.net.Uri

import java.io.File
import java.io.InputStream

/**
 * 识别动画 WebP。VP8X 标志位，或 ANIM/ANMF chunk（以 ASCII FourCC 放在
 * chunk header）视为动画信号；读取或关闭异常时按静态处理。
 */
internal object AnimatedWebpSniff {
    private const val MIN_PROBE_BYTES = 512
    private const val MAX_PROBE_BYTES = 32 * 1024

    fun isAnimatedWebpFile(file: File?): Boolean {
        file ?: return false
        return runCatching {
            file.inputStream().use { input ->
                val buf = ByteArray(MAX_PROBE_BYTES)
                // Reading stops after the first read that brings the total to 512 bytes or more,
                // so the scanned prefix may be far under 32 KiB.
                val len = input.readPrefix(buf, MIN_PROBE_BYTES)
                if (len < 12) return false
                return isAnimatedWebpFromPrefix(buf, 0, len)
            }
        }.getOrDefault(false)
    }

    fun isAnimatedWebpBytes(bytes: ByteArray?): Boolean {
        if (bytes == null || bytes.size < 12) return false
        // Byte arrays need no stream reading; only their first 32 KiB are scanned.
        return isAnimatedWebpFromPrefix(bytes, 0, bytes.size.coerceAtMost(MAX_PROBE_BYTES))
    }

    fun isAnimatedWebpResource(context: Context, resId: Int): Boolean {
        // Id 0 is never a valid resource. For other ids, the android.resource URI lets the content
        // resolver open the resource's raw bytes.
        if (resId == 0) return false
        val uri = Uri.parse("android.resource://${context.packageName}/$resId")
        return runCatching {
            val stream = context.contentResolver.openInputStream(uri) ?: return false
            stream.use { input ->
                val buf = ByteArray(MAX_PROBE_BYTES)
                val len = input.readPrefix(buf, MIN_PROBE_BYTES)
                if (len < 12) return false
                return isAnimatedWebpFromPrefix(buf, 0, len)
            }
        }.getOrDefault(false)
    }

    private fun InputStream.readPrefix(buf: ByteArray, minBytes: Int): Int {
        val target = minBytes.coerceAtMost(buf.size)
        var offset = 0
        while (offset < buf.size) {
            val read = read(buf, offset, buf.size - offset)
            if (read <= 0) break
            offset += read
            if (offset >= target) break
        }
        return offset
    }

    private fun isAnimatedWebpFromPrefix(buf: ByteArray, o: Int, len: Int): Boolean {
        if (len < 12 || !isRiffWebp(buf, o)) return false
        if (isAnimatedWebpByVp8xFastPath(buf, o, len)) return true
        if (scanWebpChunks(buf, o + 12, o + len)) return true
        return containsAnimationFourCc(buf, o, len)
    }

    private fun isAnimatedWebpByVp8xFastPath(buf: ByteArray, o: Int, len: Int): Boolean {
        // Offset 20 is the first flag byte of a VP8X chunk that sits right after the 12-byte RIFF
        // header and its 8-byte chunk header; bit 0x02 there marks animation.
        if (len < o + 21) return false
        if (buf[o + 12] != 'V'.code.toByte() ||
            buf[o + 13] != 'P'.code.toByte() ||
            buf[o + 14] != '8'.code.toByte() ||
            buf[o + 15] != 'X'.code.toByte()
        ) return false
        val flags = buf[o + 20].toInt() and 0xff
        return (flags and 0x02) != 0
    }

    private fun containsAnimationFourCc(buf: ByteArray, o: Int, len: Int): Boolean {
        val end = (o + 4096).coerceAtMost(len)
        // The loop stops at end - 3 so that i + 3 stays in range; for example, with len 100, i
        // runs from 12 to 96.
        for (i in (o + 12) until end - 3) {
            if (buf[i] == 'A'.code.toByte() && buf[i + 1] == 'N'.code.toByte()) {
                if (buf[i + 2] == 'I'.code.toByte() && buf[i + 3] == 'M'.code.toByte()) return true
                if (buf[i + 2] == 'M'.code.toByte() && buf[i + 3] == 'F'.code.toByte()) return true
            }
        }
        return false
    }

    private fun isRiffWebp(buf: ByteArray, o: Int): Boolean {
        if (o + 12 > buf.size) return false
        return buf[o] == 'R'.code.toByte() && buf[o + 1] == 'I'.code.toByte() &&
                buf[o + 2] == 'F'.code.toByte() && buf[o + 3] == 'F'.code.toByte() &&
                buf[o + 8] == 'W'.code.toByte() && buf[o + 9] == 'E'.code.toByte() &&
                buf[o + 10] == 'B'.code.toByte() && buf[o + 11] == 'P'.code.toByte()
    }

    private fun readLe32(buf: ByteArray, o: Int): Int {
        // Little-endian: bytes 10 00 00 00 give 16, and a top byte of 0x80 or more makes the
        // result negative.
        return (buf[o].toInt() and 0xff) or
                ((buf[o + 1].toInt() and 0xff) shl 8) or
                ((buf[o + 2].toInt() and 0xff) shl 16) or
                ((buf[o + 3].toInt() and 0xff) shl 24)
    }

    private fun scanWebpChunks(buf: ByteArray, start: Int, end: Int): Boolean {
        var pos = start
        while (pos + 8 <= end) {
            val tag = String(buf, pos, 4, Charsets.US_ASCII)
            val size = readLe32(buf, pos + 4)
            // A negative size means a length field of 2^31 or more, which ends the walk.
            if (size < 0) return false
            when (tag) {
                "ANIM", "ANMF" -> return true
                "VP8X" -> {
                    if (size >= 1 && pos + 8 < end) {
                        val flags = buf[pos + 8].toInt() and 0xff
                        // Flag bit 0x02 counts as animated.
                        if ((flags and 0x02) != 0) return true
                    }
                }
            }
            // Odd sizes add one pad byte: size 5 at pos 12 gives next = 12 + 8 + 5 + 1 = 26. A
            // chunk that runs past end stops the walk with false.
            val next = pos + 8 + size + (size and 1)
            if (size > end - (pos + 8)) return false
            pos = next
        }
        return false
    }
}
