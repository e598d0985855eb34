/*
 * Shows the chosen errand pickup time and, when present, the delivery time, or a pickup hint when
 * nothing usable is selected. A tap, with double taps filtered, passes the whole
 * ErrandOrderTimeData to the listener. As an IRequestErrandParamsChecker, predicate checks whether
 * both times are filled. If either is missing, it simulates a tap and runs the caller's block on
 * this view.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderTimeClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData
import com.ca.jalvabex.customer.databinding.ErrandOrderTimeCardViewLayoutBinding
import org.jetbrains.anko.verticalPadding

/**
 * Errand order card view, used to show and select pickup time and delivery time.
 */
class ErrandOrderTimeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderTimeCardViewLayoutBinding, ErrandOrderTimeData>(
    context,
    attrs,
    defStyleAttr
), IRequestErrandParamsChecker {

    private var cardViewClickListener: OnErrandOrderTimeClickListener? = null

    override fun createViewBinding(): ErrandOrderTimeCardViewLayoutBinding =
        ErrandOrderTimeCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        verticalPadding = 12.dp2px()
        onNoDoubleClickListener {
            viewData?.let { data ->
                cardViewClickListener?.onErrandTimeClick(data)
            }
        }
        viewBinding
    }

    override fun initData(data: ErrandOrderTimeData?) {
        if (data != null) {
            // A selection counts for display only when its pickup description is non-blank. A
            // non-null selection with a blank pickup falls through to the reset below, even if a
            // delivery time is present.
            data.defaultSelected?.takeIf { it.pickupTimeDesc.isNotNullOrEmptyOrBlank() }?.let { info ->
                viewBinding.tvErrandOrderPickupTime.text = info.pickupTimeDesc
                viewBinding.tvErrandOrderPickupTime.hint = null
                if (info.deliveryTimeDesc.isNullOrEmptyOrBlank()) {
                    viewBinding.tvErrandOrderDeliveryTime.isVisible = false
                    viewBinding.tvErrandOrderDeliveryTime.text = null
                    // With no delivery line, top and bottom padding are both 12dp. verticalPadding
                    // leaves horizontal padding as it is.
                    verticalPadding = 12.dp2px()
                } else {
                    viewBinding.tvErrandOrderDeliveryTime.isVisible = true
                    viewBinding.tvErrandOrderDeliveryTime.text = info.deliveryTimeDesc
                    // With the delivery line shown, the bottom padding drops to 4dp. This call
                    // also sets left and right padding to 0.
                    setPadding(0, 12.dp2px(), 0, 4.dp2px())
                }
                // Returning here skips the reset below, which would otherwise clear the text just
                // written.
                return
            }
        }
        // This reset runs for null data, a null selection or a blank pickup. It clears both lines
        // and restores the pickup prompt as a hint.
        viewBinding.tvErrandOrderDeliveryTime.isVisible = false
        viewBinding.tvErrandOrderDeliveryTime.text = null
        viewBinding.tvErrandOrderPickupTime.text = null
        viewBinding.tvErrandOrderPickupTime.hint =
            context.getString(R.string.errand_order_select_pickup_time_dialog_time)
        verticalPadding = 12.dp2px()
    }

    fun setOnErrandOrderTimeChangeClickListener(listener: OnErrandOrderTimeClickListener) {
        cardViewClickListener = listener
    }

    /**
     * Returns false only when the selection has both a non-blank pickup and a non-blank delivery
     * description. For example, a pickup "10:00" with a blank delivery returns true. This differs
     * from initData, which still displays a pickup-only selection. On true, performClick takes the
     * same path as a user tap and then runs block on this view.
     */
    override fun predicate(block: View.() -> Unit): Boolean {
        viewData?.defaultSelected?.let { selectedTime ->
            if (selectedTime.pickupTimeDesc.isNotNullOrEmptyOrBlank() && selectedTime.deliveryTimeDesc.isNotNullOrEmptyOrBlank()) {
                return false
            }
        }
        performClick()
        block.invoke(this)
        return true
    }
}
