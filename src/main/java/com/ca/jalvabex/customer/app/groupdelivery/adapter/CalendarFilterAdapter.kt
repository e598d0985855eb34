/*
 * Binds a horizontal row of group-delivery calendar days, where at most one day is drawn as
 * selected. setData picks the selected bean and stores it in selectPackage before giving the list
 * to the base adapter. convert then compares each bean with selectPackage to choose the
 * background, text colours and today marker.
 */
package com.ca.jalvabex.customer.app.groupdelivery.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryCalendarBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * 团送日历 适配器。
 *
 *
 */
class CalendarFilterAdapter(singleChoice: Boolean, data: MutableList<GroupDeliveryCalendarBean>?) :
    BaseHorizonCheckViewAdapter<GroupDeliveryCalendarBean>(
        singleChoice,
        R.layout.item_group_delivery_calendar,
        data
    ) {
    /**
     * Left empty because setData sets the selection from each bean's selected().
     */
    override fun initSelectedItem() {
    }

    override fun convert(helper: BaseViewHolder, itemBean: GroupDeliveryCalendarBean?) {
        if (itemBean == null) {
            return
        }
        val rl_bar = helper.getView<RelativeLayout>(R.id.bg_choose_day)
        val tv_week: TextView = helper.getView(R.id.tv_week_choose_day)
        val tv_day: TextView = helper.getView(R.id.tv_day_choose_day)
        val tv_today: View = helper.getView(R.id.iv_sign_choose_day)
        // The today marker shows only on the current day while that day is not the selected one.
        tv_today.visibility = if (itemBean != selectPackage && itemBean.isCurrentDay) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (itemBean == selectPackage) {
            rl_bar.setBackgroundResource(R.drawable.bg_share_delivery_calendar_item)
        } else {
            rl_bar.setBackgroundResource(
                if (itemBean.isWhiteBackground) R.drawable.bg_white_radius_4
                else R.drawable.bg_tint_angle_4
            )
        }
        tv_week.text = itemBean.week
        tv_day.text = itemBean.day
        if (itemBean == selectPackage) {
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF))
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF))
        } else {
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            // On unselected days the week text stays dark, but the day number turns grey
            // (color_AAAAAA) when hasActivity() is false.
            val dayColor = if (itemBean.hasActivity()) {
                R.color.color_333333
            } else {
                R.color.color_AAAAAA
            }
            tv_day.setTextColor(ContextCompat.getColor(mContext, dayColor))
        }
    }

    override fun setData(data: MutableList<GroupDeliveryCalendarBean>?) {
        // A null or empty list is ignored, so the previous items and selection stay as they were.
        if (!data.isNullOrEmpty()) {
            selectPackage = null
            // Each selected bean overwrites the one before, so the last one wins: if the 2nd and
            // 4th beans both report selected(), the 4th is highlighted, and if none do,
            // selectPackage stays null.
            for (bean in data.filterNotNull()) {
                if (bean.selected()) selectPackage = bean
            }
            super.setNewData(data)
        }
    }
}
