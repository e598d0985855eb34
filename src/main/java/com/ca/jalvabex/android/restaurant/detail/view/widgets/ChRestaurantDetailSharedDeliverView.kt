/*
 * Shows a rounded card that lists shared-delivery remarks under an optional title, and hides
 * itself when there are no remarks. initData controls visibility from the remark list, builds the
 * title from the bulk entity, then rebuilds the rows through an AdapterLinearlayout adapter. Each
 * row shows a dot, the remark text and an address-more arrow.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailSharedDeliverViewBinding
import ca.jalvabex.android.restaurant.databinding.SharedDeliverContentItemViewBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.extension.RestaurantBulkEntityJavaExtension
import com.ca.jalvabex.model.restaurant.detail.RemarkInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity

class ChRestaurantDetailSharedDeliverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<ChRestaurantDetailSharedDeliverViewBinding, RestaurantRemarkInfoDataModel>(
    context,
    attrs,
    defStyleAttr,
) {

    override fun createViewBinding(): ChRestaurantDetailSharedDeliverViewBinding =
        ChRestaurantDetailSharedDeliverViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // Background and padding are set once at setup, and initData does not change them.
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFF8F1))
            setCornerRadius(dp2px(12f))
        }
        setPadding(dp2px(10), dp2px(8), dp2px(8), dp2px(10))
    }

    override fun initData(data: RestaurantRemarkInfoDataModel?) {
        // A null model, a null remark list and an empty list all become null here, so any of them
        // hides the whole card, title included, before any binding.
        val remarks = data?.remarkCardInfo?.remarks?.takeIf { it.isNotEmpty() }
        if (data == null || remarks == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        bindSharedDeliverTitle(data.bulk)

        bindSharedDeliverContent(remarks, data.isShowAddressMore())
    }

    private fun bindSharedDeliverTitle(bulk: RestaurantBulkEntity?) {
        val sharedDeliverTitle = buildSpannedString {
            // Either part may be missing: prompt "A" with time "B" gives "A丨B", no prompt gives
            // just "B", and neither leaves the title empty.
            val promptString = bulk?.let { RestaurantBulkEntityJavaExtension.getFinalizedTimeString(it, context) }
            if (!promptString.isNullOrEmpty()) append(promptString)
            val sharedDeliverTimeString = bulk?.deliveryTimeStr ?: ""
            // isNotEmpty() checks the builder itself, so the separator is added only after an
            // appended prompt and before a non-blank time.
            if (isNotEmpty() && sharedDeliverTimeString.isNotNullOrEmptyOrBlank()) append("丨")
            append(sharedDeliverTimeString)
        }

        // The clock icon follows the title, so an empty title hides both.
        if (sharedDeliverTitle.isNotEmpty()) {
            viewBinding.tvSharedDeliverTitle.visibility = VISIBLE
            viewBinding.ivSharedDeliverTimeIcon.visibility = VISIBLE
            viewBinding.tvSharedDeliverTitle.text = sharedDeliverTitle
        } else {
            viewBinding.tvSharedDeliverTitle.visibility = GONE
            viewBinding.ivSharedDeliverTimeIcon.visibility = GONE
        }
    }

    private fun bindSharedDeliverContent(dataList: List<RemarkInfo>, isShowAddressMore: Boolean) {
        with(viewBinding.alSharedDeliverContent) {
            // Clears rows left from an earlier bind, so binding the same view again does not stack
            // old and new items.
            removeAllViews()
            setAdapter(SharedDeliverContentAdapter(dataList, isShowAddressMore))
        }
    }

    inner class SharedDeliverContentAdapter(
        private val dataList: List<RemarkInfo>,
        private val isShowAddressMore: Boolean
    ) : AdapterLinearlayout.Adapter() {

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
            val itemView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.shared_deliver_content_item_view, null)
            return itemView
        }

        override fun onBindView(parent: AdapterLinearlayout?, itemView: View?, position: Int) {
            if (itemView == null) return
            val remarkData = dataList[position]
            val itemViewBinding = SharedDeliverContentItemViewBinding.bind(itemView)

            with(itemViewBinding.vSharedDeliverPoint) {
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(this@ChRestaurantDetailSharedDeliverView.context, R.color.common_color_4C4C4C))
                    setCornerRadius(dp2px(2f))
                }
            }

            itemViewBinding.tvSharedDeliverContent.text = remarkData.content

            // The arrow and its label need both the card-level flag and this remark's own flag,
            // and either one being false hides them.
            val showAddressMore = isShowAddressMore && remarkData.isShowAddressMore

            itemViewBinding.tvSharedDeliverAddressMore.visibility = if (showAddressMore) VISIBLE else GONE
            itemViewBinding.ivSharedDeliverAddressMore.visibility = if (showAddressMore) VISIBLE else GONE
        }
    }
}
