/*
 * Shows relocation prompt rows, each bound from a UserLocationTypeModel whose data is expected to
 * be a String title. Every row uses the same layout whatever its type, and each row's reload view
 * calls the listener's onRequestLocationPermission when clicked.
 */
package com.ca.jalvabex.address.change.view.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.databinding.AddressChangeRelocationTitleItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.UserLocationTypeModel

/**
 *  重新定位view
 */
class RelocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnRelocationClickListener? = null
    /**
     * Replaced wholesale by setLocationStatusList; null or empty input clears it.
     */
    private val addressModelList = mutableListOf<UserLocationTypeModel<*>>()

    /**
     *设置item点击事件
     */
    fun setOnRelocationClickListener(listener: OnRelocationClickListener) {
        this.listener = listener
    }

    /**
     *设置数据源
     */
    fun setLocationStatusList(data: List<UserLocationTypeModel<*>>?) {
        addressModelList.clear()
        if (!data.isNullOrEmpty()) {
            addressModelList.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every entry type gets the same layout and holder class.
        val binding =
            AddressChangeRelocationTitleItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return RelocationTitleHolder(binding)
    }


    override fun getItemCount(): Int {
        return addressModelList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Reporting the entry type still makes RecyclerView keep a separate recycled-holder pool
        // per type, even though each holder is built the same way.
        return addressModelList[position].type
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelocationTitleHolder) {
            val typeModel = addressModelList[position]
            // Entries whose data is not a String are left unbound and keep any title from a
            // previous bind.
            if (typeModel.data is String) {
                holder.onBindView(typeModel.data as String)
            }
        }
    }

    /**
     * RelocationTitle item holder class
     */
    inner class RelocationTitleHolder(private val viewBinding: AddressChangeRelocationTitleItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            //点击请求定位权限
            viewBinding.reloadLocationView.isVisible = true
            viewBinding.reloadLocationView.onNoDoubleClickListener {
                // With no listener set, the click does nothing.
                listener?.onRequestLocationPermission()
            }
        }

        fun onBindView(content: String) {
            viewBinding.titleView.text = content
            viewBinding.reloadLocationView.isVisible = true
        }

    }


    /**
     * listener for [RelocationTitleHolder] onClick
     */
    interface OnRelocationClickListener {
        /**
         * 请求定位
         */
        fun onRequestLocationPermission()
    }
}
