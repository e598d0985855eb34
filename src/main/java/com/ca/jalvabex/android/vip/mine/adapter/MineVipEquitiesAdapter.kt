/*
 * Binds a list of VIP benefit entries into rows, setting each row's title, subtitle and icon, and
 * colors the text and the arrow icon with the current tier's theme color. The tier lives in one
 * nullable field set through setMineVipEnum, which redraws every row when the list is not empty.
 * Until a tier is set, rows keep their layout's colors and background and use the copper
 * placeholder while the icon loads.
 */
package com.ca.jalvabex.android.vip.mine.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipEquitiesItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.model.vip.VipThumbnailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class MineVipEquitiesAdapter : BaseQuickAdapter<VipThumbnailsBean, MineVipEquitiesAdapter.ViewHolder>() {

    /**
     * Null until setMineVipEnum is called, and every tier-based step in binding is skipped while
     * it is null.
     */
    private var mineVipEnum: MineVipEnum? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = VipEquitiesItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: VipThumbnailsBean?
    ) {
        // A null item returns before any view is touched, so the recycled row keeps what it last
        // showed.
        item ?: return
        // Each row gets its own copy of the tier's drawable where one can be made; with no tier or
        // no drawable the current background is left as is.
        mineVipEnum?.vipEquitiesItemBgDrawable?.let {
            holder.viewBinding.root.background =
                it.constantState?.newDrawable(holder.viewBinding.root.resources)?.mutate() ?: it
        }
        holder.viewBinding.run {
            tvVipEquitiesTitle.text = item.title
            // themeColors goes through ContextCompat.getColor, so it holds a color resource id
            // rather than a resolved color.
            mineVipEnum?.themeColors?.let {
                tvVipEquitiesTitle.setTextColor(ContextCompat.getColor(tvVipEquitiesTitle.context, it))
            }

            tvVipEquitiesDesc.text = item.subTitle
            mineVipEnum?.themeColors?.let {
                tvVipEquitiesDesc.setTextColor(ContextCompat.getColor(tvVipEquitiesDesc.context, it))
            }

            mineVipEnum?.themeColors?.let {
                ivVipEquitiesMore.setColorFilter(ContextCompat.getColor(ivVipEquitiesMore.context, it))
            }

            // The same tier-based placeholder is used for both loading and failure.
            ivVipEquitiesIcon.load(item.icon, placeHolderResId, placeHolderResId)
        }
    }

    fun setMineVipEnum(mineVipEnum: MineVipEnum) {
        this.mineVipEnum = mineVipEnum
        // The tier changes every row's colors and placeholder, so all rows are refreshed, but only
        // when there are rows to redraw.
        if (items.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    /**
     * Gold and silver have their own placeholders, and any other tier, including null before
     * setMineVipEnum, gets copper.
     */
    private val placeHolderResId: Int get() = when (mineVipEnum) {
        MineVipEnum.VIP_GOLD -> R.drawable.vip_benefits_thumbnail_gold_default
        MineVipEnum.VIP_SILVER -> R.drawable.vip_benefits_thumbnail_silver_default
        else -> R.drawable.vip_benefits_thumbnail_copper_default
    }

    inner class ViewHolder(viewBinding: VipEquitiesItemLayoutBinding) : FTQuickViewHolderCompat<VipEquitiesItemLayoutBinding>(viewBinding)

}
