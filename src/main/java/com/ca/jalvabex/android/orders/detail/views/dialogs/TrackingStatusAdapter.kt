/*
 * Builds a vertical tracking timeline in a RecyclerView from a list of OrderDetailStatusTrackBean
 * entries. setNewData copies the entries into the adapter's own list and rebinds everything.
 * getItemCount and getItemViewType then map each adapter position onto that list, placing status
 * rows and description rows between two spacer rows. Both row holders find their entry with
 * (position - 1) / 2. Colour, text weight and icon depend on whether an entry is processing,
 * complete or neither.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import com.ca.jalvabex.customer.databinding.OrderDetailStatusTrackDialogNormalItemBinding
import com.ca.jalvabex.customer.databinding.OrderDetailStatusTrackDialogSpaceItemBinding
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class TrackingStatusAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; PADDING falls to the else branch of both.
     */
    companion object {
        const val NORMAL = 0
        const val DESCRIBE = 1
        const val PADDING = 2
    }

    /**
     * Null and empty input both leave the list empty, so getItemCount returns 0. A full
     * notifyDataSetChanged is used because every row's view type depends on the list size.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: List<OrderDetailStatusTrackBean>?){
        statusTrackList.clear()
        if (!list.isNullOrEmpty()){
            statusTrackList.addAll(list)
        }
        notifyDataSetChanged()
    }

    private val statusTrackList = mutableListOf<OrderDetailStatusTrackBean>()

    /**
     * Built on first use; each description row gets its own copy as background, since a drawable
     * keeps one set of bounds and one callback.
     */
    private val describeBg: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_ECFDFD))
            cornerRadius = dp2px(4f)
        }
    }

    // Padding at both ends; odd positions show a status, even positions its description.
    override fun getItemViewType(position: Int): Int {
        return when {
            // Example with 3 entries: the count is 7, positions 0 and 6 are spacers, 1, 3 and 5
            // are statuses 0, 1 and 2, and 2 and 4 are the descriptions of statuses 0 and 1. The
            // last entry's schedule therefore never gets a row.
            position == 0 || position == statusTrackList.size * 2 -> PADDING
            position %2 ==0 -> DESCRIBE
            else -> NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DESCRIBE -> DescribeHolder(OrderDetailStatusTrackDialogSpaceItemBinding.inflate(
                parent.context.getInflater(), parent, false
            ))
            NORMAL -> TrackStatusHolder(OrderDetailStatusTrackDialogNormalItemBinding.inflate(
                parent.context.getInflater(), parent, false
            ))
            else -> {
                AppCompatTextView(parent.context).run {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(24))
                    // This returns from onCreateViewHolder itself, not just from the run block,
                    // so the spacer view is what becomes the holder.
                    return SpaceHolder(this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rather than 1, so no lone spacer shows. Otherwise the count is n
        // statuses, n - 1 descriptions and 2 spacers.
        return if (statusTrackList.size == 0){
            0
        }else{
            statusTrackList.size *2+1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer rows carry no data, so only the two data holders are bound.
        when (holder.itemViewType){
            NORMAL ->{
                (holder as TrackStatusHolder).bindData(position)
            }
            DESCRIBE ->{
                (holder as DescribeHolder).bindData(position)
            }
            else -> Unit
        }

    }

    private fun convertTextColor(statusBean: OrderDetailStatusTrackBean):Int{
        // Processing is tested before complete, so an entry reporting both gets the processing
        // colour. TrackStatusHolder uses the same order for weight and icon.
        return when {
            statusBean.isProcessingStatus() -> {
                ContextCompat.getColor(context, R.color.common_color_13c2c2)
            }
            statusBean.isCompleteStatus() -> {
                ContextCompat.getColor(context, R.color.common_color_333333)
            }
            else -> ContextCompat.getColor(context, R.color.common_color_999999)
        }
    }

    /**
     * Holds the fixed-height spacer view built in onCreateViewHolder; nothing is ever bound to it.
     */
    inner class SpaceHolder(view: View):RecyclerView.ViewHolder(view)

    inner class DescribeHolder(val viewBinding :OrderDetailStatusTrackDialogSpaceItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root){
        fun bindData(position: Int){
            // A description at position 2i + 2 maps back to entry i, the status directly above it.
            val statusInfo = statusTrackList[(position - 1) / 2]
            viewBinding.tvSchedule.text = statusInfo.schedule
            // If the shape has no constant state, the background is set to null.
            viewBinding.clContent.background = describeBg.constantState?.newDrawable()?.mutate()
            // Both branches set visibility, so a recycled row hidden for a blank schedule is shown
            // again when bound to an entry with text.
            viewBinding.clContent.visibility = if (statusInfo.schedule.isNotNullOrEmptyOrBlank()){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    inner class TrackStatusHolder(val viewBinding :OrderDetailStatusTrackDialogNormalItemBinding)
        : RecyclerView.ViewHolder(viewBinding.root){
            fun bindData(position: Int){
                val statusInfo = statusTrackList[(position - 1) / 2]

                viewBinding.statusStr.text = statusInfo.title
                viewBinding.statusTime.text = statusInfo.time
                viewBinding.statusStr.setTextColor(convertTextColor(statusInfo))
                // Every branch sets both the weight and the icon, so a recycled row never keeps
                // bold text or the current-step icon from its previous entry.
                when {
                    statusInfo.isProcessingStatus() -> {
                        viewBinding.statusStr.setTextStyleCompat(TextStyleCompatEnum.BOLD)
                        viewBinding.statusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context, R.drawable.order_detail_track_status_dialog_current_icon
                        ))
                    }
                    statusInfo.isCompleteStatus() -> {
                        viewBinding.statusStr.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                        viewBinding.statusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context, R.drawable.order_detail_track_status_dialog_last_icon
                        ))
                    }
                    else -> {
                        viewBinding.statusStr.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                        viewBinding.statusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context, R.drawable.order_detail_track_status_dialog_next_icon
                        ))
                    }
                }
            }
    }
}
