/*
 * Lists similar addresses with a 1-based number, name, detail line and a selection tag. It keeps
 * its own copy of the rows and the place id of the selected row. A click on a row with a usable
 * place id first notifies the listener, then records that id as selected and rebinds every row, so
 * the tag moves from the old row to the new one. Rows are matched to the selection by place id,
 * not by position.
 */
package com.ca.jalvabex.address.create.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.databinding.AddressSimilarAddressItemViewLayoutBinding
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.model.address.AddressSearchModel

class AddressSimilarListAdapter : RecyclerView.Adapter<AddressSimilarListAdapter.ViewHolder>() {

    /**
     * Filled by copying in setNewData, so later changes to the caller's list do not show here;
     * getData returns this same internal list.
     */
    private val dataList : MutableList<AddressSearchModel> = mutableListOf()
    private var listener: ((AddressSearchModel,Int) -> Unit)? = null

    private var selectedPlaceId : String? = null

    fun setNewData(dataList : List<AddressSearchModel>){
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows because the previously selected row must also clear its tag.
     */
    fun setSelectedPlaceId(placeId:String){
        this.selectedPlaceId = placeId
        notifyDataSetChanged()
    }

    fun getData():List<AddressSearchModel>{
        return this.dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       return ViewHolder(AddressSimilarAddressItemViewLayoutBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun getItemCount() = this.dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(this.dataList[position])
    }

    inner class ViewHolder(val viewBinding: AddressSimilarAddressItemViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {

            viewBinding.root.setOnClickListener {
                // NO_POSITION occurs while the row is being removed or before layout catches up;
                // such clicks are dropped.
                val adapterPosition = this.absoluteAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Rows whose place id fails the check ignore clicks entirely: the listener is not
                // called and the selection stays the same.
                this@AddressSimilarListAdapter.dataList[adapterPosition].takeIf { it.placeId.isNotNullOrEmptyOrBlank() }?.let {
                    this@AddressSimilarListAdapter.listener?.invoke(it,adapterPosition)
                    setSelectedPlaceId(it.placeId!!)
                }
             }
        }

        fun bindData(data:AddressSearchModel){
            val placeId = data.placeId
            val isSelected = placeId == this@AddressSimilarListAdapter.selectedPlaceId
            // Position 0 shows "1.", position 1 shows "2.", and so on.
            viewBinding.tvSortNumber.text = "${this.absoluteAdapterPosition.plus(1)}."
            viewBinding.tvAddressPoiName.text = data.businessAddress
            viewBinding.tvAddressDetailInfo.text =
                if (data.userDistanceDesc.isNotNullOrEmptyOrBlank()) {
                    "${data.userDistanceDesc}丨${data.detailAddress}"
                } else {
                    data.detailAddress
                }
            viewBinding.ivAddressSelectTag.isSelected = isSelected
        }
    }

    fun setOnItemClickListener(listener: (AddressSearchModel,Int) -> Unit){
        this.listener = listener
    }

}
