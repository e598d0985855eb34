// Stand-in for Anko (org.jetbrains.anko): the setter functions the app imports by name
// (setHorizontalPadding, setTopPadding, setHorizontalMargin, setTextColor, setBackgroundResource).
@file:JvmName("CustomViewSettersKt")

package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun View.setHorizontalPadding(value: Int) {
    setPadding(value, paddingTop, value, paddingBottom)
}

fun View.setTopPadding(value: Int) {
    setPadding(paddingLeft, value, paddingRight, paddingBottom)
}

fun ViewGroup.MarginLayoutParams.setHorizontalMargin(value: Int) {
    leftMargin = value
    rightMargin = value
}

/** Same as the TextView member, which Kotlin prefers wherever both apply. */
fun TextView.setTextColor(color: Int) {
    setTextColor(color)
}

/** Same as the View member, which Kotlin prefers wherever both apply. */
fun View.setBackgroundResource(resId: Int) {
    setBackgroundResource(resId)
}
