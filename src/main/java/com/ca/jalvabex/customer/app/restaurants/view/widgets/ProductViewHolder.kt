/*
 * Fills one product cell of ProductListAdapter from a DineInProductBean: thumbnail, name,
 * description text on a background drawable the adapter passes in, price, optional struck price
 * and optional tag. Each bind sets the content or visibility of every view, so no visible field
 * keeps a value from a previous product.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.customer.widget.CustomPriceView
import com.ca.jalvabex.customer.widget.StrickTextView
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mGoodsPhoto: GlideImageView = itemView.findViewById(R.id.goods_photo)

    private val mGoodsName: AppCompatTextView = itemView.findViewById(R.id.goods_name_view)

    private val mRestaurantName: AppCompatTextView = itemView.findViewById(R.id.restaurant_name_view)

    private val mPriceView: CustomPriceView = itemView.findViewById(R.id.price_view)

    private val mDashPriceView: StrickTextView = itemView.findViewById(R.id.dash_price_view)

    private val mDineInProductType: AppCompatTextView = itemView.findViewById(R.id.tv_product_type)

    fun bindGoodsData(bean: DineInProductBean, drawable: GradientDrawable) {
        initGoodsPhoto(bean.photo)
        initGoodsName(bean.name)
        // The view with the restaurant_name_view id shows the bean's goodsDesc.
        initRestaurantName(bean.goodsDesc, drawable)
        initPriceView(bean)
        initProductType(bean)
    }

    private fun initProductType(dineInProductBean: DineInProductBean) {
        mDineInProductType.text = dineInProductBean.displayTag
        // The tag is hidden with GONE, taking no space, whenever isNotNullOrEmptyOrBlank rejects
        // displayTag.
        mDineInProductType.visibility = if (dineInProductBean.displayTag.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

    private fun initGoodsPhoto(photo: String?) {
        // The same goods image serves as the placeholder while loading and as the image shown on
        // error.
        mGoodsPhoto.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadThumbnail(photo)
    }

    private fun initGoodsName(name: String?) {
        mGoodsName.text = name
    }

    private fun initRestaurantName(name: String?, drawable: GradientDrawable) {
        mRestaurantName.text = name
        // The adapter passes one shared GradientDrawable instance to every cell.
        mRestaurantName.background = drawable
    }

    private fun initPriceView(data: DineInProductBean) {
        mPriceView.setPrice(data.currency, data.price)
        // Visibility depends on dashPrice, while the shown text comes from displayDashPrice. If
        // dashPrice is null or empty, the view is hidden and its old text is left unchanged.
        if (data.dashPrice.isNullOrEmpty()) {
            mDashPriceView.visibility = View.GONE
        } else {
            mDashPriceView.visibility = View.VISIBLE
            mDashPriceView.text = data.displayDashPrice
        }
    }

}
