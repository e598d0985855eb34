/*
 * Shows benefit thumbnails for the member-detail page, styled by the member's VIP grade.
 * setNewData replaces the adapter's copy of the list and redraws. Each bind scales the icon to
 * 68/375 of the screen width and loads it with a grade- and lock-dependent placeholder, which also
 * serves as the error image. It then colours the title for the grade, reading vipGrade, which
 * setVipGrade can change, on every bind.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewAdapter
import com.ca.jalvabex.customer.base.FTApplication
import ca.jalvabex.android.login.databinding.MemberDetailBenefitThumbnailAdapterLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitsThumbnailInfo
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.ca.jalvabex.customer.utils.ScreenUtil

import org.jetbrains.anko.textColor

/***
 * 会员详情页权益缩略图Adapter。
 */
class MemberDetailBenefitThumbnailAdapter(private var vipGrade: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberDetailBenefitsSlidingViewAdapter<MemberBenefitsThumbnailInfo> {

    private val thumbnailList: MutableList<MemberBenefitsThumbnailInfo> = ArrayList()

    /**
     * Computed on first bind and kept for the adapter's life: 68 dp out of a 375 dp design width,
     * scaled to the real screen. Example: on a 1080 px screen the dp factor cancels, giving 68 *
     * 1080 / 375 = 195.84, truncated to 195 px.
     */
    private val thumbnailWidth: Int by lazy {
        (dp2px(68f) * ScreenUtil.getScreenWidthPx(FTApplication.getApp()) / dp2px(375f)).toInt()
    }

    /**
     * Only rows bound after this call use the new grade. No notify is issued here, so visible rows
     * keep the old placeholder and title colour until they are rebound.
     */
    fun setVipGrade(vipGrade: Int) {
        this.vipGrade = vipGrade
    }

    /**
     * There is only one layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            MemberDetailBenefitThumbnailAdapterLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = thumbnailList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = thumbnailList[position]
        if (holder is Holder) {
            holder.viewBinding.ivBenefitThumbnail.let {
                // 重置图片宽度，按屏幕宽度比例计算（68 / 375）
                it.layoutParams = it.layoutParams.also { it.width = thumbnailWidth }
                val resourceHolderId = getPlaceHolderResId(item)
                it.loadThumbnail(
                    item.icon, placeHolder = resourceHolderId, error = resourceHolderId
                )
            }
            holder.viewBinding.tvBenefitName.text = item.title
            // Only an explicit true shows the marker; null counts as not new.
            holder.viewBinding.ivBenefitNewMarker.visibility =
                if (item.isNewBenefit == true) View.VISIBLE else View.GONE
            holder.viewBinding.tvBenefitName.textColor = getBenefitNameTextColor(holder.viewBinding.root.context)
        }
    }

    /**
     * 根据等级和权益来获取缩略图的默认加载图drawable资源id。
     */
    private fun getPlaceHolderResId(item: MemberBenefitsThumbnailInfo): Int {
        // Gold and silver each have a locked variant, and a null isLocked counts as unlocked.
        // Every other grade gets the copper default, locked or not.
        return if (vipGrade == VipLevelEnum.VIP_GOLD.level) {
            if (item.isLocked == true) {
                R.drawable.vip_benefits_thumbnail_gold_default_locked
            } else {
                R.drawable.vip_benefits_thumbnail_gold_default
            }
        } else if (vipGrade == VipLevelEnum.VIP_SILVER.level) {
            if (item.isLocked == true) {
                R.drawable.vip_benefits_thumbnail_silver_default_locked
            } else {
                R.drawable.vip_benefits_thumbnail_silver_default
            }
        } else {
            R.drawable.vip_benefits_thumbnail_copper_default
        }
    }

    private fun getBenefitNameTextColor(context: Context): Int {
        // Uses the same grade split as the placeholder: gold, then silver, with any other grade
        // falling to the third colour.
        return if (vipGrade == VipLevelEnum.VIP_GOLD.level) {
            ContextCompat.getColor(context, R.color.common_color_572800)
        } else if (vipGrade == VipLevelEnum.VIP_SILVER.level) {
            ContextCompat.getColor(context, R.color.common_color_28465C)
        } else {
            ContextCompat.getColor(context, R.color.common_color_672E12)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = this

    /**
     * A null or empty argument clears the list; otherwise the elements are copied in, then every
     * visible row rebinds.
     */
    override fun setNewData(dataList: List<MemberBenefitsThumbnailInfo>?) {
        thumbnailList.clear()
        if (dataList.isNullOrEmpty().not()) {
            thumbnailList.addAll(dataList!!)
        }
        notifyDataSetChanged()
    }


    inner class Holder(val viewBinding: MemberDetailBenefitThumbnailAdapterLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
