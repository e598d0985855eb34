/*
 * Shows one restaurant search result's info block: a rating or preferred-merchant badge, a first
 * row of sales and minimum order, delivery fee, VIP label and distance/ETA, and a row of status
 * and ranking tags. initData fills the bound views from the module and rebuilds the tag row.
 * onMeasure then sizes everything by hand: tags are fitted beside the identity text first, and the
 * fee and prefix shrink until the first row fits. onLayout places the views using the visibility
 * and widths those passes left behind. When any tag is visible, the identity text moves from the
 * first row to the start of the tag row.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.SearchRestaurantGoodsV2InfoTagBinding
import ca.jalvabex.android.restaurant.databinding.SearchRestaurantGoodsV2InfoViewBinding
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.RestaurantStatusSkinType

import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum
import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankTagView
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.common.RestaurantRankTagType
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil

/**
 * Measures and lays out its bound children itself instead of relying on the frame layout's
 * stacking, so visibility flags set during measuring also decide placement.
 */
class SearchRestaurantGoodsV2InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<SearchRestaurantGoodsV2InfoViewBinding, SearchRestaurantGoodsV2InfoModule>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): SearchRestaurantGoodsV2InfoViewBinding {
        // onLayout positions these bound views with coordinates local to this layout, so they are
        // expected to sit directly in it.
        return SearchRestaurantGoodsV2InfoViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Sets the line-height padding once for the five text views; bindIdentity applies it again
        // to the identity text after changing its size.
        viewBinding.apply {
            listOf(
                infoIdentity,
                infoPrefix,
                infoFee,
                infoVip,
                infoDistance
            ).forEach { it.applyDesignLineHeight(dp2px(15)) }
        }
    }

    override fun initData(data: SearchRestaurantGoodsV2InfoModule?) {
        viewBinding.apply {
            // Clears the tags before the null check so that rebinding, even with null, never
            // leaves earlier tags behind.
            infoTags.removeAllViews()
            visibility = if (data != null) VISIBLE else GONE
            data ?: return
            bindIdentity(data)
            bindFirstRow(data)
            bindTags(data)
            val isAnyTextVisible = listOf(
                infoIdentity,
                infoPrefix,
                infoFee,
                infoVip,
                infoDistance
            ).any { it.text.isNotEmpty() }
            // Visibility is decided again after binding, so a non-null module with no text and no
            // tags still hides the whole block.
            visibility = if (isAnyTextVisible || infoTags.childCount > 0) VISIBLE else GONE
            // The custom measure pass depends on the new texts and tag set, so a fresh layout is
            // forced.
            requestLayout()
        }
    }

    /**
     * Preferred merchants get a badge with smaller, middle-weight text. Other merchants get a
     * rating, or nothing when the rate is unusable.
     */
    private fun SearchRestaurantGoodsV2InfoViewBinding.bindIdentity(data: SearchRestaurantGoodsV2InfoModule) {
        infoIdentity.also { title ->
            title.setTextSize(if (data.preferredMerchant) 11f else 12f)
            title.setTextStyleCompat(
                if (data.preferredMerchant) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.BOLD
            )
            title.setTextColor(
                title.context.getColor(
                    if (data.preferredMerchant) R.color.common_color_08979C else R.color.common_color_FF6200
                )
            )
            val identity: CharSequence = if (data.preferredMerchant) {
                // The em space is a placeholder at index 0 that the 12dp image span draws over,
                // putting the icon before the label.
                SpannableStringBuilder("\u2003")
                    .append(title.context.getString(R.string.restaurant_list_preferred_tag))
                    .apply {
                        setSpan(
                            CustomImageSpan(
                                title.context,
                                R.drawable.ic_restaurant_preferred_list,
                                dp2px(12),
                                dp2px(12)
                            ),
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            } else if (abs(data.rate) <= Double.MAX_VALUE && data.rate > 0) {
                // Only reached when the rate is finite and above zero: NaN fails both comparisons
                // and infinity exceeds Double.MAX_VALUE. Locale.US keeps a dot, so 4.56 becomes
                // "4.6".
                String.format(Locale.US, "%.1f", data.rate).let { rating ->
                    SpannableStringBuilder(title.context.getString(R.string.search_restaurant_v2_score, rating)).apply {
                        // Shrinks everything after the rating digits to 10/12 size. For "4.6" the
                        // span starts at index 3, which lines up with the suffix only when the
                        // resource puts the rating first.
                        setSpan(
                            RelativeSizeSpan(10f / 12f),
                            rating.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                ""
            }
            title.text = identity
            // Padding comes from the paint's font metrics, which the text size change above has
            // altered, so it is recomputed here.
            title.applyDesignLineHeight(dp2px(15))
            title.isVisible = title.text.isNotEmpty()
        }
    }

    /**
     * Returns null for null or blank input. Otherwise it returns the formatted text with
     * whitespace and non-breaking spaces removed from both ends.
     */
    private fun parseVisibleHtml(value: String?): CharSequence? {
        return if (value.isNotNullOrEmptyOrBlank()) {
            val formatted = value.orEmpty().getFTHtmlFormatValue()
            // Trim whitespace and non-breaking spaces from both ends
            var start = 0
            var end = formatted.length - 1
            var headerParsed = false
            while (start <= end) {
                val current = if (!headerParsed) start else end
                val char = formatted[current]
                val invisible = char.isWhitespace() || char == '\u00A0'
                if (!headerParsed) {
                    if (!invisible) {
                        headerParsed = true
                    } else {
                        start++
                    }
                } else {
                    if (!invisible) {
                        break
                    } else {
                        end--
                    }
                }
            }
            // If every character was invisible, start ends past end and the subsequence is empty.
            // The check then turns that result into null.
            formatted.subSequence(start, end + 1).takeIf { it.toString().isNotNullOrEmptyOrBlank() }
        } else null
    }

    private fun SearchRestaurantGoodsV2InfoViewBinding.bindFirstRow(data: SearchRestaurantGoodsV2InfoModule) {
        data.simpleData.also { simpleData ->
            infoPrefix.text = SpannableStringBuilder().also { builder ->
                simpleData?.monthSale?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    // The prefix holds monthly sales and/or the minimum order amount.
                    builder.append(context.getString(R.string.restaurant_list_sold, it))
                }
                simpleData?.limitPrice?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    // The divider goes in only when sales text already precedes it, so a lone
                    // minimum has no leading divider.
                    if (builder.isNotEmpty()) {
                        val spanStart = builder.length
                        builder.append("\u2003")
                        // The em space again serves as a placeholder. The span's first two sizes
                        // are a divider at least 1px wide and 10dp tall.
                        builder.setSpan(
                            CustomImageSpan(
                                context,
                                R.drawable.search_restaurant_info_divider,
                                dp2px(0.5f).toInt().coerceAtLeast(1),
                                dp2px(10),
                                dp2px(4),
                                dp2px(4)
                            ),
                            spanStart,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    builder.append(context.getString(R.string.search_restaurant_v2_minimum, it))
                }
            }
            infoPrefix.isVisible = infoPrefix.text.isNotEmpty()
            // A non-blank rebased fee is shown as is. Otherwise the plain fee number gets the
            // delivery prefix string. When both are blank the text is null and the view hides.
            infoFee.text = parseVisibleHtml(simpleData?.rebaseShippingFee)
                ?: parseVisibleHtml(simpleData?.shippingFeeNum)?.let { fee ->
                    SpannableStringBuilder(context.getString(R.string.search_restaurant_v2_delivery_prefix))
                        .append(fee)
                }
            infoFee.isVisible = infoFee.text.isNotEmpty()
            // Only the cashback VIP type gets its own label. Any other or unknown type falls back
            // to the exclusive label.
            infoVip.text = if (data.showPrime) {
                context.getString(
                    when (VipLabelTypeEnum.fromValue(data.vipType)) {
                        VipLabelTypeEnum.VIP_CASH_BACK -> R.string.search_restaurant_v2_vip_cashback
                        else -> R.string.search_restaurant_v2_vip_exclusive
                    }
                )
            } else ""
            infoVip.isVisible = infoVip.text.isNotEmpty()
            // Blank parts are dropped before joining, so the dot appears only between two parts,
            // as in "1.2km·30min".
            infoDistance.text = listOfNotNull(
                simpleData?.distance,
                simpleData?.etaTimeStr
            ).filter {
                it.isNotNullOrEmptyOrBlank()
            }.joinToString(separator = "·")
            infoDistance.isVisible = infoDistance.text.isNotEmpty()
        }
    }

    /**
     * Tags are added in priority order, because measureTags fits them left to right. First comes a
     * status tag or, if there is none, the first valid non-normal ranking tag. Then comes the
     * first publicize-repeated tag with a title, and then every titled normal-ranking tag.
     */
    private fun SearchRestaurantGoodsV2InfoViewBinding.bindTags(data: SearchRestaurantGoodsV2InfoModule) {
        if (data.status.leftInfo.isNotNullOrEmptyOrBlank() ||
            data.status.rightInfo.isNotNullOrEmptyOrBlank()
        ) {
            infoTags.addView(createStatusTag(data.status))
        } else {
            data.styleTags.firstOrNull { it.rankTagType != RestaurantRankTagType.NORMAL_RANKING && it.isValidTag() }?.let {
                infoTags.addView(createTag(it))
            }
        }
        data.styleTags.find { it.isPublicizeRepeatedTag && it.title.isNotNullOrEmptyOrBlank() }?.let {
            infoTags.addView(createTag(it))
        }
        data.styleTags.filter {
            it.rankTagType == RestaurantRankTagType.NORMAL_RANKING &&
                !it.isPublicizeRepeatedTag &&
                it.title.isNotNullOrEmptyOrBlank()
        }.forEach { infoTags.addView(createTag(it)) }
    }

    private fun StyleTagsBean.isValidTag(): Boolean {
        // Image ranking tags show only an image, so they need the icon URL. All other tags need a
        // title.
        return if (rankTagType == RestaurantRankTagType.IMAGE_RANKING) {
            leftIcon.isNotNullOrEmptyOrBlank()
        } else {
            title.isNotNullOrEmptyOrBlank()
        }
    }

    // Pads the text vertically so that it takes up the given line height
    private fun TextView.applyDesignLineHeight(height: Int) {
        // If the target is 45px and descent minus ascent is 38px, padding 7 splits into 3 on top
        // and 4 below. A font taller than the target gets zero padding.
        paint.fontMetricsInt.let { metrics ->
            val padding = (height - (metrics.descent - metrics.ascent)).coerceAtLeast(0)
            setPadding(paddingLeft, padding / 2, paddingRight, padding - padding / 2)
        }
    }

    private fun inflateTag(): SearchRestaurantGoodsV2InfoTagBinding {
        // Inflating against infoTags without attaching gives each tag layout params from that
        // parent. measureTags relies on them, because it casts every tag's params to
        // LinearLayout.LayoutParams.
        return SearchRestaurantGoodsV2InfoTagBinding.inflate(
            LayoutInflater.from(context),
            viewBinding.infoTags,
            false
        ).apply {
            tagTitle.applyDesignLineHeight(dp2px(16))
            tagStatusTitle.applyDesignLineHeight(dp2px(16))
        }
    }

    private fun createStatusTag(status: RestaurantItemStatusModule): View {
        return inflateTag().apply {
            // measureTags reads this tag to let status tags shrink to an ellipsis.
            root.tag = status
            val skin = context.getColor(
                when (status.styleType) {
                    RestaurantStatusSkinType.GREEN_TYPE.type -> R.color.common_color_13C2C2
                    else -> R.color.common_color_A3A3A3
                }
            )
            // With both texts present, the tag becomes an outlined pill. The left text is filled
            // with the skin color and rounded only on its outer corners, and the right text uses
            // the skin color on a bare background.
            if (status.leftInfo.isNotNullOrEmptyOrBlank() && status.rightInfo.isNotNullOrEmptyOrBlank()) {
                // The end padding keeps the right text off the outline.
                root.setPadding(0, 0, dp2px(4), 0)
                root.background = shapeDrawable {
                    setStroke(dp2px(0.4f).toInt().coerceAtLeast(1), skin)
                    cornerRadius = dp2px(4f)
                }
                tagStatusTitle.isVisible = true
                tagStatusTitle.text = status.leftInfo
                tagStatusTitle.background = shapeDrawable {
                    color = skin
                    cornerRadii = floatArrayOf(
                        dp2px(4f), dp2px(4f), 0f, 0f, 0f, 0f, dp2px(4f), dp2px(4f)
                    )
                }
                tagTitle.setPadding(dp2px(4), tagTitle.paddingTop, 0, tagTitle.paddingBottom)
                tagTitle.text = status.rightInfo
                tagTitle.setTextColor(skin)
            } else {
                root.background = shapeDrawable {
                    color = skin
                    cornerRadius = dp2px(4f)
                }
                // With a single text, the whole tag is filled with the skin color and shows white
                // text, preferring leftInfo.
                tagTitle.text = status.leftInfo.takeIf { it.isNotNullOrEmptyOrBlank() } ?: status.rightInfo
                tagTitle.setTextColor(context.getColor(R.color.common_color_FFFFFF))
            }
        }.root
    }

    private fun createTag(data: StyleTagsBean): View {
        // Builds one of three view types. The compact rank view is used for must-eat or red-book
        // icon rankings, a fixed 126×16dp image for image rankings, and the inflated text tag for
        // everything else.
        if (data.rankTagType == RestaurantRankTagType.ICON_IMAGE_RANKING &&
            (data.isMustEatRankTag || data.isRedBookRankTag)
        ) {
            return RestaurantRankTagView(
                context = context,
                displayStyle = RestaurantRankTagView.DisplayStyle.SEARCH_COMPACT
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The bean on the view tag is what RankClickListener reads for the link, and what
                // measureTags reads to decide on ellipsis.
                tag = data
                updateViewWithData(data)
                onNoDoubleClickListener { rankClickListener.onClick(it) }
            }
        }
        if (data.rankTagType == RestaurantRankTagType.IMAGE_RANKING) {
            return GlideImageViewCompat(context).apply {
                // measureNatural measures image tags at this same 126×16dp size.
                layoutParams = LinearLayout.LayoutParams(dp2px(126), dp2px(16))
                tag = data
                loadThumbnail(data.leftIcon)
                onNoDoubleClickListener { rankClickListener.onClick(it) }
            }
        }
        return inflateTag().apply {
            // Every non-normal ranking tag gets the click styling and a click listener. The arrow
            // also needs the bean's own isCanClick flag.
            val canClick = data.rankTagType != RestaurantRankTagType.NORMAL_RANKING
            root.tag = data
            tagTitle.text = data.title
            tagTitle.setTextColor(context.getColor(if (canClick) R.color.common_color_AB5415 else R.color.common_color_FF6600))
            root.background = shapeDrawable {
                color = context.getColor(if (canClick) R.color.common_color_FEF5EB else R.color.common_color_FEF0E5)
                cornerRadius = dp2px(if (canClick) 4f else 3.2f)
            }
            // At most one icon is shown: the store-rank drawable, a loaded icon for icon-image
            // rankings, or the points icon.
            if (data.rankTagType == RestaurantRankTagType.STORE_RANKING) {
                tagIcon.isVisible = true
                tagIcon.setImageResource(R.drawable.restaurant_list_rank_store_rank_icon)
            } else if (data.rankTagType == RestaurantRankTagType.ICON_IMAGE_RANKING &&
                data.leftIcon.isNotNullOrEmptyOrBlank()
            ) {
                tagIcon.isVisible = true
                tagIcon.loadThumbnail(data.leftIcon)
            } else if (data.isPointTag) {
                tagIcon.isVisible = true
                tagIcon.setImageResource(R.drawable.common_icon_integral_money)
            }
            tagArrow.isVisible = canClick && data.isCanClick
            if (canClick) root.onNoDoubleClickListener { rankClickListener.onClick(it) }
        }.root
    }

    /**
     * A single listener serves every tag, because it takes its data from the clicked view's tag.
     */
    private val rankClickListener = RankClickListener()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Every text view is first measured without limits, and the later passes read these
        // natural widths.
        listOf(viewBinding.infoIdentity, viewBinding.infoPrefix, viewBinding.infoFee, viewBinding.infoVip, viewBinding.infoDistance).forEach { it.measureNatural() }
        // Tags are fitted first, because their visibility decides whether the identity text takes
        // space in the first row (see usedWidth).
        viewBinding.measureTags(width)
        viewBinding.measureFirstRow(width)
        // For example, a 15dp first row and 16dp tags give a height of 15 + 6 + 16 = 37dp. The 6dp
        // gap is added only when both rows have height.
        val firstRowHeight = firstRowViews().maxOfOrNull { it.measuredHeight } ?: 0
        val secondRowHeight = if (viewBinding.infoTags.isVisible) {
            maxOf(viewBinding.infoTags.measuredHeight, if (viewBinding.infoIdentity.isVisible) viewBinding.infoIdentity.measuredHeight else 0)
        } else 0
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(
                firstRowHeight + (if (firstRowHeight > 0 && secondRowHeight > 0) dp2px(6) else 0) + secondRowHeight,
                heightMeasureSpec
            )
        )
    }

    // Hides tags that don't fit; ranking and status tags may shrink down to one ellipsized character
    private fun SearchRestaurantGoodsV2InfoViewBinding.measureTags(width: Int) {
        // The identity text and a 4dp gap are taken off the width first, because they share this
        // row with the tags.
        var remaining = (width - if (infoIdentity.isVisible) infoIdentity.measuredWidth + dp2px(4) else 0).coerceAtLeast(0)
        var count = 0
        infoTags.children.forEach { tag ->
            tag.measureNatural()
            // A tag that doesn't fit is hidden, but the loop goes on, so a later, narrower tag can
            // still take the remaining space.
            val naturalWidth = tag.measuredWidth
            val spacing = if (count > 0) dp2px(4) else 0
            val available = (remaining - spacing).coerceAtLeast(0)
            val tagData = tag.tag
            // Status tags and text-based ranking tags may shrink. Normal tags and image tags show
            // only at full width.
            val allowEllipsis = tagData is RestaurantItemStatusModule ||
                (tagData is StyleTagsBean &&
                    tagData.rankTagType != RestaurantRankTagType.NORMAL_RANKING &&
                    tag !is GlideImageViewCompat)
            val title = if (tag is RestaurantRankTagView) {
                tag.findViewById<TextView>(R.id.tv_rank)
            } else {
                tag.findViewById<TextView>(R.id.tag_title)
            }
            // For the rank view, the width is computed from the text as displayed plus its
            // compound padding. Other views use the title's measured width.
            val titleWidth = when {
                tag is RestaurantRankTagView && title != null -> {
                    val text = title.transformationMethod?.getTransformation(title.text, title)
                        ?: title.text
                    ceil(Layout.getDesiredWidth(text, title.paint)).toInt() +
                        title.compoundPaddingLeft + title.compoundPaddingRight
                }
                else -> title?.measuredWidth ?: 0
            }
            // The smallest allowed width is the tag minus its title, plus the title padding and
            // the width of the first character followed by "…". A tag without a title view falls
            // back to its natural width.
            val ellipsizedWidth = title?.let {
                (naturalWidth - titleWidth).coerceAtLeast(0) +
                    it.compoundPaddingLeft + it.compoundPaddingRight +
                    ceil(it.paint.measureText("${it.text.take(1)}…")).toInt()
            } ?: naturalWidth
            // For example, with 132px available, a 150px ranking tag whose ellipsized width is
            // 50px is shown at 132px and leaves nothing for later tags.
            val drawable = naturalWidth > 0 && (naturalWidth <= available || (allowEllipsis && available >= ellipsizedWidth))
            tag.isVisible = drawable
            if (drawable) {
                val target = minOf(naturalWidth, available)
                (tag.layoutParams as LinearLayout.LayoutParams).apply {
                    // The fixed width makes the parent measure this child at the shrunk size.
                    this.width = target
                    marginStart = spacing
                    // Resolves the start margin into a left or right margin for the current
                    // direction before infoTags measures its children.
                    resolveLayoutDirection(infoTags.layoutDirection)
                }
                remaining -= target + spacing
                count++
            }
        }
        infoTags.isVisible = count > 0
        // Measured with at most the same space, so the row's width follows the fixed child widths
        // set above.
        if (infoTags.isVisible) infoTags.measure(
            MeasureSpec.makeMeasureSpec(
                (width - if (infoIdentity.isVisible) infoIdentity.measuredWidth + dp2px(4) else 0).coerceAtLeast(0),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    // Shrinks the fee first and then the prefix until the first row fits the width
    private fun SearchRestaurantGoodsV2InfoViewBinding.measureFirstRow(width: Int) {
        // Hidden or empty views count as zero width.
        var prefix = if (infoPrefix.text.isNotEmpty()) infoPrefix.measuredWidth else 0
        var fee = if (infoFee.text.isNotEmpty()) infoFee.measuredWidth else 0
        val divider = dp2px(0.5f).toInt().coerceAtLeast(1)
        infoFeeDivider.measure(
            MeasureSpec.makeMeasureSpec(divider, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dp2px(10), MeasureSpec.EXACTLY)
        )
        // The fee is shrunk first and the prefix second. The lambdas write back into prefix and
        // fee, so the prefix pass sees the fee already shrunk.
        listOf(infoFee to { measured: Int -> fee = measured }, infoPrefix to { measured: Int -> prefix = measured }).forEach { (field, update) ->
            field.let {
                val current = if (field === infoFee) fee else prefix
                // For example, take a width of 300 with prefix 120, divider 1, fee 100, VIP 50,
                // distance 60 and four 12px gaps. That uses 379, so the overflow is 79 and the fee
                // target is 21. If that is narrower than "…", the fee is dropped, which leaves 254
                // and no overflow for the prefix.
                val overflow = usedWidth(prefix, fee, divider) - width
                val target = (current - overflow.coerceAtLeast(0)).coerceAtLeast(0)
                // Anything narrower than a lone ellipsis becomes 0. The VIP label and distance are
                // never shrunk.
                update(if (target < ceil(it.paint.measureText("…")).toInt()) 0 else target)
            }
        }
        listOf(infoFee to fee, infoPrefix to prefix).forEach { (view, size) ->
            view.isVisible = size > 0
            // A size of 0 both hides the view and measures it at zero width.
            view.measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        // The divider appears only between a visible prefix and fee, which matches how usedWidth
        // counts it.
        infoFeeDivider.isVisible = prefix > 0 && fee > 0
    }

    /**
     * Adds the widths above zero plus 4dp between each neighbouring pair, giving 0 when nothing is
     * counted. The identity counts only when the tag row is hidden.
     */
    private fun SearchRestaurantGoodsV2InfoViewBinding.usedWidth(prefix: Int, fee: Int, divider: Int): Int =
        listOf(
            if (infoIdentity.isVisible && !infoTags.isVisible) infoIdentity.measuredWidth else 0,
            prefix,
            if (prefix > 0 && fee > 0) divider else 0,
            fee,
            if (infoVip.isVisible) infoVip.measuredWidth else 0,
            if (infoDistance.isVisible) infoDistance.measuredWidth else 0
        ).filter { it > 0 }.let { it.sum() + (it.size - 1).coerceAtLeast(0) * dp2px(4) }

    private fun View.measureNatural() {
        if (this is GlideImageViewCompat) {
            // Image tags get the same fixed size their layout params declare. Other views are
            // measured with no limits.
            measure(MeasureSpec.makeMeasureSpec(dp2px(126), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dp2px(16), MeasureSpec.EXACTLY))
        } else {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
    }

    /**
     * The order here is the left-to-right order used by onLayout. The identity belongs to the
     * first row only while the tag row is hidden.
     */
    private fun firstRowViews(): List<View> {
        return listOf(
            if (viewBinding.infoTags.isVisible) null else viewBinding.infoIdentity,
            viewBinding.infoPrefix,
            viewBinding.infoFeeDivider,
            viewBinding.infoFee,
            viewBinding.infoVip,
            viewBinding.infoDistance
        ).filterNotNull().filter { it.isVisible }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        var x = 0
        val firstRowViews = firstRowViews()
        val rowHeight = firstRowViews.maxOfOrNull { it.measuredHeight } ?: 0
        firstRowViews.forEach {
            // The distance is pinned to the right edge. It comes last, so moving x past it has no
            // effect.
            val left = if (it == viewBinding.infoDistance) width - it.measuredWidth else x
            // Each view is centred vertically in the height of the tallest first-row view.
            val top = (rowHeight - it.measuredHeight) / 2
            it.layout(left, top, left + it.measuredWidth, top + it.measuredHeight)
            x += it.measuredWidth + dp2px(4)
        }
        if (viewBinding.infoTags.isVisible) {
            // The second row starts below the first, after the same 6dp gap that onMeasure counts
            // when the first row has height.
            val top = rowHeight + if (rowHeight > 0) dp2px(6) else 0
            val height = maxOf(
                viewBinding.infoTags.measuredHeight,
                if (viewBinding.infoIdentity.isVisible) viewBinding.infoIdentity.measuredHeight else 0
            )
            x = 0
            // The identity text, when visible, takes the start of this row, and the tags follow
            // after a 4dp gap. Both are centred in the taller of the two.
            if (viewBinding.infoIdentity.isVisible) {
                viewBinding.infoIdentity.layout(
                    0,
                    top + (height - viewBinding.infoIdentity.measuredHeight) / 2,
                    viewBinding.infoIdentity.measuredWidth,
                    top + (height - viewBinding.infoIdentity.measuredHeight) / 2 + viewBinding.infoIdentity.measuredHeight
                )
                x += viewBinding.infoIdentity.measuredWidth + dp2px(4)
            }
            viewBinding.infoTags.layout(
                x,
                top + (height - viewBinding.infoTags.measuredHeight) / 2,
                x + viewBinding.infoTags.measuredWidth,
                top + (height - viewBinding.infoTags.measuredHeight) / 2 + viewBinding.infoTags.measuredHeight
            )
        }
    }

    private inner class RankClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Ignores views without a StyleTagsBean tag, and beans whose alert link is blank.
            val rank = view?.tag as? StyleTagsBean ?: return
            if (!rank.alertLink.isNotNullOrEmptyOrBlank()) return
            // The link opens through the first registered FeatureMainProvider. The click event is
            // logged even when no provider is found.
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList().firstOrNull()?.startLinkSkip(context, rank.alertLink)
            AnalyticsManager.getGrowingIOServer().event("RestListRankingTagClick", null)
        }
    }
}
