/*
 * Adapts a list of DineInProductBean to product cells, optionally followed by one "more" cell.
 * getItemCount adds that extra cell only when moreEntity has a non-empty link. getItemViewType
 * marks the position just past the last product as MORE_TYPE when moreEntity is non-null.
 * onCreateViewHolder and onBindViewHolder then choose the layout and the bound data by that type.
 * Taps on either kind of cell go to the ProductListAdapterClickListener.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean

/**
 * 美食搜藏-商品列表适配器
 */
class ProductListAdapter(
        private var context: Context,
        private var moreEntity: InformationModuleBean.MoreEntity?,
        private var productList: List<DineInProductBean>,
        private var adapterClickListener: ProductListAdapterClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // 普通类型
        private const val NORMAL_ITEM_TYPE = 1

        // 更多类型
        private const val MORE_TYPE = 2
    }

    /**
     * Built once on first use and shared by every product cell. In GradientDrawable's cornerRadii
     * order, the top-left and top-right corners stay square, while bottom-right and bottom-left
     * are rounded by 6dp.
     */
    private val restaurantNameBg: GradientDrawable by lazy {
        shapeDrawable {
            cornerRadii = floatArrayOf(
                    dp2px(0f), dp2px(0f), dp2px(0f), dp2px(0f),
                    dp2px(6f), dp2px(6f), dp2px(6f), dp2px(6f))
            setColor(ContextCompat.getColor(context, R.color.common_color_80000000))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == MORE_TYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.common_recommend_more_dine_in_item_layout, parent, false)
            MoreViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.common_recommend_goods_dine_in_layout_ch, parent, false)
            ProductViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MoreViewHolder) {
            // moreEntity is non-null here, because getItemViewType returns MORE_TYPE only when it
            // is.
            holder.bindMoreText(moreEntity!!.title)

            holder.itemView.setOnClickListener {
                adapterClickListener?.onMoreClick(moreEntity!!.link)
            }
        } else if (holder is ProductViewHolder) {
            val bean = productList[position]
            holder.bindGoodsData(bean, restaurantNameBg)

            holder.itemView.setOnClickListener {
                // Reports the position captured at bind time together with that position's bean.
                adapterClickListener?.onItemClick(position, bean)
            }
        }

    }

    /**
     * Example: with 3 products and a non-null moreEntity, positions 0 to 2 are normal cells and
     * position 3 is MORE_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == productList.size && moreEntity != null) {
            MORE_TYPE
        } else {
            NORMAL_ITEM_TYPE
        }
    }

    /**
     * Example: 3 products and a moreEntity with a non-empty link give 4 cells. A null or empty
     * link gives 3. An empty product list gives 0 even when a more entry exists.
     */
    override fun getItemCount(): Int {
        return if (productList.isEmpty()) {
            0
        } else {
            productList.size + (if (!moreEntity?.link.isNullOrEmpty()) 1 else 0)
        }
    }

}
