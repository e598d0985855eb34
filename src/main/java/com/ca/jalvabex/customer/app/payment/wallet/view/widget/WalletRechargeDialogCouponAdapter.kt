/*
 * Shows wallet-recharge gift coupons in a RecyclerView, using one of two row layouts per item:
 * take-out coupons use one binding and every other item uses the store binding. setNewData
 * replaces the adapter's own list and redraws every row. Each holder fills its title, rule,
 * description, quantity badge and a mixed-size price text built by formatCouponDisplayContent,
 * which both holders share. A row tap looks up the holder's current position in dataList and
 * passes that item's instructionalGuide to the callback registered through setQuestionClickBlock.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.trimTrailingZeros
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.WalletRechargeDialogGiftItemViewBinding
import com.ca.jalvabex.customer.databinding.WalletRechargeDialogStoreGiftItemViewBinding
import com.ca.jalvabex.model.user.WalletChargeGiftItemInfo
import com.ca.jalvabex.model.user.WalletChargeInstructionalGuide

class WalletRechargeDialogCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setQuestionClickBlock is called, so taps made before then do nothing.
     */
    private var questClickBlock: ((WalletChargeInstructionalGuide) -> Unit)? = null

    /**
     * Only one callback is held, so each call replaces the one before it.
     */
    fun setQuestionClickBlock(questClickBlock: (WalletChargeInstructionalGuide) -> Unit) {
        this.questClickBlock = questClickBlock
    }

    /**
     * Holds the adapter's own copy of the item references; binding and click lookup both index
     * into it by adapter position.
     */
    private val dataList: MutableList<WalletChargeGiftItemInfo> = mutableListOf()

    /**
     * Copying into dataList means later changes to the caller's list do not reach the adapter
     * unless setNewData is called again. An empty list clears every row, and notifyDataSetChanged
     * rebinds all rows without item animations.
     */
    fun setNewData(newData: List<WalletChargeGiftItemInfo>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull means a position outside the list, or an item without the take-out flag, falls
        // back to the store layout.
        return if (dataList.getOrNull(position)?.isTakeOutCouponType == true) VIEW_TYPE_TAKE_OUT else VIEW_TYPE_STORE
    }

    companion object {
        private const val VIEW_TYPE_STORE = 2
        private const val VIEW_TYPE_TAKE_OUT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType other than VIEW_TYPE_TAKE_OUT, including unexpected ones, gets a store
        // holder.
        return if (viewType == VIEW_TYPE_TAKE_OUT) {
            CouponTakeOutHolder(WalletRechargeDialogGiftItemViewBinding.inflate(parent.context.inflater, parent, false))
        } else {
            CouponStoreHolder(WalletRechargeDialogStoreGiftItemViewBinding.inflate(parent.context.inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder has its own binding class and bindData, so a type check picks the matching
        // one.
        if (holder is CouponTakeOutHolder) {
            holder.bindData(dataList[position])
        } else if (holder is CouponStoreHolder) {
            holder.bindData(dataList[position])
        }
    }

    inner class CouponStoreHolder(private val viewBinding: WalletRechargeDialogStoreGiftItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private val context = itemView.context

        /**
         * Backgrounds do not depend on the item, so they are set once per holder here instead of
         * on every bind.
         */
        init {
            viewBinding.root.onNoDoubleClickListener {
                // The holder is passed instead of a position, so the item is looked up when the
                // tap happens and stays correct after rows move.
                notifyQuestionClick(this)
            }
            viewBinding.root.background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFF5EB))
                setCornerRadius(dp2px(12f))
            }
            viewBinding.clTitle.background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFE3AC))
                // The first four radii are zero and the last four are 4dp. In Android's top-left,
                // top-right, bottom-right, bottom-left pair order, this gives the title strip
                // square top corners and rounded bottom corners.
                setCornerRadii(
                    floatArrayOf(
                        0f, 0f, 0f, 0f,
                        dp2px(4f).toFloat(), dp2px(4f).toFloat(),
                        dp2px(4f).toFloat(), dp2px(4f).toFloat()
                    )
                )
            }
        }

        fun bindData(data: WalletChargeGiftItemInfo) {
            viewBinding.run {
                tvCouponTypeDesc.text = data.title
                tvCouponThreshold.text = data.ruleString
                // Holders are recycled, so this sets the threshold icon on every bind. It removes
                // the icon for in-store coupons and adds it for all others.
                updateCouponStyle(this, data)
                tvMaxSwell.text = data.desc
                tvCouponPrice.text = formatCouponDisplayContent(data, context)
                // The percent marker's visibility comes from the item itself, given whether the
                // cached language is Chinese.
                tvCouponPercent.isVisible =
                    data.isShowEnPercent(InternationalLanguageManager.getInstance().isCachedChineseLanguage(context))
                updateQuantity(this, data)
            }
        }

        private fun updateCouponStyle(
            binding: WalletRechargeDialogStoreGiftItemViewBinding,
            data: WalletChargeGiftItemInfo
        ) {
            // Clearing the drawables is needed because a recycled holder may still show the coin
            // icon from an earlier item.
            if (data.isInStoreCouponType) {
                binding.run {
                    tvCouponThreshold.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                return
            }
            binding.run {
                // setCompoundDrawables uses the drawable's own bounds instead of its intrinsic
                // size, so the icon gets 12dp bounds before it is passed in.
                tvCouponThreshold.setCompoundDrawables(
                    ContextCompat.getDrawable(context, R.drawable.common_icon_gold_coin)?.apply {
                        setBounds(0, 0, dp2px(12), dp2px(12))
                    },
                    null,
                    null,
                    null
                )
                tvCouponThreshold.compoundDrawablePadding = dp2px(3)
            }
        }

        private fun updateQuantity(
            binding: WalletRechargeDialogStoreGiftItemViewBinding,
            data: WalletChargeGiftItemInfo
        ) {
            // The quantity string must parse to an integer above 1. For example, "3" shows the
            // multiplier, "3" and the unit, while "1", "abc" or null hide all three.
            val num = data.quantity?.toIntOrNull()?.takeIf { it > 1 }
            if (num != null) {
                binding.run {
                    ivMulti.isVisible = true
                    tvCouponsNum.isVisible = true
                    tvCouponsNum.text = num.toString()
                    tvCouponsUnit.isVisible = true
                }
            } else {
                // Both branches set visibility explicitly so a recycled row does not keep the
                // badge from an earlier item.
                binding.run {
                    ivMulti.isVisible = false
                    tvCouponsNum.isVisible = false
                    tvCouponsUnit.isVisible = false
                }
            }
        }
    }

    /**
     * Same flow as CouponStoreHolder with its own colours. It never changes the threshold text's
     * compound drawables.
     */
    inner class CouponTakeOutHolder(private val viewBinding: WalletRechargeDialogGiftItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private val context = itemView.context

        init {
            viewBinding.root.onNoDoubleClickListener {
                notifyQuestionClick(this)
            }
            viewBinding.root.background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFF5F6))
                setCornerRadius(dp2px(12f))
            }
            viewBinding.clTitle.background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFE3E3))
                setCornerRadii(
                    floatArrayOf(
                        0f, 0f, 0f, 0f,
                        dp2px(4f).toFloat(), dp2px(4f).toFloat(),
                        dp2px(4f).toFloat(), dp2px(4f).toFloat()
                    )
                )
            }
        }

        fun bindData(data: WalletChargeGiftItemInfo) {
            viewBinding.run {
                tvCouponTypeDesc.text = data.title
                tvCouponThreshold.text = data.ruleString
                tvMaxSwell.text = data.desc
                tvCouponPrice.text = formatCouponDisplayContent(data, context)
                tvCouponPercent.isVisible =
                    data.isShowEnPercent(InternationalLanguageManager.getInstance().isCachedChineseLanguage(context))
                updateQuantity(this, data)
            }
        }

        private fun updateQuantity(
            binding: WalletRechargeDialogGiftItemViewBinding,
            data: WalletChargeGiftItemInfo
        ) {
            val num = data.quantity?.toIntOrNull()?.takeIf { it > 1 }
            if (num != null) {
                binding.run {
                    ivMulti.isVisible = true
                    tvCouponsNum.isVisible = true
                    tvCouponsNum.text = num.toString()
                    tvCouponsUnit.isVisible = true
                }
            } else {
                binding.run {
                    ivMulti.isVisible = false
                    tvCouponsNum.isVisible = false
                    tvCouponsUnit.isVisible = false
                }
            }
        }
    }

    private fun notifyQuestionClick(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is NO_POSITION while the holder is removed or waiting for a
        // layout pass.
        val position = holder.bindingAdapterPosition
        // The size check also covers a list replaced by setNewData after the last layout, when a
        // stale position could exceed the new list.
        if (position == RecyclerView.NO_POSITION || position < 0 || position >= dataList.size) {
            return
        }
        val instructionalGuide = dataList[position].instructionalGuide
        // Items without an instructionalGuide ignore taps.
        if (instructionalGuide != null) {
            questClickBlock?.invoke(instructionalGuide)
        }
    }

    // Currency and decimals in small text, the integer part in large text.
    private fun formatCouponDisplayContent(item: WalletChargeGiftItemInfo, context: Context): CharSequence {
        // Percent items take getDisplayPercent with the language flag, and fixed items take
        // displayFixed. Trailing zeros are trimmed either way.
        val content = (if (item.isPercent) item.getDisplayPercent(
            InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
        ) else item.displayFixed)?.trimTrailingZeros()
        if (content == null) {
            // A missing value returns a plain "0" with no currency and no styling.
            return "0"
        }
        val spannableStringBuilder = SpannableStringBuilder()
        // Only fixed amounts get the currency prefix at 14dp bold. Percent items start directly
        // with the number.
        if (!item.isPercent) {
            val spans = arrayOf(AbsoluteSizeSpan(dp2px(14)), StyleSpan(Typeface.BOLD))
            // The builder is still empty here, so start is 0.
            var start = spannableStringBuilder.length
            spannableStringBuilder.append(item.currency)
            spans.forEach {
                // INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it, so
                // the next segment does not inherit this size.
                spannableStringBuilder.setSpan(it, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // For example, currency "$" and content "12.5" give "$" at 14dp, "12" at 24dp and ".5" at
        // 14dp. Content without a dot is drawn entirely at 24dp.
        val index = content.indexOf(".")
        if (index == -1) {
            val spans = arrayOf(AbsoluteSizeSpan(dp2px(24)), StyleSpan(Typeface.BOLD))
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(content)
            spans.forEach {
                spannableStringBuilder.setSpan(it, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            val spansWhole = arrayOf(AbsoluteSizeSpan(dp2px(24)), StyleSpan(Typeface.BOLD))
            val partWhole = content.substring(0, index)
            val startWhole = spannableStringBuilder.length
            spannableStringBuilder.append(partWhole)
            spansWhole.forEach {
                spannableStringBuilder.setSpan(it, startWhole, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            val spansPoint = arrayOf(AbsoluteSizeSpan(dp2px(14)), StyleSpan(Typeface.BOLD))
            // The fraction segment starts at the dot, so the dot is drawn small along with the
            // decimals.
            val partPoint = content.substring(index, content.length)
            val startPoint = spannableStringBuilder.length
            spannableStringBuilder.append(partPoint)
            spansPoint.forEach {
                spannableStringBuilder.setSpan(it, startPoint, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // The localized percent suffix is appended only for percent items when the cached language
        // is Chinese. Other languages get no suffix in this text.
        if (item.isPercent && InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            val spans = arrayOf(AbsoluteSizeSpan(dp2px(14)), StyleSpan(Typeface.BOLD))
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(context.getString(R.string.coupons_percent_text))
            spans.forEach {
                spannableStringBuilder.setSpan(it, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Returns an immutable Spanned holding the text and all of its spans.
        return SpannedString.valueOf(spannableStringBuilder)
    }
}
