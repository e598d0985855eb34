/*
 * Shows a vertical list of VIP rights, optionally headed by a description text, in a RecyclerView.
 * Construction sets the layout manager and item decoration once. Each initData call builds the
 * header from the description and then installs a new VipRightsAdapter holding a copy of the
 * rights list and that header, which may be null.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.model.vip.VipRightsData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * <p>
 * 关闭自动续费全部权益dialog recyclerview
 * </p>
 */
class VipCloseSubscribeAllRightsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Runs for every constructor overload, so the list is laid out vertically and decorated before
     * any data arrives.
     */
    init {
        initView()
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(AllRightsItemDecoration())
    }

    /**
     * A fresh adapter is set on each call, so earlier items are replaced rather than merged. A
     * null rights list becomes an empty mutable list, and toMutableList copies it so the adapter
     * never edits the caller's list.
     */
    fun initData(data: VipCloseSubscribeAllRightsViewData) {
        val headerView = getHeaderView(
            descContent = data.descContent,
            vipRightsDataList = data.vipRightsDataList
        )
        adapter = VipRightsAdapter(data.vipRightsDataList?.toMutableList() ?: mutableListOf(), headerView)
    }

    /**
     * 描述内容的头部视图，描述为空时返回null
     */
    private fun getHeaderView(descContent: String?, vipRightsDataList: List<VipRightsData>?): View? {
        // A null or blank description ends here with null, so the adapter gets no header.
        val descContent = descContent.takeIf {
            it.isNotNullOrEmptyOrBlank()
        } ?: return null
        return AppCompatTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The Float setter takes sp, so this is 14sp.
            textSize = 14F
            setTextColor(context.getCompatColor(R.color.common_color_222222))
            text = descContent.getFTHtmlFormatValue()
            // The header is centred only when there are no rights to list, for example when the
            // list is null or has size 0.
            if (vipRightsDataList.isNullOrEmpty()) {
                gravity = Gravity.CENTER
            }
        }
    }
}
