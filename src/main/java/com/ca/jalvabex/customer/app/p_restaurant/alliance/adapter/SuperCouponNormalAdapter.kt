/*
 * Shows coupons as RecyclerView rows through ListAdapter, which diffs each new list with the
 * top-level superCouponDiffCallbackImpl. Each bind picks a VIP or normal theme delegate, then
 * fills in the price, title and rule text, the upgrade badge and marquee, the countdown or overdue
 * mark, and the pack quantity tag. Taps on the use-time area and the marquee send the row's
 * adapter position to useCouponBlock. isSimplifyMode is read only during binding, so changing it
 * does not affect rows already on screen until they are bound again.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.widgets.SuperCouponCountdownDataModel
import ca.jalvabex.common.ui.widgets.SuperCouponMarqueeView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.module.getLandingSuperCouponMarqueeList
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getSuperCouponDisplayPrice
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.isShowEnPercent
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.AllianceCouponMultipleItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.backgroundDrawable

class SuperCouponNormalAdapter : ListAdapter<Coupon, RecyclerView.ViewHolder>(superCouponDiffCallbackImpl) {
    /**
     * Created lazily once and set as the background of every inflated tag view, so all tags share
     * this one drawable and any change to it shows in all of them. The radii are four x/y pairs in
     * the order top-left, top-right, bottom-right, bottom-left: 12dp, 2dp, 12dp and a square
     * bottom-left corner.
     */
    private val couponTagDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE0E0))
            setCornerRadii(
                floatArrayOf(
                    12f.dp2px(),
                    12f.dp2px(),
                    2f.dp2px(),
                    2f.dp2px(),
                    12f.dp2px(),
                    12f.dp2px(),
                    0f, 0f
                )
            )
        }
    }
    /**
     * When true, initCouponSwellStatus turns off the streamer animation on the next bind.
     */
    var isSimplifyMode = false
    /**
     * Receives the adapter position, not the coupon, so the caller has to look the coupon up, for
     * example through data.
     */
    var useCouponBlock: ((index: Int) -> Unit)? = null

    /**
     * Exposes ListAdapter's current list so an index passed to useCouponBlock can be resolved to
     * its coupon.
     */
    val data: List<Coupon>
        get() = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(AllianceCouponMultipleItemViewBinding.inflate(parent.context.getInflater(), parent, false).apply {
            root.findViewById<View>(R.id.cl_coupon_tag).also { it.backgroundDrawable = couponTagDrawable }
        })
    }

    /**
     * The listeners are set again on every bind and replace the previous ones, so a recycled
     * holder never keeps a stale target.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).onBindViewHolder(position)
        // Both click handlers pass the holder's current position at click time.
        holder.itemView.findViewById<View>(R.id.cl_use_time_layout).onNoDoubleClickListener { _ ->
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { useCouponBlock?.invoke(it) }
        }
        holder.itemView.findViewById<SuperCouponMarqueeView>(R.id.marquee_view).apply {
            setOnItemClickListener {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { useCouponBlock?.invoke(it) }
            }

        }
    }

    /**
     * Inner so that binding can reach getItem and isSimplifyMode.
     */
    inner class Holder(private val viewBinding: AllianceCouponMultipleItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            val data = getItem(position) ?: return

            // The theme is drawn first, and every field set after it overwrites what the delegate
            // wrote.
            if( data.isVipCoupon()) {
                SuperCouponVipThemeDelegate(viewBinding)
            } else {
                SuperCouponNormalThemeDelegate(viewBinding)
            }.drawTheme(data)
            // The font sizes are converted to pixels here: 24dp for the amount and 11dp for the
            // currency.
            viewBinding.tvCouponPrice.text = data.getSuperCouponDisplayPrice(
                priceSize = 24.dp2px(),
                currencySize = 11.dp2px()
            )
            viewBinding.tvCouponPercent.visibility = if (data.isShowEnPercent()) View.VISIBLE else View.GONE
            viewBinding.tvCouponTitle.text = data.card?.title
            updateCouponRule(data)

            // 金额包 角标
            initCouponSwellStatus(viewBinding, data)

            // 倒计时角标
           val couponTime = if (data.isVipCoupon() && data.isNeedPurchaseMembership()) {
                data.card?.membershipInfo?.description?.text
            } else {
                null
            }
            // Three cases, in priority order. A VIP coupon that still needs a membership and has a
            // non-blank membership description shows that text as the countdown, even if it is
            // overdue. Otherwise an overdue validity shows the overdue image and hides the time
            // row. Any other coupon gets a countdown built from validityTimeContentColor.
            if (couponTime.isNotNullOrEmptyOrBlank()) {
                viewBinding.ivOverdue.visibility = View.GONE
                viewBinding.clUseTimeLayout.visibility = View.VISIBLE
                // Reads the same description that couponTime already holds.
                viewBinding.tvCouponTime.updateViewWithData(SuperCouponCountdownDataModel(data.card?.membershipInfo?.description?.text))
            } else if (data.validityTimeContentColor?.isCouponOverdue() == true) {
                viewBinding.ivOverdue.visibility = View.VISIBLE
                viewBinding.clUseTimeLayout.visibility = View.GONE
            } else {
                viewBinding.ivOverdue.visibility = View.GONE
                viewBinding.clUseTimeLayout.visibility = View.VISIBLE
                viewBinding.tvCouponTime.updateViewWithData(SuperCouponCountdownDataModel(null, data.validityTimeContentColor))
            }

            // 一口超值包 角标
            if (data.isDeityPack) {
                viewBinding.clCouponTag.visibility = View.VISIBLE
                // The count label appears only when the quantity, converted by toInt2, is above 1.
                // With a quantity of one, the tag stays visible but the label is hidden, although
                // its text is still set below.
                viewBinding.tvCouponNumber.visibility = if (data.card?.quantity.toInt2().let { it > 1 }) View.VISIBLE else View.GONE
                val str = viewBinding.root.context.resources.getString(R.string.ui_deity_pack_number)
                // A missing quantity is formatted as an empty string, so the format call still
                // gets an argument.
                val quantity = data.card?.quantity ?: ""
                viewBinding.tvCouponNumber.text = String.format(str, quantity)
            } else {
                viewBinding.clCouponTag.visibility = View.GONE
                viewBinding.tvCouponNumber.visibility = View.GONE
            }
        }


        /**
         * If a delivery description exists and the cached language is Chinese, it is shown with
         * ruleString appended; in other languages it is shown alone. If there is no delivery
         * description, ruleString is used, and a null ruleString clears the text.
         */
        private fun updateCouponRule(data: Coupon) {
            if (data.deliveryDesc.isNotNullOrEmptyOrBlank()) {
                if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(BaseApplication.getApplication())) {
                    viewBinding.tvCouponRule.text = data.deliveryDesc + (data.card?.ruleString ?: "")
                } else {
                    viewBinding.tvCouponRule.text = data.deliveryDesc
                }
            } else {
                viewBinding.tvCouponRule.text = data.card?.ruleString
            }
        }

        /**
         * There are three states. An upgraded coupon shows the swelled mark and the action text. A
         * coupon that can still be upgraded shows the marquee and the arrow animation instead of
         * action text. A coupon that cannot be upgraded shows only the action text.
         */
        private fun initCouponSwellStatus(viewBinding: AllianceCouponMultipleItemViewBinding, data: Coupon) {
            viewBinding.streamerView.setAllowAnimation(!isSimplifyMode)
            if (data.isUpgradeCoupon()) {
                val isUpdated = data.card?.upgradeCoupon?.isUpgraded() == true
                if (isUpdated) {
                    //已膨胀，显示膨胀标识
                    viewBinding.ivSwelled.visibility = View.VISIBLE
                    // A VIP coupon that still needs a membership gets the open-membership label
                    // instead of the use label.
                    viewBinding.tvUseCoupon.text = if (data.isVipCoupon() && data.isNeedPurchaseMembership()) {
                        viewBinding.root.context.getString(R.string.alliance_coupon_vip_go_open)
                    } else {
                        viewBinding.root.context.getString(R.string.alliance_coupon_use)
                    }
                    viewBinding.marqueeView.visibility = View.GONE
                    initLottView(false)
                } else {
                    //未膨胀，显示跑马灯和箭头动画
                    viewBinding.ivSwelled.visibility = View.GONE
                    // The action text is cleared so that only the marquee and arrow show in this
                    // state.
                    viewBinding.tvUseCoupon.text = ""
                    viewBinding.marqueeView.visibility = View.VISIBLE
                    // Passes a color resource id, not a resolved color value.
                    viewBinding.marqueeView.setItemTextColor(if (data.isVipCoupon()) R.color.common_color_FFE9D6 else R.color.common_color_FFFFFF)
                    viewBinding.marqueeView.bindData(data.getLandingSuperCouponMarqueeList(viewBinding.root.context))
                    initLottView(true)
                }
            } else {
                viewBinding.ivSwelled.visibility = View.GONE
                viewBinding.tvUseCoupon.text = if (data.isVipCoupon() && data.isNeedPurchaseMembership()) {
                    viewBinding.root.context.getString(R.string.alliance_coupon_vip_go_open)
                } else {
                    viewBinding.root.context.getString(R.string.alliance_coupon_use)
                }
                viewBinding.marqueeView.visibility = View.GONE
                initLottView(false)
            }
        }

        /**
         * The animation is cancelled when the arrow is hidden, so a recycled row does not keep
         * playing an arrow from its previous coupon.
         */
        private fun initLottView(isShow: Boolean) {
            if (isShow) {
                viewBinding.lottSwellArrow.visibility = View.VISIBLE
                viewBinding.lottSwellArrow.playAnimation()
            } else {
                viewBinding.lottSwellArrow.visibility = View.GONE
                viewBinding.lottSwellArrow.cancelAnimation()
            }
        }

    }

}

