/*
 * Draws an order card's status buttons in code. setNewData copies the buttons into the adapter's
 * own list and stores a row-wide reward flag. onCreateViewHolder builds a plain TextView inside a
 * LinearLayout. Holder.bind is an inner class, so on each bind it reads the adapter's current flag
 * and listener to set the text, colours, outline and click handling.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * The status buttons of an order list card, in one horizontal row. A highlighted button (style 1)
 * is drawn with the accent colour, a disabled one (style -1 or below) greyed out and not
 * clickable. When any button of the row carries an evaluate reward, that button shows the reward
 * as a second line and the others keep the same height.
 */
class OrderStatusButtonsAdapter : RecyclerView.Adapter<OrderStatusButtonsAdapter.Holder>() {

    /**
     * The caller's list is copied by clear/addAll, so later changes to that list show only after
     * the next setNewData.
     */
    private val buttons: MutableList<StatusOptButton> = mutableListOf()
    /**
     * Set for the whole row; a button shows its second reward line only when this flag and its own
     * check are both true.
     */
    private var haveEvaluateRewardDesc = false
    private var listener: OrderStatusButtonsListener? = null

    /**
     * Replaces the buttons and the flag together and redraws every item.
     */
    fun setNewData(buttons: List<StatusOptButton>, haveEvaluateRewardDesc: Boolean) {
        this.buttons.clear()
        this.buttons.addAll(buttons)
        this.haveEvaluateRewardDesc = haveEvaluateRewardDesc
        notifyDataSetChanged()
    }

    fun setOrderStatusButtonsListener(listener: OrderStatusButtonsListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val textView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            // With the 4dp vertical padding and maxLines 2, the view fits a title line plus a
            // reward line and does not shrink below 30dp.
            minHeight = 30.dp2px()
            setPadding(12.dp2px(), 4.dp2px(), 12.dp2px(), 4.dp2px())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        val root = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            addView(textView)
        }
        return Holder(root, textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(buttons[position])
    }

    override fun getItemCount(): Int = buttons.size

    inner class Holder(root: LinearLayout, private val textView: TextView) :
        RecyclerView.ViewHolder(root) {

        fun bind(button: StatusOptButton) {
            val context = itemView.context
            // platformPoint wins when it has visible text. For example, a blank platformPoint with
            // integralDesc "+5" shows "+5".
            val rewardDesc = if (button.platformPoint.isNotNullOrEmptyOrBlank()) {
                button.platformPoint
            } else {
                button.integralDesc
            }
            textView.text = if (haveEvaluateRewardDesc && button.isHaveEvaluateRewardDesc()) {
                "${button.title.orEmpty()}\n$rewardDesc"
            } else {
                button.title.orEmpty()
            }
            // Disabled is checked first, so a button that is both disabled and high is drawn grey.
            val textColor = when {
                button.isDisableStyle -> R.color.common_color_CCCCCC
                button.isHighStyle -> R.color.common_color_FE3810
                else -> R.color.common_color_333333
            }
            val strokeColor = when {
                button.isDisableStyle -> R.color.common_color_E5E5E5
                button.isHighStyle -> R.color.common_color_FE3810
                else -> R.color.common_color_CCCCCC
            }
            textView.setTextColor(ContextCompat.getColor(context, textColor))
            textView.typeface = if (button.isHighStyle) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // A new drawable is made on every bind: white fill, 1dp stroke and 15dp corners. At
            // the 30dp minimum height this gives a pill shape.
            textView.background = shapeDrawable {
                setColor(ContextCompat.getColor(context, android.R.color.white))
                setStroke(1.dp2px(), ContextCompat.getColor(context, strokeColor))
                cornerRadius = 15.dp2px().toFloat()
            }
            textView.isEnabled = !button.isDisableStyle
            // The listener is read at tap time, and disabled buttons are checked again here, so
            // they never reach it.
            textView.onNoDoubleClickListener {
                if (!button.isDisableStyle) {
                    listener?.onOrderButtonsClick(button)
                }
            }
        }
    }
}
