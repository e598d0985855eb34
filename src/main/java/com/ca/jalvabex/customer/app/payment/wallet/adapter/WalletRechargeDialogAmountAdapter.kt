/*
 * Shows the preset recharge amounts of the wallet recharge dialog as a list of cards and tracks
 * which one is selected. setNewData loads the list and makes sure one item is selected.
 * setSelectedId moves the selection. Both recompute selectedData and rebind every row, and binding
 * a selected row can also update selectedData. Taps are only reported through the click block, so
 * the selection changes only when the caller passes an id back through setSelectedId.
 */
package com.ca.jalvabex.customer.app.payment.wallet.adapter

import android.view.View
import android.view.ViewGroup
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
import com.ca.jalvabex.customer.databinding.WalletRechargeDialogAmountItemViewBinding
import com.ca.jalvabex.model.user.WalletRechargeAmountData

internal class WalletRechargeDialogAmountAdapter :
    RecyclerView.Adapter<WalletRechargeDialogAmountAdapter.Holder>() {

    /**
     * Tap callback set by setClickBlock; while it is null, taps do nothing.
     */
    private var block: ((WalletRechargeAmountData) -> Unit)? = null

    /**
     * 设置数据（过滤自定义金额项），没有选中项时默认选中第一项
     * @param newData new data
     */
    fun setNewData(newData: List<WalletRechargeAmountData>) {
        // Custom-amount items are dropped, so positions and the selection refer only to preset
        // amounts. Example: [custom, 10, 20] with nothing selected keeps [10, 20] and selects 10.
        dataList.clear()
        dataList.addAll(newData.filter { !it.isCustomType() })
        if (this.dataList.none { it.isSelectedCompat() }) {
            val data = dataList.firstOrNull()
            data?.setSelected(true)
        }
        // An empty or all-custom input leaves selectedData null.
        selectedData = dataList.firstOrNull { it.isSelectedCompat() }
        notifyDataSetChanged()
    }

    fun setSelectedId(amountId: String?) {
        dataList.forEach {
            // Every item is rewritten, so an id that matches no item clears the whole selection
            // and leaves selectedData null.
            it.setSelected(it.id == amountId)
        }
        selectedData = dataList.firstOrNull { it.isSelectedCompat() }
        notifyDataSetChanged()
    }

    fun setClickBlock(block: (WalletRechargeAmountData) -> Unit) {
        this.block = block
    }

    /**
     * The currently selected item, or null. It is set by setNewData, by setSelectedId and on each
     * bind of a selected item.
     */
    var selectedData: WalletRechargeAmountData? = null
        private set

    private val dataList = mutableListOf<WalletRechargeAmountData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            WalletRechargeDialogAmountItemViewBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = dataList[position]
        // Binding a selected item also refreshes selectedData, keeping it in step with what is
        // shown.
        if (data.isSelectedCompat()) {
            selectedData = data
        }
        holder.bindData(data)
        // The listener is set again on each bind, so a recycled holder reports the item now at its
        // position rather than an earlier one.
        holder.itemView.onNoDoubleClickListener {
            block?.invoke(data)
        }
    }

    inner class Holder(private val viewBinding: WalletRechargeDialogAmountItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Both drawables are built once per holder on first use and then reused across binds.
         */
        private val unSelectedBg by lazy {
            shapeDrawable {
                setColor(viewBinding.root.context.getCompatColor(R.color.common_color_F5F5F5))
                setCornerRadius(8f.dp2px())
            }
        }

        private val selectedBg by lazy {
            shapeDrawable {
                setColor(viewBinding.root.context.getCompatColor(R.color.common_color_F3FFFD))
                setCornerRadius(8f.dp2px())
                setStroke(1.dp2px(), viewBinding.root.context.getCompatColor(R.color.common_color_87E8DE))
            }
        }

        fun bindData(data: WalletRechargeAmountData) {
            viewBinding.run {
                // A null or blank unit falls back to the app-wide price unit from
                // ApplicationMemory.
                tvMoneyUnit.text = data.unit?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?: ApplicationMemory.getInstance().priceUnit
                tvTitle.text = data.amount
                // With a non-blank extra description, the subtitle is shown with the text passed
                // through getFTHtmlFormatValue, and the background is set before returning early.
                data.extraAmountDesc?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    tvSubTitle.visibility = View.VISIBLE
                    tvSubTitle.text = it.getFTHtmlFormatValue()
                    root.background = if (data.isSelectedCompat()) selectedBg else unSelectedBg
                    return@bindData
                }
                // Holders are recycled, so the subtitle must be hidden again here or an earlier
                // item's text would stay visible.
                tvSubTitle.visibility = View.GONE
                root.background = if (data.isSelectedCompat()) selectedBg else unSelectedBg
            }
        }
    }
}
