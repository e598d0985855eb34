/*
 * Tableware choice row for order creation. initData binds the chosen title as text or hint, and a
 * debounced click passes the entity to the listener. toRequest copies the choice into the order
 * request, and predicate flags a missing choice. Both read viewData, which the base class keeps,
 * so they reflect the last bound entity.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderTablewareCardViewListener
import com.ca.jalvabex.customer.databinding.OrderCreateTablewareCardLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderTablewareCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateTablewareCardLayoutBinding, PreOrderTablewareInfoEntity>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    private var mCardViewClickListener: OnOrderTablewareCardViewListener? = null

    fun setOnOrderTablewareCardViewListener(listener: OnOrderTablewareCardViewListener) {
        mCardViewClickListener = listener
    }

    override fun createViewBinding() = OrderCreateTablewareCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        // A click is forwarded only when data is bound, tableware is provided and the option list
        // is non-empty; otherwise it does nothing.
        onNoDoubleClickListener {
            viewData?.let { data ->
                data.tableware_info?.list?.takeIf { !data.isNotProvided() && it.isNotEmpty() }?.let {
                    mCardViewClickListener?.onTablewareClick(data)
                }
            }
        }
        setPadding(dp2px(16), dp2px(8), dp2px(12), dp2px(8))
    }

    override fun initData(data: PreOrderTablewareInfoEntity?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // A blank title counts as no choice, so the placeholder hint from resources is shown.
        val choiceTitle = data.choose_title?.takeIf { it.isNotNullOrEmptyOrBlank() }
        viewBinding.run {
            descTv.run {
                if (choiceTitle == null) {
                    text = null
                    hint = context.getString(R.string.order_create_choose_please_text)
                } else {
                    // When true, the title is shown as real text and the hint is cleared;
                    // otherwise the title only appears as a grey hint.
                    val shouldDisplayHint = !data.isNoNeedTableware && !data.isNeedTablewareWithMealSize && data.isNotProvided()
                    hint = if (shouldDisplayHint) {
                        null
                    } else {
                        choiceTitle
                    }
                    text = if (shouldDisplayHint) {
                        choiceTitle
                    } else {
                        null
                    }
                    // The arrow is hidden when tableware is not provided; in the no-title branch
                    // its visibility is left as it was.
                    arrowIcon.visibility = if (data.isNotProvided()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        viewData?.apply {
            // Missing values are sent as -1 to configTableware, and nothing is written when no
            // data is bound.
            val isRemember = this.tableware_remember ?: -1
            val chooseValue = this.choose_value ?: -1
            request.configTableware(chooseValue, isRemember)
        }
    }

    /**
     * Hidden cards never block. A non-null choose_value other than -1 counts as chosen; otherwise
     * block receives this view and true reports that a choice is still needed.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (visibility == View.GONE)
            return false
        if (viewData?.choose_value != null
            && viewData?.choose_value != -1
        )
            return false
        block.invoke(this)
        return true
    }

    /**
     * Returns 2, compared with 1 for the special prompt card.
     */
    override fun priority(): Int {
        return 2
    }
}
