/*
 * Shows up to three dine-in products inside a container. One product gets a detailed card, two or
 * more get a three-column grid, and null or empty data hides the whole view. Both layouts come
 * from view stubs that are inflated only on first use and then reused, and each call hides
 * whichever layout is not needed. Taps on either layout report the product's detail link to the
 * listener passed in with the data.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInProductData
import com.ca.jalvabex.customer.databinding.DineInProductListViewContainerLayoutBinding

class DineInProductListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Bound once in init, so it is ready before any setData call.
     */
    private lateinit var viewBinding: DineInProductListViewContainerLayoutBinding
    /**
     * Null until the grid stub is inflated, so it also records whether that inflation has already
     * happened.
     */
    private var recyclerView: RecyclerView? = null
    private var singleView: ConstraintLayout? = null
    private var listener: DineInProductClickListener? = null

    init {
        initView()
    }

    interface DineInProductClickListener {
        fun onProductClick(productLink: String)
    }

    fun initView() {
        viewBinding = DineInProductListViewContainerLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    private fun initProductListView() {
        if (recyclerView == null) {
            // A view stub can be inflated only once, which is why this sits behind the null check.
            viewBinding.vsListView.inflate()
            recyclerView = findViewById(R.id.rv_product_list)
        }
        recyclerView?.apply {
            // This turns off nested scrolling on the outer container, not on the list, because the
            // receiver is qualified with the outer view.
            this@DineInProductListView.isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 7dp of space to the right of every item and none on the other sides;
                    // the indexed assignment is Kotlin's operator form of Rect.set(left, top,
                    // right, bottom).
                    outRect[0, 0, Utils.dip2px(
                        this@DineInProductListView.context,
                        7f
                    )] = 0
                }
            })
            layoutManager = GridLayoutManager(this@DineInProductListView.context, 3)
        }
    }

    fun setData(data: List<DineInProductData>?, listener: DineInProductClickListener?) {
        this.listener = listener

        if (null != data && data.isNotEmpty()) {
            visibility = View.VISIBLE
            // Exactly one item gets the detailed card. Five items, for example, show the grid with
            // only the first three.
            if (data.size == 1) {
                initSingleProductViewData(data[0])
            } else {
                val listData = data.take(3)
                val dataCopy = mutableListOf<DineInProductData>()
                dataCopy.addAll(listData)
                initProductListViewData(dataCopy)
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun initProductListViewData(copyData: List<DineInProductData>) {
        // Guards the one-time setup, so the spacing decoration is added only once.
        if (recyclerView == null) {
            initProductListView()
        }

        // Hides the single card left over from an earlier one-item call, if that card was ever
        // inflated.
        singleView?.visibility = View.GONE

        recyclerView?.apply {
            visibility = View.VISIBLE
            // A new adapter replaces the old one on every call instead of updating it.
            val adapter = DineInProductAdapter()
            adapter.setData(copyData, listener)
            this.adapter = adapter
        }
    }

    private fun initSingleProductViewData(data: DineInProductData) {
        // Uses a safe call because the grid may never have been inflated.
        recyclerView?.visibility = View.GONE

        if (singleView == null) {
            viewBinding.vsSingleView.inflate()
            singleView = findViewById(R.id.cl_product_view_container)
        }

        singleView?.apply {
            visibility = View.VISIBLE

            val photoView: DineInProductPhotoView =
                findViewById(R.id.product_photo)
            photoView.setData(data)

            val tvProductName: TextView =
                findViewById(R.id.tv_dine_in_product_name)
            val productName = data.getProductName()
            if (productName != null) {
                tvProductName.visibility = View.VISIBLE
                tvProductName.text = productName
            } else {
                tvProductName.visibility = View.GONE
            }

            val tvProductDesc: TextView = findViewById(R.id.tv_product_desc)
            val productDesc = data.getInfoRowStr()
            if (productDesc != null) {
                tvProductDesc.visibility = View.VISIBLE
                tvProductDesc.text = productDesc
            } else {
                tvProductDesc.visibility = View.GONE
            }

            val tvDashPrice: TextView = findViewById(R.id.tv_dash_price)
            val originalPrice = data.getOriginalPrice()
            if (originalPrice != null) {
                tvDashPrice.visibility = View.VISIBLE
                tvDashPrice.paintFlags = tvDashPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                tvDashPrice.text = originalPrice
            } else {
                tvDashPrice.visibility = View.GONE
            }

            val tvRealPrice: TextView = findViewById(R.id.tv_real_price)
            val tvDiscountTag: TextView = findViewById(R.id.tv_discount_tag_view)
            val priceHtml = data.getPriceHtml()
            // The discount tag is shown only together with a real price; without a price, both
            // views are hidden.
            if (priceHtml != null) {
                tvRealPrice.visibility = View.VISIBLE
                tvRealPrice.text = priceHtml.parseAsFTHtml()

                val save = data.getSave()
                if (save != null) {
                    tvDiscountTag.visibility = View.VISIBLE
                    tvDiscountTag.text = save
                } else {
                    tvDiscountTag.visibility = View.GONE
                }
            } else {
                tvRealPrice.visibility = View.GONE
                tvDiscountTag.visibility = View.GONE
            }

            // The listener is attached to the whole view rather than just the card, so a tap
            // anywhere on it reports this product.
            this@DineInProductListView.setOnClickListener {
                listener?.onProductClick(data.getProductDetailLink())
            }
        }
    }
}
