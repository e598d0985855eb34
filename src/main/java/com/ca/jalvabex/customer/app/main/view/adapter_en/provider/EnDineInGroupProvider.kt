package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInStoreProductAdapter
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInProductModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：堂食专区，a horizontal row of product cards. A row without products
 * collapses to zero height; a card tap opens its link.
 */
class EnDineInGroupProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnDineInGroupProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        val productList = (item?.data as? EnDineInProductModel)?.productList
        if (productList.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.productAdapter.submitList(productList)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val productAdapter = EnDineInStoreProductAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val link = adapter.getItem(position)?.link
                if (link.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.skipActivity(context, link)
                }
            }
        }
        val recyclerView = RecyclerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Nested scrolling is off so this horizontal row does not take part in the flow's
            // vertical scroll.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }
        return ViewHolder(recyclerView, productAdapter)
    }

    class ViewHolder(view: RecyclerView, val productAdapter: EnDineInStoreProductAdapter) : RecyclerView.ViewHolder(view)
}
