/*
 * RecyclerView adapter that shows a list of PinCodePromptItemInfo rows, each with a thumbnail, a
 * title and an optional description. The list may be null, in which case the adapter shows no
 * rows. Holder is an inner class, so each bind reads the item for its position straight from the
 * adapter's list. The title and subtitle both go through getFTHtmlFormatValue before being shown.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.order.databinding.OrderDetailPinCodeDialogItemLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.visible
import com.ca.jalvabex.model.order.detail.PinCodePromptItemInfo

class PinCodePromptAdapter(val list: MutableList<PinCodePromptItemInfo>?) : RecyclerView.Adapter<PinCodePromptAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            OrderDetailPinCodeDialogItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false,
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so bindView is never asked for a position.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindView(position)
    }

    inner class Holder(private val viewBinding: OrderDetailPinCodeDialogItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bindView(position: Int) {
            val item = list?.get(position)
            item?.run {
                viewBinding.icon.loadThumbnail(image)
                viewBinding.titleTv.text = title.getFTHtmlFormatValue()
                // If the formatted subtitle is empty, the description view is hidden; otherwise it
                // is filled in and shown. Because holders are recycled, both branches set the
                // visibility explicitly.
                subTitle.getFTHtmlFormatValue()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        viewBinding.descTv.text = it
                        viewBinding.descTv.visible()
                    } ?: run {
                    viewBinding.descTv.gone()
                }
            }
        }
    }

}
