package com.ca.jalvabex.android.vip.manager.adapter

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemHeaderRenewLayoutBinding

/**
 * Holder of the renewal tip row of the membership records list.
 */
class RenewTipsVH(val viewBinding: VipManagerRecordsItemHeaderRenewLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)
