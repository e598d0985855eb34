package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R

import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnTakeOutAddressChangeClickListener
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * The top group of the create-order page: where the order goes. It holds the take-out address
 * card (the anchor the floating address bar watches) and the "no address yet" card, and shows the
 * one that fits the quote of the selected shipping type.
 */
class OrderTopGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateCardGroupLayout(context, attrs, defStyleAttr) {

    val takeOutAddressCardView: OrderTakeOutAddressCardView = addCard(OrderTakeOutAddressCardView(context))

    val takeOutMissAddressCardView: OrderTakeOutMissAddressCardView = addCard(OrderTakeOutMissAddressCardView(context))

    private var viewData: OrderTopGroupCardModel? = null

    fun getViewData(): OrderTopGroupCardModel? = viewData

    fun setOnTakeOutAddressChangeClickListener(listener: OnTakeOutAddressChangeClickListener?) {
        takeOutAddressCardView.setOnTakeOutAddressChangeClickListener(listener)
        takeOutMissAddressCardView.setOnTakeOutAddressChangeClickListener(listener)
    }

    /**
     * A null model hides the group. With an address in the quote the address card shows it;
     * without one the "no address yet" card asks for one. A group (bulk) delivery goes to the
     * group's address, so there the address can't be changed.
     */
    fun updateViewWithData(data: OrderTopGroupCardModel?) {
        viewData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val orderEntity = data.orderEntity
        val address = orderEntity.address
        if (address != null) {
            takeOutAddressCardView.visibility = View.VISIBLE
            takeOutMissAddressCardView.visibility = View.GONE
            takeOutAddressCardView.updateViewWithData(
                TakeOutAddressCardModel(
                    shippingType = data.shippingType,
                    address = address,
                    addressModifyEnable = orderEntity.bulkSn.isNullOrEmpty(),
                    bulkSn = orderEntity.bulkSn,
                    batchCode = orderEntity.batchCode
                )
            )
        } else {
            takeOutAddressCardView.visibility = View.GONE
            takeOutMissAddressCardView.visibility = View.VISIBLE
            takeOutMissAddressCardView.updateViewWithData(
                OrderTakeOutMissAddressCardModel(
                    shippingType = data.shippingType,
                    suggestAddress = null,
                    bulkSn = orderEntity.bulkSn,
                    batchCode = orderEntity.batchCode
                )
            )
        }
    }

    /**
     * Only the card shown writes the address; a hidden one must not overwrite it.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (takeOutAddressCardView.visibility == View.VISIBLE) {
            takeOutAddressCardView.toRequest(shippingType, request)
        }
    }

    /**
     * An order without an address is blocked: at the address card when it is shown, else at the
     * "no address yet" card, with the same toast.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (visibility == View.GONE) return false
        if (takeOutAddressCardView.visibility == View.VISIBLE) {
            return takeOutAddressCardView.predicate(block, blockParams)
        }
        showToast(R.string.address_create_detail_error_toast_miss_address)
        block(takeOutMissAddressCardView)
        return true
    }

    override fun priority(): Int = takeOutAddressCardView.priority()
}
