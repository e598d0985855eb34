package com.ca.jalvabex.customer.app.groupdelivery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.databinding.ViewGroupDeliveryChangeAddressLayoutBinding

/**
 * Title bar of the group delivery page: back, the delivery address (tap to change it) and the
 * share icon. Over the header image it is transparent with white content ([expanded]); once the
 * app bar collapses it turns white with dark content ([collapsed]). The page reports the taps
 * through [ChangeAddressViewClickListener].
 */
class GroupDeliveryChangeAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface ChangeAddressViewClickListener {
        fun back()

        fun addressClick()

        fun shareIconClick()
    }

    private val viewBinding =
        ViewGroupDeliveryChangeAddressLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var clickListener: ChangeAddressViewClickListener? = null

    init {
        viewBinding.ivGroupDeliveryBack.onNoDoubleClickListener { clickListener?.back() }
        viewBinding.llGroupDeliveryAddress.onNoDoubleClickListener { clickListener?.addressClick() }
        viewBinding.ivGroupDeliveryShare.onNoDoubleClickListener { clickListener?.shareIconClick() }
    }

    fun setChangeAddressViewClickListener(listener: ChangeAddressViewClickListener?) {
        clickListener = listener
    }

    /**
     * With a null address or full address the address text is left empty.
     */
    fun setShippingAddress(shippingAddress: ShippingAddress?) {
        viewBinding.tvGroupDeliveryAddress.text = shippingAddress?.full_address
    }

    /**
     * The share icon stays hidden until the page has share data.
     */
    fun showShareIcon() {
        viewBinding.ivGroupDeliveryShare.visibility = View.VISIBLE
    }

    fun updateShareIcon(@DrawableRes resId: Int) {
        viewBinding.ivGroupDeliveryShare.setImageResource(resId)
    }

    /**
     * 折叠状态下的样式: dark text and black icons on the white bar.
     */
    fun collapsed() {
        viewBinding.tvGroupDeliveryTo.setTextColor(ContextCompat.getColor(context, R.color.color_777777))
        viewBinding.tvGroupDeliveryAddress.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        viewBinding.ivGroupDeliveryBack.setImageResource(R.mipmap.ic_left_back_black)
        viewBinding.vGroupDeliveryAddressArrow.setBackgroundResource(R.mipmap.ic_arrow_shared_delivery_black)
    }

    /**
     * 展开状态下的样式: white text and icons over the header image.
     */
    fun expanded() {
        viewBinding.tvGroupDeliveryTo.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        viewBinding.tvGroupDeliveryAddress.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        viewBinding.ivGroupDeliveryBack.setImageResource(R.mipmap.ic_left_back_white)
        viewBinding.vGroupDeliveryAddressArrow.setBackgroundResource(R.mipmap.ic_arrow_shared_delivery)
    }

    /**
     * Alpha of the title content, 0 (transparent) to 1 (opaque); the background is faded
     * separately by [changeBackgroundTransparency].
     */
    fun changeTransparency(transparency: Float) {
        viewBinding.tvGroupDeliveryTo.alpha = transparency
        viewBinding.tvGroupDeliveryAddress.alpha = transparency
        viewBinding.ivGroupDeliveryBack.alpha = transparency
        viewBinding.vGroupDeliveryAddressArrow.alpha = transparency
        viewBinding.ivGroupDeliveryShare.alpha = transparency
    }

    fun changeBackgroundTransparency(transparency: Float) {
        viewBinding.vTitleBgGroupDelivery.alpha = transparency
    }

    /**
     * A plain colour background; the alpha of [changeBackgroundTransparency] still applies on top.
     */
    fun setBgColor(color: Int) {
        viewBinding.vTitleBgGroupDelivery.setBackgroundColor(color)
    }
}
