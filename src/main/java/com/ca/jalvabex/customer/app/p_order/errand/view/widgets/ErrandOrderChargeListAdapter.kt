/*
 * Lists charge rows, each showing a title, an amount and a question icon that appears only when
 * the item has a description. Tapping the title or the icon opens a HintDialog built from that
 * description. Each holder keeps its last bound item, so the click handlers set once at creation
 * always read the current row.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.app.Activity
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandChargeData
import com.ca.jalvabex.customer.databinding.ErrandOrderChargeItemViewLayoutBinding

internal class ErrandOrderChargeListAdapter : RecyclerView.Adapter<ErrandOrderChargeListAdapter.Holder>() {

    private val dataList = mutableListOf<ErrandChargeData>()

    /**
     * A null or empty list is ignored and the previous rows stay on screen. Any other list
     * replaces all rows and redraws them all.
     */
    fun updateChargeList(list: MutableList<ErrandChargeData>?) {
        if (list.isNullOrEmpty()) return
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding = ErrandOrderChargeItemViewLayoutBinding
            .inflate(parent.context.inflater, parent, false)
        return Holder(viewBinding)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindView(dataList[position])
    }

    inner class Holder(val viewBinding: ErrandOrderChargeItemViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Listeners are attached once per holder, not on each bind. They read data at click time,
         * so a recycled holder opens the dialog for whatever item it now shows.
         */
        init {
            viewBinding.tvChargeTitle.onNoDoubleClickListener {
                showInstructionsDialog()
            }
            viewBinding.ivQuestion.onNoDoubleClickListener {
                showInstructionsDialog()
            }
        }

        /**
         * Null until the first bindView, so clicks before that open nothing.
         */
        private var data: ErrandChargeData? = null

        fun bindView(data: ErrandChargeData) {
            this.data = data
            viewBinding.apply {
                tvChargeTitle.text = data.title
                tvChargeAmount.text = data.amount
                // The icon's visibility uses the same condition as the dialog: a non-null desc.
                ivQuestion.isVisible = data.desc != null
            }
        }

        fun showInstructionsDialog() {
            this.data?.also { itemData ->
                itemData.desc?.also {
                    // The view's context is cast to Activity, so this adapter must be shown inside
                    // an Activity context or the cast fails.
                    HintDialog.Builder(viewBinding.root.context as Activity)
                        .setButton(it.button)
                        .setTitle(it.title)
                        .setItems(it.content)
                        .show()
                }
            }
        }
    }
}
