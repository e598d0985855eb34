package com.jalvabex.ca.dapter.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 持有 ViewBinding 的 ViewHolder，itemView 为 viewBinding.root
 */
open class FTQuickViewHolderCompat<VB : ViewBinding>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root)
