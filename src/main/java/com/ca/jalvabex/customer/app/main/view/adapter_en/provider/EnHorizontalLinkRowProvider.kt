package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 英文首页信息流：a horizontal row of cards read from the module's data (推荐品类, 堂食专区). A row
 * without items collapses to zero height; a card tap opens its link.
 *
 * @param listOf the row's items, read from [EnHomeInformationModuleBean.data]
 * @param linkOf the link a tap on an item opens
 * @param createAdapter the adapter that draws the items
 */
open class EnHorizontalLinkRowProvider<T : Any, A : BaseQuickAdapter<T, *>>(
    private val listOf: (Any?) -> List<T>?,
    private val linkOf: (T) -> String?,
    private val createAdapter: () -> A
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnHorizontalLinkRowProvider.ViewHolder<A>> {

    override fun onBind(holder: ViewHolder<A>, position: Int, item: EnHomeInformationModuleBean?) {
        val list = listOf(item?.data)
        if (list.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.rowAdapter.submitList(list)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder<A> {
        val rowAdapter = createAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val link = adapter.getItem(position)?.let(linkOf)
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
            adapter = rowAdapter
        }
        return ViewHolder(recyclerView, rowAdapter)
    }

    class ViewHolder<A>(view: RecyclerView, val rowAdapter: A) : RecyclerView.ViewHolder(view)
}
