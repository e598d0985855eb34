/*
 * Shows member-detail benefit coupons in a RecyclerView and sizes each card so that itemNum cards
 * fit across the screen. Callers pass a list to setNewData, which replaces the adapter's own copy
 * and redraws. getItemViewType then routes each coupon's couponType to one of two holders. Usable
 * and used coupons get Holder, whose bind fills the price, the description and the action button.
 * Every other type gets CouponUnUseHolder, which shows only price and description, and both
 * holders fix their width and minimum height once, when they are created.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitCouponAdapterLayoutBinding
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitCouponUnuseableAdapterLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitCouponItemInfo
import com.ca.jalvabex.model.vip.MemberBenefitCouponUseStatus

/***
 * 会员详情页优惠券Adapter。
 */
class MemberDetailBenefitCouponAdapter(val context: Context, val itemNum: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberDetailBenefitsSlidingViewAdapter<MemberBenefitCouponItemInfo> {

    /**
     * The adapter owns this copy of the coupons and only setNewData changes it, so RecyclerView
     * positions index straight into it.
     */
    private val couponList: MutableList<MemberBenefitCouponItemInfo> = ArrayList()

    /**
     * Margins and spacing are dp values that the holders convert with dp2px. The ratios are height
     * divided by width, applied to the computed item width.
     */
    companion object {
        // 页边距
        const val DEFAULT_COUPON_MARGIN = 24

        // item间距
        const val DEFAULT_COUPON_ITEM_SPACE = 10

        // 不可用优惠券高宽比
        const val UN_USE_COUPON_RADIO = 0.7549019608

        // 可用优惠券高宽比
        const val USE_COUPON_RADIO = 1.0294117647
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = this

    /**
     * The view type is the coupon's couponType, so onCreateViewHolder receives it and picks the
     * layout from it.
     */
    override fun getItemViewType(position: Int): Int = couponList[position].couponType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the usable and used types get the layout with a button. Any other value, including
        // unknown ones, falls back to the unusable layout.
        return when (viewType) {
            MemberBenefitCouponUseStatus.BENEFIT_COUPON_USABLE.type,
            MemberBenefitCouponUseStatus.BENEFIT_COUPON_USED.type -> {
                Holder(
                    MemberDetailBenefitCouponAdapterLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
            else -> {
                CouponUnUseHolder(
                    MemberDetailBenefitCouponUnuseableAdapterLayoutBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponInfo = couponList[position]
        // Holders are reused across positions, so each bind rewrites every text it shows.
        // CouponUnUseHolder has no button, so only Holder goes through updateCouponUseButton.
        when (holder) {
            is Holder -> {
                holder.viewBinding.let {
                    updateCouponPrice(holder, couponInfo)
                    it.tvBenefitCouponDesc.text = couponInfo.desc
                    updateCouponUseButton(holder, couponInfo)
                }
            }
            is CouponUnUseHolder -> {
                holder.viewBinding.let {
                    updateCouponPrice(holder, couponInfo)
                    it.tvBenefitCouponDesc.text = couponInfo.desc
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    /**
     * Fills the same four price views on either holder type. The percent sign and the unit are set
     * to opposite visibilities, so exactly one of them shows after each call.
     */
    private fun updateCouponPrice(holder: RecyclerView.ViewHolder, couponInfo: MemberBenefitCouponItemInfo) {
        // 优惠券面额展示：百分比优惠券显示“%”，其他优惠券显示金额单位
        when(holder){
            is Holder -> (holder).viewBinding.let {
                it.tvCouponsPrice.text = couponInfo.displayPrice
                it.tvCouponsPercent.visibility = if (couponInfo.isPercent) View.VISIBLE else View.GONE
                it.tvPriceUnit.visibility = if (couponInfo.isPercent) View.GONE else View.VISIBLE
                it.tvPriceUnit.text = couponInfo.unit
            }
            is CouponUnUseHolder -> (holder).viewBinding.let {
                it.tvCouponsPrice.text = couponInfo.displayPrice
                it.tvCouponsPercent.visibility = if (couponInfo.isPercent) View.VISIBLE else View.GONE
                it.tvPriceUnit.visibility = if (couponInfo.isPercent) View.GONE else View.VISIBLE
                it.tvPriceUnit.text = couponInfo.unit
            }
        }
    }

    /**
     * 会员优惠券按钮信息填充。
     */
    private fun updateCouponUseButton(holder: Holder, couponInfo: MemberBenefitCouponItemInfo) {
        // The button follows the string useStatus, not couponType. A Holder item whose status
        // matches none of the three strings keeps whatever button state its view last had.
        holder.viewBinding.let { binding ->
            when (couponInfo.useStatus) {
                // 优惠券不可用,直接隐藏按钮
                "BENEFIT_COUPON_NOT_USABLE" -> {
                    binding.clBenefitCouponButton.visibility = View.GONE
                    binding.ivBenefitCouponLogo.visibility = View.GONE
                }

                // 可用优惠券 显示可用按钮 设置点击事件
                "BENEFIT_COUPON_USABLE" -> {
                    binding.clBenefitCouponButton.visibility = View.VISIBLE
                    binding.viewMask.visibility = View.GONE
                    binding.tvBenefitCouponUse.isEnabled = true
                    binding.ivBenefitCouponLogo.visibility = View.GONE
                    binding.tvBenefitCouponUse.text = couponInfo.buttonName
                    // The click reads this bind's couponInfo, and a null or blank link makes the
                    // tap do nothing.
                    binding.tvBenefitCouponUse.onNoDoubleClickListener {
                        if (couponInfo.link.isNotNullOrEmptyOrBlank()) {
                            LinkSkipActivityManager.getInstance()
                                .skipActivity(context, couponInfo.link)
                        }
                    }
                }
                // 已经使用掉的优惠券，需要置灰，按钮置灰
                "BENEFIT_COUPON_USED" -> {
                    binding.ivBenefitCouponLogo.visibility = View.VISIBLE
                    binding.clBenefitCouponButton.visibility = View.VISIBLE
                    // Used coupons show the mask and the logo, and the button is disabled, so taps
                    // on it do not reach a click listener.
                    binding.viewMask.visibility = View.VISIBLE
                    binding.tvBenefitCouponUse.isEnabled = false
                    binding.tvBenefitCouponUse.text = couponInfo.buttonName
                }
            }
        }
    }

    /**
     * Replaces the whole list. A null or empty argument leaves the adapter empty; otherwise the
     * elements are copied, so later edits to the caller's list are not seen until the next call.
     * notifyDataSetChanged then rebinds every visible row.
     */
    override fun setNewData(dataList: List<MemberBenefitCouponItemInfo>?) {
        couponList.clear()
        if (dataList.isNullOrEmpty().not()) {
            couponList.addAll(dataList!!)
        }
        notifyDataSetChanged()
    }


    inner class Holder(val viewBinding: MemberDetailBenefitCouponAdapterLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Runs once per created holder, not on each bind, and itemNum must be non-zero or the
         * integer division throws. Example: with a 1080 px screen and dp2px giving 3 px per dp,
         * (1080 - 144 - 60) / 3 = 292 px wide, and 292 * 1.0294117647 gives a 300 px minimum
         * height.
         */
        init {
            // 单个item宽度 = （屏幕宽度 - 2个页边距 - 2个item间距）/ item数量
            val itemMaxWidth = (FTApplication.getApp().getScreenWidthPx -
                    dp2px(DEFAULT_COUPON_MARGIN * 2) -
                    dp2px(DEFAULT_COUPON_ITEM_SPACE * 2)) / itemNum
            // 根据最大宽 计算最小长
            viewBinding.root.minimumHeight = (itemMaxWidth * USE_COUPON_RADIO).toInt()
            // 重置宽度
            viewBinding.root.layoutParams = RelativeLayout.LayoutParams(
                itemMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    inner class CouponUnUseHolder(val viewBinding: MemberDetailBenefitCouponUnuseableAdapterLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Uses the same width as Holder, but the smaller ratio makes unusable cards shorter: the
         * 292 px example gives 292 * 0.7549019608 = 220 px minimum height.
         */
        init {
            // 单个item宽度 = （屏幕宽度 - 2个页边距 - 2个item间距）/ item数量
            val itemMaxWidth = (FTApplication.getApp().getScreenWidthPx -
                    dp2px(DEFAULT_COUPON_MARGIN * 2) -
                    dp2px(DEFAULT_COUPON_ITEM_SPACE * 2)) / itemNum

            // 根据最大宽 计算最小长
            viewBinding.root.minimumHeight = (itemMaxWidth * UN_USE_COUPON_RADIO).toInt()
            // 重置宽度
            viewBinding.root.layoutParams = RelativeLayout.LayoutParams(
                itemMaxWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
