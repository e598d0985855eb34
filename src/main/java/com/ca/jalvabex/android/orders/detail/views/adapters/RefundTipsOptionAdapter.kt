package com.ca.jalvabex.android.orders.detail.views.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateTipSelectCardItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.order.detail.RefundTipsOptionItemModel

/**
 * The tip amounts of the refund-tip dialog, one chip each, sharing the row equally, followed by a
 * custom chip: tapping it asks the listener for an amount, which comes back through
 * setCustomAmountSelected. Single choice over all chips.
 */
class RefundTipsOptionAdapter(
    private val optionItems: List<RefundTipsOptionItemModel>,
    val currency: String
) : AdapterLinearlayout.Adapter() {

    /**
     * The amount entered through the custom chip, null until one is entered.
     */
    var customAmount: String? = null
        private set

    private var isCustomSelected = false

    private var mCustomTipClickListener: OnCustomTipClickListener? = null

    fun setOnCustomTipClickListener(listener: OnCustomTipClickListener) {
        mCustomTipClickListener = listener
    }

    override fun getItemCount(): Int {
        return optionItems.size + 1
    }

    private fun isCustomPosition(position: Int): Boolean = position == optionItems.size

    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        val root = OrderCreateTipSelectCardItemLayoutBinding
            .inflate(parent.context.getInflater(), parent as ViewGroup, false).root
        root.onNoDoubleClickListener {
            if (isCustomPosition(position)) {
                // The custom chip is selected only once an amount comes back.
                mCustomTipClickListener?.onCustomTipClick(customAmount)
            } else {
                selectOption(optionItems[position])
            }
        }
        root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).also {
            it.weight = 1f
        }
        return root
    }

    override fun onBindView(parent: AdapterLinearlayout, view: View, position: Int) {
        val textView = OrderCreateTipSelectCardItemLayoutBinding.bind(view).root
        val selected: Boolean
        if (isCustomPosition(position)) {
            selected = isCustomSelected
            // Until an amount is entered the custom chip shows the "other" label.
            textView.text = customAmount?.let { "$currency$it" }
                ?: view.context.getString(R.string.common_char_sequence_other)
        } else {
            val item = optionItems[position]
            selected = item.selected == true
            textView.text = "$currency${item.selectedAmount.orEmpty()}"
        }
        textView.isSelected = selected
        textView.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (selected) R.color.common_color_1B1D1D else R.color.common_color_5C6060
            )
        )
    }

    private fun selectOption(optionItem: RefundTipsOptionItemModel) {
        isCustomSelected = false
        for (o in optionItems) {
            o.selected = o == optionItem
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps [amount] as the custom amount and makes the custom chip the only selected one.
     */
    fun setCustomAmountSelected(amount: String) {
        customAmount = amount
        isCustomSelected = true
        for (o in optionItems) {
            o.selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * The tip amount to keep: the custom amount when the custom chip is selected, else the selected
     * option's, else null.
     */
    fun getSelectedAmount(): String? {
        if (isCustomSelected) {
            return customAmount
        }
        return optionItems.firstOrNull { it.selected == true }?.selectedAmount
    }

    /**
     * Told when the custom chip is tapped, with the amount entered before (null if none).
     */
    fun interface OnCustomTipClickListener {
        fun onCustomTipClick(customAmount: String?)
    }
}
