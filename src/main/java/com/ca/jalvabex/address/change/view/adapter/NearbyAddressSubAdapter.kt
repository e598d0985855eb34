/*
 * Adapter for a nearby-address list that mixes title rows and address rows, all held as
 * UserLocationTypeModel entries in one list that setAddressModelList replaces wholesale. Each
 * entry's type picks the layout: type 2 inflates the title layout and every other type the address
 * layout. Address rows reach their AddressSearchModel through getItemData on each bind and click,
 * and clicks go to the OnNearbyAddressClickListener set by the host. Title rows ignore their
 * entry's data and show a fixed string and icon.
 */
package com.ca.jalvabex.address.change.view.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressChangeNearbyAddressItemLayoutBinding
import ca.jalvabex.android.address.databinding.AddressChangeTitleItemLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.UserLocationTypeModel

/**
 * 附近地址adapter，包含标题和地址两种item
 */
class NearbyAddressSubAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnNearbyAddressClickListener? = null

    /**
     * The adapter keeps its own list, so later changes to the list passed to setAddressModelList
     * do not reach it until that method is called again.
     */
    private val addressModelList = mutableListOf<UserLocationTypeModel<*>>()

    /**
     *设置item点击事件
     */
    fun setOnNearbyAddressClickListener(listener: OnNearbyAddressClickListener) {
        this.listener = listener
    }

    /**
     *设置数据源
     */
    fun setAddressModelList(data: List<UserLocationTypeModel<*>>?) {
        // Null or empty input leaves the list empty; notifyDataSetChanged then rebinds every row
        // without per-item change animations.
        addressModelList.clear()
        if (!data.isNullOrEmpty()) {
            addressModelList.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2: 标题item
        if (viewType == 2) {
            val binding = AddressChangeTitleItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
            return NearbyTitleHolder(binding)
        }
        val binding = AddressChangeNearbyAddressItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return NearbyAddressItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return addressModelList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value is what onCreateViewHolder receives as viewType, so an entry needs type 2 to
        // become a title row.
        return addressModelList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class rather than by viewType; a holder of any other class is left
        // unbound.
        if (holder is NearbyAddressItemHolder) {
            holder.onBindView(position)
        } else if (holder is NearbyTitleHolder) {
            holder.onBindView()
        }
    }

    fun getItemData(position: Int): AddressSearchModel? {
        val typeModel = addressModelList[position]
        // The safe cast yields null when data is not an AddressSearchModel, e.g. for a title
        // entry, instead of throwing ClassCastException.
        return typeModel.data as? AddressSearchModel
    }


    /**
     * NearbyAddress item holder class
     */
    inner class NearbyAddressItemHolder(private val viewBinding: AddressChangeNearbyAddressItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.root.onNoDoubleClickListener {
                // bindingAdapterPosition is read at click time so the item matches the current
                // list; a null result skips the callback.
                val searchModel = getItemData(bindingAdapterPosition) ?: return@onNoDoubleClickListener
                listener?.onNearbyAddressClick(searchModel)
            }
        }

        fun onBindView(position: Int) {
            // Returns without touching the views when the entry holds no AddressSearchModel, so
            // the holder keeps the text from its previous bind.
            val searchModel = getItemData(position) ?: return
            if (searchModel.businessAddress.isNullOrEmptyOrBlank()) {
                viewBinding.tvAddressStreet.isVisible = false
                viewBinding.tvAddressFormatSearch.text = searchModel.fullAddress
            } else {
                viewBinding.tvAddressStreet.isVisible = true
                viewBinding.tvAddressFormatSearch.text = searchModel.businessAddress
                viewBinding.tvAddressStreet.text = searchModel.detailAddress
            }
        }
    }


    inner class NearbyTitleHolder(private val viewBinding: AddressChangeTitleItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindView() {
            // The text comes from a string resource, so every title row shows the same text
            // whatever its entry holds.
            viewBinding.tvTitleView.setText(R.string.address_change_nearby_address)
            //调整titleIcon margin和尺寸
            val layoutParams = viewBinding.ivTitleIcon.layoutParams
            // Only ConstraintLayout params are changed; under any other parent the icon keeps its
            // XML size. The margin of 9 dp and the 12 by 12 dp size are converted with dp2px, and
            // reassigning layoutParams makes the view request a new layout.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.marginEnd = 9.dp2px()
                layoutParams.width = 12.dp2px()
                layoutParams.height = 12.dp2px()
                viewBinding.ivTitleIcon.layoutParams = layoutParams
            }
            viewBinding.ivTitleIcon.setImageResource(R.drawable.address_detail_search_city_icon)
        }
    }


    /**
     * listener for [NearbyAddressItemHolder] onClick
     */
    interface OnNearbyAddressClickListener {
        /**
         *地址点击回调
         * @param address 地址model
         */
        fun onNearbyAddressClick(address: AddressSearchModel)
    }
}
