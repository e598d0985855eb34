/*
 * Renders product rows of the group purchase list for the one row type given at construction:
 * TYPE_VOUCHER picks the voucher layout and skips the image, and any other type picks the set meal
 * layout. The adapter matches rows to this provider through viewType(), calls convert to bind a
 * row and onClick for a tap. Both report to the single listener set through setListener. Hidden
 * rows stay in the list at zero height instead of being removed, so the positions reported to the
 * listener are those of the full list.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseDiscountTagView
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseSnapUpCardView
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseSnapUpCardViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Binds a product row of a group (set meal or voucher; the two differ only in layout, the voucher
 * one has no image). A row the collapse hides takes no space. A tap on the row opens the product,
 * the snap-up button starts the purchase.
 */
class ProductViewProvider(private val type: MultipleViewType) :
    BaseItemProvider<MultipleViewListModel, BaseViewHolder>() {

    /** Clicks of a product row; position is the row's index in the list. */
    interface OnProductClickListener {
        /**
         * Called only with a link that passed the non-blank check in onClick.
         */
        fun onProductClick(link: String, position: Int)

        /**
         * Called only with a non-blank order link; merchantId and productId are taken from the
         * product as they are and may be null.
         */
        fun onSnapUpClick(link: String, position: Int, merchantId: String?, productId: String?)
    }

    /**
     * Null until setListener is called; clicks are dropped while it is null.
     */
    private var listener: OnProductClickListener? = null

    /**
     * Returns the int of the constructor's row type, so two instances, one per type, can be
     * registered side by side.
     */
    override fun viewType(): Int = type.type

    override fun layout(): Int {
        return if (type == MultipleViewType.TYPE_VOUCHER) R.layout.item_group_purchase_voucher_view
        else R.layout.item_group_purchase_set_meal_view
    }

    override fun convert(helper: BaseViewHolder, data: MultipleViewListModel?, position: Int) {
        val product = data?.productModel
        // The cast holds only while the item view sits in a RecyclerView; the same params object
        // is edited and set back so the height change takes effect.
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // A missing model, a missing product and a row hidden by its collapse row are all handled
        // the same way: GONE plus zero height, so the row takes no space.
        if (data == null || !data.isShow || product == null) {
            helper.itemView.visibility = View.GONE
            params.height = 0
            helper.itemView.layoutParams = params
            return
        }
        // Each visible bind restores visibility and the WRAP_CONTENT height, because a holder
        // recycled from a hidden row still carries a height of 0.
        helper.itemView.visibility = View.VISIBLE
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        helper.itemView.layoutParams = params

        // Voucher rows carry no image, so the image lookup is done only for the other type.
        if (type != MultipleViewType.TYPE_VOUCHER) {
            helper.getView<GlideImageViewCompat>(R.id.iv_image).loadThumbnail(
                product.image,
                placeholder = R.drawable.common_icon_banner_place_big,
                error = R.drawable.common_icon_banner_place_big
            )
        }
        helper.getView<TextView>(R.id.tv_title).text = product.productName
        helper.getView<TextView>(R.id.tv_desc).apply {
            text = product.productDesc
            visibility = if (product.productDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        helper.getView<TextView>(R.id.tv_real_price).text = product.priceInfo
        helper.getView<TextView>(R.id.tv_dash_price).apply {
            text = product.originalPriceInfo
            // The flag is OR-ed into the existing paint flags, so it adds the strike-through
            // without clearing other flags, and setting it again on a rebind changes nothing.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            visibility = if (product.originalPriceInfo.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        helper.getView<GroupPurchaseDiscountTagView>(R.id.cus_discount_tag_view).setData(product.discountStyle)
        // The arrow shows only when the row leads to a product page.
        helper.getView<View>(R.id.iv_icon_arrow).visibility =
            if (product.productLink.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        helper.getView<GroupPurchaseSnapUpCardView>(R.id.cl_snap_up_container).apply {
            updateViewWithData(GroupPurchaseSnapUpCardViewModel(product.snapUpButtonText, product.saleQuantity))
            // Re-bound on every bind, so a recycled row reports the product it shows now.
            bindSnapUpBtnClickBlock {
                // A missing or blank order link makes the tap do nothing; the position sent is the
                // one captured at this bind.
                product.createOrderLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    listener?.onSnapUpClick(it, position, product.merchantId, product.productId)
                }
            }
        }
    }

    /**
     * super runs first; a tap is reported only when the row's product has a usable link, so a row
     * without one, which also shows no arrow, does nothing.
     */
    override fun onClick(helper: BaseViewHolder, data: MultipleViewListModel?, position: Int) {
        super.onClick(helper, data, position)
        data?.productModel?.productLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            listener?.onProductClick(it, position)
        }
    }

    fun setListener(listener: OnProductClickListener?) {
        this.listener = listener
    }
}
