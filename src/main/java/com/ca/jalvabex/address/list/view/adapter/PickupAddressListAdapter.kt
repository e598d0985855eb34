/*
 * Shows pickup points in a RecyclerView and reports taps on them to one registered listener. The
 * adapter keeps its own copy of the list. setAddressList replaces that copy wholesale and triggers
 * a full rebind. Each holder installs its click handler once, at creation, and looks up the tapped
 * item by the holder's current position. Binding chooses which address text a row shows.
 */
package com.ca.jalvabex.address.list.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.databinding.ActivityAddressPickUpItemLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.PickupPointsBean

class PickupAddressListAdapter : RecyclerView.Adapter<PickupAddressListAdapter.Holder>() {

    private var onPickupAddressItemClickListener: OnPickupAddressItemClickListener? = null

    /**
     * A separate copy, so later changes to the caller's list show only after setAddressList is
     * called again.
     */
    private val mAddressList = ArrayList<PickupPointsBean>()

    fun setOnPickupAddressItemClickListener(listener: OnPickupAddressItemClickListener) {
        this.onPickupAddressItemClickListener = listener
    }

    fun setAddressList(addressList: List<PickupPointsBean>) {
        mAddressList.clear()
        mAddressList.addAll(addressList)
        // Rebinds every row because no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding = ActivityAddressPickUpItemLayoutBinding.inflate(
            parent.context.inflater,
            parent,
            false
        )
        return Holder(viewBinding)
    }

    override fun getItemCount(): Int {
        return mAddressList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class Holder(
        private val viewBinding: ActivityAddressPickUpItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.root.onNoDoubleClickListener {
                // The position is read at tap time rather than captured during binding, so it
                // follows moved items. NO_POSITION occurs while the holder is detached or awaiting
                // layout, and such taps are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onPickupAddressItemClickListener?.onItemClick(
                        position,
                        mAddressList[position]
                    )
                }
            }
        }

        fun onBindViewHolder(position: Int) {
            val pickupPointsBean = mAddressList[position]
            val businessAddress = pickupPointsBean.businessAddress
            // With a non-blank business address, the row shows that address plus the detail line
            // when it is non-blank. For example, a business address with a blank detail hides the
            // detail view. Otherwise the plain address is shown alone.
            if (businessAddress.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvBusinessAddress.text = businessAddress
                viewBinding.tvDetailAddress.text = pickupPointsBean.detailAddress
                // Visibility is set in both directions because holders are recycled and may keep
                // the state from an earlier row.
                viewBinding.tvDetailAddress.visibility =
                    if (pickupPointsBean.detailAddress.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            } else {
                viewBinding.tvBusinessAddress.text = pickupPointsBean.address
                // Hidden explicitly in case a recycled holder last showed a detail line.
                viewBinding.tvDetailAddress.visibility = View.GONE
            }
        }
    }

    interface OnPickupAddressItemClickListener {
        fun onItemClick(position: Int, item: PickupPointsBean)
    }
}
