/*
 * Shows one search result card for either a flash-sale product (flashSale) or a fan-deal product
 * (fanDeal), taken from a LandingFanDealsSearchResultListBean. initData resets the reused tag
 * views and picks one branch; when both type flags are set, flash sale wins. bindSeckill and
 * bindFanDeal each fill the shared merchant block through bindMerchant, the price block through
 * bindPrice, and the lower tags through tagsView.bindTags. refreshCountdown and the click listener
 * do not use the bound argument; they read viewData from the base class, so they act on whatever
 * item that field holds. Two private spans draw the smaller score suffix and the bottom-aligned
 * VIP icon.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchResultListBean
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.databinding.DailySpecialOfferCardV2LayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodsDetailsBean

import kotlin.text.Regex

/**
 * Daily special offer card, V2.
 */
class DailySpecialOfferBannerCardV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<DailySpecialOfferCardV2LayoutBinding, LandingFanDealsSearchResultListBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * One instance is kept in a field so its lastClickTime survives between taps; a new listener
     * per bind would reset the debounce.
     */
    private val cardClickListener = CardClickListener()

    init {
        // The whole card is the tap target, and every tap goes through the 500 ms debounce below.
        setOnClickListener(cardClickListener)
    }

    /**
     * The two-argument ViewBinding inflate adds the layout's children straight into this view,
     * with no extra wrapper.
     */
    override fun createViewBinding(): DailySpecialOfferCardV2LayoutBinding {
        return DailySpecialOfferCardV2LayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The weight-600 face is derived once from the layout's typeface; buildScoreText later
        // derives its weight-500 suffix face from this result.
        viewBinding.tvScore.typeface = TypefaceCompat.create(
            viewBinding.tvScore.context,
            viewBinding.tvScore.typeface,
            600,
            false
        )
        updateBackgroundColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        updateRadius(dp2px(12f))
        // Turns on a 14dp blur; setCardShadowVisible skips the work if that blur is already
        // applied.
        setCardShadowVisible(true)
        viewBinding.tvSeckillLabel.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FD2400))
            setCornerRadius(dp2px(4f))
        }
        viewBinding.tvCountdown.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FD2400))
            setCornerRadius(dp2px(8f))
        }
        initImageTagBackgrounds()
    }

    /**
     * Public so callers can drop or restore the shadow; false gives a blur size of 0f rather than
     * removing the shadow.
     */
    fun setCardShadowVisible(visible: Boolean) {
        val shadowBlurSize = if (visible) dp2px(14f) else 0f
        // If no shadow exists yet, firstOrNull gives null, the comparison fails and the shadow is
        // built; an equal blur returns early so the shadow is not rebuilt.
        if (this.shadows.firstOrNull()?.blurSize == shadowBlurSize) {
            return
        }
        // Only the blur size varies with the argument; the other offsets and the colour are fixed.
        updateBackgroundShadow(
            shadowBlurSize,
            0f,
            dp2px(4f),
            0f,
            ContextCompat.getColor(context, R.color.common_color_0F000000)
        )
    }

    private fun initImageTagBackgrounds() {
        val tagRadius = dp2px(5f)
        viewBinding.tvAppointLabel.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FF6100))
            // Eight values, two per corner: the first two corners stay square and the last two get
            // the 5dp radius.
            setCornerRadii(
                floatArrayOf(
                    0f, 0f, 0f, 0f,
                    tagRadius, tagRadius, tagRadius, tagRadius
                )
            )
        }
        viewBinding.tvSingleMealTag.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_1A000000))
            // Here the second and fourth corners get the 5dp radius and the other two stay square.
            setCornerRadii(
                floatArrayOf(
                    0f, 0f, tagRadius, tagRadius,
                    0f, 0f, tagRadius, tagRadius
                )
            )
        }
    }

    override fun initData(data: LandingFanDealsSearchResultListBean?) {
        // Each product is kept only when its type flag is set, so a bean whose flag is off shows
        // nothing, even if the object is present.
        val seckillProduct = data?.takeIf { it.isFlashSaleType }?.flashSale
        val fanDealProduct = data?.takeIf { it.isFanDealsType }?.fanDeal
        val shouldShow = seckillProduct != null || fanDealProduct != null
        // With null data, or neither product, the card hides and no bind method runs.
        this.isVisible = shouldShow
        // Runs before either branch because only bindFanDeal sets the image tags again; a
        // flash-sale bind relies on this reset to hide tags left from a fan-deal item.
        resetImageTags()
        viewBinding.tvSeckillLabel.isVisible = seckillProduct != null
        viewBinding.tvCountdown.isVisible = seckillProduct != null
        // Cleared here and filled again by refreshCountdown at the end of bindSeckill.
        viewBinding.tvCountdown.text = null
        // Hidden by default; only bindFanDeal shows it, and only when a flash-delivery tag exists.
        viewBinding.tvFlashDelivery.isVisible = false
        viewBinding.tvFlashDelivery.text = null
        // Disabled only for a closed flash sale; fan-deal cards and null data always leave the buy
        // icon enabled.
        viewBinding.ivBuy.isEnabled = !(seckillProduct?.isClose ?: false)
        viewBinding.ivBuy.requestLayout()
        // Flash sale is checked first, so it wins when both products are present.
        when {
            seckillProduct != null -> bindSeckill(seckillProduct)
            fanDealProduct != null -> bindFanDeal(fanDealProduct)
        }
    }

    /**
     * Hides and clears the image tags before each binding.
     * 清空图片标签，避免残留上一条数据。
     */
    private fun resetImageTags() {
        viewBinding.ivFanDealsIcon.isVisible = false
        viewBinding.ivFanDealsIcon.loadThumbnail(source = null, requestOptions = getDefaultImageRequestOptions())
        viewBinding.tvGoodsTag.isVisible = false
        viewBinding.tvGoodsTag.text = null
        // The background is removed because bindTopRightGoodsTag builds a new gradient only when
        // there is tag text.
        viewBinding.tvGoodsTag.background = null
        viewBinding.tvAppointLabel.isVisible = false
        viewBinding.tvAppointLabel.text = null
        viewBinding.tvSingleMealTag.isVisible = false
        viewBinding.tvSingleMealTag.text = null
        viewBinding.ivSoldOut.isVisible = false
    }

    /**
     * Binds Fan Deals merchant, product and price highlights.
     * 绑定泛卡商家信息、商品信息和多个价格标签。
     */
    private fun bindFanDeal(data: GoodsDetailsBean) {
        bindMerchant(
            logo = data.photo,
            name = data.name,
            score = data.score,
            merchantName = data.merchantName,
            description = data.merchantDesc
        )
        bindFanDealImageTags(data)
        // Null entries are skipped, and only the first tag that is flagged as flash delivery and
        // has non-blank text is used.
        val flashDeliveryTag = data.fanDealsGoodsTagInfos
            .orEmpty()
            .filterNotNull()
            .firstOrNull { it.isFlashDelivery && it.tag.isNotNullOrEmptyOrBlank() }
        if (flashDeliveryTag != null) {
            viewBinding.tvFlashDelivery.isVisible = true
            val text = buildSpannedString {
                // The en space (U+2002) is a placeholder character at index 0; the span over 0..1
                // draws the icon in its place. For tag "30 min" the text becomes icon + "30 min".
                append("\u2002")
                append(flashDeliveryTag.tag)
                setSpan(
                    // CustomImageSpan centres the icon on the text line; it takes no vertical
                    // shift.
                    CustomImageSpan(
                        context = viewBinding.tvFlashDelivery.context,
                        resourceId = R.drawable.common_icon_flash_delivery,
                        width = dp2px(8),
                        height = dp2px(12)
                    ),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            viewBinding.tvFlashDelivery.text = text
        }
        bindPrice(
            currency = data.currency,
            price = data.price,
            priceTitle = data.priceTitle,
            showVip = data.isShowVipPrice,
            dashPrice = data.displayDashPrice?.takeIf { data.dashPrice.isNotNullOrEmptyOrBlank() }
        )
        // Fan deals pass their tag list and no stock text; bindSeckill does the opposite.
        viewBinding.tagsView.bindTags(
            tags = data.fanDealsGoodsTagInfos,
            stockDesc = null,
            currency = data.currency,
            topPrice = data.topPrice,
            topPriceTitle = data.topPriceTitle,
            isVip = data.isShowTopVipPrice
        )
    }

    /**
     * Binds every merchant-declared image/sub-tag displayed inside the card
     * 绑定泛卡内商家声明的图片和附属文案标签。
     */
    private fun bindFanDealImageTags(data: GoodsDetailsBean) {
        // 商家声明的左侧附属图标独立于主图，后台未配置时保持隐藏。
        if (data.fanDealsItemLabelPhoto.isNotNullOrEmptyOrBlank()) {
            viewBinding.ivFanDealsIcon.isVisible = true
            viewBinding.ivFanDealsIcon.loadThumbnail(
                source = data.fanDealsItemLabelPhoto,
                requestOptions = getDefaultImageRequestOptions()
            )
        }
        viewBinding.tvAppointLabel.text = data.fanDealsAcceptOrderTag
        viewBinding.tvAppointLabel.isVisible =
            data.fanDealsAcceptOrderTag.isNotNullOrEmptyOrBlank()
        viewBinding.tvSingleMealTag.text = data.preferredDesc
        viewBinding.tvSingleMealTag.isVisible =
            data.preferredDesc.isNotNullOrEmptyOrBlank()
        bindTopRightGoodsTag(data)
    }

    /**
     * Chooses the publicize tag over the Fan Deal goods tag for the top-end badge
     * 右上角标签优先展示商品宣传标签，缺失时再退回泛卡商品标签。
     */
    private fun bindTopRightGoodsTag(data: GoodsDetailsBean) {
        // The publicize tag name wins when non-blank; otherwise the fan-deal goods tag title is
        // used, which may also be blank.
        val tagText = if (data.publicizeTag?.name.isNotNullOrEmptyOrBlank()) {
            data.publicizeTag?.name
        } else {
            data.fanDealsGoodsTag?.title
        }
        // No usable text leaves the badge as resetImageTags left it: hidden, empty and without
        // background.
        if (!tagText.isNotNullOrEmptyOrBlank()) {
            return
        }
        viewBinding.tvGoodsTag.isVisible = true
        viewBinding.tvGoodsTag.text = tagText
        viewBinding.tvGoodsTag.background = shapeDrawable {
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            // Both gradient colours are picked with the same test as the text, so the colour pair
            // always matches the tag source.
            setColors(
                intArrayOf(
                    ContextCompat.getColor(
                        viewBinding.tvGoodsTag.context,
                        if (data.publicizeTag?.name.isNotNullOrEmptyOrBlank())
                            R.color.common_color_FF9723 else R.color.common_color_1AC874
                    ),
                    ContextCompat.getColor(
                        viewBinding.tvGoodsTag.context,
                        if (data.publicizeTag?.name.isNotNullOrEmptyOrBlank())
                            R.color.common_color_FF2B2B else R.color.common_color_13C2C2
                    )
                )
            )
            val radius = dp2px(5f)
            // Only the second and fourth corners are rounded, by 5dp.
            setCornerRadii(floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius))
        }
    }

    /**
     * Binds Spike-specific stock, price and countdown state.
     * 绑定秒杀商品的库存、价格和倒计时状态。
     */
    private fun bindSeckill(data: ProductListBean) {
        bindMerchant(
            logo = data.photo,
            name = data.name,
            score = data.score,
            merchantName = data.merchantName,
            description = data.merchantDesc
        )
        // The sold-out overlay is set only here; fan-deal binds keep the hidden state from
        // resetImageTags.
        viewBinding.ivSoldOut.isVisible = data.isSoldOut
        // Flash-sale products carry a raw original price, so the dash price is built by prefixing
        // the currency. For currency "$" and originalPrice "12.00" it becomes "$12.00".
        val dashPrice = if (data.originalPrice.isNotNullOrEmptyOrBlank()) {
            "${data.currency.orEmpty()}${data.originalPrice.orEmpty()}"
        } else {
            null
        }
        bindPrice(
            currency = data.currency,
            price = data.price,
            priceTitle = data.priceTitle,
            showVip = data.isShowVipPrice,
            dashPrice = dashPrice
        )
        viewBinding.tagsView.bindTags(
            tags = null,
            stockDesc = data.stockDesc,
            currency = data.currency,
            topPrice = data.topPrice,
            topPriceTitle = data.topPriceTitle,
            isVip = data.isShowTopVipPrice
        )
        // This reads viewData rather than data, so the countdown reflects this product only if the
        // base class has already stored the bean.
        refreshCountdown()
    }

    /**
     * Binds merchant image, title, score and delivery hint shared by both card types.
     * 绑定两种卡片共用的商家图片、标题、评分和配送提示。
     */
    private fun bindMerchant(
        logo: String?,
        name: String?,
        score: String?,
        merchantName: String?,
        description: String?
    ) {
        viewBinding.ivPhoto.loadThumbnail(
            source = logo,
            requestOptions = getDefaultGoodsImageRequestOptions()
        )
        // The name is set even when null or blank; only the score view changes visibility.
        viewBinding.tvName.text = name
        // Text after the leading numeric score is shown smaller.
        // 首部评分数字之后的后缀文字缩小显示。
        viewBinding.tvScore.text = buildScoreText(score)
        // The score text is set before visibility, so a blank score is stored but hidden.
        viewBinding.tvScore.isVisible = score.isNotNullOrEmptyOrBlank()
        viewBinding.tvMerchantName.text = merchantName
        viewBinding.tvDelivery.text = description.getFTHtmlFormatValue()
    }

    /**
     * Returns a score whose suffix after the leading number is shrunk and uses a medium typeface.
     * 返回首部评分数字之后的后缀缩小并使用中等字重的文本。
     */
    private fun buildScoreText(score: String?): CharSequence? {
        // Null or blank input is returned unchanged, and bindMerchant then hides the view.
        if (!score.isNotNullOrEmptyOrBlank()) {
            return score
        }
        val scoreText = score.orEmpty()
        // Matches optional leading whitespace, digits, and at most one decimal part with '.' or
        // ','. "4.8 (200+)" matches "4.8", range 0..2; "New" has no match and is returned plain.
        val leadingScoreRange = Regex("^\\s*\\d+(?:[.,]\\d+)?").find(scoreText)?.range
            ?: return scoreText
        // For "4.8 (200+)" this is 3, so " (200+)" gets the suffix span.
        val scoreSuffixStart = leadingScoreRange.last + 1
        // A score that is only a number, such as "4.8", has no suffix and needs no span.
        if (scoreSuffixStart == scoreText.length) {
            return scoreText
        }

        // Built from the tvScore typeface, which initViews already set to weight 600, and changed
        // to weight 500 for the suffix.
        val suffixTypeface = TypefaceCompat.create(
            context,
            viewBinding.tvScore.typeface,
            500,
            false
        )
        // The builder is copied into an immutable SpannedString before it is returned.
        return SpannedString(SpannableStringBuilder(scoreText).apply {
            setSpan(ScoreSuffixSpan(suffixTypeface), scoreSuffixStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
    }

    /**
     * Applies strikethrough and VIP price colour to the shared price components.
     * 根据是否 VIP 状态绑定划线价和现价样式。
     */
    private fun bindPrice(
        currency: String?,
        price: String?,
        priceTitle: String?,
        showVip: Boolean,
        dashPrice: String?
    ) {
        // The language decides where the price title goes: in front of the price when Chinese, or
        // in tvSecondaryPrice otherwise.
        val isChinese = InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(context)
        viewBinding.tvPrice.text = buildSpannedString {
            // A blank price leaves tvPrice empty, with no VIP icon and no title.
            if (price.isNotNullOrEmptyOrBlank()) {
                // The price title is placed in front of the price only in Chinese.
                // 仅中文环境下在价格前显示价格标题。
                val secondaryPriceText = priceTitle.takeIf { isChinese }
                val formattedPrice = currency.getEstimatePrice(price, 14, 17)
                // The VIP icon aligns to the price title, else the integer part, else the whole amount.
                // VIP 图标优先对齐价格标题，其次整数部分，最后整个金额。
                val priceWithoutCurrency = formattedPrice.toString()
                    .removePrefix(currency.orEmpty())
                val vipLabel = priceWithoutCurrency.substringBefore('.')
                val hasCustomSecondaryLabel = secondaryPriceText.isNotNullOrEmptyOrBlank()
                val hasVipText = vipLabel.isNotNullOrEmptyOrBlank()
                // The VIP icon is aligned to this text: the title (12dp) when present, else the
                // integer part (17dp), else the whole amount (14dp). The last case happens only
                // when the amount starts with '.', such as ".50".
                val vipTagText = when {
                    hasCustomSecondaryLabel -> secondaryPriceText.orEmpty()
                    hasVipText -> vipLabel
                    else -> priceWithoutCurrency
                }
                val vipTagFontSize = when {
                    hasCustomSecondaryLabel -> 12
                    hasVipText -> 17
                    else -> 14
                }
                if (showVip) {
                    // An en-space placeholder at index 0 carries the VIP span. The span measures
                    // vipTagText but does not draw it.
                    append("\u2002")
                    setSpan(
                        VipPriceBottomImageSpan(
                            context = context,
                            text = vipTagText,
                            textSize = dp2px(vipTagFontSize)
                        ),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Without VIP the title is always appended, and this appends nothing when the
                // title is null. With VIP the title is appended only if present.
                if (!showVip || secondaryPriceText.isNotNullOrEmptyOrBlank()) {
                    append(secondaryPriceText.orEmpty())
                }
                // Everything before the amount, meaning the VIP placeholder and the title, is
                // sized 12dp.
                if (this.isNotEmpty()) {
                    setSpan(
                        AbsoluteSizeSpan(dp2px(12)),
                        0,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val priceSpanStart = this.length
                append(formattedPrice)
                // The currency span assumes formattedPrice begins with the currency. For "$12.50"
                // only "$" is shrunk to 12dp.
                if (currency.isNotNullOrEmptyOrBlank()) {
                    setSpan(
                        AbsoluteSizeSpan(dp2px(12)),
                        priceSpanStart,
                        priceSpanStart + currency.orEmpty().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // VIP and non-VIP prices use different colours; the colour applies to the whole text.
        viewBinding.tvPrice.setTextColor(
            ContextCompat.getColor(
                context,
                if (showVip) R.color.common_color_AE6C28 else R.color.common_color_FE3810
            )
        )
        // A dash price always wins. Without one, a Chinese locale shows null because the title is
        // already in tvPrice, and other locales show priceTitle here instead.
        viewBinding.tvSecondaryPrice.text = if (dashPrice.isNotNullOrEmptyOrBlank() || isChinese) {
            dashPrice
        } else {
            priceTitle
        }
        // A null text becomes an empty string, so the view hides whenever nothing useful is set.
        viewBinding.tvSecondaryPrice.isVisible =
            viewBinding.tvSecondaryPrice.text.toString().isNotNullOrEmptyOrBlank()
        // The strike flag is added or removed on every bind, so a reused view never keeps it from
        // an earlier dash price.
        viewBinding.tvSecondaryPrice.paintFlags = if (dashPrice.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvSecondaryPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            viewBinding.tvSecondaryPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Refreshes the countdown copy from the remaining countdown time.
     * 根据剩余时间刷新秒杀倒计时文案。
     */
    fun refreshCountdown() {
        // Returns without touching the text unless viewData is a flash-sale item with a non-null
        // countdown; callers can call it repeatedly to tick.
        val countDownTime =
            viewData?.takeIf { it.isFlashSaleType }?.flashSale?.seckillCountDownTime ?: return
        // Zero or negative remaining time shows "00:00:00" instead of being formatted.
        val formattedTime = if (countDownTime > 0) {
            getCutDownTime(countDownTime)
        } else {
            "00:00:00"
        }
        viewBinding.tvCountdown.text =
            context.getString(R.string.fan_deals_search_time_left, formattedTime)
    }

    /**
     * Guards the whole card against accidental repeated navigation from rapid taps.
     * 卡片点击防抖，避免快速重复点击触发多次跳转。
     */
    private inner class CardClickListener : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            // elapsedRealtime is monotonic, so wall-clock changes do not break the 500 ms window.
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < 500L) {
                return
            }
            // Stored before the link lookup, so a tap on a card with no link still starts a new
            // 500 ms window.
            lastClickTime = now
            // The link comes from the product matching the type flag, fan deal first; no flag or a
            // blank link means nothing happens.
            val jumpAppLink = when {
                viewData?.isFanDealsType == true -> viewData?.fanDeal?.jumpAppLink
                viewData?.isFlashSaleType == true -> viewData?.flashSale?.jumpAppLink
                else -> null
            }
            if (jumpAppLink.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(context, jumpAppLink)
            }
        }
    }

    /**
     * Scales down a score suffix and applies the suffix typeface.
     * 缩小评分后缀文字，并使用后缀字体。
     */
    private class ScoreSuffixSpan(
        private val suffixTypeface: Typeface
    ) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
            // Drawing uses the same size and face as measuring, so the drawn suffix fits the width
            // the layout gave it.
            updateMeasureState(textPaint)
        }

        override fun updateMeasureState(textPaint: TextPaint) {
            // Scales by 12/14: a 14px paint becomes 12px and a 21px paint becomes 18px.
            textPaint.textSize = textPaint.textSize * (12f / 14f)
            textPaint.typeface = suffixTypeface
        }
    }

    /**
     * Draws the VIP icon with its bottom aligned to the bottom of the reference text.
     * 绘制 VIP 图标，底部与参考文字底部对齐。
     */
    private class VipPriceBottomImageSpan(
        context: Context,
        private val text: String,
        private val textSize: Int
    ) : ImageSpan(context, R.drawable.ui_vip_icon) {
        /**
         * The icon has a fixed 17x10dp size, independent of the text size.
         */
        private val iconWidth = dp2px(17)
        private val iconHeight = dp2px(10)
        private val rightMargin = dp2px(1)
        /**
         * A private Paint is reused for measuring, so the paint passed in by the layout is never
         * changed.
         */
        private val textPaint = Paint()
        private val textBounds = Rect()

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The line's own font metrics are written into fm, so the icon never changes line
            // height; the width is the icon plus a 1dp gap.
            fm?.let { paint.getFontMetricsInt(it) }
            return iconWidth + rightMargin
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // The passed paint is copied, then only the size is changed, so the reference text is
            // measured with that paint's settings at the size the caller chose.
            textPaint.set(paint)
            textPaint.textSize = textSize.toFloat()
            // The bounds are relative to the baseline, so textBounds.bottom is how far the
            // reference text reaches below the baseline.
            textPaint.getTextBounds(this.text, 0, this.text.length, textBounds)
            // The icon bottom sits on the bottom of the reference text measured at its own size.
            // 图标底部与按参考字号测量的文字底部对齐。
            val iconTop = y + textBounds.bottom - iconHeight
            val drawable = drawable
            // The bounds are reset on each draw to the fixed size, so the resource's own size is
            // ignored.
            drawable.setBounds(0, 0, iconWidth, iconHeight)
            // The canvas is translated for the icon and restored in finally, so later text is
            // drawn at the right place even if drawing throws.
            val saveCount = canvas.save()
            canvas.translate(x, iconTop.toFloat())
            try {
                drawable.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }
}
