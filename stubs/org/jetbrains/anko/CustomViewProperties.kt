// Stand-in for Anko (org.jetbrains.anko:anko-commons): the padding and margin properties the app
// uses (leftPadding, topPadding, rightPadding, bottomPadding, horizontalPadding, verticalPadding,
// horizontalMargin).
@file:JvmName("CustomViewPropertiesKt")

package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/** Left and right padding together; reads the left padding. */
var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

/** Top and bottom padding together; reads the top padding. */
var View.verticalPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

/** Left and right margin together; reads the left margin. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = leftMargin
    set(value) {
        leftMargin = value
        rightMargin = value
    }
