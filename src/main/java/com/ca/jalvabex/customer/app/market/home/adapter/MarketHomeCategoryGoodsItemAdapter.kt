/*
 * Binds each goods row in a market home category list: photo, name with an optional tag,
 * add-to-cart state and price text. For every non-null item, onBindViewHolder runs four init steps
 * in turn, each writing to the same view binding. The tag next to the name is decided only after
 * layout, in a one-shot pre-draw listener, because it depends on how many lines the name takes.
 * Price text is chosen from activity price, estimated price or plain price, and its wording
 * depends on whether the cached language is Chinese. The couldCommitOrder flag is shared by all
 * rows and is read again on each bind.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MarketRestHomeCategoryGoodItemLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class MarketHomeCategoryGoodsItemAdapter : BaseQuickAdapter<GoodsDetailsBean, MarketHomeCategoryGoodsItemAdapter.ViewHolder>() {

    /**
     * When false, every row's add button is drawn as unavailable, the same as for a sold-out item.
     */
    private var couldCommitOrder = true

    /**
     * Built once, on first use, with the adapter's context. Each tag gets its own mutated copy
     * from constantState, so changing one view's background leaves the other rows untouched.
     */
    private val promotionTagDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF1F0))
            cornerRadius = dp2px(4f)
        }
    }

    private val dataTagDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
            cornerRadius = dp2px(4f)
        }
    }

    inner class ViewHolder(viewBinding: MarketRestHomeCategoryGoodItemLayoutBinding) : FTQuickViewHolderCompat<MarketRestHomeCategoryGoodItemLayoutBinding>(viewBinding)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        /**
         * A null item is skipped, so the holder keeps whatever a previous bind put in its views.
         */
        item?.run {
            initPhoto(holder, item)
            initNameAndDiscountTag(holder, item)
            initGoodAdd(holder, item)
            initPrice(holder, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MarketRestHomeCategoryGoodItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        // Gives the tag a default promotion-style background. The pre-draw listener replaces it
        // when a tag is shown.
        binding.tvGoodDiscountTag.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF1F0))
            cornerRadius = dp2px(4f)
        }
        return ViewHolder(binding)
    }

    private fun initPhoto(holder: ViewHolder, goodData: GoodsDetailsBean) {

        holder.viewBinding.ivGoodPhoto.load(goodData.photo,getDefaultGoodsImageRequestOptions())
    }

    private fun initNameAndDiscountTag(holder: ViewHolder, goodData: GoodsDetailsBean) {
        holder.viewBinding.tvGoodName.text = goodData.name
        val tvGoodName = holder.viewBinding.tvGoodName
        // A new listener is added on each bind and removes itself on its first pre-draw, so it
        // runs once. It captures this holder and item, so the tag it sets matches the item being
        // bound now.
        tvGoodName.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                tvGoodName.viewTreeObserver?.removeOnPreDrawListener(this)
                // The tag is only shown when the name fits on a single line
                val lines = tvGoodName.lineCount
                // For example, a name that wraps to two lines hides the tag, even when the item
                // has a promotion tag.
                if (lines > 1) {
                    holder.viewBinding.tvGoodDiscountTag.visibility = View.GONE
                } else {
                    // Only the first tag counts. The promotion check runs first, so a tag that is
                    // both a promotion tag and a data tag is drawn as a promotion.
                    val bean = goodData.marketGoodsTags?.firstOrNull()
                    if (bean != null && bean.isMarketPromotionTag) {
                        holder.viewBinding.tvGoodDiscountTag.visibility = View.VISIBLE
                        holder.viewBinding.tvGoodDiscountTag.text = bean.title
                        holder.viewBinding.tvGoodDiscountTag.setTextColor(
                            ContextCompat.getColor(
                                holder.viewBinding.tvGoodDiscountTag.context,
                                R.color.common_color_FE3333
                            )
                        )
                        holder.viewBinding.tvGoodDiscountTag.background =
                            promotionTagDrawable.constantState?.newDrawable()?.mutate()
                    } else if (bean != null && bean.isMarketDataTag) {
                        holder.viewBinding.tvGoodDiscountTag.visibility = View.VISIBLE
                        holder.viewBinding.tvGoodDiscountTag.text = bean.title
                        holder.viewBinding.tvGoodDiscountTag.setTextColor(
                            ContextCompat.getColor(
                                holder.viewBinding.tvGoodDiscountTag.context,
                                R.color.common_color_999999
                            )
                        )
                        holder.viewBinding.tvGoodDiscountTag.background =
                            dataTagDrawable.constantState?.newDrawable()?.mutate()
                    } else {
                        holder.viewBinding.tvGoodDiscountTag.visibility = View.GONE
                    }
                }
                // Returning false cancels this draw pass, so the next frame shows the updated tag
                // visibility.
                return false
            }
        })
    }

    private fun initGoodAdd(holder: ViewHolder, goodData: GoodsDetailsBean) {
        // An item counts as unavailable if it is sold out or ordering is disabled. The selected
        // state on the add icon marks the item as purchasable.
        val isSoldOut = goodData.isSellOut || couldCommitOrder.not()
        holder.viewBinding.ivGoodAddPurchase.isSelected = isSoldOut.not()
        holder.viewBinding.tvGoodAddNum.text = goodData.shopCartNumber
        // The cart badge is hidden but keeps its layout space when the count is zero or negative.
        // Its text is still set from shopCartNumber.
        holder.viewBinding.tvGoodAddNum.isInvisible = (goodData.shopCartCount > 0).not()

    }

    private fun initPrice(holder: ViewHolder, goodData: GoodsDetailsBean) {
        holder.viewBinding.tvGoodPrice.apply {
            val activityPrice = goodData.goodsIdentity?.activityInfo?.activityPrice
            // Missing stock defaults to 0, which still passes the count >= 0 check in
            // buildRealPriceText.
            val activityTotalStock = goodData.goodsIdentity?.activityInfo?.activityTotalStock ?: 0
            text = buildRealPriceText(context, goodData, activityPrice.orEmpty(), activityTotalStock)
        }
        holder.viewBinding.tvGoodDashPrice.apply {
            if (goodData.dashPrice.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                text = (goodData.currency.orEmpty() + goodData.dashPrice.orEmpty())
                // Adds the strike-through flag on top of the existing paint flags, so the original
                // dash price is shown struck out.
                paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun buildRealPriceText(context: Context, goodData: GoodsDetailsBean, activityPrice: String, activityCount: Int): CharSequence {
        val cachedLanguage = InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())
        // Any non-blank activity price counts as limited, because a missing stock becomes 0. For
        // example, price "9.9" with no stock info takes the activity branch.
        val isLimited = activityPrice.isNotNullOrEmptyOrBlank() && activityCount >= 0
        // The limited-count wording is added only for the cached Chinese language. Other languages
        // show just the activity price.
        if (isLimited) {
            if (cachedLanguage) {
                return buildActivityPriceText(context, goodData.currency.orEmpty(), activityPrice, activityCount)
            } else {
                return buildPriceText(goodData.currency.orEmpty(), activityPrice)
            }
        } else if (goodData.estimatedPrice.isNotNullOrEmptyOrBlank()) {
            // Removes the currency text so buildPriceText does not add it twice. For example,
            // currency "$" and estimatedPrice "$12.50" give "12.50".
            val estimatedPrice = goodData.estimatedPrice.orEmpty().replace(goodData.currency.orEmpty(), "")
            if (cachedLanguage) {
                return buildSpannedString {
                    append(buildPriceText(goodData.currency.orEmpty(), estimatedPrice))
                    // The coupon-applied label is appended after the estimated price, and only for
                    // the cached Chinese language.
                    append(context.getString(ca.jalvabex.core.resources.R.string.common_coupon_applied_price))
                }
            } else {
                return buildPriceText(goodData.currency.orEmpty(), estimatedPrice)
            }
        } else {
            // Used when there is no usable activity price and no estimated price.
            return buildPriceText(goodData.currency.orEmpty(), goodData.price.orEmpty())
        }
    }

    private fun buildActivityPriceText(context: Context, currency: String, activityPrice: String, activityCount: Int): CharSequence {
        var priceText = buildPriceText(currency, activityPrice)
        // A count of 1 adds the single-limit prefix. Counts from 2 to 5 add the few-limit prefix
        // plus the per-each suffix, since 1 is caught first. Zero or above 5 shows only the price.
        priceText = if (activityCount == 1) {
            buildSpannedString {
                append(context.getString(R.string.restaurant_market_limit_one, activityCount))
                append(priceText)
            }
        } else if (activityCount in 1..5) {
            buildSpannedString {
                append(context.getString(R.string.restaurant_market_limit_few, activityCount))
                append(priceText)
                append(context.getString(R.string.restaurant_market_ea_price))
            }
        } else {
            priceText
        }
        return priceText
    }

    private fun buildPriceText(currency: String, totalPrice: String): CharSequence {
        return currency.getSpannableStringPrice(totalPrice, 11, 16)
    }

    /**
     * Only stores the flag and does not notify the adapter. Rows that are already bound keep their
     * add state until they are bound again.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

}
