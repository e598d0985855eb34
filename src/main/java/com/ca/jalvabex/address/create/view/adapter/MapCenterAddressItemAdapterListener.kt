/*
 * Binds the normal address rows of a multi-type list that marks one row as selected by index. Rows
 * whose item does not carry an address are collapsed to zero height, and reused holders get their
 * inflated height back when they show an address again. Selection is held in selectedIndex, which
 * the owning adapter reads and writes; changing it does not rebind rows here. Most of the other
 * overrides only delegate to the base behaviour.
 */
package com.ca.jalvabex.address.create.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.databinding.AddressDetailMapCenterListAddressItemBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.model.address.AddressSearchModel
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * Defaults to 0, so the first row shows as selected until the owner sets another index.
 */
class MapCenterAddressItemAdapterListener(var selectedIndex: Int = 0) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, MapCenterAddressItemAdapterListener.AddressNormalItemVH> {
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): AddressNormalItemVH {
        return AddressNormalItemVH(
            AddressDetailMapCenterListAddressItemBinding.inflate(
                context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return super.isFullSpanItem(itemType)
    }

    override fun onBind(
        vh: AddressNormalItemVH,
        i: Int,
        data: MultiTypeItemData<*>?,
        list: List<Any>
    ) {
        super.onBind(vh, i, data, list)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBind(holder: AddressNormalItemVH, position: Int, item: MultiTypeItemData<*>?) {
        // A row with no AddressSearchModel keeps its slot but takes no height, rather than being
        // removed from the list.
        if(item?.data !is AddressSearchModel){
           holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = holder.defaultHeight
        val data = item.data as AddressSearchModel
        // With selectedIndex 2, only the row at position 2 shows the selected state, on both the
        // name text and the tag.
        val isSelect = position == selectedIndex
        holder.viewBinding.tvAddressPoiName.text = data.businessAddress

        holder.viewBinding.tvAddressPoiName.isSelected = isSelect
        holder.viewBinding.tvAddressDetailInfo.text =
            if (data.userDistanceDesc.isNotNullOrEmptyOrBlank()) {
                "${data.userDistanceDesc}丨${data.detailAddress}"
            } else {
                // The detail line follows the same rule as in AddressSimilarListAdapter: distance
                // and detail joined by a separator when a distance is present, the detail alone
                // otherwise.
                data.detailAddress
            }
        holder.viewBinding.ivAddressSelectTag.isSelected = isSelect
    }


    inner class AddressNormalItemVH(viewBinding: AddressDetailMapCenterListAddressItemBinding): FTQuickViewHolderCompat<AddressDetailMapCenterListAddressItemBinding>(viewBinding) {
        // Height from the inflated layout, restored when a collapsed row is reused for an address.
        val defaultHeight: Int = viewBinding.root.layoutParams.height
    }
}
