package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R

/**
 * The menu shown on a long press of a chat session: one "delete" item. Tapping it tells the
 * listener and closes the menu; tapping outside only closes it.
 */
class DeleteImMessagePopupWindow(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    interface OnDeleteListener {
        fun deleteItem()
    }

    private var deleteListener: OnDeleteListener? = null

    init {
        contentView = TextView(context).apply {
            setText(R.string.message_session_delete)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            setPadding(16.dp2px(), 8.dp2px(), 16.dp2px(), 8.dp2px())
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 6f.dp2px()
            }
            onNoDoubleClickListener {
                deleteListener?.deleteItem()
                dismiss()
            }
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setDeleteImMessageListener(listener: OnDeleteListener?) {
        deleteListener = listener
    }
}
