/*
 * Shows the delivery days as a single-choice list. bindData replaces the rows. Tapping a row that
 * is not selected marks it selected and clears the others, redraws every row, then passes its
 * entity to the registered listener. Selection is kept in each entity's isSelected flag, and
 * onBindViewHolder copies that flag onto the row's selected state.
 */
package com.ca.jalvabex.customer.app.order.view.timedialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.customer.databinding.OrderConfirmDeliveryTimeDialogDayItemLayoutBinding

class OrderDeliveryTimeDayAdapter : RecyclerView.Adapter<OrderDeliveryTimeDayAdapter.DayHolder>() {

    /**
     * The list holds the same entity objects the caller passed in, so the isSelected writes in
     * notifyViewChanged also change the caller's entities.
     */
    private val timeEntityList = mutableListOf<OrderDeliveryTimeEntity>()

    private var listener: OnDayTimeChangedListener? = null

    inner class DayHolder(val viewBinding: OrderConfirmDeliveryTimeDialogDayItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * A null list leaves the adapter empty. The whole list is redrawn because every row may differ
     * from before.
     */
    fun bindData(list: List<OrderDeliveryTimeEntity>?) {
        timeEntityList.clear()
        list?.let {
            timeEntityList.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Makes only the entry at position selected. For example, with three days and position 1, the
     * flags become false, true, false.
     */
    private fun notifyViewChanged(position: Int) {
        timeEntityList.forEach {
            it.isSelected = timeEntityList.indexOf(it) == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val viewBinding = OrderConfirmDeliveryTimeDialogDayItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DayHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val orderDeliveryTimeEntity = timeEntityList[position]
        holder.viewBinding.dayTv.apply {
            val stringBuilder = StringBuilder()
            stringBuilder.append(orderDeliveryTimeEntity.day)
            // In English the day gets a trailing comma when a description follows. For example,
            // day "Mon" with a description shows "Mon," next to it.
            if (InternationalLanguageManager.getInstance().isCachedEnglish(context) && isNotNullOrEmptyOrBlank(orderDeliveryTimeEntity.day_title_desc)) {
                stringBuilder.append(",")
            }
            text = stringBuilder.toString()
        }
        holder.viewBinding.dayDescTv.apply {
            visibility = if (isNotNullOrEmptyOrBlank(orderDeliveryTimeEntity.day_title_desc)) View.VISIBLE else View.GONE
            // In Chinese the description is wrapped in parentheses. In other languages it is shown
            // as given.
            text = if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) "(${orderDeliveryTimeEntity.day_title_desc})" else orderDeliveryTimeEntity.day_title_desc
        }
        holder.viewBinding.root.isSelected = orderDeliveryTimeEntity.isSelected

        holder.viewBinding.root.onNoDoubleClickListener {
            // Tapping the row that is already selected does nothing, so the listener only hears
            // real changes.
            if (holder.viewBinding.root.isSelected) {
                return@onNoDoubleClickListener
            }
            // The position captured at bind time stays current, because every change redraws all
            // rows through notifyDataSetChanged.
            notifyViewChanged(position)
            listener?.onChanged(orderDeliveryTimeEntity)
        }
    }

    override fun getItemCount(): Int {
        return timeEntityList.size
    }

    fun setOnDayTimeChangedListener(listener: OnDayTimeChangedListener?) {
        this.listener = listener
    }

    interface OnDayTimeChangedListener {
        fun onChanged(item: OrderDeliveryTimeEntity)
    }

}
