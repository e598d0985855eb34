package com.ca.jalvabex.customer.app.groupdelivery.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryMealsFilterBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 团送餐段（午餐、晚餐…）筛选适配器: one chip per meal time, the selected one highlighted like the
 * selected calendar day.
 */
class MealsFilterAdapter(singleChoice: Boolean, data: MutableList<GroupDeliveryMealsFilterBean>?) :
    BaseHorizonCheckViewAdapter<GroupDeliveryMealsFilterBean>(
        singleChoice,
        R.layout.item_group_delivery_meals_filter,
        data
    ) {

    /**
     * The first meal time is selected by default; [setData] applies the same rule to new data.
     */
    override fun initSelectedItem() {
        selectPackage = data.firstOrNull()
    }

    override fun convert(helper: BaseViewHolder, itemBean: GroupDeliveryMealsFilterBean?) {
        if (itemBean == null) {
            return
        }
        val tvName = helper.getView<TextView>(R.id.tv_group_delivery_meal_name)
        tvName.text = itemBean.mealTimeName
        if (itemBean == selectPackage) {
            tvName.setBackgroundResource(R.drawable.bg_share_delivery_calendar_item)
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF))
        } else {
            tvName.setBackgroundResource(R.drawable.bg_tint_angle_4)
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
    }

    /**
     * A null or empty list is ignored and the previous data and selection stay. A selection whose
     * key is still offered is kept; otherwise the first meal time becomes selected.
     */
    override fun setData(data: MutableList<GroupDeliveryMealsFilterBean>?) {
        if (!data.isNullOrEmpty()) {
            val selectedKey = selectPackage?.mealTimeKey
            selectPackage = data.firstOrNull { it.mealTimeKey == selectedKey } ?: data.first()
            super.setNewData(data)
        }
    }

    /**
     * Selects the meal time with the same key as [item] (a remembered choice); an unknown key
     * leaves the selection as it is.
     */
    fun setSelectItem(item: GroupDeliveryMealsFilterBean?) {
        val match = data.firstOrNull { it.mealTimeKey == item?.mealTimeKey } ?: return
        selectPackage = match
        notifyDataSetChanged()
    }
}
