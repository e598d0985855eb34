/*
 * Supplies the view holder for the "not found" row of a multi-type list adapter. onCreate inflates
 * that row's layout, and onBind sets nothing, so every such row shows its layout exactly as
 * inflated, whatever item it is bound to.
 */
package com.ca.jalvabex.address.create.view.adapter

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.android.address.databinding.AddressDetailMapCenterListNotFoundItemBinding
import ca.jalvabex.common.ktx.getInflater
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class MapCenterAddressNotFoundItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, MapCenterAddressNotFoundItemAdapterListener.AddressNotFoundItemVH> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): AddressNotFoundItemVH {
        // Inflating with attachToParent false leaves adding the row to the RecyclerView itself.
        return AddressNotFoundItemVH(AddressDetailMapCenterListNotFoundItemBinding.inflate(context.getInflater(), parent, false))
    }

    override fun onBind(
        holder: AddressNotFoundItemVH,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {

    }

    /**
     * Only wraps the inflated binding and keeps no state of its own.
     */
    inner class AddressNotFoundItemVH(viewBinding: AddressDetailMapCenterListNotFoundItemBinding) : FTQuickViewHolderCompat<AddressDetailMapCenterListNotFoundItemBinding>(viewBinding) {

    }
}
