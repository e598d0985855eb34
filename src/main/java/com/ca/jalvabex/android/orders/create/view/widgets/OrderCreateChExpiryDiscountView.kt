package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopCartExpiryDiscountView

/**
 * The expiring-coupon countdown strip of the Chinese order-create page: the same strip as the
 * Chinese restaurant page's mini cart (MiniShopCartExpiryDiscountView), so it takes that view as it
 * is; the English page has its own (OrderCreateEnExpiryDiscountView).
 */
class OrderCreateChExpiryDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MiniShopCartExpiryDiscountView(context, attrs, defStyleAttr)
