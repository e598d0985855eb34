/*
 * Information-flow widget for dine-in product recommendations. It sets up its RecyclerView as a
 * horizontal list with nested scrolling off. It builds a ProductListAdapter from a
 * DineInProductModuleBean's products and more entry. Taps from the adapter come back through
 * AdapterClickListener, which forwards them to both mFlowClickListener and mFlowClickGioListener.
 * Events sent to mFlowClickGioListener are tagged with the module's business value.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.DineInProductModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.InformationFlowModuleWidget
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration

/**
 * 热门搜藏
 */
class RecommendDineInProductWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : InformationFlowModuleWidget<DineInProductModuleBean>(context, attrs, defStyleAttr) {

    /**
     *  初始化列表的一些属性
     */
    override fun initInformationListView(recyclerView: RecyclerView) {
        // Horizontal layout, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                RecyclerView.HORIZONTAL,
                false
        )
        // 不可用可滑动，才能将滑动事件传递到父布局
        recyclerView.isNestedScrollingEnabled = false
        // Item sizes may change with content, so the list does not assume a fixed size.
        recyclerView.setHasFixedSize(false)
        recyclerView.isFocusable = false
        // Checking the count first stops repeated calls from stacking decorations and multiplying
        // the spacing.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(
                    RecommendInformationItemDecoration(
                            context,
                            12,
                            12,
                            10
                    )
            )
        }
    }

    /**
     * 初始化列表 Adapter
     */
    override fun createInformationAdapter(data: DineInProductModuleBean): RecyclerView.Adapter<*>? {
        // Each call builds a new adapter and a new click listener that captures this bean's
        // business value.
        data?.let { it ->
            context.let {
                val moreEntity = data.moreEntity
                val productList = data.productList
                val business = data.business
                val adapterClickListener = AdapterClickListener(business)
                return ProductListAdapter(it, moreEntity, productList, adapterClickListener)
            }
        }
        return null
    }

    /**
     * Declared inner so it can reach the widget's inherited listener fields, and business stays
     * fixed for the adapter it serves.
     */
    private inner class AdapterClickListener(var business: String) : ProductListAdapterClickListener {

        override fun onItemClick(position: Int, productBean: DineInProductBean) {
            // Navigation receives the product's appLink together with its position in the
            // horizontal list.
            mFlowClickListener?.onDineInProductItemClick(position, productBean.appLink)

            mFlowClickGioListener?.V2HomeDineInProductCompoSmallClick(business, position)
        }

        override fun onMoreClick(link: String) {
            // The DINE_IN_PRODUCT typeName tells the listener which module's "more" cell was
            // tapped.
            mFlowClickListener?.onRecommendMoreClick(Constants.InformationFlowItemType.DINE_IN_PRODUCT.typeName, link)

            mFlowClickGioListener?.V2HomeMoreCompoClick(business)
        }

    }

}
