/*
 * Adapts the legacy coupon tag view to the new-version data model and click action type. On
 * binding, a discount coupon model is turned into a module holding its coupon and discount tag
 * lists, and that module is handed to the parent view's update method. For clicks, the parent is
 * given one bridge in init. The bridge maps each legacy click action to the new-version action of
 * the same name and forwards it to whatever new-version listener is set at the moment of the
 * click.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction

/**
 * 餐厅详情页优惠活动入口，老优惠券版本
 */
class ChRestaurantLegacyCouponTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantCouponTagsView(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in source order, so this must stay above the init
     * block or the parent would be given an unset bridge.
     */
    private val couponClickBridge = CouponClickBridge()

    init {
        setCouponItemClickBlock(couponClickBridge)
    }

    /**
     * 用新版本的数据更新优惠卡片
     */
    fun bindNewVersionData(data: ChRestaurantDetailDiscountCouponModel?) {
        // Null data is passed on as a null module rather than as a module built from empty lists.
        val couponTagsModule = if (data == null) {
            null
        } else {
            RestaurantCouponTagsModule(data.couponTagsList, data.discountTagsList)
        }
        updateViewWithData(couponTagsModule)
    }

    /**
     * The bridge reads this only when a click happens, so the listener may be set or replaced at
     * any time after construction; while it is null, clicks are dropped.
     */
    private var newVersionCouponClickListener: ((defaultSelectedVoucher: Boolean, action: ChRestaurantCouponClickAction) -> Unit)? =
        null

    fun setNewVersionCouponClickListener(listener: ((defaultSelectedVoucher: Boolean, action: ChRestaurantCouponClickAction) -> Unit)?) {
        newVersionCouponClickListener = listener
    }

    /**
     * 把老优惠券点击事件的回调转换到新版本
     */
    private inner class CouponClickBridge : (Boolean, CouponClickAction) -> Unit {
        override fun invoke(defaultSelectedVoucher: Boolean, action: CouponClickAction) {
            // This when is used as an expression with no else branch, so it must cover every
            // legacy action; adding a constant to CouponClickAction stops compilation until that
            // constant is mapped here.
            val action = when (action) {
                CouponClickAction.ACTION_SHOP_DISCOUNT -> {
                    ChRestaurantCouponClickAction.ACTION_SHOP_DISCOUNT
                }

                CouponClickAction.ACTION_VOUCHER_COUPONS -> {
                    ChRestaurantCouponClickAction.ACTION_VOUCHER_COUPONS
                }

                CouponClickAction.ACTION_BUY_MEMBERSHIP -> {
                    ChRestaurantCouponClickAction.ACTION_BUY_MEMBERSHIP
                }
            }
            newVersionCouponClickListener?.invoke(defaultSelectedVoucher, action)
        }
    }
}
