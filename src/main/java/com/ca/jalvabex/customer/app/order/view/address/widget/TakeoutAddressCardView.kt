/*
 * Shows the takeout delivery address card on the order confirmation screen. It inflates its layout
 * into itself, and initView wires the taps to the optional listener. bindAddressData then shows
 * either the filled address content or an empty state with an add button and an optional suggested
 * address. The suggested address id is kept in the suggestion layout's tag by bindAddressData, and
 * the suggestion click handler reads that tag back. So a bind must happen before that tap can
 * reach the listener.
 */
package com.ca.jalvabex.customer.app.order.view.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressCardViewClickListener
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressDataInfo
import com.ca.jalvabex.customer.databinding.ConfirmOrderTakeOutAddressViewBinding
import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

/**
 * Takeout Address View
 *
 */
class TakeoutAddressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAddressCardView<ConfirmOrderTakeOutAddressViewBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): ConfirmOrderTakeOutAddressViewBinding {
        // Passing this as parent with attachToRoot true makes the inflated layout a child of this
        // card, so no separate addView is needed.
        val viewBinding = ConfirmOrderTakeOutAddressViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        return viewBinding
    }

    override fun initView() {
        viewBinding.addressContentLayout.onNoDoubleClickListener {
            // If no listener is set, the safe call makes the tap do nothing.
            listener?.onCardViewClick()
        }
        viewBinding.addAddressLayout.also {
            // Draws a 1dp outline in the theme colour with 6dp rounded corners behind the
            // add-address button.
            it.background = shapeDrawable {
                setStroke(1.dp2px(), ContextCompat.getColor(it.context, R.color.common_color_13C2C2))
                setCornerRadius(6F.dp2px())
            }
            it.onNoDoubleClickListener {
                AnalyticsManager.growingIOServer.event("ChooseYourAddressClick", null)
                listener?.onCardViewClick()
            }
        }
        viewBinding.addressSelectButton.background = shapeDrawable {
            setCornerRadius(12F.dp2px())
            setStroke(1.dp2px(),ContextCompat.getColor(context,R.color.common_color_FFFFFF))
        }
        viewBinding.suggestAddressLayout.onNoDoubleClickListener {
            // Only a String tag is forwarded. When the last bind had no suggestion, the tag is
            // null and the tap is ignored.
            val addressId = it?.tag
            if (addressId is String) {
                AnalyticsManager.growingIOServer.event("UseRecommendAddressView", null)
                listener?.onUserSuggestAddress(addressId)
            }
        }
    }

    override fun bindAddressData(
        addressData: IAddressDataInfo?,
        suggestAddress: SuggestAddressEntity?
    ) {
        super.bindAddressData(addressData, suggestAddress)
        if (addressData != null) {
            // Gives a two-line layout only when a business address exists. For example, business
            // "Mall" and detail "Unit 5" show as "Mall" over "Unit 5". An empty business address
            // shows the full address alone and hides the street line.
            mViewBinding.confirmOrderAddressStreetTakeOut.isVisible = !addressData.businessAddressData.isNullOrEmpty()
            // A null or false hasMoreAddress hides the arrow and makes the content not clickable,
            // so the content tap from initView only matters when it is true.
            viewBinding.confirmOrderArrowRightIcon.isVisible = addressData.hasMoreAddress == true
            viewBinding.addressContentLayout.isClickable = addressData.hasMoreAddress == true

            //内容
            if (addressData.businessAddressData.isNullOrEmpty()) {
                mViewBinding.confirmOrderAddressTakeOut.text = addressData.fullAddressData
            } else {
                mViewBinding.confirmOrderAddressTakeOut.text = addressData.businessAddressData

                mViewBinding.confirmOrderAddressStreetTakeOut.text = addressData.detailAddressData
            }
            mViewBinding.confirmOrderPhoneTakeOut.text =
                addressData.nameData + " " + addressData.mobileData
            viewBinding.run {
                addressEmptyLayout.isVisible = false
                addressContentLayout.isVisible = true
            }
        } else {
            viewBinding.run {

                addressContentLayout.isVisible = false
                addressEmptyLayout.isVisible = true

                addAddressLayout.isVisible = true

                // The suggestion is offered only in the empty state, never alongside a bound
                // address.
                if (suggestAddress != null) {
                    suggestAddressLayout.isVisible = true
                    suggestAddressInfo.text = suggestAddress.fullAddress
                    val userPhoneInfo = suggestAddress.nameAndMobile
                    if (userPhoneInfo.isNotNullOrEmptyOrBlank()) {
                        suggestUserInfo.isVisible = true
                        suggestUserInfo.text = userPhoneInfo
                        // This event is logged during binding whenever the suggestion's user info
                        // is shown, not when it is tapped.
                        AnalyticsManager.growingIOServer.event("UseRecommendAddressClick", null)
                    } else {
                        suggestUserInfo.isVisible = false
                    }
                } else {
                    suggestAddressLayout.isVisible = false
                }
            }
        }
        // Runs on both branches. A null suggestion overwrites any earlier id, so an old suggestion
        // cannot be sent from a later tap.
        viewBinding.suggestAddressLayout.tag = suggestAddress?.id
    }

    override fun getView(): View {
        return this
    }

    override fun getOrderAddressType(): String {
        // Fixed type string that tells this card apart from other address card types.
        return "ORDER_TAKE_OUT"
    }

    /**
     * The arrow is already set from hasMoreAddress in bindAddressData, so an outside request is
     * ignored.
     */
    override fun initAddressArrowVisibility(isVisible: Boolean) {
        //do nothing
    }

}
