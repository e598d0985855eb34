/*
 * Built through a Builder whose two setters take colour ints and return the builder for chaining.
 * build copies titleColorInt and itemTitleTextColorInt into read-only properties. Each of these
 * stays null when its setter was not called.
 */
package com.jalvabex.ca.share

import androidx.annotation.ColorInt

/**
 * Look of the share dialog; a null value keeps the layout's own. autoCloseDialog closes the dialog
 * once a share finishes.
 */
class DialogConfig private constructor(builder: Builder) {

    @ColorInt
    val titleColorInt: Int? = builder.titleColorInt
    val titleTextSize: Float? = null
    @ColorInt
    val descColorInt: Int? = null
    val descTextSize: Float? = null
    val closeIconRes: Int? = null
    val backgroundRes: Int? = null
    @ColorInt
    val backgroundColor: Int? = null
    @ColorInt
    val itemTitleTextColorInt: Int? = builder.itemTitleTextColorInt
    val lineMaxItems: Int? = null
    val autoCloseDialog: Boolean = true

    class Builder {
        internal var titleColorInt: Int? = null
        internal var itemTitleTextColorInt: Int? = null

        /**
         * The value is a packed ARGB colour, such as 0xFF333333.toInt(), not a colour resource id.
         */
        fun setTitleColorInt(@ColorInt color: Int): Builder {
            titleColorInt = color
            return this
        }

        fun setItemTitleTextColorInt(@ColorInt color: Int): Builder {
            itemTitleTextColorInt = color
            return this
        }

        fun build(): DialogConfig = DialogConfig(this)
    }
}
