// Stand-in for Anko (org.jetbrains.anko:anko-sdk27 / anko-commons): the view property helpers the
// app uses (textColor, hintTextColor, backgroundColor, backgroundDrawable, backgroundResource,
// imageResource, singleLine).
@file:JvmName("Sdk27PropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The text colour; reads the current default colour. */
var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

/** The hint colour; reads the current hint colour. */
var TextView.hintTextColor: Int
    get() = currentHintTextColor
    set(v) = setHintTextColor(v)

/** The background colour; reads the colour of a plain colour background, else 0 (transparent). */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(v) = setBackgroundColor(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

/** Write-only: a view does not keep the resource id its background came from. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource cannot be read")
    set(v) = setBackgroundResource(v)

/** Write-only: an ImageView does not keep the resource id its image came from. */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource cannot be read")
    set(v) = setImageResource(v)

/** Single-line mode; reads true when the text is limited to one line. */
var TextView.singleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)
