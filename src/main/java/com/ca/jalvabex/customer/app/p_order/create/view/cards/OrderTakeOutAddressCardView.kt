/*
 * Shows the take-out delivery address as a card with a map, a title, contact lines and an optional
 * box of address warnings, and it also takes part in building and checking the create-order
 * request. initData fills the map and text from the bound model. updateAddressErrorLayout is
 * called separately and rebuilds the warning rows. Card and map taps go to one shared
 * OnTakeOutAddressChangeClickListener; without it, taps do nothing. toRequest copies the address
 * fields into the request, and predicate blocks submission while no address id is set.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnTakeOutAddressChangeClickListener
import com.ca.jalvabex.customer.databinding.OrderCreateTakeOutAddressCardLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderCreateTakeOutAddressErrorItemLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderTakeOutAddressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateTakeOutAddressCardLayoutBinding, TakeOutAddressCardModel>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    /**
     * Single receiver for both card and map taps; setting null silences both.
     */
    private var mCardViewClickListener: OnTakeOutAddressChangeClickListener? = null

    fun setOnTakeOutAddressChangeClickListener(cardViewClickListener: OnTakeOutAddressChangeClickListener?) {
        this.mCardViewClickListener = cardViewClickListener
    }

    override fun createViewBinding(): OrderCreateTakeOutAddressCardLayoutBinding {
        return OrderCreateTakeOutAddressCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The whole card is the tap target. The last argument reports whether warning rows were
        // visible when the user asked to change the address.
        this@OrderTakeOutAddressCardView.onNoDoubleClickListener {
            mCardViewClickListener?.onChangeAddress(
                viewData?.shippingType,
                viewData?.address?.id,
                viewData?.bulkSn,
                viewData?.batchCode,
                viewBinding.addressErrorLayout.isVisible
            )
        }
        viewBinding.addressErrorLayout.background = shapeDrawable {
            cornerRadius = dp2px(6f)
            color = ContextCompat.getColor(context, R.color.common_color_EDFFFF)
        }

        // Map taps within 300 ms of the last accepted one are dropped. An accepted tap always logs
        // the analytics event, but it reaches the listener only when the map supplies a non-null
        // address.
        viewBinding.addressMapView.setOnMapClickBlock(NoDoubleClickListenerImpl(300L) {
            AnalyticsManager.getGrowingIOServer().event("preOrderMapClick", null)
            if (it != null) {
                mCardViewClickListener?.onTakeOutMapClick(
                    viewData?.shippingType,
                    viewData?.bulkSn,
                    viewData?.batchCode,
                    it
                )
            }
        })
    }

    override fun initData(viewData: TakeOutAddressCardModel?) {
        // With no model or no address, the views are left untouched and the previous content stays
        // on screen.
        val addressEntity = viewData?.address ?: return
        viewBinding.addressMapView.updateViewWithData(addressEntity)
        displayUserAddressView(addressEntity, viewData.addressModifyEnable)
    }

    fun updateAddressErrorLayout(result: OrderDistanceCompareResponse?) {
        // The response counts only if at least one of its three messages passes
        // isNotNullOrEmptyOrBlank. A null response and one whose three messages are all empty both
        // hide the box.
        val compareResult =
            if (result?.addressAccuracyMsg.isNotNullOrEmptyOrBlank()
                || result?.distanceMsg.isNotNullOrEmptyOrBlank()
                || result?.phoneMsg.isNotNullOrEmptyOrBlank()
            ) {
                result
            } else {
                null
            }
        if (compareResult != null) {
            viewBinding.addressErrorLayout.isVisible = true
            // Clearing first stops repeated calls from stacking duplicate rows. Rows are added in
            // the order distance, phone, then accuracy, and only for messages that pass the check,
            // so one to three rows appear.
            viewBinding.addressErrorLayout.removeAllViews()
            if (compareResult.distanceMsg.isNotNullOrEmptyOrBlank()) {
                viewBinding.addressErrorLayout.addView(getAddressErrorLayout(compareResult.distanceMsg!!))
            }
            if (compareResult.phoneMsg.isNotNullOrEmptyOrBlank()) {
                viewBinding.addressErrorLayout.addView(getAddressErrorLayout(compareResult.phoneMsg!!))
            }
            if (compareResult.addressAccuracyMsg.isNotNullOrEmptyOrBlank()) {
                viewBinding.addressErrorLayout.addView(getAddressErrorLayout(compareResult.addressAccuracyMsg!!))
            }
        } else {
            viewBinding.addressErrorLayout.removeAllViews()
            viewBinding.addressErrorLayout.isVisible = false
        }
    }

    /**
     * The view the page's floating address bar watches: the bar shows while this address title
     * is scrolled off screen.
     */
    fun getAddressFloatingAnchorView(): View = viewBinding.addressTitleTv

    /**
     * The row is inflated without a parent, so its params are set here before it is added: -1
     * gives match_parent width and -2 gives wrap_content height.
     */
    private fun getAddressErrorLayout(message: String): View {
        val binding = OrderCreateTakeOutAddressErrorItemLayoutBinding.inflate(context.getInflater())
        binding.messageTv.text = message
        binding.root.layoutParams = LinearLayout.LayoutParams(-1, -2)
        return binding.root
    }

    /**
     * 用于展示用户的配送地址信息
     */
    private fun displayUserAddressView(address: PreOrderAddressEntity, isEnable: Boolean) {
        isClickable = isEnable
        viewBinding.arrowIcon.isVisible = isEnable
        // A non-blank businessAddressV2 becomes the title, with detail_address below it; that line
        // is hidden when blank. Otherwise full_address is the title and the second line is hidden.
        // Name and mobile are set in both branches.
        val businessAddressV2 = address.businessAddressV2.takeIf { it.isNotNullOrEmptyOrBlank() }
        if (businessAddressV2 != null) {
            viewBinding.addressTitleTv.text = businessAddressV2
            viewBinding.fullAddressTv.text = address.detail_address
            viewBinding.fullAddressTv.isVisible = address.detail_address.isNotNullOrEmptyOrBlank()
            viewBinding.tvAddressUserName.text = address.name
            viewBinding.tvAddressUserMobile.text = address.mobile
        } else {
            viewBinding.addressTitleTv.text = address.full_address
            viewBinding.fullAddressTv.isVisible = false
            viewBinding.tvAddressUserName.text = address.name
            viewBinding.tvAddressUserMobile.text = address.mobile
        }
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // Nothing is written when no model is bound. A bound model with a null address writes null
        // for both fields.
        viewData?.let {
            request.addressId(it.address?.id)
            request.isNeedCallPhone(it.address?.isArriveCallUp)
        }
    }

    // Both interfaces default to 0: the address is written and checked first.
    override fun priority(): Int = 0

    //校验是否选择了配送地址
    override fun predicate(block: (view: View) -> Unit, blockParams: Int?): Boolean {
        // Returns false when an address id is present. Otherwise it shows the missing-address
        // toast, hands this card to block and returns true.
        if (viewData?.address?.id.isNotNullOrEmptyOrBlank()) {
            return false
        } else {
            showToast(R.string.address_create_detail_error_toast_miss_address)
            block(this@OrderTakeOutAddressCardView)
            return true
        }
    }

    /**
     * 在 interval 时间内忽略重复的地图点击
     */
    class NoDoubleClickListenerImpl(
        private val interval: Long,
        private val clickBlock: ((PreOrderAddressEntity?) -> Unit)?
    ) : (PreOrderAddressEntity?) -> Unit {
        private var lastClickTime: Long = 0

        override fun invoke(p1: PreOrderAddressEntity?) {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first call passes. With an interval of 300, a call
            // accepted at 1000 blocks one at 1200 (200 < 300), which leaves the reference at 1000.
            // A call at 1300 passes (300 >= 300) and becomes the new reference. A null clickBlock
            // still moves the timestamp.
            if (currentTimeMillis - lastClickTime >= interval) {
                lastClickTime = currentTimeMillis
                clickBlock?.invoke(p1)
            }
        }
    }
}
