/*
 * Shows a coupon expiry message in one text view and hides the whole layout when there is nothing
 * to show. The uiCountDownType attribute is read once at construction, and it picks the colours
 * for both the plain text and the coloured countdown span. initData chooses one of three outputs.
 * It shows the data's own content if that is non-blank. Otherwise it shows a formatted countdown
 * from cardExpired with only the time part recoloured, or else cardExpired's own text.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiSuperCouponCountDownViewBinding
import com.ca.jalvabex.model.coupon.CardExpired

class SuperCouponCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KTXSupportConstraintLayout<UiSuperCouponCountDownViewBinding, SuperCouponCountdownDataModel>(context, attrs, defStyleAttr) {

    /**
     * Set from the uiCountDownType attribute in initStyle. It stays 0 when no attributes are
     * given, and 0 counts as the single type.
     */
    private var countDownType = 0


    init {
        initStyle()
    }



    override fun createViewBinding(): UiSuperCouponCountDownViewBinding {
        return UiSuperCouponCountDownViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // do nothing
    }

    private fun initStyle() {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.uiSuperCouponCountdownView).apply {
                countDownType = getInt(R.styleable.uiSuperCouponCountdownView_uiCountDownType, 0)
                recycle()
            }
        }
        // This base colour is set once here. The countdown mode later recolours only the time span
        // and leaves the rest of the text in this colour.
        viewBinding.tvCountDown.setTextColor(context.getCompatColor(if (isSingleType()) R.color.common_color_FFC2C8 else R.color.common_color_999999))
    }

    override fun initData(data: SuperCouponCountdownDataModel?) {
        // Data counts as showable only when it has a cardExpired or non-blank content. When both
        // are present, content wins and cardExpired is ignored.
        val viewData = data?.takeIf { it.cardExpired != null || it.content.isNotNullOrEmptyOrBlank() }
        viewData?.run {
            visibility = View.VISIBLE
            if (content.isNotNullOrEmptyOrBlank()) {
                initTimeContent(content)
            } else {
                cardExpired?.let{
                    // The countdown is used only while isCountDownTime is true and the coupon is
                    // not overdue. An overdue coupon falls back to the card's own text, which may
                    // be null and so clears the view.
                    if (it.isCountDownTime && !it.isCouponOverdue) {
                        // 倒计时展示
                        showCountDownContent(it)
                    } else {
                        //文字展示
                        initTimeContent(it.content)
                    }
                }
            }
            // Returning here keeps the GONE below for data that is null or has nothing to show.
            return
        }
        visibility = View.GONE
    }

    private fun initTimeContent(countDownContent: String?) {
        viewBinding.tvCountDown.text = countDownContent
    }

    /**
     * 格式化倒计时界面
     */
    fun showCountDownContent(data: CardExpired) {
        val countTime = data.convertCountDownContent()
        viewBinding.tvCountDown.text = context.getString(R.string.ui_super_coupon_count_down, countTime)
        val text = context.getString(R.string.ui_super_coupon_count_down, countTime)
        // The span starts at the first occurrence of countTime in the formatted string. For
        // example, if the string were "Ends in 02:10" and countTime "02:10", the span would cover
        // indices 8 to 13.
        val countStartIndex = text.indexOf(countTime)
        val countEndIndex = countStartIndex + countTime.length
        viewBinding.tvCountDown.text = SpannableStringBuilder(text).apply {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour, and
            // text appended at its end does not.
            setSpan(
                ForegroundColorSpan(context.getCompatColor(if (isSingleType()) R.color.common_color_FFC2C8 else R.color.common_color_FE3333)),
                countStartIndex, countEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun isSingleType(): Boolean {
        return countDownType == 0
    }
}
