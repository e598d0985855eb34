/*
 * A bottom sheet shows a title and body text taken from an OrderPremiumDeliveryPromptEntity passed
 * in the arguments under "data". Both the close icon and the confirm button just dismiss it.
 */
package com.ca.jalvabex.customer.app.order.view

import android.view.LayoutInflater
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderConfirmPremiumDeliveryPromptDialogLayoutBinding
import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryPromptEntity
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import kotlin.jvm.JvmStatic

class OrderPremiumDeliveryPromptDialog :
    BaseBottomDialog<OrderConfirmPremiumDeliveryPromptDialogLayoutBinding>() {
    companion object {
        @JvmStatic
        fun showDialog(manager: FragmentManager, data: OrderPremiumDeliveryPromptEntity) {
            // Skips showing when the manager is destroyed or has saved its state, because
            // committing a transaction then would throw.
            if (manager.isDestroyed || manager.isStateSaved) {
                return
            }
            val dialog = OrderPremiumDeliveryPromptDialog()
            dialog.arguments = bundleOf("data" to data)
            dialog.show(manager, "OrderPremiumDeliveryPromptDialog")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater) =
        OrderConfirmPremiumDeliveryPromptDialogLayoutBinding.inflate(inflater)

    override fun initView() {
        // The result is null if the entry is missing, so the title and content views are set to
        // null text.
        val data = BundleCompat.getParcelable(
            requireArguments(),
            "data",
            OrderPremiumDeliveryPromptEntity::class.java
        )
        viewBinding.root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
        viewBinding.closeIv.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.confirmTv.onNoDoubleClickListener {
            dismiss()
        }
        // Limits the scroll area to 512dp so long content scrolls.
        viewBinding.scrollView.maxHeight = dp2px(512f)
        viewBinding.titleTv.text = data?.title
        viewBinding.contentTv.text = data?.content
    }
}
