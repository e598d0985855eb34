@file:JvmName("DialogConfigKt")

package jalvabex.common.android.prompt.dialog

import android.view.ViewGroup

/**
 * Converts a dialog content size into a [ViewGroup.LayoutParams] dimension.
 */
fun DialogContentSize.toLayoutDimension(): Int {
    // Fixed passes pixels through unchanged, so its value is raw pixels, not dp.
    return when (this) {
        DialogContentSize.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
        DialogContentSize.MatchParent -> ViewGroup.LayoutParams.MATCH_PARENT
        is DialogContentSize.Fixed -> pixels
    }
}
