/*
 * Shows restaurant rows in a RecyclerView. Each row gets a thumbnail (the logo when it has text,
 * otherwise the photo), a name, and up to five discount tags parsed from a pipe-separated string.
 * setNewData replaces the whole backing list. The click handler reads that same list by the row's
 * current position at tap time and passes the row's link to the callback set by
 * setOnItemClickListener.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupRestaurantItemData
import ca.jalvabex.common.ui.databinding.UiActivityPopupRestaurantItemViewBinding
import ca.jalvabex.common.ui.image.recommendDiversionRequestOptions

class RestaurantsAdapter : RecyclerView.Adapter<RestaurantsAdapter.Holder>() {
    private val dataList = mutableListOf<ActivityPopupRestaurantItemData>()

    /**
     * The list is swapped wholesale and every row is rebound; no diff is computed, so the caller
     * must pass the complete new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newData: List<ActivityPopupRestaurantItemData>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            UiActivityPopupRestaurantItemViewBinding.inflate(
                parent.context.inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        return holder.updateData(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Optional callback; until it is set, taps on rows do nothing.
     */
    private var onItemClickBlock: ((restaurantsUrl: String) -> Unit)? = null

    fun setOnItemClickListener(block:(restaurantsUrl: String)->Unit){
        onItemClickBlock = block
    }

    inner class Holder(val viewBinding: UiActivityPopupRestaurantItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder is detached or waiting on
                // a layout refresh, and the check keeps dataList from being indexed with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickBlock?.invoke(dataList[position].link)
                }
            }
        }
        fun updateData(data: ActivityPopupRestaurantItemData) {
            viewBinding.activityPopupRestaurantPhoto.loadThumbnail(
                source =
                if (data.logo.isNotNullOrEmptyOrBlank()) data.logo
                else data.photo,
                requestOptions = recommendDiversionRequestOptions
            )
            viewBinding.activityPopupRestaurantName.text = data.name

            // A fresh tag adapter is built on every bind, so a recycled row never keeps the
            // previous item's tags.
            viewBinding.activityPopupRestaurantTagFlow.setTagFlowAdapter(
                ActivityPopupRestaurantTagsAdapter(
                    getTagList(data.discounts)
                ),
                -1
            )
        }

        /**
         * Returns an empty list for null or blank input. Otherwise the parts are trimmed, blank
         * ones dropped, duplicates removed and the result capped at five. For example, " 10% off |
         * drink|| 10% off" gives ["10% off", "drink"].
         */
        private fun getTagList(input: String?): List<String> {
            return if (input.isNullOrBlank()) {
                emptyList()
            } else {
                input.split("|").asSequence()
                    .map { it.trim() }
                    .filter { it.isNotNullOrEmptyOrBlank() }
                    .distinct()
                    .take(5)
                    .toList()
            }
        }
    }
}
