/*
 * Assembles the self-pickup part of order creation from five child cards: map, address, contact
 * name, mobile and time. initData splits one group model into a separate model for each child, and
 * one click listener is handed to four of them. toRequest has all five children write into the
 * same request in turn. predicate checks only four children and stops at the first one that
 * reports a problem.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpAddressGroupCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 *<pre>
 *     desc   : OrderPickUpAddressGroupCardView . 自提 - 把列项组装到一起。
 *</pre>
 */
class OrderPickUpAddressGroupCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePickUpAddressGroupCardLayoutBinding, OrderPickUpAddressGroupCardModel>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    // Takes the priority defined by IRequestParamsChecker explicitly, so this card is ordered the
    // way that interface's default orders checkers.
    override fun priority(): Int {
        return super<IRequestParamsChecker>.priority()
    }

    // The one listener must implement the map, address, mobile-country and time callback
    // interfaces, and passing null clears all four; the contact name card gets no listener.
    fun setOnPickUpAddressGroupCardClickListener(listener: OnPickUpAddressGroupCardClickListener?) {
        viewBinding.mapCardView.setOnMapCardViewClickListener(listener)
        viewBinding.addressCardView.setOnPickUpAddressChangeListener(listener)
        viewBinding.pickUpMobileCardView.setOnPickUpMobileCountryNameChangeListener(listener)
        viewBinding.cvPickUpTimeCard.setOnOrderTimeChangeClickListener(listener)
    }

    // Inflates with this view as the parent, so the child cards are placed directly inside this
    // layout.
    override fun createViewBinding(): OrderCreatePickUpAddressGroupCardLayoutBinding =
        OrderCreatePickUpAddressGroupCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
    }

    // Even with null data every child still gets a model, just with null fields; address editing
    // then defaults to enabled and shippingType to 0.
    override fun initData(data: OrderPickUpAddressGroupCardModel?) {
        viewBinding.mapCardView.updateViewWithData(
            OrderPickUpMapCardModel(
                data?.address,
                data?.restaurantLogo
            )
        )
        viewBinding.addressCardView.updateViewWithData(
            OrderPickUpAddressCardModel(
                data?.modifyAddressEnable ?: true,
                data?.address,
                data?.bulkSn,
                data?.addressType
            )
        )
        viewBinding.contactNameCardView.updateViewWithData(
            OrderPickUpContactNameCardModel(
                data?.address
            )
        )
        viewBinding.pickUpMobileCardView.updateViewWithData(
            OrderPickUpMobileCardModel(
                data?.address
            )
        )
        viewBinding.cvPickUpTimeCard.updateViewWithData(
            OrderTimeCardModel(
                data?.shippingType ?: 0,
                data?.time
            )
        )
        // Adds 15dp of bottom padding each time data is bound.
        setPadding(0, 0, 0, dp2px(15))
    }
    fun performAddressCardClick(){
        viewBinding.addressCardView.performClick()
    }
    // Gives callers in the same module direct access to the mobile card.
    internal val pickUpMobileCardView: OrderPickUpMobileCardView
        get() = viewBinding.pickUpMobileCardView

    // Each child writes its own fields into the shared request; the map card contributes here even
    // though predicate never validates it.
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        viewBinding.mapCardView.toRequest(shippingType, request)
        viewBinding.addressCardView.toRequest(shippingType, request)
        viewBinding.contactNameCardView.toRequest(shippingType, request)
        viewBinding.pickUpMobileCardView.toRequest(shippingType, request)
        viewBinding.cvPickUpTimeCard.toRequest(shippingType, request)
    }

    // blockParams is unused. The order sets which field the user is sent to first: if the address
    // and the name are both missing, only the address card reacts and returns true, and the later
    // cards are not checked.
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        // 转交内部断言处理
        if (viewBinding.addressCardView.predicate(block)) return true
        if (viewBinding.cvPickUpTimeCard.predicate(block)) return true
        if (viewBinding.contactNameCardView.predicate(block)) return true
        if (viewBinding.pickUpMobileCardView.predicate(block)) return true

        return false
    }
}
