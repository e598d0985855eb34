/*
 * Shows VIP benefit thumbnails for the sliding view contract, styled by the current vipGrade.
 * setNewData replaces the list and refreshes. Each bind sizes the icon to a square scaled from the
 * screen width, then picks the placeholder and name color from the grade and the item's locked
 * flag. The grade is read at bind time, so a change made through setVipGrade shows only on rows
 * bound afterwards.
 */
package com.ca.jalvabex.android.vip.detail.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitThumbnailAdapterLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getGetScreenWidthPx
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBenefitsSlidingViewAdapter
import com.ca.jalvabex.model.vip.MemberBenefitsThumbnailInfo
import com.ca.jalvabex.model.vip.constants.VipLevelEnum

class MemberDetailBenefitThumbnailAdapter(private var vipGrade: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberDetailBenefitsSlidingViewAdapter<MemberBenefitsThumbnailInfo> {

    private val thumbnailList = ArrayList<MemberBenefitsThumbnailInfo>()

    /**
     * Scales 68 dp against a 375 dp reference width. It is computed once from the application
     * context and reused for every row. Example: with dp2px(68f) = 204, dp2px(375f) = 1125 and a
     * 1080 px screen, 204 * 1080 / 1125 = 195.84, which truncates to 195 px.
     */
    private val thumbnailWidth by lazy {
        (dp2px(68f) * getGetScreenWidthPx(BaseApplication.getApplication()) / dp2px(375f)).toInt()
    }

    fun setVipGrade(vipGrade: Int) {
        // Only stores the grade and triggers no refresh. Callers must rebind, for example through
        // setNewData, before visible rows pick up the new placeholders and colors.
        this.vipGrade = vipGrade
    }

    inner class Holder(val viewBinding: MemberDetailBenefitThumbnailAdapterLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)

    //region RecyclerView.Adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = MemberDetailBenefitThumbnailAdapterLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return thumbnailList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = thumbnailList[position]
        if (holder is Holder) {
            with(holder) {
                with(viewBinding.ivBenefitThumbnail) {
                    with(this.layoutParams) {
                        this.width = thumbnailWidth
                        this.height = thumbnailWidth
                        // Reassigning the params makes the view apply the new square size.
                        viewBinding.ivBenefitThumbnail.layoutParams = this
                    }
                    val placeHolderResId = getPlaceHolderResId(item)
                    this.loadThumbnail(item.icon, placeHolder = placeHolderResId, error = placeHolderResId)
                }
                viewBinding.tvBenefitName.text = item.title
                // The marker shows only when isNewBenefit is true, and null counts as not new.
                viewBinding.ivBenefitNewMarker.visibility = if (item.isNewBenefit == true) View.VISIBLE else View.GONE
                viewBinding.tvBenefitName.setTextColor(getBenefitNameTextColor(viewBinding.root.context))
            }
        }
    }
    //endregion
    /**
     * 获取占位图
     */
    private fun getPlaceHolderResId(item: MemberBenefitsThumbnailInfo): Int {
        // Gold and silver each have a locked and an unlocked placeholder, and the locked one is
        // chosen only when isLocked is exactly true. Any other grade gets the copper image
        // whatever isLocked says.
        return when (vipGrade) {
            VipLevelEnum.VIP_GOLD.level -> {
                if (item.isLocked == true) {
                    R.drawable.vip_benefits_thumbnail_gold_default_locked
                } else {
                    R.drawable.vip_benefits_thumbnail_gold_default
                }
            }
            VipLevelEnum.VIP_SILVER.level -> {
                if (item.isLocked == true) {
                    R.drawable.vip_benefits_thumbnail_silver_default_locked
                } else {
                    R.drawable.vip_benefits_thumbnail_silver_default
                }
            }
            else -> {
                R.drawable.vip_benefits_thumbnail_copper_default
            }
        }
    }

    /**
     * 获取text的颜色
     */
    private fun getBenefitNameTextColor(context: Context): Int {
        // Uses the same grade split as the placeholder: gold and silver have their own colors, and
        // every other grade shares the last one.
        return when (vipGrade) {
            VipLevelEnum.VIP_GOLD.level -> {
                ContextCompat.getColor(context, R.color.common_color_572800)
            }
            VipLevelEnum.VIP_SILVER.level -> {
                ContextCompat.getColor(context, R.color.common_color_28465C)
            }
            else -> {
                ContextCompat.getColor(context, R.color.common_color_672E12)
            }
        }
    }

    override fun setNewData(dataList: List<MemberBenefitsThumbnailInfo>?) {
        // Null and empty input both clear the list, and the full notifyDataSetChanged redraws
        // every row.
        thumbnailList.clear()
        if (dataList?.isNotEmpty() == true) {
            thumbnailList.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }
}
