/*
 * Shows recharge amounts as tappable tiles in a RecyclerView. The adapter keeps its own item list,
 * filled by setNewData. setSelectedId writes each item's isSelected and getSelectedData reads it
 * back, but drawing uses isSelectedCompat. Each bind lays out a tile as a fixed amount or as a
 * custom one, and a tap hands the bound item to the callback from setClickBlock.
 */
package com.ca.jalvabex.customer.app.payment.wallet.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.WalletRechargeAmountItemViewBinding
import com.ca.jalvabex.model.user.WalletRechargeAmountData
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class WalletRechargeAmountAdapter :
    RecyclerView.Adapter<WalletRechargeAmountAdapter.Holder>() {

    /**
     * The adapter's own list. setNewData copies items into it, so later changes to the caller's
     * list are not seen.
     */
    private val dataList = mutableListOf<WalletRechargeAmountData>()
    /**
     * Stays null until setClickBlock runs, and taps before then do nothing.
     */
    private var block: ((WalletRechargeAmountData) -> Unit)? = null

    /**
     * Clears, refills and redraws every row. An empty list leaves no rows.
     */
    fun setNewData(newData: List<WalletRechargeAmountData>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Marks only items whose id equals amountId. A null id deselects every item with a non-null
     * id.
     */
    fun setSelectedId(amountId: String?) {
        dataList.forEach {
            // Example: for ids a, b, c and amountId b, the flags become false, true, false, so an
            // earlier selection is cleared in the same pass.
            it.isSelected = it.id == amountId
        }
        notifyDataSetChanged()
    }

    /**
     * Only an isSelected of exactly true counts. Returns null when no item matches.
     */
    fun getSelectedData() = dataList.firstOrNull { it.isSelected == true }

    inner class Holder(val viewBinding: WalletRechargeAmountItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Built once per holder on first use and reused across binds. The selected variant adds a
         * 1dp stroke to the same white 8dp-corner fill.
         */
        private val unSelectedBg by lazy {
            shapeDrawable {
                setColor(viewBinding.root.context.getCompatColor(R.color.common_color_FFFFFF))
                setCornerRadius(dp2px(8f))
            }
        }
        private val selectedBg by lazy {
            shapeDrawable {
                setColor(viewBinding.root.context.getCompatColor(R.color.common_color_FFFFFF))
                setCornerRadius(dp2px(8f))
                setStroke(dp2px(1), viewBinding.root.context.getCompatColor(R.color.common_color_13C2C2))
            }
        }

        fun bindData(data: WalletRechargeAmountData) {
            // A blank or missing unit falls back to the app-wide priceUnit.
            viewBinding.tvMoneyUnit.text =
                if (isNotNullOrEmptyOrBlank(data.unit)) data.unit else ApplicationMemory.getInstance().priceUnit
            if (data.isCustomType) {
                // A custom amount shows the entered value, otherwise a prompt to enter one
                data.amount?.takeIf { isNotNullOrEmptyOrBlank(it) }?.let {
                    viewBinding.tvTitle.textStyleCompat = TextStyleCompatEnum.MIDDLE
                    viewBinding.tvTitle.text = data.amount
                    viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    viewBinding.tvTitle.textSize = 18f
                    viewBinding.tvMoneyUnit.visibility = View.VISIBLE
                } ?: run {
                    viewBinding.tvTitle.textStyleCompat = TextStyleCompatEnum.NORMAL
                    viewBinding.tvTitle.text =
                        viewBinding.root.context.getString(R.string.wallet_recharge_other_amounts)
                    viewBinding.tvTitle.textSize = 14f
                    viewBinding.tvMoneyUnit.visibility = View.GONE
                }
                // Custom tiles always end with the edit icon and 4dp padding, whether or not an
                // amount was entered.
                viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        viewBinding.root.context,
                        R.drawable.common_icon_input_edit
                    )?.apply {
                        setBounds(0, 0, dp2px(12), dp2px(12))
                    },
                    null
                )
                viewBinding.tvTitle.compoundDrawablePadding = dp2px(4)
            } else {
                // Resets the unit, style, icon and size, since a recycled holder may last have
                // shown a custom tile.
                viewBinding.tvMoneyUnit.visibility = View.VISIBLE
                viewBinding.tvTitle.textStyleCompat = TextStyleCompatEnum.MIDDLE
                viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                viewBinding.tvTitle.textSize = 18f
                viewBinding.tvTitle.text = data.amount
            }
            // The subtitle is shown only for a non-blank extraAmountDesc. Otherwise it is hidden,
            // so a recycled row drops an old subtitle.
            data.extraAmountDesc?.takeIf { isNotNullOrEmptyOrBlank(it) }?.let {
                viewBinding.tvSubTitle.visibility = View.VISIBLE
                viewBinding.tvSubTitle.text = data.extraAmountDesc.getFTHtmlFormatValue()
            } ?: run {
                viewBinding.tvSubTitle.visibility = View.GONE
            }
            // Reads isSelectedCompat rather than the isSelected written by setSelectedId. It sets
            // the selected state of the title and unit and picks the stroked background.
            val selCompat = data.isSelectedCompat
            viewBinding.tvTitle.isSelected = selCompat
            viewBinding.tvMoneyUnit.isSelected = selCompat
            viewBinding.root.background = if (selCompat) selectedBg else unSelectedBg
        }
    }

    fun setClickBlock(block: ((WalletRechargeAmountData) -> Unit)) {
        this.block = block
    }

    override fun getItemCount() = dataList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        return Holder(WalletRechargeAmountItemViewBinding.inflate(context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = dataList[position]

        holder.bindData(data)
        // The listener is set again on every bind, so a recycled row reports its current item.
        // block is read at tap time, so a later setClickBlock still applies.
        holder.itemView.onNoDoubleClickListener {
            block?.invoke(data)
        }
    }
}
