/*
 * Lays out top-up red packet amount options as equal-width cells in an AdapterLinearlayout and
 * tracks which one is selected. The items' isSelect flags hold the selection state: a tap on a
 * fixed option selects it here, while a tap on the custom-price option is only passed to the
 * listener so the caller can get an amount and then call setCustomOptionItemSelected.
 * getSelectedOptionItem reads the result back, and every change is followed by
 * notifyDataSetChanged so each cell rebinds its selected look, icon and price.
 */
package com.ca.jalvabex.android.orders.detail.views.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.detail.TopUpRedPacketData

class TopUpRedPacketOptionAdapter(
    private val fragment: Fragment,
    private val optionList: List<TopUpRedPacketData>,
    private val currency: String
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int {
        return optionList.size
    }

    /**
     * The click handler keeps the position given when the view is created and reads optionList at
     * tap time.
     */
    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        val root = OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding
            .inflate(parent.context.getInflater(), parent as ViewGroup, false).root.also { v ->
                v.onNoDoubleClickListener {
                    optionList[position].apply {
                        if (isCustomPrice()) {
                            // other area
                            mOptionListItemSelectedListener?.onSelectedCustomPrice(this)
                        } else {
                            selectedItemOption(this)
                        }
                    }
                }
            }
        // Zero width with weight 1 splits the row evenly; for example three options each take a
        // third.
        root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).also {
            it.weight = 1f
        }
        return root
    }

    private fun selectedItemOption(optionItem: TopUpRedPacketData) {
        // Marks selected each item equal to the tapped one and clears the flag on all others, so
        // one fixed option ends up selected.
        for (o in optionList) {
            o.isSelect = o == optionItem
        }
        notifyDataSetChanged()
    }

    /**
     * Selects every custom-price item, stores the entered amount as its price and clears the rest;
     * the amount is not checked here.
     */
    fun setCustomOptionItemSelected(amount: String) {
        for (o in optionList) {
            if (o.isCustomPrice()) {
                o.apply {
                    isSelect = true
                    price = amount
                }
            } else {
                o.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first item whose flag is true, or null when nothing is selected yet; a null flag
     * counts as not selected.
     */
    fun getSelectedOptionItem(): TopUpRedPacketData? {
        for (o in optionList) {
            if (o.isSelect == true) {
                return o
            }
        }
        return null
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View, position: Int) {
        val viewBinding = OrderDetailDialogTopUpRedPacketOptionItemLayoutBinding.bind(view)
        val itemData = optionList[position]
        // isSelect is nullable, so null shows as unselected.
        viewBinding.root.isSelected = itemData.isSelect == true
        viewBinding.ivOptionItem.loadThumbnail(fragment, itemData.getIcon())
        // A custom option with no price yet shows the other text in the currency slot with the
        // price hidden; once an amount is set it shows currency and amount like the fixed options.
        if (itemData.isCustomPrice() && itemData.getPrice().isNullOrEmptyOrBlank()) {
            viewBinding.tvCurrency.text =
                parent?.context?.getString(R.string.common_char_sequence_other)
            viewBinding.tvPrice.isVisible = false
        } else {
            viewBinding.tvCurrency.text = currency
            viewBinding.tvPrice.text = itemData.getPrice()
        }
    }

    // Interface --------------------------------------------------------------------------------------

    private var mOptionListItemSelectedListener: OnOptionItemSelectedListener? = null

    /**
     * Only the custom-price tap uses this listener; fixed options are selected without calling it.
     */
    fun setOnOptionItemSelectedListener(listener: OnOptionItemSelectedListener) {
        mOptionListItemSelectedListener = listener
    }
}
