/*
 * Shows a member-price header: a block of tip lines, a price card (discount tag, title,
 * struck-through original price, purchase price) and a countdown. initViews sets padding,
 * background and drawn shapes. initHeadView and updateHeadView map PaymentPayHeadShowInfo into
 * PayVipHeadViewData and pass it to initData, which hides the whole view on null and otherwise
 * fills the tips and the card. setCdTime handles the countdown on its own. Each text is shown only
 * when its string is not null, empty or blank.
 */
package ca.jalvabex.android.payment.dropin.widget.headview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentViewSelPayVipHeadBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.getFTHtmlFormatValue
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.paymentShapeDrawable
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout

class PaymentSelPayVipHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewSelPayVipHeadBinding, PayVipHeadViewData>(
    context, attrs, defStyleAttr
), PaymentSelPayHeadViewInterface {


    override fun createViewBinding(): PaymentViewSelPayVipHeadBinding {
        return PaymentViewSelPayVipHeadBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // 12dp of horizontal padding on both sides and none vertically.
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
        background = ContextCompat.getDrawable(context, R.color.payment_color_F2F4F7)
        viewBinding.clVipPriceLayout.background = paymentShapeDrawable {
            // The 0.4dp stroke width is converted to pixels and then truncated by toInt.
            setStroke(
                0.4F.dp2px().toInt(),
                ContextCompat.getColor(context, R.color.payment_color_FEE1A7)
            )
            setCornerRadius(8F.dp2px())
            setColor(ContextCompat.getColor(context, R.color.payment_color_FEFBF2))
        }

        viewBinding.tvVipPriceDiscountTag.background = paymentShapeDrawable {
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. So
            // the tag rounds its top-left and bottom-right corners by 8dp and leaves the other two
            // square.
            setCornerRadii(
                floatArrayOf(
                    8F.dp2px(), 8F.dp2px(),
                    0F.dp2px(), 0F.dp2px(),
                    8F.dp2px(), 8F.dp2px(),
                    0F.dp2px(), 0F.dp2px(),
                )
            )
            setColor(ContextCompat.getColor(context, R.color.payment_color_FE3333))
        }

    }

    /**
     * Non-null data makes the view visible even if both the tips and the card turn out empty.
     */
    override fun initData(data: PayVipHeadViewData?) {
        data?.let {
            visibility = View.VISIBLE
            setTipsContentViewData(it.tipsContent)
            setVipPriceCardViewData(it.vipPriceCardData)
        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * A null card hides the whole card layout. Otherwise each of the four fields is shown or
     * hidden on its own.
     */
    private fun setVipPriceCardViewData(vipPriceCardData: PaymentMethodList.PaymentVipPriceCardData?) {
        vipPriceCardData?.let {
            viewBinding.clVipPriceLayout.visibility = View.VISIBLE
            if (it.discountDesc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVipPriceDiscountTag.visibility = View.VISIBLE
                viewBinding.tvVipPriceDiscountTag.text = it.discountDesc
            } else {
                viewBinding.tvVipPriceDiscountTag.visibility = View.GONE
            }
            if (it.titleDesc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVipPriceTitle.visibility = View.VISIBLE
                viewBinding.tvVipPriceTitle.text = it.titleDesc
            } else {
                viewBinding.tvVipPriceTitle.visibility = View.GONE
            }
            if (it.originPriceDesc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVipDashPrice.visibility = View.VISIBLE
                viewBinding.tvVipDashPrice.text = it.originPriceDesc
                // OR-ing the strike-through flag keeps the paint's other flags, and repeated calls
                // leave it set.
                viewBinding.tvVipDashPrice.paint.flags =
                    viewBinding.tvVipDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // INVISIBLE keeps this field's layout space, unlike the other fields, which use
                // GONE.
                viewBinding.tvVipDashPrice.visibility = View.INVISIBLE
            }
            if (it.purchasePriceDesc.isNotNullOrEmptyOrBlank()) {
                // Only the purchase price and the tips go through getFTHtmlFormatValue. The other
                // texts are set as plain strings.
                viewBinding.tvVipPrice.text = it.purchasePriceDesc.getFTHtmlFormatValue()
                viewBinding.tvVipPrice.visibility = View.VISIBLE
            } else {
                viewBinding.tvVipPrice.visibility = View.GONE
            }
        } ?: run {
            viewBinding.clVipPriceLayout.visibility = View.GONE
        }
    }

    /**
     * Non-null tips are joined with newlines, so ["A", null, "B"] gives "A\nB". A newline is added
     * only once the text so far is non-blank. So [" ", "B"] gives " B", with no break.
     */
    private fun setTipsContentViewData(tipsContent: List<String>?) {
        val desc = StringBuilder()
        tipsContent?.filterNotNull()?.forEach {
            if (desc.toString().isNotNullOrEmptyOrBlank()) {
                desc.append("\n")
            }
            desc.append(it)
        }
        if (desc.toString().isNotNullOrEmptyOrBlank()) {
            viewBinding.tvDesc.visibility = View.VISIBLE
            viewBinding.tvDesc.text = desc.toString().getFTHtmlFormatValue()
        } else {
            viewBinding.tvDesc.visibility = View.GONE
        }
    }

    override fun getView(): View {
        return this
    }

    override fun initHeadView(paymentPayHeadShowInfo: PaymentMethodList.PaymentPayHeadShowInfo?) {
        // Null head info becomes null data, which hides the whole view. memberPayInfo feeds the
        // tips, and vipPriceCardData feeds the price card.
        initData(paymentPayHeadShowInfo?.let {
            PayVipHeadViewData(
                tipsContent = it.memberPayInfo, vipPriceCardData = it.vipPriceCardData
            )
        })
    }

    /**
     * Each update rebuilds everything from the given info, and a null hides the view as on first
     * init.
     */
    override fun updateHeadView(paymentPayHeadShowInfo: PaymentMethodList.PaymentPayHeadShowInfo?) {
        initHeadView(paymentPayHeadShowInfo)
    }

    /**
     * The label and the countdown value are shown or hidden together. Neither appears while
     * initData has hidden the whole view.
     */
    override fun setCdTime(time: String?) {
        if (time.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvPayableTime.visibility = View.VISIBLE
            viewBinding.tvCdTime.visibility = View.VISIBLE
            viewBinding.tvCdTime.text = time
        } else {
            viewBinding.tvPayableTime.visibility = View.GONE
            viewBinding.tvCdTime.visibility = View.GONE
        }

    }

}
