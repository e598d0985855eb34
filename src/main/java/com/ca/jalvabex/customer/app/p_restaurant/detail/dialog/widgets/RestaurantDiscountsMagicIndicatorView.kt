/*
 * Hosts the discount-type tab bar at the top of the restaurant discounts dialog and tracks which
 * RestaurantDiscountsDialogDirection is shown. initData builds the adapter and CommonNavigator
 * from the model list, then selects the model flagged isSelected through a
 * FragmentContainerHelper. A tapped title moves the selection, stores its type in
 * currentDiscountType and reports it to the registered listener. smoothTitleToDiscountType moves
 * the selection from code and does not notify the listener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogDirection
import com.ca.jalvabex.customer.databinding.RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

/**
 * 餐厅详情点优惠券顶部标题 -> 折扣优惠类型title
 */
class RestaurantDiscountsMagicIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding,
        List<RestaurantDiscountTitleViewModel>>(context, attrs, defStyleAttr) {

    private var listener: RestaurantDiscountsMagicIndicatorListener? = null
    private lateinit var fragmentContainerHelper: FragmentContainerHelper
    /**
     * Type of the selected tab, so that smoothTitleToDiscountType can skip a switch to the tab
     * already shown.
     */
    private var currentDiscountType: RestaurantDiscountsDialogDirection? = null

    override fun createViewBinding() =
        RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding.inflate(LayoutInflater.from(context),
            this,
            true)

    override fun initViews() {
    }

    override fun initData(data: List<RestaurantDiscountTitleViewModel>?) {
        // Each initData call creates a fresh helper, adapter and navigator for this indicator.
        fragmentContainerHelper = FragmentContainerHelper(viewBinding.magicIndicatorView)
        val discountsMagicIndicatorAdapter = RestaurantDiscountsMagicIndicatorAdapter { index ->
            fragmentContainerHelper.handlePageSelected(index)
            // data is the same list the adapter was given, so index is in range. With null data
            // the tap only moves the indicator.
            data?.let {
                currentDiscountType = data[index].type
                listener?.onSwitchBarClick(data[index].type)
            }
        }

        discountsMagicIndicatorAdapter.setDiscountTypeListData(data)

        viewBinding.magicIndicatorView.apply {

            val commonNavigator = CommonNavigator(context)
            commonNavigator.isAdjustMode = true
            commonNavigator.setEnableClipChildren(false)
            commonNavigator.adapter = discountsMagicIndicatorAdapter
            this.navigator = commonNavigator
        }


        var selectedIndex = 0
        // The last model with isSelected wins. If none is flagged, or data is null, the first tab
        // (index 0) is selected.
        data?.forEachIndexed { index, restaurantDiscountTitleViewModel ->
            if (restaurantDiscountTitleViewModel.isSelected) {
                selectedIndex = index
            }
        }

        fragmentContainerHelper.handlePageSelected(selectedIndex)
        currentDiscountType = data?.getOrNull(selectedIndex)?.type
    }

    // 切换默认的折扣优惠类型
    fun smoothTitleToDiscountType(type: RestaurantDiscountsDialogDirection) {

        if (currentDiscountType != type) {

            viewData?.let {
                // Uses the same scan as initData, so the last model matching type is picked. A
                // type with no match falls back to index 0, while currentDiscountType is still set
                // to type.
                var selectIndex: Int = 0
                it.forEachIndexed { index, restaurantDiscountTitleViewModel ->
                    if (restaurantDiscountTitleViewModel.type == type) {
                        selectIndex = index
                    }
                }

                // Passing true asks the helper to animate the move, unlike the unanimated
                // selection in initData.
                fragmentContainerHelper.handlePageSelected(selectIndex, true)
                currentDiscountType = type
            }
        }
    }

    fun setRestaurantDiscountsMagicIndicatorListener(listener: RestaurantDiscountsMagicIndicatorListener) {
        this.listener = listener
    }
}
