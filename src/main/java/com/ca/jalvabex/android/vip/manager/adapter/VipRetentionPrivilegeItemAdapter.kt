/*
 * Shows a list of privilege strings as rows, each an icon beside HTML-formatted text. setNewData
 * replaces the backing list and redraws every row. onBindViewHolder fills a row with the string at
 * its position, the constructor's icon and the constructor's left padding.
 */
package com.ca.jalvabex.android.vip.manager.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipRetentionPrivilegeItemViewBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater

class VipRetentionPrivilegeItemAdapter(
    private val iconRes: Int = R.drawable.common_icon_check_mark,
    private val offset: Int = 0
) : RecyclerView.Adapter<VipRetentionPrivilegeItemAdapter.Holder>() {

    private val privilegeList = mutableListOf<String>()

    /**
     * The old items are cleared before the null check, so a null or empty list leaves zero rows.
     */
    fun setNewData(list: List<String>?) {
        privilegeList.clear()
        if (!list.isNullOrEmpty()) {
            privilegeList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class Holder(val viewBinding: VipRetentionPrivilegeItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            VipRetentionPrivilegeItemViewBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = privilegeList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val title = privilegeList[position]
        holder.viewBinding.apply {
            // Padding is set on every bind, so a recycled row keeps no earlier padding. Top, right
            // and bottom padding are forced to 0.
            tvContent.setPadding(offset, 0, 0, 0)
            tvContent.text = title.getFTHtmlFormatValue()
            ivIcon.setImageResource(iconRes)
        }
    }
}
