/*
 * Bottom dialog that lists an order's tracking status entries through TrackingStatusAdapter.
 * showDialog copies the list into the arguments, removes any earlier instance and shows the new
 * one at once. initView reads the list back, sets the list height from its size and hands the
 * entries to the adapter. onClearContentView detaches the adapter before the base cleanup runs.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import com.ca.jalvabex.customer.databinding.OrderDetailStatusTrackDialogBinding
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * 订单追踪详情弹窗
 */
class OrderStatusTrackDialog : BaseBottomDialog<OrderDetailStatusTrackDialogBinding>() {
    override fun createViewBinding(inflater: LayoutInflater): OrderDetailStatusTrackDialogBinding {
        return OrderDetailStatusTrackDialogBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing argument becomes an empty list, so the dialog still opens, just with no
        // entries.
        val dataList = BundleCompat.getParcelableArrayList(requireArguments(), ARG_DATA, OrderDetailStatusTrackBean::class.java)
            ?: emptyList()
        val adapter = TrackingStatusAdapter(requireContext())
        viewBinding.apply {
            root.setBackgroundResource(R.color.common_color_FFFFFF)
            closeIv.onNoDoubleClickListener {
                dismiss()
            }
            val trackingList = trackingList
            trackingList.apply {
                layoutManager = LinearLayoutManager(context)
                setAdapter(adapter)
                // With MAX (8) or more entries, the list is held to 394dp and scrolls inside that
                // height; below that it wraps its content. For example, 8 entries give 394dp and 7
                // entries give wrap content.
                layoutParams = if (dataList.size >= MAX) {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        394.dp2px()
                    )
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
        // The data is set only after the layout manager, the adapter and the height are all in
        // place.
        adapter.setNewData(dataList)
    }

    override fun onClearContentView(contentView: View) {
        viewBinding.trackingList.adapter = null
        super.onClearContentView(contentView)
    }

    companion object {
        private const val TAG = "OrderStatusTrackDialog"
        private const val ARG_DATA = "data"
        const val MAX = 8

        @JvmStatic
        fun showDialog(manager: FragmentManager, dataList: List<OrderDetailStatusTrackBean?>) {
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            (manager.findFragmentByTag(TAG) as? OrderStatusTrackDialog)?.dismissNow()
            OrderStatusTrackDialog().apply {
                arguments = bundleOf(
                    ARG_DATA to ArrayList(dataList)
                )
            }.showNow(manager, TAG)
        }
    }
}
