package com.ca.jalvabex.android.vip.manager.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemHeaderTitleLayoutBinding

/**
 * Holder of the records section title row of the membership records list.
 */
class RecordsTitleVH(val viewBinding: VipManagerRecordsItemHeaderTitleLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
