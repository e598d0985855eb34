/*
 * Builds and binds the toggle row that expands or collapses the unsaleable goods of a category.
 * onCreate inflates the row binding. onBind sets the arrow's selected state from the item's
 * isExpand flag and picks the label from the category and that same flag. Category "-9" gets the
 * fold-up and view-all-items strings, and any other category gets the no-sale collapse and expand
 * strings. A null item changes nothing, so a recycled row keeps its previous state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @Description 菜单列表-未售产品展开项的交互类
 */

class EnGoodsListUnsaleableExpandItemVHAdapterListener :
	BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean,
		EnGoodsListUnsaleableExpandItemVH> {

	override fun onCreate(
		context: Context,
		parent: ViewGroup,
		viewType: Int
	): EnGoodsListUnsaleableExpandItemVH {
		val viewBinding =
			RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding.inflate(
				LayoutInflater.from(
					context
				), parent, false
			)
		return EnGoodsListUnsaleableExpandItemVH(viewBinding)
	}

	override fun onBind(
		holder: EnGoodsListUnsaleableExpandItemVH,
		position: Int,
		item: GoodsListViewTypeBean?
	) {
		// The cast gives the holder's binding its concrete layout type, which matches because
		// onCreate builds each holder with this binding.
		item?.also {
			(holder.viewBinding as RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding).ivArrow.isSelected =
				it.isExpand
            (holder.viewBinding as RestaurantGoodsListItemUnsaleableExpandItemLayoutEnBinding).tvExpandInfo.text =
                getItemInfoText(holder.itemView.context, it.categoryId, it.isExpand)
		}
	}

    /**
     * For example, categoryId "-9" with isExpand true gives restaurant_goods_fold_up, while a null
     * or any other categoryId with isExpand false gives restaurant_goods_no_sale_item_expand.
     */
    private fun getItemInfoText(context: Context, categoryId:String?,isExpand: Boolean):String{
        return if (categoryId == "-9"){
            if (isExpand) context.getString(R.string.restaurant_goods_fold_up) else context.getString(
                R.string.restaurant_goods_view_all_items
            )
        }else{
            if (isExpand) context.getString(R.string.restaurant_goods_no_sale_item_collapse) else context.getString(
            R.string.restaurant_goods_no_sale_item_expand
        )}
    }

}
