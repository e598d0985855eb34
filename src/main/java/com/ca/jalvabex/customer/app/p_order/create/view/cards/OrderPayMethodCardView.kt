package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.databinding.OrderCreatePayMethodCardViewBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The pay method row of the create-order page: the selected pay method's icon and name, and the
 * discount it brings when it brings one. The group card forwards taps on it to the page.
 */
class OrderPayMethodCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePayMethodCardViewBinding, PayDataBean>(
    context,
    attrs,
    defStyleAttr
) {

    /** The discount line, added to the slogan layout the first time a discount is shown. */
    private var discountTextView: AppCompatTextView? = null

    override fun createViewBinding(): OrderCreatePayMethodCardViewBinding {
        return OrderCreatePayMethodCardViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.payMethodDiscountSloganLayout.visibility = View.GONE
    }

    /**
     * A null pay method clears the name and icon; the discount line shows only with a discount
     * text.
     */
    override fun initData(data: PayDataBean?) {
        viewBinding.payTypeNameTv.text = data?.payTypeName
        val iconUrl = data?.payItemBean?.iconUrl
        if (iconUrl.isNotNullOrEmptyOrBlank()) {
            viewBinding.ivPayTypeIcon.visibility = View.VISIBLE
            viewBinding.ivPayTypeIcon.load(iconUrl, null, null, null)
        } else {
            viewBinding.ivPayTypeIcon.visibility = View.GONE
        }
        val discountDes = data?.payDiscountBean?.discountDes
        if (discountDes.isNotNullOrEmptyOrBlank()) {
            val textView = discountTextView ?: AppCompatTextView(context).also {
                viewBinding.payMethodDiscountSloganLayout.addView(it)
                discountTextView = it
            }
            textView.text = discountDes
            viewBinding.payMethodDiscountSloganLayout.visibility = View.VISIBLE
        } else {
            viewBinding.payMethodDiscountSloganLayout.visibility = View.GONE
        }
    }
}
