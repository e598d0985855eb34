/*
 * Renders a banner showing how close an order is to a discount threshold, with an optional
 * add-more action and a countdown. Data arrives as a UI model through initData, and
 * updateWithPreOrder builds such a model from pre-order info and passes it to updateViewWithData.
 * initData first hides the view. It then restyles the icon, action, colors, corners and message,
 * and forwards countdown data to the child view. It shows the view again only if a benefit
 * survived filtering. The message joins a main HTML text with an optional additional text whose
 * bold and typeface spans are replaced by a regular-weight face.
 */
package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderPursuitBenefitViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.PreOrderReOrderInfoEntity
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPursuitBenefitBean
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

class AdditionalOrderPursuitBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AdditionalOrderPursuitBenefitViewLayoutBinding, AdditionalOrderPursuitBenefitUiModel>(
    context,
    attrs,
    defStyleAttr,
) {

    override fun createViewBinding(): AdditionalOrderPursuitBenefitViewLayoutBinding {
        return AdditionalOrderPursuitBenefitViewLayoutBinding.inflate(getInflater(context), this)
    }

    /**
     * The whole view is the click target, but the listener fires only while the action is visible.
     * A click after the threshold is reached, or when there is no action text, does nothing.
     */
    override fun initViews() {
        this.onNoDoubleClickListener {
            if (viewBinding.pursuitBenefitAction.isVisible) {
                onAddMoreListener?.invoke()
            }
        }
    }

    override fun initData(data: AdditionalOrderPursuitBenefitUiModel?) {
        // A benefit counts only when it is present and either showWithoutMessage is set or its top
        // discount text is non-blank. Otherwise benefit is null and the view ends hidden with the
        // countdown cleared.
        val benefit = data?.takeIf {
            it.benefit != null && (it.showWithoutMessage || it.benefit.topDiscountHtml.isNotNullOrEmptyOrBlank())
        }?.benefit
        // The view is hidden first and shown only at the end, so every subview is reconfigured
        // before it appears.
        isVisible = false
        val thresholdReached = benefit?.thresholdReached == true
        viewBinding.pursuitBenefitIcon.isVisible =
            thresholdReached && benefit?.topDiscountHtml.isNotNullOrEmptyOrBlank()
        // A null threshold counts as not reached. The action needs a benefit, an unreached
        // threshold and non-blank action text, and clickability and focus follow the same flag.
        val showAction = benefit != null &&
                thresholdReached.not() &&
                data?.actionText.isNotNullOrEmptyOrBlank()
        viewBinding.pursuitBenefitAction.isVisible = showAction
        viewBinding.pursuitBenefitActionText.text = data?.actionText.orEmpty()
        isClickable = showAction
        isFocusable = showAction
        viewBinding.pursuitBenefitMessage.setTextColor(
            ContextCompat.getColor(
                context,
                if (thresholdReached) {
                    R.color.common_color_08979C
                } else {
                    R.color.common_color_262626
                }
            )
        )
        // The additional text is dropped when no benefit survived filtering.
        viewBinding.pursuitBenefitMessage.text = buildBenefitMessage(
            mainMessage = benefit?.topDiscountHtml,
            additionalMessage = data?.takeIf { benefit != null }?.additionalDiscountHtml,
        )
        viewBinding.pursuitBenefitContent.background = shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    context,
                    if (thresholdReached) {
                        R.color.common_color_F3FFFD
                    } else {
                        R.color.common_color_FFF8F1
                    }
                )
            )
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners can be rounded and the bottom always stays square.
            val radius = if (data?.roundTopCorners == true) dp2px(16f) else 0f
            cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f,
            )
        }
        // The countdown receives null when there is no benefit.
        viewBinding.pursuitCountdown.updateViewWithData(
            data = data?.countdown.takeIf { benefit != null },
        )
        isVisible = benefit != null
    }

    /**
     * The main text is converted from HTML first, and when it is blank the additional text is
     * dropped. With no additional text, Chinese gets a suffix. Otherwise a language-specific
     * separator goes before the additional text.
     */
    private fun buildBenefitMessage(
        mainMessage: String?,
        additionalMessage: String?,
    ): CharSequence {
        val message = SpannableStringBuilder(mainMessage.getFTHtmlFormatValue())
        if (!message.toString().isNotNullOrEmptyOrBlank()) {
            return message
        }

        val isChineseLanguage = InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(context)
        val app = SpannableStringBuilder(additionalMessage.getFTHtmlFormatValue())
        if (!app.toString().isNotNullOrEmptyOrBlank()) {
            if (isChineseLanguage) {
                message.append(context.getString(R.string.additional_order_pursuit_message_chinese_suffix))
            }
            return message
        }

        applyNormalTypeface(app)
        message.append(
            context.getString(
                if (isChineseLanguage) {
                    R.string.additional_order_pursuit_message_chinese_separator
                } else {
                    R.string.additional_order_pursuit_message_non_chinese_separator
                }
            )
        )
        // This is the offset of the additional text inside message, used to shift its paragraph
        // spans.
        val appStart = message.length
        message.append(app)
        restoreAdditionalParagraphStyles(
            message = message,
            additionalMessage = app,
            additionalStart = appStart,
        )
        return message
    }

    /**
     * Re-attaches paragraph spans of the additional text that are not already in message.
     * getSpanStart returns -1 for a span not in message, so spans that are already attached are
     * skipped. The start moves back to the previous newline or to 0. For example, with 12
     * characters of main text and separator and no newline, a span at 0 in the additional text is
     * set from 0 and so also covers the main text. The end keeps its shifted offset.
     */
    private fun restoreAdditionalParagraphStyles(
        message: SpannableStringBuilder,
        additionalMessage: Spanned,
        additionalStart: Int,
    ) {
        additionalMessage.getSpans(0, additionalMessage.length, ParagraphStyle::class.java)
            .forEach { span ->
                if (message.getSpanStart(span) >= 0) {
                    return@forEach
                }

                val spanStart = additionalMessage.getSpanStart(span)
                val spanEnd = additionalMessage.getSpanEnd(span)
                // Paragraph styles must start at the beginning of a line
                var paragraphStart = spanStart + additionalStart
                while (paragraphStart > 0 && message[paragraphStart - 1] != '\n') {
                    paragraphStart--
                }
                message.setSpan(
                    span,
                    paragraphStart,
                    spanEnd + additionalStart,
                    additionalMessage.getSpanFlags(span),
                )
            }
    }

    /**
     * Strips only the bold bit from style spans: BOLD_ITALIC becomes ITALIC and is re-added, while
     * plain BOLD becomes NORMAL and is just removed. All typeface spans are dropped. Then one span
     * over the whole text forces weight 400, non-italic, falling back to Typeface.DEFAULT when the
     * helper returns none.
     */
    private fun applyNormalTypeface(message: SpannableStringBuilder) {
        message.getSpans(0, message.length, StyleSpan::class.java)
            .forEach { span ->
                if (span.style and Typeface.BOLD == 0) {
                    return@forEach
                }
                val spanStart = message.getSpanStart(span)
                val spanEnd = message.getSpanEnd(span)
                val spanFlags = message.getSpanFlags(span)
                val withoutBold = span.style and Typeface.BOLD.inv()
                message.removeSpan(span)
                if (withoutBold != Typeface.NORMAL) {
                    message.setSpan(StyleSpan(withoutBold), spanStart, spanEnd, spanFlags)
                }
            }
        message.getSpans(0, message.length, TypefaceSpan::class.java).forEach { span ->
            message.removeSpan(span)
        }
        val normalTypeface = TypefaceCompat.create(
            context,
            TextStyleCompatHelper.getTypeFaceNormal() ?: Typeface.DEFAULT,
            400,
            false,
        )
        message.setSpan(
            NormalTypefaceSpan(normalTypeface),
            0,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE or Spanned.SPAN_PRIORITY,
        )
    }

    /**
     * The typeface is applied in both measure and draw, so text is measured with the same face it
     * is drawn in, and fake bold is turned off.
     */
    private class NormalTypefaceSpan(
        private val typeface: Typeface,
    ) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) = applyTypeface(textPaint)

        override fun updateMeasureState(textPaint: TextPaint) = applyTypeface(textPaint)

        private fun applyTypeface(textPaint: TextPaint) {
            textPaint.typeface = typeface
            textPaint.isFakeBoldText = false
        }
    }

    /**
     * Null or inactive info yields null data, which hides the view. The action text is kept unless
     * thresholdReached is exactly true, so null still shows it, and the top corners are always
     * rounded here.
     */
    fun updateWithPreOrder(info: PreOrderReOrderInfoEntity?, serverTimeMillis: Long) {
        updateViewWithData(
            data = info?.takeIf { it.isActive(serverTimeMillis) }?.let { entity ->
                AdditionalOrderPursuitBenefitUiModel(
                    benefit = MiniShopCartPursuitBenefitBean(
                        topDiscountHtml = entity.tips,
                        thresholdReached = entity.thresholdReached,
                    ),
                    countdown = AdditionalOrderPursuitCountdownData.fromPeriod(
                        pursuitSessionId = null,
                        endTimeMillis = entity.reOrderEndTime,
                        durationMillis = entity.reOrderMaxTime,
                        serverTimeMillis = serverTimeMillis,
                    ),
                    actionText = context.getString(R.string.additional_order_pursuit_add_more)
                        .takeIf { entity.thresholdReached != true },
                    roundTopCorners = true,
                )
            },
        )
    }

    fun setOnAddMoreListener(listener: (() -> Unit)?) {
        onAddMoreListener = listener
    }

    fun setOnCountdownFinishedListener(listener: (() -> Unit)?) {
        viewBinding.pursuitCountdown.setOnCountdownFinishedListener(listener)
    }

    fun setOnCountdownElapsedListener(listener: (() -> Unit)?) {
        viewBinding.pursuitCountdown.setOnCountdownElapsedListener(listener)
    }

    val isCountdownVisibleForTracking: Boolean
        get() = viewBinding.pursuitCountdown.isCountdownVisibleForTracking()

    /**
     * Returns the distance from this view's top to the content block's top, clamped at 0. This
     * applies only when both this view and the countdown are visible, and otherwise the result is
     * 0.
     */
    fun getCountdownOverlayHeight(): Int {
        return if (isVisible && viewBinding.pursuitCountdown.isVisible) {
            viewBinding.pursuitBenefitContent.top.coerceAtLeast(0)
        } else {
            0
        }
    }

    /**
     * Set through setOnAddMoreListener, and null means clicks do nothing.
     */
    private var onAddMoreListener: (() -> Unit)? = null
}
