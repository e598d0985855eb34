/*
 * Shows a pick-up contact name input only when the model asks for it, fills it from the model, and
 * writes the current text into the order request. When the card is visible and the text is blank,
 * it blocks submission by focusing the field and showing a toast.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpContactNameCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 *<pre>
 *     desc   : OrderPickUpContactNameCardView . 联系人 - 姓名卡片
 *</pre>
 */
class OrderPickUpContactNameCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePickUpContactNameCardLayoutBinding, OrderPickUpContactNameCardModel>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    override fun priority(): Int {
        return super<IRequestParamsChecker>.priority()
    }

    override fun createViewBinding(): OrderCreatePickUpContactNameCardLayoutBinding =
        OrderCreatePickUpContactNameCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        // The custom key listener limits which characters can be typed into the name field.
        viewBinding.inputView.keyListener = ContactNameDigitsKeyListenerImpl()
    }

    override fun initData(data: OrderPickUpContactNameCardModel?) {
        // The card is shown only when isShowPickUpContact is exactly true; null data, a null inner
        // model or a false or null flag hides it. The else branch does not clear the field, so
        // toRequest still sends whatever text is left in it.
        if (data?.data?.takeIf { it.isShowPickUpContact == true } != null) {
            visibility = View.VISIBLE
            viewBinding.inputView.setText(data.data?.pickupContactName)
        } else {
            visibility = View.GONE
        }
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        request.pickupContactName(viewBinding.inputView.text.toString())
    }

    // Returning true means invalid. The field gets focus and the keyboard, a toast names the
    // problem, and then block receives this view.
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        // 不显示则无需断言
        if (visibility == View.GONE) return false

        viewBinding.inputView.apply {
            if (isNotNullOrEmptyOrBlank(this.text.toString())) {
                // Non-blank text passes and returns out of predicate straight from inside apply.
                return@predicate false
            }

            isFocusableInTouchMode = true
            requestFocus()
            showSoftKeyboard(this)
        }
        showToast(R.string.email_bind_error_tips_name_null)
        block.invoke(this)
        return true
    }

}
