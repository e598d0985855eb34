/*
 * Binary size units with byte counts (1024, 1024², 1024³) and labels.
 */
package ca.jalvabex.android.common

import kotlin.math.pow

enum class SizeUnit(val size: Int, val unit: String) {
    KB(1024, "KB"),
    MB(2.0.pow(10).pow(2).toInt(), "MB"),
    GB(2.0.pow(10).pow(3).toInt(), "GB")
}
