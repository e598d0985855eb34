/*
 * Shows the pickup address on the order-create screen and lets the user change it. initData
 * renders the model. initViews sends taps to a listener, using the stored viewData to choose
 * between a bulk-address change and an ordinary pickup change. When the order is submitted,
 * toRequest copies the address into the request and predicate checks that one is present.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPickUpAddressChangeListener
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpAddressCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

@SuppressLint("SetTextI18n")
class OrderPickUpAddressCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePickUpAddressCardLayoutBinding, OrderPickUpAddressCardModel>(
    context, attrs, defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    private var mCardViewClickListener: OnPickUpAddressChangeListener? = null

    fun setOnPickUpAddressChangeListener(listener: OnPickUpAddressChangeListener?) {
        this.mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreatePickUpAddressCardLayoutBinding {
        return OrderCreatePickUpAddressCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // Only the exact "BulkAddress" type goes to the bulk handler with bulkSn. Any other or
            // null type goes to the pickup handler with the page title.
            if (viewData?.addressType == "BulkAddress") {
                mCardViewClickListener?.onChangeBulkAddress(viewData?.bulkSn)
            } else {
                mCardViewClickListener?.onChangePickUpAddress(viewData?.address?.addressPageTitle)
            }
        }
    }

    override fun initData(data: OrderPickUpAddressCardModel?) {
        data?.address?.let {
            // Business address is preferred over full address. The detail line is shown only
            // alongside a non-blank business address. With a full address alone, the detail line
            // is hidden.
            if (it.business_address.isNotNullOrEmptyOrBlank() || it.full_address.isNotNullOrEmptyOrBlank()) {
                if (it.business_address.isNotNullOrEmptyOrBlank()) {
                    viewBinding.tvBusinessAddress.text = it.business_address
                    viewBinding.tvBusinessAddress.hint = null
                    viewBinding.tvDetailAddress.apply {
                        text = it.detail_address
                        isVisible = it.detail_address.isNotNullOrEmptyOrBlank()
                    }
                } else {
                    viewBinding.tvBusinessAddress.text = it.full_address
                    viewBinding.tvBusinessAddress.hint = null
                    viewBinding.tvDetailAddress.isGone = true
                }
            } else {
                // Neither address is usable: the text is cleared so the page-title hint shows, and
                // the detail line is hidden.
                viewBinding.tvBusinessAddress.apply {
                    hint = data?.address?.addressPageTitle
                    text = null
                }
                viewBinding.tvDetailAddress.isGone = true
            }
        } ?: let {
            viewBinding.tvBusinessAddress.apply {
                hint = data?.address?.addressPageTitle
                text = null
            }
            viewBinding.tvDetailAddress.isGone = true
        }
        // The arrow and clickability follow modifyAddressEnable together. A null model or a false
        // flag hides the arrow and blocks taps.
        viewBinding.arrowIcon.visibility = if (data?.modifyAddressEnable == true) {
            VISIBLE
        } else {
            GONE
        }
        isClickable = data?.modifyAddressEnable == true
    }

    /**
     * This card uses the IRequestParamsChecker version of priority, which is required because both
     * interfaces provide one.
     */
    override fun priority(): Int = super<IRequestParamsChecker>.priority()
    override fun toRequest(
        shippingType: Int, request: CreateOrderRequestDsl
    ) {
        // With no address, the request is left unchanged. Otherwise all five fields are copied as
        // they are, including nulls.
        viewData?.address?.let {
            request.pickupAddress(
                full_address = it.full_address,
                lat = it.lat,
                lng = it.lng,
                detail_address = it.detail_address,
                business_address = it.business_address
            )
        }
    }

    override fun predicate(block: View.() -> Unit, blockParams: Int?): Boolean {
        // Only full_address decides validity. A non-blank value passes with false, so the group
        // keeps checking other children.
        if (viewData?.address?.full_address.isNotNullOrEmptyOrBlank()) return false
        // The error text falls back to the select-pickup string when the page title is null or
        // blank.
        val errorMsg =
            viewData?.address?.addressPageTitle?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: context.getString(
                R.string.title_selectPickupPoints
            )
        showToast(errorMsg)
        // The caller's block runs on this card after the toast. Returning true then stops the
        // group's search at this card.
        block.invoke(this@OrderPickUpAddressCardView)
        return true
    }

}
