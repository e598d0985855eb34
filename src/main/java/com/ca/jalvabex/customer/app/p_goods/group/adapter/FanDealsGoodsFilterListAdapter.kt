/*
 * Binds each row from the parent adapter's position-string selection, not from the item's
 * isSelected flag, so rows follow the in-dialog selection before getSelectedList writes the flags
 * back.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.view.View

import com.ca.jalvabex.customer.app.p_goods.group.dialog.FanDealsFilterSelectedCallback
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter

/**
 * 团好饭筛选弹框的普通列表：每行是选项名，选中的行显示勾（默认选项布局的 arrow 图标）并置为 selected。
 */
class FanDealsGoodsFilterListAdapter(
    fanDealsFilterSelectedCallback: FanDealsFilterSelectedCallback?
) : BasicFanDealsGoodsFilterAdapter(fanDealsFilterSelectedCallback) {

    override fun bindView(holder: ChooseAdapter.ChooseViewHolder<Item>, item: Item?, position: Int) {
        val isSelected = getMSelectedList().contains(position.toString())
        holder.mNameTV.text = item?.name
        holder.mNameTV.isSelected = isSelected
        // GONE rather than INVISIBLE, so unselected rows leave no space for the icon.
        holder.mArrowIV.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