/**
 * A top-level instance that this adapter passes to ListAdapter.
 */
val superCouponDiffCallbackImpl: DiffUtil.ItemCallback<Coupon> = object : DiffUtil.ItemCallback<Coupon>() {
    // Items are matched by id only, so a coupon whose other fields change is treated as the same
    // item and can be rebound in place.
    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem.id == newItem.id
    @Suppress("SimplifyBooleanWithConstants")
    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        // Only the fields listed here are compared. A change in any other coupon field does not
        // trigger a rebind. The check reads the isUpgraded property, while binding calls
        // isUpgraded().
        return oldItem.card?.upgradeCoupon?.isUpgraded == newItem.card?.upgradeCoupon?.isUpgraded
                && oldItem.id == newItem.id && oldItem.card?.upgradeCoupon?.highestUpgradeAmount == newItem.card?.upgradeCoupon?.highestUpgradeAmount
                && oldItem.validityTimeContentColor == newItem.validityTimeContentColor
                && oldItem.card?.upgradeCoupon?.merchantSubsidyAmount == newItem.card?.upgradeCoupon?.merchantSubsidyAmount
                && oldItem.couponItemType?.superCouponType == newItem.couponItemType?.superCouponType
                && oldItem.card?.title == newItem.card?.title
                && oldItem.card?.fixedDisplay == newItem.card?.fixedDisplay
                && oldItem.card?.percentString == newItem.card?.percentString
                && oldItem.card?.ruleString == newItem.card?.ruleString
                && oldItem.button == newItem.button
                // a validity type of 1 always counts as changed content
                && newItem.validityTimeContentColor?.type != 1
    }
}
