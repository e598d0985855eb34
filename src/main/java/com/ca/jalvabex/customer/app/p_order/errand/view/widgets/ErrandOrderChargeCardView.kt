/*
 * A vertical white card with 12dp rounded corners that shows a coupon row above a list of charges.
 * initViews sets up the list and stores its adapter in chargeAdapter, which initData later fills,
 * so the list can only be filled once initViews has run. initData hands couponInfo to the coupon
 * view even when it is null, and shows the list only for a non-empty chargeList. Coupon clicks are
 * handled by the coupon child view, not by this card.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandCouponClickListener
import com.ca.jalvabex.customer.databinding.ErrandOrderChargeCardViewLayoutBinding

class ErrandOrderChargeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandOrderChargeCardViewLayoutBinding, ErrandOrderChargeCardModel>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): ErrandOrderChargeCardViewLayoutBinding {
        // The two-argument inflate adds the layout's views directly to this card as their parent.
        return ErrandOrderChargeCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Stays null until initViews runs, and initData skips the list update while it is null.
     */
    private var chargeAdapter: ErrandOrderChargeListAdapter? = null

    override fun initViews() {
        //CardView
        orientation = VERTICAL
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            cornerRadius = 12f.dp2px()
        }
        with(viewBinding) {
            //recyclerView
            with(rvChargeList) {
                // The list does not scroll on its own, so scrolling is left to whatever scrolling
                // parent holds the card.
                isNestedScrollingEnabled = false
                layoutManager = object : LinearLayoutManager(context) {}
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
                chargeAdapter = ErrandOrderChargeListAdapter()
                adapter = chargeAdapter
            }
        }

    }

    /**
     * The elvis branch runs whenever the let block yields null. If chargeAdapter is null, the safe
     * call yields null, so the list is hidden. A null data, a null chargeList or an empty
     * chargeList also hides it.
     */
    override fun initData(data: ErrandOrderChargeCardModel?) {
        with(viewBinding) {
            //initCoupon
            errandCouponView.updateViewWithData(data?.couponInfo)
            //init chargeListView
            data?.chargeList?.takeIf { it.isNotEmpty() }?.let { list ->
                rvChargeList.visibility = View.VISIBLE
                chargeAdapter?.updateChargeList(list)
            } ?: let {
                rvChargeList.visibility = View.GONE
            }
        }
    }

    /**
     * The listener is passed on to the coupon view, and this card keeps no reference to it.
     */
    fun setOnCouponClickListener(listener: OnErrandCouponClickListener) {
        viewBinding.errandCouponView.setOnCouponClickListener(listener)
    }

}
