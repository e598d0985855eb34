package com.ca.jalvabex.customer.app.groupdelivery.widget

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import com.ca.jalvabex.customer.app.groupdelivery.adapter.MealsFilterAdapter
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryMealsFilterBean

/**
 * 餐段筛选: the meal time row (lunch, dinner …) of the group delivery page, one selected at a time.
 */
class MealsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHorizonCheckView<GroupDeliveryMealsFilterBean>(context, attrs, defStyleAttr) {

    init {
        initView(context, attrs)
    }

    override fun createAdapter(): BaseHorizonCheckViewAdapter<GroupDeliveryMealsFilterBean> =
        MealsFilterAdapter(singleChoice, null)

    fun getSelectItem(): GroupDeliveryMealsFilterBean? = adapter?.getSelectPackage()

    /**
     * Restores a remembered meal time; nothing happens before the first [setData].
     */
    fun setSelectItem(item: GroupDeliveryMealsFilterBean?) {
        (adapter as? MealsFilterAdapter)?.setSelectItem(item)
    }
}
