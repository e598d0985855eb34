/*
 * Renders dine-in product cards in a RecyclerView from a list that the adapter owns and replaces
 * wholesale. The caller passes the data and the click listener together through setData. Each bind
 * reads the item at its position and switches every optional field's view between shown and gone,
 * so a recycled card never keeps text from an earlier product.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.parseAsFTHtml

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInProductData

internal class DineInProductAdapter : RecyclerView.Adapter<DineInProductAdapter.ProductHolder>() {
    /**
     * Looks up its child views once, when the holder is created, so binding only has to assign
     * values.
     */
    inner class ProductHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var photoView: DineInProductPhotoView = itemView.findViewById(R.id.product_photo)
        private var tvProductName: TextView = itemView.findViewById(R.id.tv_product_name)
        private var tvRealPrice: TextView = itemView.findViewById(R.id.tv_price)
        private var tvDashPrice: TextView = itemView.findViewById(R.id.tv_dash_price)
        private var tvDiscountTag: TextView = itemView.findViewById(R.id.tv_discount_tag)
        private var clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)

        /**
         * Reads from the adapter's current list, so the position must lie within it. Each field is
         * hidden when its getter returns null.
         */
        fun bindData(position: Int) {
            val productData = productListData[position]
            photoView.setData(productData)

            val productName = productData.getProductName()
            if (productName != null) {
                tvProductName.visibility = View.VISIBLE
                tvProductName.text = productName
            } else {
                tvProductName.visibility = View.GONE
            }

            val originalPrice = productData.getOriginalPrice()
            if (originalPrice != null) {
                tvDashPrice.visibility = View.VISIBLE
                // OR-ing in the flag keeps any paint flags already set and adds the strike-through
                // for the crossed-out old price.
                tvDashPrice.paintFlags = tvDashPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                tvDashPrice.text = originalPrice
            } else {
                tvDashPrice.visibility = View.GONE
            }

            val priceHtml = productData.getPriceHtml()
            if (priceHtml != null) {
                tvRealPrice.visibility = View.VISIBLE
                // The price arrives as markup and is converted to styled text before it is
                // displayed.
                tvRealPrice.text = priceHtml.parseAsFTHtml()
            } else {
                tvRealPrice.visibility = View.GONE
            }

            val save = productData.getSave()
            if (save != null) {
                tvDiscountTag.visibility = View.VISIBLE
                tvDiscountTag.text = save
            } else {
                tvDiscountTag.visibility = View.GONE
            }

            // The listener is read when the tap happens, not when the card is bound, and it
            // receives this product's detail link.
            clContainer.setOnClickListener {
                mListener?.onProductClick(productData.getProductDetailLink())
            }
        }
    }

    /**
     * The adapter's own copy of the items; setData clears and refills it rather than keeping the
     * caller's list.
     */
    private val productListData: MutableList<DineInProductData> = mutableListOf()
    private var mListener: DineInProductListView.DineInProductClickListener? = null

    fun setData(data: List<DineInProductData>, listener: DineInProductListView.DineInProductClickListener?) {
        this.mListener = listener
        productListData.clear()
        if (data.isNotEmpty()) {
            productListData.addAll(data)
        }
        // Full refresh with no item diffing; an empty input leaves zero items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        return ProductHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.dine_in_product_item_layout,
                parent,
                false))
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return productListData.size
    }
}
