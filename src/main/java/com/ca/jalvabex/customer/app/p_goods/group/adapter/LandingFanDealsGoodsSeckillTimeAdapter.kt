/*
 * Adapts a list of EventRoundsBean rounds into RecyclerView rows that show a round title plus
 * either a status line or an hour:minute:second countdown. setNewData replaces the backing list,
 * and each bind reads from that list by position. The Holder then styles the row from the bean's
 * isSelected and isTimeCutDownInProgress flags. Clicks are sent to the callback registered through
 * setOnItemClickListener. The countdown is computed once per bind from the current clock, so the
 * digits change only when rows are rebound.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.EventRoundsBean
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsSeckillTimeItemBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.textColor

class LandingFanDealsGoodsSeckillTimeAdapter :
    RecyclerView.Adapter<LandingFanDealsGoodsSeckillTimeAdapter.Holder>() {
    /**
     * The single backing list for both getItemCount and binding. The inner Holder reads it
     * directly by position.
     */
    private val eventRoundsList = mutableListOf<EventRoundsBean>()
    /**
     * Stays null until setOnItemClickListener is called, so clicks before then do nothing.
     */
    private var itemClick: ((eventRoundsBean: EventRoundsBean, position: Int) -> Unit)? = null

    /**
     * Copies the incoming items into the backing list rather than keeping the caller's list. It
     * then redraws every row.
     */
    fun setNewData(goodsList: List<EventRoundsBean>) {
        eventRoundsList.clear()
        eventRoundsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so a caller's changes to it show up in later binds without
     * any notify call.
     */
    fun getData(): MutableList<EventRoundsBean> {
        return eventRoundsList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding =
            LandingFanDealsGoodsSeckillTimeItemBinding.inflate(parent.context.getInflater(), parent, false)
        return Holder(viewBinding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
        // A new listener is set on each bind, and it captures this bind's position. checkPosition
        // is consulted before the list is indexed with it.
        holder.itemView.onNoDoubleClickListener {
            if (eventRoundsList.checkPosition(position)) {
                itemClick?.invoke(eventRoundsList[position], position)
            }

        }
    }

    override fun getItemCount(): Int {
        return eventRoundsList.size
    }

    /**
     * An inner class so it can read eventRoundsList from the enclosing adapter.
     */
    inner class Holder(private val viewBinding: LandingFanDealsGoodsSeckillTimeItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            // For this position the row is left exactly as it was last bound.
            if (position == eventRoundsList.size) {
                return
            }
            val context = viewBinding.root.context
            val eventRoundsBean = eventRoundsList[position]
            viewBinding.tvSckillTimeTitle.text = eventRoundsBean.title
            // The background is set again on every bind, and isSelected then picks the selector
            // drawable's state.
            viewBinding.root.background =
                ContextCompat.getDrawable(context, R.drawable.fan_deals_goods_seckill_time_bg_selector)
            viewBinding.root.isSelected = eventRoundsBean.isSelected
            // Rows that are selected or counting down get red text and a bold subtitle. All other
            // rows get grey text and a normal subtitle.
            if (eventRoundsBean.isSelected || eventRoundsBean.isTimeCutDownInProgress) {
                viewBinding.tvSckillTimeTitle.textColor = ContextCompat.getColor(context, R.color.common_color_FE2D00)
                viewBinding.tvSckillTimeSubTitle.textColor = ContextCompat.getColor(context, R.color.common_color_FE2D00)
                viewBinding.tvSckillTimeSubTitle.setTextStyleCompat(TextStyleCompatEnum.BOLD)
            } else {
                viewBinding.tvSckillTimeTitle.textColor = ContextCompat.getColor(context, R.color.common_color_666666)
                viewBinding.tvSckillTimeSubTitle.textColor = ContextCompat.getColor(context, R.color.common_color_666666)
                viewBinding.tvSckillTimeSubTitle.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            }

            // Exactly one of the status subtitle or the countdown block is visible.
            if (!eventRoundsBean.isTimeCutDownInProgress) {
                viewBinding.tvSckillTimeSubTitle.visibility = View.VISIBLE
                viewBinding.tvSckillTimeSubTitle.text = eventRoundsBean.statusDesc
                viewBinding.llSckillTimeView.visibility = View.GONE
            } else {
                viewBinding.tvSckillTimeSubTitle.visibility = View.GONE
                viewBinding.llSckillTimeView.visibility = View.VISIBLE
                // A null endTime becomes 0, which gives a negative difference. In that case the
                // digit texts are not written on this bind.
                val time = eventRoundsBean.endTime ?: 0L
                val timeDiffernces = time - System.currentTimeMillis()
//                计算时，分，秒
                if (timeDiffernces > 0) {
                    // Example: a difference of 3,725,000 ms gives hour 1, minute 2, second 5.
                    // Hours are not wrapped at 24, so 26 hours shows as 26.
                    val hour = (timeDiffernces / (1000 * 60 * 60L)).toInt();

                    val minute = ((timeDiffernces - hour * (1000 * 60 * 60L)) / (1000 * 60L)).toInt();
                    val second =
                        ((timeDiffernces - hour * (1000 * 60 * 60L) - minute * (1000 * 60L)) / 1000).toInt();

                    //设置控件值
                    val hourStr = if (hour < 10) {
                        "0$hour"
                    } else {
                        "$hour"
                    }
                    val minuteStr = if (minute < 10) {
                        "0$minute"
                    } else {
                        "$minute"
                    }
                    val secondStr = if (second < 10) {
                        "0$second"
                    } else {
                        "$second"
                    }
                    viewBinding.tvSckillTimeHour.text = hourStr
                    viewBinding.tvSckillTimeMinute.text = minuteStr
                    viewBinding.tvSckillTimeSecond.text = secondStr
                }

            }

        }
    }

    fun setOnItemClickListener(itemClick: (eventRoundsBean: EventRoundsBean, position: Int) -> Unit) {
        this.itemClick = itemClick
    }
}
