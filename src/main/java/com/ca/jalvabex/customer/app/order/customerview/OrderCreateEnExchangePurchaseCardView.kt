/*
 * Adapts the exchange-purchase card for this order screen. The card gets the same white 4 dp
 * rounded background after the base views are built. It writes the chosen exchange goods for the
 * current shipping type into the order request as a map from id to count. When no model is cached
 * for that shipping type, the offer is set to null.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.model.order.create.OrderCreateExchangePurchaseModel

class OrderCreateEnExchangePurchaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateExchangePurchaseCardView(context, attrs, defStyleAttr), ParamsInterface {

    override fun initViews() {
        super.initViews()
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(4F).toFloat()
        }
    }


    override fun toRequestParams(builder: OrderRequestEntity.Builder?): OrderRequestEntity.Builder? {
        builder?.let {
            // If the card has no view data, the builder is returned untouched and setExchangeOffer
            // is never called.
            viewData?.let { data ->
                val goodsMap =
                    mDataCache.get(data.shippingType) as OrderCreateExchangePurchaseModel?
                goodsMap?.let { model ->
                    val list = model.goodsList?.filter {
                        // Goods with a zero count or no id are dropped, so [(A,2),(B,0),(null,1)]
                        // becomes {A=2}. A null goodsList gives a null map, and a list that
                        // filters down to nothing gives an empty map.
                        it.goodsCount > 0 && it.goodsId != null
                    }?.map {
                        it.goodsId!! to it.goodsCount
                    }
                    // If the same id appears twice, mutableMapOf keeps the later count.
                    var hashMap = list?.let { pairs -> mutableMapOf(*pairs.toTypedArray()) }
                    it.setExchangeOffer(hashMap)
                } ?: it.setExchangeOffer(null)
            }
            return it
        }
        return null
    }
}
