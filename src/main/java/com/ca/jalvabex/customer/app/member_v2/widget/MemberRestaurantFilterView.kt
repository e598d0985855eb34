/*
 * Horizontal check view for member restaurant filters, with MemberRestaurantFilterAdapter
 * supplying and styling the items.
 */
package com.ca.jalvabex.customer.app.member_v2.widget

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter

import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberRestaurantFilterAdapter
import com.ca.jalvabex.model.vip.MemberRestaurantFilterInfoBean

class MemberRestaurantFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHorizonCheckView<MemberRestaurantFilterInfoBean>(context, attrs, defStyleAttr) {

    companion object {
        const val MEMBER_RESTAURANT_FILTER_CODE = "deals"
    }

    init {
        initView(context, attrs)
    }
    override fun createAdapter(): BaseHorizonCheckViewAdapter<MemberRestaurantFilterInfoBean> {
        // Starts with no data and passes on the base view's singleChoice flag.
        return MemberRestaurantFilterAdapter(singleChoice, null)
    }

    fun getSelectItem(): MemberRestaurantFilterInfoBean? {
        // Returns null when no adapter exists yet or when no filter is currently chosen.
        return adapter?.selectPackage
    }
}
