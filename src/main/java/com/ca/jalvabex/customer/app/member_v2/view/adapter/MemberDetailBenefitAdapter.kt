/*
 * Feeds a RecyclerView with member benefit cards, one card per entry in an internal list that
 * setNewData replaces as a whole. Each entry's viewType, returned by getItemViewType, picks which
 * of seven card views onCreateViewHolder builds, and onBindViewHolder then branches on the same
 * value. Within the matching branch, the entry's privilegeDetailInfo is cast to that card's info
 * class and passed to the card's updateViewWithData. The list is the only shared state, and
 * getItemCount and getItemViewType read it directly.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitBirthdayGiftView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitItemAdView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitItemCommonView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitItemCouponView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitItemJumpLinkView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitItemShowLabelView
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitPremiumDeliveryView
import com.ca.jalvabex.model.vip.MemberBenefitAdInfo
import com.ca.jalvabex.model.vip.MemberBenefitBirthdayGiftInfo
import com.ca.jalvabex.model.vip.MemberBenefitCommonInfo
import com.ca.jalvabex.model.vip.MemberBenefitCouponInfo
import com.ca.jalvabex.model.vip.MemberBenefitInfoV2
import com.ca.jalvabex.model.vip.MemberBenefitJumpLinkInfo
import com.ca.jalvabex.model.vip.MemberBenefitPremiumDeliveryInfo
import com.ca.jalvabex.model.vip.MemberBenefitShowLabelInfo
import com.ca.jalvabex.model.vip.MemberBenefitType

/**
 * The context is held only to construct each card view in code. No layout is inflated from XML.
 */
class MemberDetailBenefitAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is owned by the adapter. setNewData copies the caller's elements into it, so later
     * adds or removes on the caller's list do not reach the adapter until setNewData is called
     * again.
     */
    private val memberDetailBenefitList = mutableListOf<MemberBenefitInfoV2>()

    /**
     * A null or empty list clears every card. Any other list replaces the old entries in order. In
     * both cases the full data-set notification makes the RecyclerView rebind every visible row.
     */
    fun setNewData(list: MutableList<MemberBenefitInfoV2>?) {
        memberDetailBenefitList.clear()
        if (!list.isNullOrEmpty()) memberDetailBenefitList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * viewType is the value getItemViewType returned for the row. Each branch creates a new card
     * view with no parent and wraps it in the holder class for that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MemberBenefitType.BENEFIT_SHOW_LABEL.type -> {
                MemberDetailBenefitShowLabelViewHolder(MemberDetailBenefitItemShowLabelView(context))
            }
            MemberBenefitType.BENEFIT_JUMP_LINK.type -> {
                MemberDetailBenefitJumpLinkViewHolder(MemberDetailBenefitItemJumpLinkView(context))
            }
            MemberBenefitType.BENEFIT_COMMON.type -> {
                MemberDetailBenefitCommonViewHolder(MemberDetailBenefitItemCommonView(context))
            }
            MemberBenefitType.BENEFIT_COUPONS.type -> {
                MemberDetailBenefitCouponViewHolder(MemberDetailBenefitItemCouponView(context))
            }
            MemberBenefitType.BENEFIT_ADS.type -> {
                MemberDetailBenefitAdsViewHolder(MemberDetailBenefitItemAdView(context))
            }
            MemberBenefitType.BENEFIT_BIRTHDAY_GIFT.type -> {
                MemberDetailBenefitBirthdayGiftViewHolder(MemberDetailBenefitBirthdayGiftView(context))
            }
            MemberBenefitType.BENEFIT_PREMIUM_DELIVERY.type -> {
                MemberDetailBenefitPremiumDeliveryViewHolder(MemberDetailBenefitPremiumDeliveryView(context))
            }
            else -> {
                MemberDetailBenefitShowLabelViewHolder(MemberDetailBenefitItemShowLabelView(context))
            }
        }
    }

    override fun getItemCount(): Int {
        return memberDetailBenefitList.size
    }

    /**
     * The entry at position supplies both the data and, through getItemViewType, the type that
     * chose this holder. The holder cast in each branch therefore matches what onCreateViewHolder
     * built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberDetailBenefitInfo = memberDetailBenefitList[position]
        // itemViewType is the type the holder was created for, because RecyclerView only reuses a
        // holder for rows of the same type. Each cast requires privilegeDetailInfo to be the class
        // paired with that viewType. For example, an entry whose viewType equals
        // BENEFIT_COUPONS.type gets a coupon holder, and its info must be a
        // MemberBenefitCouponInfo, or the cast throws.
        when (holder.itemViewType) {
            MemberBenefitType.BENEFIT_SHOW_LABEL.type -> {
                (holder as MemberDetailBenefitShowLabelViewHolder)
                        .benefitShowLabelView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitShowLabelInfo)
            }
            MemberBenefitType.BENEFIT_JUMP_LINK.type -> {
                (holder as MemberDetailBenefitJumpLinkViewHolder)
                        .benefitJumpLinkView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitJumpLinkInfo)
            }
            MemberBenefitType.BENEFIT_COMMON.type -> {
                (holder as MemberDetailBenefitCommonViewHolder)
                        .benefitCommonView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitCommonInfo)
            }
            MemberBenefitType.BENEFIT_COUPONS.type -> {
                (holder as MemberDetailBenefitCouponViewHolder)
                        .benefitCouponView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitCouponInfo)
            }
            MemberBenefitType.BENEFIT_ADS.type -> {
                (holder as MemberDetailBenefitAdsViewHolder)
                        .benefitAdsView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitAdInfo)
            }
            MemberBenefitType.BENEFIT_BIRTHDAY_GIFT.type -> {
                (holder as MemberDetailBenefitBirthdayGiftViewHolder)
                        .benefitBirthdayView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitBirthdayGiftInfo)
            }
            MemberBenefitType.BENEFIT_PREMIUM_DELIVERY.type -> {
                (holder as MemberDetailBenefitPremiumDeliveryViewHolder)
                        .benefitPremiumDeliveryView
                        .updateViewWithData(memberDetailBenefitInfo.privilegeDetailInfo as MemberBenefitPremiumDeliveryInfo)
            }
        }
    }

    /**
     * Each holder exposes its card under a typed property, so onBindViewHolder reaches
     * updateViewWithData without a further cast on the view.
     */
    inner class MemberDetailBenefitShowLabelViewHolder(val benefitShowLabelView: MemberDetailBenefitItemShowLabelView) : BaseMemberDetailBenefitViewHolder(benefitShowLabelView)
    inner class MemberDetailBenefitJumpLinkViewHolder(val benefitJumpLinkView: MemberDetailBenefitItemJumpLinkView) : BaseMemberDetailBenefitViewHolder(benefitJumpLinkView)
    inner class MemberDetailBenefitCommonViewHolder(val benefitCommonView: MemberDetailBenefitItemCommonView) : BaseMemberDetailBenefitViewHolder(benefitCommonView)
    inner class MemberDetailBenefitCouponViewHolder(val benefitCouponView: MemberDetailBenefitItemCouponView) : BaseMemberDetailBenefitViewHolder(benefitCouponView)
    inner class MemberDetailBenefitAdsViewHolder(val benefitAdsView: MemberDetailBenefitItemAdView) : BaseMemberDetailBenefitViewHolder(benefitAdsView)
    inner class MemberDetailBenefitBirthdayGiftViewHolder(val benefitBirthdayView: MemberDetailBenefitBirthdayGiftView) : BaseMemberDetailBenefitViewHolder(benefitBirthdayView)
    inner class MemberDetailBenefitPremiumDeliveryViewHolder(val benefitPremiumDeliveryView: MemberDetailBenefitPremiumDeliveryView) : BaseMemberDetailBenefitViewHolder(benefitPremiumDeliveryView)

    /**
     * This is the shared base for all seven holders, so every card gets the same sizing.
     */
    abstract inner class BaseMemberDetailBenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The cards are built in code without a parent, so they carry no layout params of
            // their own. These params make each card fill the list's width and take the height of
            // its content.
            itemView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The entry's stored viewType is returned unchanged. position must be within the list, which
     * holds for any position below getItemCount.
     */
    override fun getItemViewType(position: Int) = memberDetailBenefitList[position].viewType
}
