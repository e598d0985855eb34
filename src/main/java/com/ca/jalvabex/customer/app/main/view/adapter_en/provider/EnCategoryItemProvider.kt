package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryAdatper
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：推荐品类，a horizontal row of category pictures. A row without categories
 * collapses to zero height; a picture tap opens its link.
 */
class EnCategoryItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnCategoryItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        val categoryList = (item?.data as? EnCategoryModel)?.categoryList
        if (categoryList.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.categoryAdapter.submitList(categoryList)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val categoryAdapter = EnCategoryAdatper().apply {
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
            adapter = categoryAdapter
        }
        return ViewHolder(recyclerView, categoryAdapter)
    }

    class ViewHolder(view: RecyclerView, val categoryAdapter: EnCategoryAdatper) : RecyclerView.ViewHolder(view)
}
