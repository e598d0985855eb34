/*
 * Builds the take-out time section of the order-create screen and fills three child cards from one
 * model: immediate time, premium delivery and reservation time. When the order request is
 * assembled, toRequest may first clear the delivery-time fields and then lets each child that
 * creates requests write its own part. predicate checks the visible child checkers and, when none
 * fails, prompts for a delivery time and opens the reservation card.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderTakeOutGroupCardViewClickListener
import com.ca.jalvabex.customer.databinding.OrderCreateTakeOutGroupTimeCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderCreateTakeOutGroupTimeCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KTXSupportLinearLayoutCompat<OrderCreateTakeOutGroupTimeCardLayoutBinding, OrderCreateTakeOutGroupTimeCardModel>(context, attrs, defStyleAttr), IOrderRequestCreator, IRequestParamsChecker {
    override fun createViewBinding() = OrderCreateTakeOutGroupTimeCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {

    }

    /**
     * A null model sets GONE, which makes toRequest and predicate return early; a non-null one
     * forces the group visible and vertical before the children get the same shipping type and
     * pre-order data.
     */
    override fun initData(data: OrderCreateTakeOutGroupTimeCardModel?){

        if (data!==null){
            visibility= View.VISIBLE
            orientation= LinearLayout.VERTICAL
            initOrderDeliveryTimeCardView(data.shippingType, data.data)
            initOrderPremiumDeliveryCardView(data.shippingType,data.data)
            initOrderReservationDeliveryCardView(data.shippingType, data.data)
        }else{
            visibility= View.GONE
        }

    }

    private fun  initOrderDeliveryTimeCardView(shippingType:Int,data:PreOrderEntity){
        // A missing order_time passes nulls for the time fields and false for editability.
        viewBinding.cvOrderImmediatelyTime.updateViewWithData(OrderImmediatelyTimeCardModel(shippingType, data.order_time?.immediatelyTime, data.order_time?.couldEditOrderTime()?: false, data.order_time?.desc, data.order_time?.flash_estimated_time))
    }

    private fun initOrderPremiumDeliveryCardView(shippingType: Int, data: PreOrderEntity){
        viewBinding.cvOrderPremiumDelivery.updateViewWithData(OrderPremiumDeliveryCardModel(shippingType, data.premiumDelivery))
    }

    private fun initOrderReservationDeliveryCardView(shippingType: Int, data: PreOrderEntity){
        viewBinding.cvOrderReservationTime.updateViewWithData(OrderTimeCardModel(shippingType, data.order_time))
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (visibility== View.GONE) return
        // Clearing happens only when the request is for the shipping type this card was filled
        // with and the order time does not support an appointed time: delivery time and time slot
        // are reset and the express flag is set to 0.
        if (viewData?.shippingType==shippingType){
            viewData?.data?.order_time?.let { orderTime ->
                if (!orderTime.supportsAppointedTime()){
                    request.orderDeliveryTime(null, null)
                    request.timeSlot(false)
                    request.isExpress(0)//立享配送标识
                }
            }
        }

        // Runs after the clearing above, so a child can write time fields back; children are
        // called even when the shipping type did not match.
        children.filter {it is IOrderRequestCreator}.map { it as IOrderRequestCreator }.forEach { creator ->
            creator.toRequest(shippingType,request)
        }
    }

    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (visibility== View.GONE) return false
        // children is a lazy sequence, so checking stops at the first visible child checker whose
        // predicate returns false, and later children are not asked.
        val view = children.filter {it.visibility== View.VISIBLE && it is IRequestParamsChecker}.map {  it as IRequestParamsChecker  }.firstOrNull {
            !it.predicate(block, blockParams)
        }
        // Reached when every visible child checker returned true or there is none; the toast is
        // then shown and, if the reservation card is visible and clickable, it is clicked and
        // passed to block.
        if (view===null){
            // 弹出提示
            showToast(R.string.confirm_order_please_select_delivery_time)
            val cardView =viewBinding.cvOrderReservationTime
            (if (cardView.visibility== View.VISIBLE && cardView.isClickable)  cardView else null)?.let {
                it.performClick()
                block(it)
            }
        }
        return view === null
    }

    override fun priority(): Int {
        return super<IRequestParamsChecker>.priority()
    }

    fun setOnOrderGroupTimeChangeClickListener(listener: OnOrderTakeOutGroupCardViewClickListener) {
        // One listener is shared by all three child cards, so it receives time-change and
        // premium-delivery clicks alike.
        viewBinding.cvOrderImmediatelyTime.setOnOrderTimeChangeClickListener(listener)
        viewBinding.cvOrderPremiumDelivery.setOnOrderPremiumDeliveryCardClickListener(listener)
        viewBinding.cvOrderReservationTime.setOnOrderTimeChangeClickListener(listener)
    }
}
