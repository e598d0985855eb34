package com.ca.jalvabex.android.vip.manager.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemStatusCardLayoutBinding

/**
 * Holder of the membership status card row of the membership records list.
 */
class StatusCardVH(val viewBinding: VipManagerRecordsItemStatusCardLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
