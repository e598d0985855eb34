/*
 * Lists the filter options vertically in a LinearLayoutManager with no apply button. In
 * single-choice mode, tapping an item selects only that item, applies it and closes the popup. In
 * other modes, a tap toggles the item. The adapter reports selection counts back through
 * showSelectedNum.
 */
package com.ca.jalvabex.customer.app.p_goods.group.dialog

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.app.p_goods.group.adapter.FanDealsGoodsFilterListAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter

/**
 * 过滤区域的弹窗 list
 */
class FanDealsGoodsFilterListDialog(context: Context, data: FanDealsGoodsFilterBean, position: Int) : BaseFanDealsFilterDialog(context, data, position) {

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * The callback passes the adapter's selected count to showSelectedNum, which rebuilds the
     * confirm label.
     */
    override fun createAdapter(): ChooseAdapter<Item> = FanDealsGoodsFilterListAdapter(object : FanDealsFilterSelectedCallback {
        override fun displaySelectedNum(selectedNum: Int) {
            // 更新弹窗显示
            showSelectedNum(selectedNum)
        }
    }).apply {
        setItemClickListener { _, item ->
            when {
                // isSingleChoice is checked on each click, so a choiceType changed through
                // updateFilterData applies at once.
                isSingleChoice() -> {
                    // 单选的需要关闭弹窗
                    setSingleSelectedItem(item)
                    // Apply runs after the single selection is set, so the listener receives the
                    // newly selected item.
                    clickApplyButton()
                }

                else -> {
                    toggleItemSelected(item)
                }
            }
        }
    }

    /**
     * No extra padding beyond the base class's 15dp horizontal padding.
     */
    override fun createRecyclerViewPadding(recyclerView: RecyclerView) {
    }

    /**
     * The reset and confirm row is hidden for this list.
     */
    override fun isShowApplyBtn(): Boolean {
        return false
    }
}
