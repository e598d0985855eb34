/*
 * Shows one header card for a free activity: a title plus up to two description and icon pairs
 * taken from the item's infos, colored by the current tier. Binding runs three steps in order:
 * background, then title, then the pairs. setMineVipEnum stores the tier and rebinds the single
 * item at position 0 if one exists. Until a tier is set, the background and text colors stay as
 * the layout defines them.
 */
package com.ca.jalvabex.android.vip.mine.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.login.databinding.VipFreeChargeViewLayoutBinding
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.model.vip.VipFreeActivityBean
import com.jalvabex.ca.dapter.FTBaseSingleItemAdapterCompat
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class MineVipEquitiesHeaderAdapter : FTBaseSingleItemAdapterCompat<VipFreeActivityBean, VipFreeChargeViewLayoutBinding, MineVipEquitiesHeaderAdapter.ViewHolder>() {

    /**
     * Null until setMineVipEnum is called, and each tier-based step is skipped while it is null.
     */
    private var mineVipEnum: MineVipEnum? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val viewBinding = VipFreeChargeViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VipFreeActivityBean?) {
        // A null item returns before any of the three display steps run.
        item ?: return
        displayBgDrawable(holder)
        displayTitle(holder, item)
        displayEquitiesViews(holder, item)
    }

    fun setMineVipEnum(mineVipEnum: MineVipEnum) {
        this.mineVipEnum = mineVipEnum
        if (items.isNotEmpty()) {
            // The adapter holds a single item, so only position 0 needs rebinding.
            notifyItemChanged(0)
        }
    }

    private fun displayBgDrawable(holder: ViewHolder) {
        this.mineVipEnum?.vipEquitiesItemBgDrawable?.let {
            val constantState = it.mutate().constantState
            // Unlike the list rows, this copy is made without Resources. If the copy is not a
            // GradientDrawable, the safe cast yields null and the background is cleared.
            val newDrawable = constantState?.newDrawable() as? GradientDrawable
            holder.viewBinding.root.background = newDrawable
        }
    }

    private fun displayTitle(holder: ViewHolder, data: VipFreeActivityBean) {
        holder.viewBinding.tvFreeChargeTitle.run {
            text = data.title
            this@MineVipEquitiesHeaderAdapter.mineVipEnum?.themeColors?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
        }
    }

    private fun displayEquitiesViews(holder: ViewHolder, data: VipFreeActivityBean) {
        // Only infos[0] and infos[1] are read, and later entries are ignored. With a one-entry
        // list, only the first pair is set, and the second pair's views keep their previous or
        // layout content.
        data.infos?.getOrNull(0)?.let {
            holder.viewBinding.tvFreeChargeFirstDesc.run {
                text = it.desc
                // Here the inner it is the theme color resource id, which shadows the info entry.
                this@MineVipEquitiesHeaderAdapter.mineVipEnum?.themeColors?.let {
                    setTextColor(ContextCompat.getColor(context, it))
                }
            }
            // The icon is loaded with no placeholder, unlike the list rows.
            holder.viewBinding.ivFreeChargeFirstIcon.load(it.icon)
        }
        data.infos?.getOrNull(1)?.let {
            holder.viewBinding.tvFreeChargeSecondDesc.run {
                text = it.desc
                this@MineVipEquitiesHeaderAdapter.mineVipEnum?.themeColors?.let {
                    setTextColor(ContextCompat.getColor(context, it))
                }
            }
            holder.viewBinding.ivFreeChargeSecondIcon.load(it.icon)
        }
    }

    inner class ViewHolder(viewBinding: VipFreeChargeViewLayoutBinding) : FTQuickViewHolderCompat<VipFreeChargeViewLayoutBinding>(viewBinding)
}
