/*
 * Shows the English home's quick entrances in one RecyclerView. Each call to updateViewWithData
 * picks a layout manager from the list size, hands the list to EnEntranceAdapter, and then reports
 * exposure to the listener. This view holds no state beyond the adapter and the current listener.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.common.HomeEntranceBean

/**
 * 英文首页快捷入口：最多 4 个入口时等分一行，超过 4 个时横向滑动。
 * 点击与曝光通过 [EntranceView.EntranceViewListener] 回调，与中文入口一致。
 */
class EnEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rvEntrance: RecyclerView
    private var listener: EntranceView.EntranceViewListener? = null

    /**
     * The lambda reads listener when the click happens, so a listener set after construction still
     * gets clicks, and a null listener makes clicks do nothing.
     */
    private val entranceAdapter = EnEntranceAdapter { view, data, position ->
        listener?.onEntranceItemClick(view, data, position)
    }

    init {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_entrance_en, this, true)
        rvEntrance = layoutView.findViewById(R.id.rv_entrance_en)
        rvEntrance.isNestedScrollingEnabled = false
        rvEntrance.isFocusable = false
        rvEntrance.adapter = entranceAdapter
    }

    fun setEntranceViewListener(listener: EntranceView.EntranceViewListener?) {
        this.listener = listener
    }

    /**
     * 渲染入口；空列表时隐藏
     */
    fun updateViewWithData(data: List<HomeEntranceBean>?) {
        val list = data.orEmpty()
        visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isNotEmpty()) {
            // Example: 5 entries give a horizontal scrolling list, while 3 entries give a grid of
            // 3 columns. An empty list leaves the previous layout manager in place, since the view
            // is hidden anyway.
            rvEntrance.layoutManager = if (list.size > HORIZONTAL_LIST_ENTRANCE_MAX_SIZE) {
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                // Up to four icons share one row, one equal column each.
                GridLayoutManager(context, list.size)
            }
        }
        // The list is submitted even when empty, so the adapter also receives the empty list.
        entranceAdapter.submitItems(list)
        if (list.isNotEmpty()) {
            // Both exposure callbacks run on every call with a non-empty list, so binding the same
            // data twice reports it twice.
            listener?.onViewBrowseGio(list.toMutableList<HomeEntranceBean?>())
            listener?.onReportTrackViewEntranceData(list.toMutableList())
        }
    }

    private companion object {
        const val HORIZONTAL_LIST_ENTRANCE_MAX_SIZE = 4
    }
}
