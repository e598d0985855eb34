/*
 * Shows dine-in products in a recycler list backed by an adapter-owned list that setNewData
 * replaces wholesale. Each holder gets one debounced root click at creation, which resolves the
 * holder's current position, checks it against productList and reports the position and product to
 * the listener set through setProductListAdapterClickListener. Binding fills the photo, name, a
 * description overlay with a bottom-rounded background, price, an optional stroked discount tag
 * and an optional product-type tag.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.customer.databinding.CommonRecommendGoodsDineInLayoutChBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean

class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    /**
     * Stays null until setProductListAdapterClickListener is called, so clicks before then are
     * dropped.
     */
    private var adapterClickListener: ProductListAdapterClickListener? = null

    /**
     * The adapter keeps its own list. setNewData copies items into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private var productList: ArrayList<DineInProductBean> = ArrayList()

    /**
     * Clears, then copies, then asks every row to rebind; lint's warning about the full refresh is
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(productList: List<DineInProductBean>) {
        this.productList.clear()
        this.productList.addAll(productList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {

        // 通过 context 获取 inflater
        // 将 itemBinding 传入viewHolder
        val itemBinding = CommonRecommendGoodsDineInLayoutChBinding.inflate(
            parent.context.getInflater(),
            parent, false
        )
        val productViewHolder = ProductViewHolder(itemBinding)
        // Attached once per holder rather than per bind, so the position is read when the click
        // happens and reflects where the row sits at that moment.
        productViewHolder.viewBinding.root.onNoDoubleClickListener {
            // NO_POSITION occurs while the holder is being removed or is awaiting layout. The size
            // check guards against a list shortened by setNewData before the next layout.
            productViewHolder.absoluteAdapterPosition.takeIf {
                it != RecyclerView.NO_POSITION && it < productList.size
            }?.let { position ->
                adapterClickListener?.onItemClick(
                    position,
                    productList[position]
                )
            }
        }
        return productViewHolder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val restaurantItemBean = productList[position]
        holder.bindGoodsData(restaurantItemBean)
    }

    override fun getItemCount(): Int = productList.size


    fun setProductListAdapterClickListener(listener: ProductListAdapterClickListener) {
        this.adapterClickListener = listener
    }

    class ProductViewHolder(val viewBinding: CommonRecommendGoodsDineInLayoutChBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Builds the product-type tag background once per holder. In GradientDrawable corner order
         * (top-left, top-right, bottom-right, bottom-left, each an x,y pair), only the top-left
         * and bottom-right corners are rounded, by 5dp.
         */
        init {
            viewBinding.tvProductType.background = shapeDrawable {
                val topRadius = dp2px(5F)
                cornerRadii = floatArrayOf(
                    topRadius,
                    topRadius,
                    0f,
                    0f,
                    topRadius,
                    topRadius,
                    0f,
                    0f
                )
                color = viewBinding.root.context.getCompatColor(R.color.common_color_FF5151)
            }
        }

        /**
         * Created on first use in initRestaurantName and then reused on every later bind of this
         * holder. Only the two bottom corners are rounded, by 6dp.
         */
        private val restaurantNameBg: GradientDrawable by lazy {
            shapeDrawable {
                val bottomRadius = dp2px(6F)
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius,
                    bottomRadius
                )
                color =
                    ContextCompat.getColor(viewBinding.root.context, R.color.common_color_80000000)
            }
        }

        fun bindGoodsData(bean: DineInProductBean) {
            initGoodsPhoto(bean.photo)
            initGoodsName(bean.name)
            initRestaurantName(bean.goodsDesc)
            initPriceView(bean)
            initDiscountTag(bean.discountLabel)
            initProductType(bean)
        }


        private fun initProductType(dineInProductBean: DineInProductBean) {
            viewBinding.tvProductType.let {
                it.text = dineInProductBean.displayTag
                it.visibility =
                    if (dineInProductBean.displayTag.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        }

        /**
         * A fresh stroked background is built on each bind that shows the tag. The 0.5dp stroke is
         * truncated to whole pixels, so at density 3 it becomes 1px.
         */
        private fun initDiscountTag(tag: String?) {
            if (tag.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvDiscountTag.visibility = View.VISIBLE
                viewBinding.tvDiscountTag.background = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2px(4F)
                    setStroke(
                        dp2px(0.5f).toInt(),
                        ContextCompat.getColor(viewBinding.tvDiscountTag.context,
                            R.color.common_color_33F3400D)
                    )
                }
                viewBinding.tvDiscountTag.text = tag
            } else {
                // Hidden rows keep the previous tag's text and background, since only the
                // visibility changes.
                viewBinding.tvDiscountTag.visibility = View.GONE
            }
        }

        private fun initGoodsPhoto(photo: String?) {
            viewBinding.goodsPhoto.loadThumbnail(photo, requestOptions = defaultGoodsImageRequestOptions)
        }

        private fun initGoodsName(name: String?) {
            viewBinding.goodsNameView.text = name
        }

        private fun initRestaurantName(name: String?) {
            viewBinding.restaurantNameView.apply {
                text = name
                background = restaurantNameBg
            }
        }

        /**
         * Only currency and price are shown; this row has no struck-through original price.
         */
        private fun initPriceView(data: DineInProductBean) {
            viewBinding.priceView.setPrice(data.currency, data.price)
        }
    }
}
