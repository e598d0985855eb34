/*
 * Renders a ranked list of goods as best-seller rows: photo, flash-sale countdown, rank badge,
 * name with an optional tag, add-to-cart button state, main price and a secondary price line.
 * onCreateViewHolder builds each holder's fixed backgrounds and its add-button click handler,
 * which looks up the item only when clicked and forwards it to the listener given through
 * setListener. onBindViewHolder runs the init helpers in a fixed order for each non-null item. The
 * couldCommitOrder flag and the two lazy tag drawables are shared by all rows. Each tag drawable
 * is copied before a view uses it.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.marketFormatCountDownTime
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MarketRestHomeBestSellersItemLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import org.jetbrains.anko.horizontalPadding

class MarketRestHomeBestSellersAdapter :
    BaseQuickAdapter<GoodsDetailsBean, MarketRestHomeBestSellersAdapter.ViewHolder>() {
    /**
     * Stays null until setListener is called; until then add-button clicks are dropped by the safe
     * calls without any error.
     */
    private var listener: OnGoodsViewClickListener? = null
    /**
     * Read only when a row is bound, in initGoodAdd. Changing it does not redraw rows that are
     * already on screen; they update only when they are bound again.
     */
    private var couldCommitOrder: Boolean = true

    inner class ViewHolder(viewBinding: MarketRestHomeBestSellersItemLayoutBinding) :
        FTQuickViewHolderCompat<MarketRestHomeBestSellersItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val viewBinding = MarketRestHomeBestSellersItemLayoutBinding.inflate(
            parent.context.getInflater(),
            parent, false
        )
        val viewHolder = ViewHolder(viewBinding)
        /**
         * Built once per holder. initNameAndDiscountTag replaces this background whenever it shows
         * a promotion or data tag, so this one only remains until a tag is shown.
         */
        viewBinding.tvBestSellersDiscountTag.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF1F0))
            cornerRadius = dp2px(4f)
        }
        /**
         * Registered once per holder, so the item is resolved at click time through
         * bindingAdapterPosition. A recycled holder therefore reports its current item, and a
         * click during removal or a layout change (NO_POSITION) is ignored.
         */
        viewBinding.ivBestSellersAddPurchase.onNoDoubleClickListener {
            val adapterPosition = viewHolder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@onNoDoubleClickListener
            }
            // 点击的item的位置
            val goodData = getItem(adapterPosition) ?: return@onNoDoubleClickListener
            // Measured before the branch so both callbacks receive the same button, item, position
            // and location.
            val startLocation =
                viewBinding.ivBestSellersAddPurchase.getStartLocation(context)
            // 判断商品是否有多规格属性
            if (goodData.isHasGoodsAttribute) {
                listener?.onGoodsAttributesClick(
                    viewBinding.ivBestSellersAddPurchase,
                    goodData, adapterPosition, startLocation
                )
            } else {
                listener?.onGoodsAddClick(
                    viewBinding.ivBestSellersAddPurchase,
                    goodData, adapterPosition, startLocation
                )
            }

        }

        /**
         * Left-to-right gradient between two colours, with 8dp corners. The colours are resolved
         * from the application context rather than the context passed in.
         */
        viewBinding.tvBestSellersTime.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    FTApplication.app,
                    R.color.common_color_4DAB5415
                ),
                ContextCompat.getColor(
                    FTApplication.app,
                    R.color.common_color_9EAB5415
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = dp2px(8f)
        }
        return viewHolder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        // A null item leaves the holder showing whatever the previous bind set, because no view is
        // reset in that case.
        item?.let { goodData ->
            //商品图片
            initPhoto(holder, goodData)
            //活动限时时间
            initSkillTime(holder, goodData)
            //活动排名
            initRanking(holder, position)
            //商品名字和标签展示
            initNameAndDiscountTag(holder, goodData)
            //商品加购按钮状态
            initGoodAdd(holder, goodData)
            //商品价格展示
            initPrice(holder, goodData)
        }
    }

    private fun initPhoto(holder: ViewHolder, goodData: GoodsDetailsBean) {
        holder.viewBinding.ivBestSellersPhoto.load(
            goodData.photo,
            defaultGoodsImageRequestOptions
        )
    }

    /**
     * Countdown text is computed once per bind from the server time; nothing in this adapter
     * refreshes it afterwards.
     */
    private fun initSkillTime(holder: ViewHolder, goodData: GoodsDetailsBean) {
        val nowTime = ApplicationMemory.getInstance().getServerTimeStamp()
        // When there is no activity info, endTime is 0, so the difference is negative for any
        // positive server time and the label is hidden.
        val endTime = goodData.goodsIdentity?.activityInfo?.flashSaleEndTime ?: 0L
        val remainingMillis = endTime - nowTime!!
        holder.viewBinding.tvBestSellersTime.apply {
            // Example: end 1,000,000 and now 940,000 give 60,000 ms, which is formatted and shown.
            // A remaining time of exactly 0 still shows the label.
            if (remainingMillis >= 0) {
                isVisible = true
                text = context.marketFormatCountDownTime(remainingMillis)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * The rank comes from the adapter position, not from the item. Position 0 is shown as "1" with
     * the first medal image.
     */
    private fun initRanking(holder: ViewHolder, position: Int) {
        holder.viewBinding.ivBestSellersRanking.setImageResource(
            when (position) {
                0 -> R.mipmap.market_home_ranking_first
                1 -> R.mipmap.market_home_ranking_second
                2 -> R.mipmap.market_home_ranking_third
                else -> R.mipmap.market_home_ranking_other
            }
        )
        holder.viewBinding.tvBestSellersNumber.apply {
            text = (position + 1).toString()
            // Writing the params back through the layoutParams setter makes the new margin take
            // effect. Top three ranks get 10dp and the rest get 5dp; for example, position 4 shows
            // "5", the generic image and a 5dp margin.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = when (position) {
                    0, 1, 2 -> 10.dp2px()
                    else -> 5.dp2px()
                }
            }
        }
    }

    /**
     * The tag depends on how many lines the name wraps to, and that is known only after layout. So
     * the decision is deferred to the next pre-draw of the name view.
     */
    private fun initNameAndDiscountTag(holder: ViewHolder, goodData: GoodsDetailsBean) {
        goodData.run {
            holder.viewBinding.tvBestSellersName.apply {
                // 名字
                text = name
                /*仅当名称为单行时才显示标签标题*/
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    // The listener removes itself first, so it runs once per bind. Each bind adds
                    // a fresh listener that captures that bind's goodData.
                    override fun onPreDraw(): Boolean {
                        viewTreeObserver.removeOnPreDrawListener(this)
                        when {
                            /* 如果行数大于一行 标签不显示 */
                            lineCount > 1 -> holder.viewBinding.tvBestSellersDiscountTag.apply {
                                isVisible = false
                            }
                            else -> holder.viewBinding.tvBestSellersDiscountTag.apply {
                                // Only the first tag counts. A null or empty tag list gives null,
                                // and the tag is hidden.
                                val goodsMarketTag = run {
                                    marketGoodsTags?.firstOrNull()
                                }
                                when {
                                    /*如果为空 标签不显示*/
                                    goodsMarketTag == null -> isVisible = false
                                    /*如果是市场促销标签*/
                                    goodsMarketTag.isMarketPromotionTag -> {  /*如果有促销标签展示出来*/
                                        isVisible = true
                                        text = goodsMarketTag.title
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.common_color_FE3333
                                            )
                                        )
                                        // newDrawable().mutate() gives this view its own instance.
                                        // Later state changes on one row's background then do not
                                        // leak into the shared lazy drawable or into other rows.
                                        background = promotionTagDrawable.constantState?.newDrawable()?.mutate()
                                    }
                                    /*如果是市场数据标签*/
                                    goodsMarketTag.isMarketDataTag -> {  /*如果有热点标签展示出来*/
                                        isVisible = true
                                        text = goodsMarketTag.title
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.common_color_999999
                                            )
                                        )
                                        // Same copying as the promotion tag, so the data-tag
                                        // template stays untouched.
                                        background = dataTagDrawable.constantState?.newDrawable()
                                            ?.mutate()
                                    }
                                    else -> {  /*没有标签不显示*/
                                        isVisible = false
                                    }

                                }

                            }
                        }
                        // Returning false cancels this frame, so the view draws again with the tag
                        // visibility that was just decided.
                        return false
                    }
                })
            }
        }
    }

    // 加购
    private fun initGoodAdd(holder: ViewHolder, goodData: GoodsDetailsBean) {
        // Sold out and ordering disabled are treated the same. Either one turns the add button's
        // selected state off.
        val isSellOut = goodData.isSellOut || !couldCommitOrder
        holder.viewBinding.run {
            //加购按钮交互状态
            ivBestSellersAddPurchase.isSelected = !isSellOut
            //商品加购数量角标显示

            tvBestSellersAddNum.text = goodData.shopCartNumber
            // isInvisible keeps the badge's space. The count text is still set when shopCartCount
            // is zero or negative; only the visibility changes.
            tvBestSellersAddNum.isInvisible = goodData.shopCartCount <= 0
        }

    }

    // 价格
    private fun initPrice(holder: ViewHolder, goodData: GoodsDetailsBean) {
        holder.viewBinding.tvBestSellersPrice.apply {
            // A missing activity price becomes an empty string and a missing stock becomes 0.
            // buildBestSellersPriceText then falls through to the estimated or regular price.
            val activityPrice = goodData.goodsIdentity?.activityInfo?.activityPrice
            val activityCount = goodData.goodsIdentity?.activityInfo?.activityTotalStock ?: 0
            text = buildBestSellersPriceText(
                context,
                goodData,
                activityPrice.orEmpty(),
                activityCount
            )
        }
        holder.viewBinding.tvBestSellersDashPrice.apply {
            val goodsIdentity = goodData.goodsIdentity
            // Buy-one-get-one takes precedence over the dash price. Its branch clears
            // strike-through because a recycled view may still have it from a dash-price bind.
            val isBuyOneGetOne = goodsIdentity?.buyGiftProduct == true
            when {
                isBuyOneGetOne -> {
                    isVisible = true
                    text = context.getString(R.string.restaurant_market_buy_one_get_one)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_FE3333
                        )
                    )
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    background = shapeDrawable {
                        cornerRadius = dp2px(4f)
                        setStroke(
                            dp2px(0.5f).toInt(),
                            ContextCompat.getColor(context, R.color.common_color_FFDDD6)
                        )
                    }
                    // Padding is set in each branch because recycled views keep the previous
                    // bind's padding.
                    horizontalPadding = 4.dp2px()
                }
                // Shows currency followed by the dash price with strike-through; for example,
                // currency "¥" and dash price "12.00" give "¥12.00". A missing currency is left
                // out.
                goodData.dashPrice.isNotNullOrEmptyOrBlank() -> {
                    isVisible = true
                    text = "${goodData.currency ?: ""}${goodData.dashPrice ?: ""}"
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_A9ADAD
                        )
                    )
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    background = shapeDrawable {
                        setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                    }
                    horizontalPadding = 0
                }
                else -> {
                    // Hidden and un-struck, so a later branch on this recycled view starts from
                    // plain text.
                    isGone = true
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
        }
    }
    /**
     * Priority is activity price, then estimated price, then regular price. Only the
     * Chinese-language case adds extra text around the first two.
     */
    private fun buildBestSellersPriceText(
        context: Context,
        goodData: GoodsDetailsBean,
        activityPrice: String,
        activityCount: Int
    ): CharSequence {
        val isChineseLanguage = InternationalLanguageManager.instance.isCachedChineseLanguage(FTApplication.app)
        return when {
            // Because a missing stock defaults to 0, any non-blank activity price passes this
            // check. The count then only changes the wording in buildActivityPriceText.
            activityPrice.isNotNullOrEmptyOrBlank() && activityCount >= 0 -> {
                if (isChineseLanguage) {
                    buildActivityPriceText(
                        context = context,
                        currency = goodData.currency.orEmpty(),
                        activityPrice = activityPrice,
                        activityCount = activityCount
                    )
                } else {
                    buildPriceText(
                        currency = goodData.currency.orEmpty(),
                        totalPrice = activityPrice
                    )
                }
            }
            goodData.estimatedPrice.isNotNullOrEmptyOrBlank() -> {
                // The currency is removed from the estimated price because buildPriceText adds it
                // again. For example, "¥8.50" with currency "¥" becomes "8.50" and is shown as ¥
                // plus 8.50, not ¥¥8.50.
                val price = (goodData.estimatedPrice ?: "").replace(goodData.currency.orEmpty(), "")
                if (isChineseLanguage) {
                    buildSpannedString {
                        append(
                            buildPriceText(
                                currency = goodData.currency ?: "",
                                totalPrice = price
                            )
                        )
                        // A suffix string is appended after the price, and only in Chinese; other
                        // languages show the bare price.
                        append(context.getString(ca.jalvabex.core.resources.R.string.common_coupon_applied_price))
                    }
                } else {
                    buildPriceText(
                        currency = goodData.currency.orEmpty(),
                        totalPrice = price
                    )
                }
            }
            else -> {
                // Fallback regular price; a null price or currency becomes an empty string.
                buildPriceText(
                    currency = goodData.currency ?: "",
                    totalPrice = goodData.price ?: ""
                )
            }
        }
    }

    /**
     * Count 1 uses the limit-one prefix. Counts 2 to 5 (1 is already taken above) use the
     * limit-few prefix plus a per-item suffix. A count of 0 or above 5 shows the plain price.
     */
    private fun buildActivityPriceText(
        context: Context,
        currency: String,
        activityPrice: String,
        activityCount: Int
    ): CharSequence {
        val priceText = buildPriceText(
            currency = currency,
            totalPrice = activityPrice
        )
        return when {
            activityCount == 1 -> {
                buildSpannedString {
                    append(
                        context.getString(
                            R.string.restaurant_market_limit_one,
                            activityCount
                        )
                    )
                    append(priceText)
                }
            }
            activityCount in 1..5 -> {
                buildSpannedString {
                    append(
                        context.getString(
                            R.string.restaurant_market_limit_few,
                            activityCount
                        )
                    )
                    append(priceText)
                    append(context.getString(R.string.restaurant_market_ea_price))
                }
            }
            else -> priceText
        }

    }

    /**
     * Every price in this adapter is built through this one call with the same fixed arguments, so
     * all prices render alike.
     */
    private fun buildPriceText(currency: String, totalPrice: String): CharSequence {
        return currency.getSpannableStringPrice(
            totalPrice,
            11,
            16
        )
    }

    /** 热点标签 */
    private val dataTagDrawable: GradientDrawable by lazy {
        // Uses the adapter's context. It is first needed from a bound row's pre-draw callback,
        // when the adapter is attached. Rows never use it directly, only copies of it.
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
            cornerRadius = (dp2px(4f))
        }
    }

    /** 促销标签 */
    private val promotionTagDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF1F0))
            cornerRadius = dp2px(4f)
        }
    }

    /**
     * Only stores the flag and does not notify the adapter, so the caller must refresh rows for
     * bound buttons to change.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    /**
     * 设置监听
     * goodsViewClickListener
     */
    fun setListener(goodsViewClickListener: OnGoodsViewClickListener) {
        // Replaces any earlier listener. Clicks reach only the last one set.
        listener = goodsViewClickListener
    }
}
