/*
 * Gives the inherited group-purchase card a white rectangle background with 4dp corners, and turns
 * its cached product data into groupon entries on the order request. When the view is visible, the
 * request step reads viewData to get the shipping type, looks up the matching entry in mDataCache,
 * and writes that entry's filtered products to the builder.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateGroupPurchaseCombinedCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest

internal class OrderCreateEnGroupPurchaseCombinedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateGroupPurchaseCombinedCardView(context, attrs, defStyleAttr), ParamsInterface {
    override fun initViews() {
        super.initViews()
        background = shapeDrawable {
            this.shape = GradientDrawable.RECTANGLE
            this.color = ContextCompat.getColor(
                context,
                R.color.common_color_FFFFFF
            )
            this.cornerRadius = dp2px(
                4f
            ).toFloat()
        }
    }

    /**
     * The builder is nullable here: with a null builder nothing is written and null is returned.
     */
    override fun toRequestParams(builder: OrderRequestEntity.Builder?): OrderRequestEntity.Builder? {
        if (visibility == View.VISIBLE) {
            return builder?.apply {
                // Without viewData nothing is written. A cache entry whose products all fail the
                // filter still sends a list, just an empty one; for example, a product with count
                // 0 is dropped, not sent as zero.
                viewData?.let { data ->
                    // Only products with a positive count and both ids present are sent
                    mDataCache[data.shippingType]?.let { model ->
                        this.setGrouponProducts(
                            model.productList?.filter { product ->
                                product.countCompat > 0 && product.productId.isNotNullOrEmptyOrBlank() && product.groupMerchantId.isNotNullOrEmptyOrBlank()
                            }?.map { product ->
                                GrouponProductsRequest(
                                    product.groupMerchantId!!,
                                    product.productId!!,
                                    product.countCompat
                                )
                            }
                        )
                    } ?: run {
                        // When the shipping type has no cache entry, the groupon products are set
                        // to null explicitly rather than left as they were.
                        this.setGrouponProducts(null)
                    }
                }
            }
        }
        // Reached unchanged when the view is INVISIBLE or GONE, so a hidden card writes no groupon
        // products.
        return builder
    }
}
