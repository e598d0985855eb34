/*
 * Shows the errand order remark as a padded card that hides itself when given no data. initData
 * writes the remark text and an optional hint. A tap on the card, with double taps filtered, sends
 * the current remark and its input info to the registered listener. The listener is read at tap
 * time, so it can be set or replaced before or after data arrives.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderRemarkClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandRemarkData
import com.ca.jalvabex.customer.databinding.ErrandOrderRemarkCardViewLayoutBinding

/**
 * Errand order remark card view.
 */
class ErrandOrderRemarkCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderRemarkCardViewLayoutBinding, ErrandRemarkData>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): ErrandOrderRemarkCardViewLayoutBinding =
        ErrandOrderRemarkCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        setPadding(12.dp2px(), 12.dp2px(), 12.dp2px(), 12.dp2px())
        // Both viewData and the listener are read when the tap happens, so a tap before data is
        // bound or with no listener does nothing.
        onNoDoubleClickListener {
            viewData?.let { data ->
                cardViewClickListener?.onErrandRemarkClick(
                    data.remark, data.remarkInputInfo
                )
            }
        }
        viewBinding
    }

    override fun initData(data: ErrandRemarkData?) {
        if (data != null) {
            visibility = VISIBLE
            // A blank remark is written as an empty string so that the hint shows instead of
            // whitespace.
            viewBinding.tvRemarkContent.text = if (data.remark.isNotNullOrEmptyOrBlank()) data.remark else ""
            // The hint is replaced only by a non-blank value, so a blank remarkHint keeps the hint
            // set earlier or by the layout.
            if (data.remarkHint.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvRemarkContent.hint = data.remarkHint
            }
        } else {
            // Null data removes the card from layout entirely rather than showing an empty row.
            visibility = GONE
        }
    }


    //region OnErrandOrderRemarkClickListener
    private var cardViewClickListener: OnErrandOrderRemarkClickListener? = null

    fun setOnErrandOrderRemarkClickListener(listener: OnErrandOrderRemarkClickListener?) {
        this.cardViewClickListener = listener
    }
    //endregion
}
