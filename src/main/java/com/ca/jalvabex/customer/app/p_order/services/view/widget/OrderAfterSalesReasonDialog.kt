/*
 * Shows a bottom sheet listing after-sales reasons and returns the tapped reason to the caller
 * through the FragmentManager result API. The caller registers with setSelectionListener on the
 * same manager it passes to showDialog. The reason list, order number and shipping type travel in
 * the fragment arguments. A row tap publishes the reason with those two strings under one result
 * key, then dismisses. dismissRestoredDialogs drops any undelivered result and closes every
 * instance the manager holds.
 */
package com.ca.jalvabex.customer.app.p_order.services.view.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.widgets.recyclerview.MaxHeightRecyclerView
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderDialogAftersalesReasonItemLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderDialogAftersalesReasonLayoutBinding
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderAfterSalesReasonDialog : BaseBottomDialog<OrderDialogAftersalesReasonLayoutBinding>() {

    companion object {
        /**
         * The one key shared by the publisher in the adapter and the listener in
         * setSelectionListener, so both sides must keep it identical.
         */
        private const val RESULT = "order_after_sales_reason"

        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            data: List<AfterSalesReasonEntity>,
            orderSn: String?,
            shippingType: String?
        ) {
            // Showing the dialog after state is saved would make the fragment commit throw, so the
            // call is silently dropped and no dialog appears.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            val fragment = OrderAfterSalesReasonDialog()
            fragment.arguments = bundleOf(
                "data" to ArrayList(data),
                "order_sn" to orderSn,
                "shipping_type" to shippingType,
            )
            fragment.show(manager, "OrderAfterSalesReasonDialog")
        }

        @JvmStatic
        fun setSelectionListener(manager: FragmentManager, owner: LifecycleOwner, listener: SelectionListener) {
            // Delivery follows the owner's lifecycle: a result is held until the owner is at least
            // STARTED. A bundle without a readable reason is ignored.
            manager.setFragmentResultListener(RESULT, owner) { _, bundle ->
                val entity = BundleCompat.getParcelable(bundle, "reason", AfterSalesReasonEntity::class.java) ?: return@setFragmentResultListener
                listener.onSelected(entity, bundle.getString("order_sn"), bundle.getString("shipping_type"))
            }
        }

        /**
         * Clears any pending selection result and dismisses every instance of this dialog held by the manager.
         */
        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            // Clearing first stops a stored but undelivered result from reaching the listener
            // after the dialogs are closed.
            manager.clearFragmentResult(RESULT)
            manager.fragments
                .filterIsInstance<OrderAfterSalesReasonDialog>()
                .forEach {
                    // Allowing state loss lets this run even after the manager has saved its
                    // state.
                    it.dismissAllowingStateLoss()
                }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): OrderDialogAftersalesReasonLayoutBinding {
        return OrderDialogAftersalesReasonLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.root.setBackgroundResource(R.drawable.bg_after_sales_reason_dialog)
        viewBinding.ivClose.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.rvReason.adapter = AfterSalesReasonAdapter().apply {
            // A missing or empty argument list leaves the adapter with zero rows.
            setNewData(BundleCompat.getParcelableArrayList(requireArguments(), "data", AfterSalesReasonEntity::class.java))
        }
    }

    override fun onClearContentView(contentView: View) {
        // The adapter is an inner class holding this dialog, so it is detached before the base
        // class clears the view.
        viewBinding.rvReason.adapter = null
        super.onClearContentView(contentView)
    }

    inner class AfterSalesReasonAdapter : RecyclerView.Adapter<AfterSalesReasonAdapter.Holder>() {

        private val reasonList = ArrayList<AfterSalesReasonEntity>()

        /**
         * Replaces the whole list and redraws every row; null or empty input clears it.
         */
        fun setNewData(list: List<AfterSalesReasonEntity>?) {
            reasonList.clear()
            if (!list.isNullOrEmpty()) {
                reasonList.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OrderDialogAftersalesReasonItemLayoutBinding.inflate(parent.context.inflater, parent, false))

        override fun getItemCount() = reasonList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = reasonList[position]
            holder.viewBinding.apply {
                tvName.text = entity.refundDesc
                root.onClick {
                    // Publishes on parentFragmentManager, the manager the dialog was shown on, so
                    // only a listener on that manager receives it. The order number and shipping
                    // type are echoed from the arguments.
                    parentFragmentManager.setFragmentResult(
                        RESULT,
                        bundleOf(
                            "reason" to entity,
                            "order_sn" to requireArguments().getString("order_sn"),
                            "shipping_type" to requireArguments().getString("shipping_type"),
                        )
                    )
                    dismiss()
                }
            }
        }

        inner class Holder(val viewBinding: OrderDialogAftersalesReasonItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root)
    }

    /**
     * Receives the chosen reason with the order number and shipping type given to showDialog;
     * either string may be null.
     */
    interface SelectionListener {
        fun onSelected(reason: AfterSalesReasonEntity, orderSn: String?, shippingType: String?)
    }
}
