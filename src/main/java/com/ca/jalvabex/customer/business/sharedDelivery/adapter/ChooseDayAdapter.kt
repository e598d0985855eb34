/*
 * Binds each ChooseDayBean to an item_choose_day row, setting the week and day text, which of two
 * background images shows, a today marker and the text colours. The checked flag drives most of
 * this. Every bean must carry non-null isChecked, isWhiteBackground and isHaveActivities, or the
 * !! calls throw during binding.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.bean.ChooseDayBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 选择日期适配器
 */
class ChooseDayAdapter (val context: Context, data: MutableList<ChooseDayBean>? = null) : BaseQuickAdapter<ChooseDayBean, BaseViewHolder>(
        R.layout.item_choose_day, data) {
    override fun convert(helper: BaseViewHolder, item: ChooseDayBean?) {
        item?.run {
            helper.setText(R.id.tv_week_choose_day, week)
                    .setText(R.id.tv_day_choose_day, day)

            // The two backgrounds are mutually exclusive, and the sign shows only on an unchecked
            // day that is today; for example isChecked=false with isToday=true shows both the
            // other background and the sign.
            helper.setVisible(R.id.iv_choose_day_today, isChecked!!)
                    .setVisible(R.id.iv_choose_day_other, !isChecked!!)
                    .setVisible(R.id.iv_sign_choose_day, !isChecked!! && isToday)

            /** 星期、日期TextView */
            val tvWeek = helper.getView<TextView>(R.id.tv_week_choose_day)
            val tvDay = helper.getView<TextView>(R.id.tv_day_choose_day)
            val mOtherView = helper.getView<ImageView>(R.id.iv_choose_day_other)
            mOtherView.setImageResource(if (isWhiteBackground!!) R.drawable.bg_white_radius_4 else R.drawable.bg_tint_angle_4)

            if (isChecked!!) {
                tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))

            } else {
                tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                // An unchecked day with no activities gets grey day text while its week label
                // stays dark, so only days with activities read as active.
                if (isHaveActivities!!)
                    tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                else
                    tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_AAAAAA))
            }
        }
    }
}
