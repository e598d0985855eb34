/*
 * Card that lists special business time entries. initData drops null items and hides the card when
 * none remain; otherwise it shows the card and rebuilds one text row per entry. Each row displays
 * showTimeValue, in bold or normal style depending on showBold().
 */
package com.ca.jalvabex.android.restaurant.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailSpecialBusinessTimeViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.model.restaurant.detail.SpecialBusinessTimeItemInfo
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * 餐厅详情页，特殊营业时间卡片
 */
class RestaurantSpecialBusinessTimeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailSpecialBusinessTimeViewLayoutBinding, List<SpecialBusinessTimeItemInfo>>(context, attrs, defStyleAttr) {

    override fun createViewBinding() = RestaurantDetailSpecialBusinessTimeViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nothing to set up here; all rows are created in initData.
     */
    override fun initViews() {

    }

    override fun initData(data: List<SpecialBusinessTimeItemInfo>?) {
        // Null entries are removed before the empty check. For example, [null, a] shows one row,
        // while [null] hides the card.
        data
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?.apply {
                visibility = VISIBLE
                initTimeInfo(this)
            }
            ?: apply {
                visibility = GONE
            }
    }

    /**
     * 展示特殊营业时间信息
     */
    private fun initTimeInfo(timeList: List<SpecialBusinessTimeItemInfo>) {
        // Clearing first stops rows from piling up when initData runs again with new data.
        viewBinding.llSpecialBusinessTime.removeAllViews()
        timeList.forEach {
            viewBinding.llSpecialBusinessTime.addView(getTimeView(it.showTimeValue, it.showBold()))
        }
    }

    private fun getTimeView(value: String, showBold: Boolean): View {
        // The row layout is inflated with no parent, and the view with id tv_special_time is what
        // gets returned and added to llSpecialBusinessTime.
        return ConstraintLayout.inflate(context, R.layout.restaurant_special_time_view_layout, null).findViewById<AppCompatTextView>(R.id.tv_special_time).apply {
            text = value
            setTextStyleCompat(if (showBold) TextStyleCompatEnum.BOLD else TextStyleCompatEnum.NORMAL)
        }
    }
}
