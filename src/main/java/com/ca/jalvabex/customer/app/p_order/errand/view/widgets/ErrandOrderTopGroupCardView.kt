/*
 * Builds the upper card of the errand pre-order page: a combined pickup and delivery address view
 * on top, then time, goods attribute, remark and tip cards. The base class supplies the binding
 * and the initViews and initData hooks. initData passes each part of an ErrandPreOrderData to its
 * sub-card. One listener object is wired into every sub-card, and predicate runs the parameter
 * checks across them.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandAddressExchangeListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.databinding.ErrandOrderTopGroupCardViewLayoutBinding

/**
 * 1.地址选择卡片，选择跑腿的取餐地址和配送地址
 * 2.取餐时间，物品属性，物品备注，小费参见，快捷金额小费的选择
 *
 **/
class ErrandOrderTopGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandOrderTopGroupCardViewLayoutBinding, ErrandPreOrderData>(
    context,
    attrs,
    defStyleAttr
), IRequestErrandParamsChecker {

    /**
     * Stays null until setOnOrderTopGroupCardViewClickListener runs, so an address exchange before
     * that call is silently dropped.
     */
    private var errandAddressExchangeListener: OnErrandAddressExchangeListener? = null

    override fun createViewBinding(): ErrandOrderTopGroupCardViewLayoutBinding {
        return ErrandOrderTopGroupCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        background = shapeDrawable {
            color = context.getCompatColor(R.color.common_color_FFFFFF)
            cornerRadius = 12f.dp2px()
        }

        viewBinding.run {
            vDrag.background = shapeDrawable {
                color = context.getCompatColor(R.color.common_color_E0E0E0)
                cornerRadius = 2f.dp2px()
            }

            errandCombineAddressView.also {
                // When the address type changes, the listener gets the current pickup and delivery
                // pair read from the combined view.
                it.setChangeErrandTypeBlock {
                    errandAddressExchangeListener?.onAddressExchange(
                        it.getCombinedAddressData()
                    )
                }
                it.setFromPreOrderPage()
            }
        }
    }

    /**
     * A null data object leaves every sub-card unchanged.
     */
    override fun initData(data: ErrandPreOrderData?) {
        data?.run {
            viewBinding.run {
                errandRemarkCardView.updateViewWithData(remarkInfo)
                errandSelectTimeCardView.updateViewWithData(pickupTimes)
                errandGoodsAttrCardView.updateViewWithData(itemInfo)
                errandTipsFeeCardView.updateViewWithData(ErrandTipsFeeViewModel(tipsList))
                // Each address is pushed only when present, so a null address keeps whatever that
                // slot already showed.
                pickupAddress?.also {
                    errandCombineAddressView.updateViewWithData(
                        ErrandAddressViewData(ErrandAddressType.PICKUP_ADDRESS, it)
                    )
                }
                dropOffAddress?.also {
                    errandCombineAddressView.updateViewWithData(
                        ErrandAddressViewData(ErrandAddressType.DELIVERY_ADDRESS, it)
                    )
                }
            }
        }
    }

    /**
     * Tags the data with its own address type, which lets callers replace either slot alone.
     */
    fun setAddressViewData(addressViewData: ErrandAddressViewData) {
        viewBinding.errandCombineAddressView.updateViewWithData(addressViewData)
    }

    fun getCombinedAddressData(): Pair<ErrandAddressViewData, ErrandAddressViewData> {
        return viewBinding.errandCombineAddressView.getCombinedAddressData()
    }

    fun setOnOrderTopGroupCardViewClickListener(listener: OnErrandOrderTopGroupCardViewClickListener) {
        viewBinding.run {
            errandSelectTimeCardView.setOnErrandOrderTimeChangeClickListener(listener)
            errandGoodsAttrCardView.setOnErrandOrderGoodsAttrClickListener(listener)
            errandRemarkCardView.setOnErrandOrderRemarkClickListener(listener)
            errandTipsFeeCardView.setOnErrandOrderTipsClickListener(listener)
            errandCombineAddressView.setOnErrandAddressClickListener(listener)
            // The same object is stored as the exchange listener, so it must also implement
            // OnErrandAddressExchangeListener.
            errandAddressExchangeListener = listener
        }
    }

    /**
     * Refreshes the time choices before performClick so that the time card's click handling sees
     * the new times.
     */
    fun onPickupTimeExpired(pickupTimes: ErrandOrderTimeData) {
        viewBinding.errandSelectTimeCardView.also {
            it.updateViewWithData(pickupTimes)
            it.performClick()
        }
    }

    fun showErrandGoodsAttrDialogFragment() {
        viewBinding.errandGoodsAttrCardView.performClick()
    }

    /**
     * Checks the address view first and returns true at once if its predicate does.
     */
    override fun predicate(block: (View) -> Unit): Boolean {
        if (viewBinding.errandCombineAddressView.predicate(block)) return true

        // Only children implementing IRequestErrandParamsChecker take part, in ascending priority
        // order; firstOrNull stops at the first true result, so with priorities 2 and 1 the
        // priority-1 child runs first and the other may never be asked.
        viewBinding.clErrandTimeGoodsLayout.children
            .filter { it is IRequestErrandParamsChecker }
            .map { it as IRequestErrandParamsChecker }
            .sortedBy { it.priority() }
            .firstOrNull {
                it.predicate(block)
            }?.let { return true }

        // Reached only when no checker returned true.
        return false
    }

}
