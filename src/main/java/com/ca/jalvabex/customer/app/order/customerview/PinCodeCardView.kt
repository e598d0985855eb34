/*
 * Shows a card with the order's pin code status, lets the user change it through a dialog, and
 * puts the chosen status into the order request. initData binds the model and draws the status. A
 * click opens OrderPinCodeToggleDialog and listens for its "pin_code" fragment result, which
 * writes the new status back into the model. Every status change goes through updateStatusViews,
 * which also records it in statusCache. toRequestParams later reads that cache for the current
 * shipping type.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.order.view.OrderPinCodeToggleDialog
import com.ca.jalvabex.customer.databinding.OrderConfirmPinCodeCardLayoutBinding

class PinCodeCardView : KTXSupportConstraintLayout<OrderConfirmPinCodeCardLayoutBinding, PinCodeUIModel>,
    ParamsInterface {
    // Cache key shared by every shipping type other than 0
    private val CUSTOM_TYPE = -1000
    /**
     * Holds the last shown status for each shipping group. The key is 0, or CUSTOM_TYPE for any
     * other type, so types 2 and 5 read and write the same entry.
     */
    private var statusCache: MutableMap<Int, Boolean> = mutableMapOf()
    private var ignorePickUpPinCodeStatus: Boolean? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    override fun createViewBinding(): OrderConfirmPinCodeCardLayoutBinding {
        return OrderConfirmPinCodeCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            viewData?.data?.let {
                // The context must be a FragmentActivity, or this cast throws.
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                // The result listener is registered again on each click, replacing any earlier one
                // for the same key, but only when a lifecycleOwner is present. Without one the
                // dialog still opens, but its result is not handled.
                lifecycleOwner?.let { lifecycleOwner ->
                    fragmentManager.setFragmentResultListener(
                        "pin_code",
                        lifecycleOwner
                    ) { requestKey, result ->
                        if (requestKey == "pin_code" && result.containsKey("pin_code_status")) {
                            // Writing the result back into the model makes the next dialog start
                            // from the new state, since the dialog is seeded from isOpen below.
                            result.getBoolean("pin_code_status").let { status ->
                                viewData?.data?.let { pinCode ->
                                    pinCode.isOpen = status
                                    updateStatusViews(status)
                                }
                            }
                        }
                    }
                }
                // A null isOpen is passed to the dialog as closed.
                OrderPinCodeToggleDialog.displayPinCodeToggleDialog(
                    fragmentManager,
                    it.isOpen ?: false,
                    it.openDialogInfo,
                    it.closeDialogInfo
                )
            }
        }
    }

    override fun initData(data: PinCodeUIModel?) {
        // The card is hidden when either the model or its inner data is missing, and
        // updateStatusViews is not called then.
        if (data == null || data.data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        data.data?.run {
            // The card is clickable and shows the arrow only when isEnableClose is true; null
            // counts as false.
            isClickable = isEnableClose == true
            viewBinding.titleTv.text = title
            viewBinding.arrowIcon.isVisible = isEnableClose == true
            // Binding also fills the cache, so the request carries the bound status even if the
            // user never opens the dialog.
            updateStatusViews(isOpen == true)
        }
    }

    private fun updateStatusViews(isOpen: Boolean) {
        if (isOpen) {
            displayOpenedStatusViews()
        } else {
            displayClosedStatusViews()
        }
        // Nothing is cached when viewData has no shipping type, so toRequestParams then sends
        // null.
        updateCache(viewData?.shippingType, isOpen)
    }

    private fun updateCache(shippingType: Int?, isOpen: Boolean) {
        shippingType ?: return
        if (shippingType == 0) {
            statusCache[shippingType] = isOpen
        } else {
            statusCache[CUSTOM_TYPE] = isOpen
        }
    }

    /**
     * Returns null when the type is null or when its group has no recorded status yet.
     */
    private fun getOpenStatus(shippingType: Int?): Boolean? {
        shippingType ?: return null
        return if (shippingType == 0) {
            statusCache[shippingType]
        } else {
            statusCache[CUSTOM_TYPE]
        }
    }

    private fun displayOpenedStatusViews() {
        viewBinding.run {
            bgView.isVisible = true
            statusImage.isVisible = true
            statusTv.run {
                setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.common_color_333333,
                        null
                    )
                )
                setText(R.string.confirm_order_pin_code_opened_status)
                isSelected = true
            }
            subTitleTv.text = viewData?.data?.openSubTitle
        }
    }

    private fun displayClosedStatusViews() {
        viewBinding.run {
            bgView.visibility = View.INVISIBLE
            statusImage.isVisible = false
            statusTv.run {
                setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.common_color_999999,
                        null
                    )
                )
                setText(R.string.confirm_order_pin_code_closed_status)
                isSelected = false
            }
            subTitleTv.text = viewData?.data?.closeSubTitle
        }
        if (viewData?.shippingType == 0) {
            return
        }
        ignorePickUpPinCodeStatus = false
    }

    override fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        // For shipping type 3 this sends the CUSTOM_TYPE entry, which is whatever status was last
        // shown while any non-zero type was bound.
        builder.setIsOpenConfirmationCode(getOpenStatus(viewData?.shippingType))
        return builder
    }
}
