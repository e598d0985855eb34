/*
 * Fills a product coupon row: photo, name, description, stock count, bottom note, and an exchange
 * button. The button's selected state means the coupon can be exchanged now. couldCommitOrder is
 * shared by every row of this provider. It is set from outside through setCouldCommitOrder and
 * read only at bind time, so rows already on screen keep their old button state until they are
 * bound again. A tap reads the button's state from the last bind. It either hands the coupon and
 * the button's start location to the listener, or shows a toast explaining the refusal.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 产品券和限时券行，view type 8（GoodsListViewTypeBean.PRODUCT_COUPON_TYPE）
 */
class ProductCouponProvider(
    private val goodsViewClickListener: OnGoodsViewClickListener? = null,
) : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    // 当前店铺是否可以接单，绑定兑换按钮时读取
    private var couldCommitOrder = true

    override fun viewType() = GoodsListViewTypeBean.PRODUCT_COUPON_TYPE
    override fun layout() = R.layout.restaurant_ch_product_coupon_layout

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // A row without coupon data leaves the recycled view unchanged, including its old click
        // listener.
        val productCouponData = data?.productCouponData ?: return
        helper.getView<GlideImageViewCompat>(R.id.iv_product_coupon_photo).loadThumbnail(
            productCouponData.url,
            placeHolder = R.mipmap.ph_goods,
            error = R.mipmap.ph_goods
        )
        helper.setText(R.id.tv_product_coupon_name, productCouponData.name)
        helper.setText(R.id.tv_product_coupon_desc, productCouponData.desc)
        val exchangeView = helper.getView<TextView>(R.id.tv_product_coupon_exchange)
        // 券可用、店铺可接单且未售罄时才能兑换
        exchangeView.isSelected = productCouponData.isEnable && couldCommitOrder && !productCouponData.isSoldOut
        // A sold-out coupon shows the sold-out text even when it is enabled and the shop can take
        // orders.
        exchangeView.setText(
            if (productCouponData.isSoldOut) R.string.restaurant_product_coupon_sold_out
            else R.string.restaurant_product_coupon_exchange
        )
        // A null skuCount counts as 0. The count is hidden unless it is above zero, so a skuCount
        // of 3 shows "3" and 0 or null shows nothing.
        val count = productCouponData.skuCount ?: 0
        helper.getView<TextView>(R.id.tv_product_coupon_count).apply {
            text = count.toString()
            isVisible = count > 0
        }
        helper.getView<TextView>(R.id.tv_product_coupon_info).apply {
            text = productCouponData.bottomInfo
            // The note is hidden when it is null, empty or blank.
            isVisible = productCouponData.bottomInfo.isNotNullOrEmptyOrBlank()
        }
        helper.itemView.onNoDoubleClickListener {
            onItemClick(helper.itemView, exchangeView, productCouponData, position)
        }
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    private fun onItemClick(itemView: View, exchangeView: TextView, data: ProductCouponBean, position: Int) {
        // 用上次绑定时的可兑换状态；不可兑换时先提示限兑，再提示售罄
        if (exchangeView.isSelected) {
            goodsViewClickListener?.onProductCouponClick(
                itemView, data, position, getStartLocation(exchangeView, itemView.context)
            )
        } else if (!data.isEnable) {
            // An enabled coupon that is not sold out, but is refused only because couldCommitOrder
            // is false, falls through every branch and shows no toast.
            FTToast.showToast(itemView.context, R.string.restaurant_product_coupon_exchange_limit)
        } else if (data.isSoldOut) {
            FTToast.showToast(itemView.context, R.string.restaurant_product_coupon_exchange_no_goods)
        }
    }
}
