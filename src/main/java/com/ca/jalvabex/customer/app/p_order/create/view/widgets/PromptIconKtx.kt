@file:JvmName("PromptIconKtx")

package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * Puts the "?" prompt icon after the text of [textView] (end compound drawable), telling the user
 * a tap on it explains the line. [dx] is the gap between text and icon and [dy] the icon's side,
 * both in px. The other compound drawables are kept.
 */
fun attachPromptIcon(textView: TextView, dx: Int = dp2px(4), dy: Int = dp2px(12)) {
    val icon = ContextCompat.getDrawable(textView.context, R.drawable.order_detail_icon_prompt)?.mutate()
        ?: return
    icon.setBounds(0, 0, dy, dy)
    val current = textView.compoundDrawablesRelative
    textView.compoundDrawablePadding = dx
    textView.setCompoundDrawablesRelative(current[0], current[1], icon, current[3])
}

/** Removes the prompt icon put by [attachPromptIcon]; the other compound drawables are kept. */
fun clearPromptIcon(textView: TextView) {
    val current = textView.compoundDrawablesRelative
    textView.setCompoundDrawablesRelative(current[0], current[1], null, current[3])
}

/** Same as [attachPromptIcon] on this text view. */
@JvmName("attachPromptIconTo")
fun TextView.attachPromptIcon(dx: Int = dp2px(4), dy: Int = dp2px(12)) = attachPromptIcon(this, dx, dy)

/** Same as [clearPromptIcon] on this text view. */
@JvmName("clearPromptIconFrom")
fun TextView.clearPromptIcon() = clearPromptIcon(this)
