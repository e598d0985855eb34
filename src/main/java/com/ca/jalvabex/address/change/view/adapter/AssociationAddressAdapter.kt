/*
 * Shows address suggestions in a ListAdapter that diffs submitted lists with diffCallbackImpl and
 * binds each AddressSearchModel to one row layout. Each holder installs its click listener once,
 * looks up the current item by adapter position when clicked, and hands it to the block set
 * through setOnItemClickBlock.
 */
package com.ca.jalvabex.address.change.view.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.databinding.AddressChangeAssociationItemLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.AddressSearchModel

class AssociationAddressAdapter : ListAdapter<AddressSearchModel, AssociationAddressAdapter.Holder>(diffCallbackImpl) {
    /**
     * Null until setOnItemClickBlock is called; clicks before then are ignored.
     */
    private var onItemClickBlock: ((AddressSearchModel) -> Unit)? = null

    /**
     *设置item点击事件
     */
    fun setOnItemClickBlock(block: (AddressSearchModel) -> Unit) {
        onItemClickBlock = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = parent.context.getInflater()
        val binding = AddressChangeAssociationItemLayoutBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    /**
     * AddressSearchModel item holder class
     */
    inner class Holder(val viewBinding: AddressChangeAssociationItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener {
                // The position is read at click time rather than captured at bind time, so the
                // item stays correct after list updates; NO_POSITION, seen while the holder is
                // being removed or the list is recalculating, drops the click.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let {
                        onItemClickBlock?.invoke(it)
                    }
                }
            }
        }

        fun onBindViewHolder(item: AddressSearchModel) {
            // A blank business address, e.g. "  ", hides the street line and shows the full
            // address as the main text; otherwise the business address is the main text and the
            // detail address fills the street line.
            if (item.businessAddress.isNullOrEmptyOrBlank()) {
                viewBinding.tvAddressStreet.isVisible = false
                viewBinding.tvAddressFormatSearch.text = item.fullAddress
            } else {
                viewBinding.tvAddressStreet.isVisible = true
                viewBinding.tvAddressFormatSearch.text = item.businessAddress
                viewBinding.tvAddressStreet.text = item.detailAddress
            }
            // The distance line is visible only when userDistanceDesc has non-blank text, so a
            // recycled row never shows a stale distance.
            if (item.userDistanceDesc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvAddressDistance.isVisible = true
                viewBinding.tvAddressDistance.text = item.userDistanceDesc
            } else {
                viewBinding.tvAddressDistance.isVisible = false
            }
        }
    }
}
