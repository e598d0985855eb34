package com.ca.jalvabex.android.vip.manager.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemFooterLayoutBinding

/**
 * Holder of the footer tip row of the membership records list.
 */
class FooterTipsVH(val viewBinding: VipManagerRecordsItemFooterLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
