/*
 * Shows a flat list of user address rows in a RecyclerView, built from three row kinds: a title
 * row, address rows and an expand/collapse row. Each entry's type picks the kind: 0 is the title,
 * 4 is the expand row, and any other value is an address. Callers fill the list with
 * setUserAddressData and receive address taps through the registered listener. Tapping the expand
 * row flips its model's isExpand flag, redraws its arrow and label, and then inserts or removes
 * that model's source addresses. The inner holders read and change the adapter's shared list by
 * adapter position, so the list and the notify calls must stay in step.
 */
package com.ca.jalvabex.address.change.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressChangeExpandeViewLayoutBinding
import ca.jalvabex.android.address.databinding.AddressChangeTitleItemLayoutBinding
import ca.jalvabex.android.address.databinding.AddressChangeUserLocationItemLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getCompatDrawable
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.address.create.view.widgets.findAddressTagByType
import com.ca.jalvabex.model.address.UserAddressExpandModel
import com.ca.jalvabex.model.address.UserLocationTypeModel
import com.ca.jalvabex.model.user.UserAddressModel
import org.jetbrains.anko.imageResource

class UserAddressSubAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnUserAddressClickListener is called, and address taps before then are
     * ignored.
     */
    private var listener: OnUserAddressClickListener? = null
    /**
     * Single backing list for all rows; an entry's type decides its view type and its data carries
     * the model the holder casts to.
     */
    private val addressTypeList: MutableList<UserLocationTypeModel<*>> = mutableListOf()

    fun setOnUserAddressClickListener(listener: OnUserAddressClickListener) {
        this.listener = listener
    }

    fun clearAllAddress() {
        addressTypeList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null or empty list leaves the adapter with no rows at all.
     */
    fun setUserAddressData(list: List<UserLocationTypeModel<*>>?) {
        addressTypeList.clear()
        if (!list.isNullOrEmpty()) {
            addressTypeList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * On expand this assumes the list is not empty, since an empty list would give index -1; e.g.
     * with title, two addresses and the expand row (size 4) and three hidden addresses, they land
     * at indices 3 to 5 and the expand row moves to 6. On collapse, removeAll drops every entry
     * equal to any source item, then the whole list is redrawn.
     */
    private fun expandUserAddressList(list: List<UserLocationTypeModel<*>>,
                                      isExpand: Boolean) {
        if (isExpand) {
            // Insert just before the trailing expand item
            val size = addressTypeList.size - 1
            addressTypeList.addAll(size, list)
            notifyItemRangeInserted(size, list.size)
        } else {
            addressTypeList.removeAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Type 0 gives the title holder, type 4 the expand holder, and any other type falls through to
     * an address holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            TitleHolder(
                AddressChangeTitleItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            )
        } else if (viewType == 4) {
            AddressExpandViewHolder(
                AddressChangeExpandeViewLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            )
        } else {
            AddressItemHolder(
                AddressChangeUserLocationItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int = addressTypeList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddressItemHolder -> holder.onBindView(position)
            is AddressExpandViewHolder -> holder.onBindView(position)
            is TitleHolder -> holder.onBindView(position)
        }
    }

    override fun getItemViewType(position: Int): Int = addressTypeList[position].type

    inner class AddressItemHolder(private val viewBinding: AddressChangeUserLocationItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // getOrNull guards taps on a holder whose adapter position is no longer valid, and
            // data that is not a UserAddressModel is ignored.
            viewBinding.root.onNoDoubleClickListener {
                (addressTypeList.getOrNull(bindingAdapterPosition)?.data as? UserAddressModel)?.apply {
                    listener?.onAddressItemClick(this)
                }
            }
        }

        fun onBindView(position: Int) {
            // If the data is not a UserAddressModel, the views keep whatever a previous bind left
            // in them.
            val addressItem = addressTypeList[position].data as? UserAddressModel
            addressItem?.apply {
                // Shows businessAddressV2 when it has visible text, and otherwise falls back to
                // realFullAddress.
                viewBinding.businessAddressView.text = businessAddressV2.takeIf { it.isNotNullOrEmptyOrBlank() } ?: realFullAddress
                val detailAddress = this.detailAddress.takeIf { it.isNotNullOrEmptyOrBlank() }
                if (detailAddress != null) {
                    viewBinding.fullAddressTv.text = detailAddress
                    viewBinding.fullAddressTv.visibility = View.VISIBLE
                } else {
                    viewBinding.fullAddressTv.visibility = View.GONE
                }

                viewBinding.userNameTv.text = name
                viewBinding.userMobileTv.text = mobile
                // The error row appears only when the address is flagged as a route error and also
                // has a non-blank message.
                viewBinding.addressErrorLayout.visibility =
                    if (isRouteErrorAddress && errorMessage.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                viewBinding.tvAddressError.text = errorMessage
                // A null tag is looked up as an empty string, and a tag with no match hides the
                // tag label.
                val type = addressTag ?: ""
                val tagEnum = type.findAddressTagByType()
                if (tagEnum != null) {
                    viewBinding.tvAddressTag.visibility = View.VISIBLE
                    viewBinding.tvAddressTag.setText(tagEnum.title)
                    val context = viewBinding.root.context
                    viewBinding.tvAddressTag.background =
                        context.getCompatDrawable(tagEnum.bgDrawable)
                    viewBinding.tvAddressTag.setTextColor(
                        context.getCompatColor(
                            tagEnum.txtColor
                        )
                    )
                } else {
                    viewBinding.tvAddressTag.visibility = View.GONE
                }
            }
        }
    }

    inner class AddressExpandViewHolder(private val viewBinding: AddressChangeExpandeViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener {
                // The flag is flipped on the shared model itself, so later rebinds of this row
                // show the same state.
                val item = addressTypeList.getOrNull(bindingAdapterPosition)?.data as? UserAddressExpandModel
                item?.apply {
                    isExpand = !isExpand
                    updateViews(isExpand)
                    // updateViews runs first so the arrow and label match the new state before the
                    // list changes.
                    expandUserAddressList(source, isExpand)
                }
            }
        }

        /**
         * Redraws from the stored flag so that a recycled holder shows this row's own expanded or
         * collapsed state.
         */
        fun onBindView(position: Int) {
            (addressTypeList[position].data as? UserAddressExpandModel)
                ?.apply { updateViews(isExpand) }
        }

        private fun updateViews(isExpand: Boolean) {
            viewBinding.ivArrow.imageResource = if (isExpand) R.drawable.common_icon_arrow_up else R.drawable.common_icon_arrow_down
            viewBinding.tvExpand.setText(if (isExpand) R.string.address_change_user_address_list_put_away else R.string.address_change_user_address_list_expand_more)
        }
    }

    inner class TitleHolder(private val viewBinding: AddressChangeTitleItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * position is not used, so every title row shows the same text and icon; the icon is sized
         * to 15 by 15 dp with an 8 dp end margin, and the params are assigned back so the new size
         * takes effect.
         */
        fun onBindView(position: Int){
            viewBinding.tvTitleView.setText(R.string.address_change_user_shipping_address)
            (viewBinding.ivTitleIcon.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    marginEnd = 8.dp2px()
                    width = 15.dp2px()
                    height = 15.dp2px()
                    viewBinding.ivTitleIcon.layoutParams = this
                }
            viewBinding.ivTitleIcon.setImageResource(R.drawable.address_change_shipping_address_title_icon)
        }
    }

    /**
     * Receives the UserAddressModel of a tapped address row.
     */
    interface OnUserAddressClickListener {
        fun onAddressItemClick(address: UserAddressModel)
    }
}
