/*
 * Shows recharge gifts in a RecyclerView with two layouts: in-store point bonuses use one, and
 * every other gift type is drawn as a coupon card. getItemViewType maps each item's type string to
 * a view type. onCreateViewHolder inflates the matching binding and gives it copies of two lazily
 * built drawables. onBindViewHolder hands the item's payload to that holder's own bind method.
 * Both holders report taps through the one callback set with setUseCouponBlock, passing the
 * adapter position, which indexes into data. The list is replaced through ListAdapter's submitList
 * and diffed by superCouponDiffCallbackImpl.
 */
package com.ca.jalvabex.android.wallet.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.WalletRechargeGiftMultipleItemCouponViewBinding
import ca.jalvabex.android.login.databinding.WalletRechargeGiftMultipleItemIntegralViewBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.trimTrailingZeros
import ca.jalvabex.common.ui.widgets.SuperCouponCountdownDataModel

import com.ca.jalvabex.android.wallet.extension.getSuperCouponDisplayPrice
import com.ca.jalvabex.android.wallet.extension.isShowEnPercent
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.user.WalletRechargeGiftCouponEnum
import com.ca.jalvabex.model.user.WalletRechargeGiftMultipleData
import com.ca.jalvabex.model.user.WalletRechargeInStorePointsData

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class WalletRechargeGiftAdapter(context: Context) : ListAdapter<WalletRechargeGiftMultipleData, RecyclerView.ViewHolder>(superCouponDiffCallbackImpl) {

    /**
     * 所有条目共用的背景，只创建一次
     */
    private val itemBgDrawable by lazy {
        // Every item view gets a drawable built from this one's state, so a change to its color or
        // radius shows on all items at once. The 10dp corner is 30px on a 3x screen.
        shapeDrawable {
            // The lambda captures the constructor context, so the first call needs a context that
            // can still resolve colors.
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            cornerRadius = 10f.dp2px()
        }
    }

    /**
     * The tv_use_coupon view of every item, in both layouts, gets a drawable built from this one's
     * state.
     */
    private val btnUseDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // With LEFT_RIGHT orientation the first color sits at the left edge and the second at
            // the right.
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_FF612A), ContextCompat.getColor(context, R.color.common_color_FA2AB3))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = 6f.dp2px()
        }
    }

    /**
     * Reads ListAdapter's current snapshot, so a position received from the click callback can be
     * looked up here, as long as no new list has been submitted since the tap.
     */
    val data: List<WalletRechargeGiftMultipleData>
        get() = this.currentList

    /**
     * Matching is on the string type field. A null or unknown type falls to COUPON's view type, so
     * every item gets some layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = data[position]
        return when (data.type) {
            WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.type -> WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.viewType
            WalletRechargeGiftCouponEnum.IN_STORE_COUPON.type -> WalletRechargeGiftCouponEnum.IN_STORE_COUPON.viewType
            else -> {
                WalletRechargeGiftCouponEnum.COUPON.viewType
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the bonus view type gets the points layout. IN_STORE_COUPON and COUPON both fall to
        // the else branch and share the coupon layout; for example, an IN_STORE_COUPON item ends
        // up in a CouponHolder with the A64D00 colors.
        if (viewType == WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.viewType) {
            val viewBindingInStorePoints =
                WalletRechargeGiftMultipleItemIntegralViewBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
            val inStorePointsHolder = InStorePointsHolder(viewBindingInStorePoints)
            // newDrawable gives each view its own Drawable built from the shared constant state,
            // because one Drawable instance holds a single callback to the view that owns it. Only
            // when constantState is null is the lazy instance itself reused.
            inStorePointsHolder.itemView.backgroundDrawable = itemBgDrawable.constantState?.newDrawable() ?: itemBgDrawable
            inStorePointsHolder.itemView.findViewById<View>(R.id.tv_use_coupon)
                .backgroundDrawable = btnUseDrawable.constantState?.newDrawable() ?: btnUseDrawable
            return inStorePointsHolder
        } else {
            //COUPON--Shop in store、Shop in store coupon view
            val viewBindingCoupon = WalletRechargeGiftMultipleItemCouponViewBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
            val couponHolder = CouponHolder(viewBindingCoupon)
            couponHolder.itemView.backgroundDrawable = itemBgDrawable.constantState?.newDrawable() ?: itemBgDrawable
            couponHolder.itemView.findViewById<View>(R.id.tv_use_coupon)
                .backgroundDrawable = btnUseDrawable.constantState?.newDrawable() ?: btnUseDrawable
            return couponHolder
        }
    }

    /**
     * 点击使用时回调，参数为条目的 adapter position
     */
    private var useCouponBlock: ((Int) -> Unit)? = null

    /**
     * Holds a single callback shared by all holders. Passing null makes taps do nothing, because
     * every invocation goes through a safe call.
     */
    fun setUseCouponBlock(useCouponBlock: ((Int) -> Unit)?) {
        this.useCouponBlock = useCouponBlock
    }

    /**
     * A holder is bound only when both the type and the payload that fits its class are non-null.
     * Otherwise the method returns without touching the views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = data[position]
        when (holder) {
            is InStorePointsHolder -> {
                if (data.storeScoreInfo != null && data.type != null) {
                    holder.onBindViewHolder(data.storeScoreInfo!!)
                }
            }
            is CouponHolder -> {
                if (data.coupon != null && data.type != null) {
                    holder.onBindViewHolder(data.coupon!!, data.type!!)
                }
            }
        }
    }

    /**
     * Inner so that its click listeners can read the adapter's current useCouponBlock at the
     * moment of the tap, not a copy taken when the holder was created.
     */
    inner class CouponHolder(private val viewBinding: WalletRechargeGiftMultipleItemCouponViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.clUseTimeLayout.onNoDoubleClickListener {
                // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not
                // attached to an adapter position, and it is passed on unchanged.
                useCouponBlock?.invoke(absoluteAdapterPosition)
            }

            viewBinding.marqueeView.onNoDoubleClickListener {
                useCouponBlock?.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * The order matters for the later steps: initCouponSwellStatus decides the use button and
         * marquee state, and then the overdue check sets the visibility of the time area on top of
         * that.
         */
        fun onBindViewHolder(couponData: Coupon, giftType: String) {
            val viewBinding = this.viewBinding
            updateCouponPrice(couponData, giftType)
            viewBinding.tvCouponTitle.text = couponData.card?.title
            updateCouponRule(couponData, giftType)
            initCouponSwellStatus(viewBinding, couponData)

            // An overdue coupon hides the tappable clUseTimeLayout, so it cannot trigger the
            // callback. tvCouponTime becomes INVISIBLE rather than GONE, so the card keeps its
            // height.
            if (couponData.validityTimeContentColor?.isCouponOverdue == true) {//gone countdown view
                viewBinding.ivOverdue.visibility = View.VISIBLE
                viewBinding.clUseTimeLayout.visibility = View.GONE
                viewBinding.tvCouponTime.visibility = View.INVISIBLE
            } else {//show countdown view
                viewBinding.ivOverdue.visibility = View.GONE
                viewBinding.clUseTimeLayout.visibility = View.VISIBLE
                // Builds a new countdown model from the coupon's validity data on every bind, so a
                // recycled view does not keep the countdown of the previous coupon.
                viewBinding.tvCouponTime.updateViewWithData(SuperCouponCountdownDataModel(validityTimeContentColor = couponData.validityTimeContentColor))
            }
        }

        private fun updateCouponPrice(coupon: Coupon, type: String) {
            val context = viewBinding.root.context
            // The size arguments go through dp2px, so they are pixel values; on a 3x screen 24dp
            // is 72px and 11dp is 33px.
            viewBinding.tvCouponPrice.text = coupon.getSuperCouponDisplayPrice(
                context,
                24.dp2px(),
                0,
                11.dp2px(),
                0,
                false
            )
            // The percent label is shown only when isShowEnPercent holds for the current context.
            viewBinding.tvCouponPercent.visibility =
                if (coupon.isShowEnPercent(context)) View.VISIBLE else View.GONE
            // Both in-store gift types use the A64D00 color for price and percent, and every other
            // type uses FE3333. updateCouponRule applies the same split to the rule text.
            if (type == WalletRechargeGiftCouponEnum.IN_STORE_COUPON.type || type == WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.type) {
                viewBinding.tvCouponPrice.textColor =
                    context.getColor(R.color.common_color_A64D00)
                viewBinding.tvCouponPercent.textColor =
                    context.getColor(R.color.common_color_A64D00)
            } else {
                viewBinding.tvCouponPrice.textColor =
                    context.getColor(R.color.common_color_FE3333)
                viewBinding.tvCouponPercent.textColor =
                    context.getColor(R.color.common_color_FE3333)
            }
        }

        private fun updateCouponRule(coupon: Coupon, giftType: String) {
            viewBinding.tvCouponRule.text =
                if (coupon.deliveryDesc.isNotNullOrEmptyOrBlank()) {
                    // With a cached Chinese language, the rule string is appended to the delivery
                    // text, and a missing rule adds nothing. Other languages show only the
                    // delivery text. When the delivery text is blank, the rule string alone is
                    // shown, and a null rule leaves the view empty.
                    if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(BaseApplication.getApplication())) {
                        coupon.deliveryDesc + coupon.card?.ruleString.orEmpty()
                    } else {
                        coupon.deliveryDesc
                    }
                } else {
                    coupon.card?.ruleString
                }
            viewBinding.tvCouponRule.textColor =
                if (giftType == WalletRechargeGiftCouponEnum.IN_STORE_COUPON.type || giftType == WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.type)
                    viewBinding.root.context.getColor(R.color.common_color_A64D00)
                else viewBinding.root.context.getColor(R.color.common_color_FE3333)
            // Clears any compound icon and its padding on every bind, so the coupon rule never
            // shows an icon.
            viewBinding.tvCouponRule.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewBinding.tvCouponRule.compoundDrawablePadding = 0
        }

        private fun initCouponSwellStatus(viewBinding: WalletRechargeGiftMultipleItemCouponViewBinding, data: Coupon) {

            viewBinding.streamerView.setAllowAnimation(true)

            // Three states: an upgraded coupon shows the swelled badge and the use text; a coupon
            // not yet upgraded hides the text, shows the marquee and plays the arrow; a plain
            // coupon shows the use text with no marquee or arrow.
            if (data.isUpgradeCoupon) {//is upgrade coupon
                val isUseUp = data.card?.upgradeCoupon?.isUpgraded == true
                if (isUseUp) {//already upgraded
                    viewBinding.ivSwelled.visibility = View.VISIBLE
                    viewBinding.tvUseCoupon.text =
                        viewBinding.root.context.getString(R.string.wallet_recharge_gift_coupons_to_use)
                    //replace marqueeView
                    viewBinding.marqueeView.visibility = View.GONE
                    initLottView(false)
                } else {//not upgraded yet
                    viewBinding.ivSwelled.visibility = View.GONE
                    // Only this branch leaves tvUseCoupon's visibility as it was. Its text is
                    // cleared so that only the marquee carries a message.
                    viewBinding.tvUseCoupon.text = null
                    //replace marqueeView
                    viewBinding.marqueeView.visibility = View.VISIBLE
                    // Two lines scroll in turn. The second takes the highest upgrade amount with
                    // trailing zeros trimmed, or the trimmed empty string when the amount is null.
                    viewBinding.marqueeView.bindData(
                        mutableListOf(
                            viewBinding.root.context.getString(R.string.wallet_recharge_gift_coupons_free_upgrade_text),
                            viewBinding.root.context.getString(
                                R.string.wallet_recharge_gift_coupons_max_upgrade_amount_text,
                                data.card?.upgradeCoupon?.highestUpgradeAmount.orEmpty().trimTrailingZeros()
                            )
                        )
                    )
                    initLottView(true)
                }
            } else {//no upgrade coupon
                viewBinding.ivSwelled.visibility = View.GONE
                viewBinding.tvUseCoupon.visibility = View.VISIBLE
                viewBinding.tvUseCoupon.text =
                    viewBinding.root.context.getString(R.string.wallet_recharge_gift_coupons_to_use)
                //replace marqueeView
                viewBinding.marqueeView.visibility = View.GONE
                initLottView(false)
            }
        }

        /**
         * Hiding the arrow also cancels its animation, so a recycled holder does not keep playing
         * an arrow it no longer shows.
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

    inner class InStorePointsHolder(private val viewBinding: WalletRechargeGiftMultipleItemIntegralViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Only the use-time area is tappable here; the points layout has no marquee.
            viewBinding.clUseTimeLayout.onNoDoubleClickListener {
                useCouponBlock?.invoke(absoluteAdapterPosition)
            }
        }

        fun onBindViewHolder(data: WalletRechargeInStorePointsData) {
            updateCouponPrice(data)
            viewBinding.tvCouponTitle.text = data.title
            updateCouponRule(data)
            updateExpireDesc(data.expireDesc)
        }

        private fun updateExpireDesc(expireDesc: String?) {
            // A null or blank description makes the view INVISIBLE, which keeps its space. Its old
            // text stays set but is not visible.
            expireDesc?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                viewBinding.tvCouponTime.visibility = View.VISIBLE
                viewBinding.tvCouponTime.text = it
            } ?: kotlin.run {
                viewBinding.tvCouponTime.visibility = View.INVISIBLE
            }
        }

        private fun updateCouponPrice(data: WalletRechargeInStorePointsData) {
            // This call passes the amount and currency instead of a Coupon; 24dp and 14dp are 72px
            // and 42px on a 3x screen.
            viewBinding.tvCouponPrice.text = getSuperCouponDisplayPrice(
                24.dp2px(),
                14.dp2px(),
                data.amount,
                data.currency
            )
        }

        private fun updateCouponRule(data: WalletRechargeInStorePointsData) {
            viewBinding.tvCouponRule.text = data.storeScoreAmount
            // Puts the gold-coin icon at the start of the point amount, with a 3dp gap (9px on a
            // 3x screen) between icon and text.
            viewBinding.tvCouponRule.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    viewBinding.root.context,
                    R.drawable.common_icon_gold_coin
                )?.apply {
                    setBounds(0, 0, 12.dp2px(), 12.dp2px())
                }, null, null, null
            )
            viewBinding.tvCouponRule.compoundDrawablePadding = 3.dp2px()
        }
    }

}
