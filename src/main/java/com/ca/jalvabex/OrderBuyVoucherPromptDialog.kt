package com.ca.jalvabex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogBuyVoucherPromptLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVoucherBuyPromptViewModel
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class OrderBuyVoucherPromptDialog : BaseBottomDialog<OrderDialogBuyVoucherPromptLayoutBinding>() {
    enum class Action { BUY, NOT_BUY, CLOSE }

    fun interface ResultListener {
        fun onResult(action: Action, payload: Bundle)
    }

    companion object {
        private const val RESULT = "OrderBuyVoucherPromptDialog.result"
        private const val CLOSE_RESULT = "OrderBuyVoucherPromptDialog.close"

        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            data: PreOrderVoucherPackageBuyPromptEntity,
            payload: Bundle
        ) {
            // show() commits the transaction, which throws once state is saved, so the prompt is
            // skipped rather than shown late.
            if (manager.isDestroyed || manager.isStateSaved) return
            OrderBuyVoucherPromptDialog().apply {
                // Arguments are saved with the fragment, so the "action_sent", "close_sent" and
                // "user_dismiss" flags written into them later survive recreation.
                arguments = bundleOf(
                    "data" to JsonParseUtils.parseObjectToJson(data),
                    "payload" to Bundle(payload),
                    "voucher_state" to bundleOf(
                        "tips" to data.voucherPackage?.tips,
                        "selected" to data.voucherPackage?.isSelected,
                        "purchase_title" to data.voucherPackage?.formatPurchaseTitle
                    )
                )
            }.show(manager, "OrderBuyVoucherPromptDialog")
        }

        @JvmStatic
        fun setResultListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: ResultListener
        ) {
            // Separate keys keep a pending CLOSE from replacing a pending BUY or NOT_BUY, since
            // each key holds only one unread result.
            listOf(RESULT, CLOSE_RESULT).forEach {
                manager.setFragmentResultListener(it, owner) { _, result ->
                    val action = Action.entries.firstOrNull { item -> item.name == result.getString("action") } ?: return@setFragmentResultListener
                    listener.onResult(action, result.getBundle("payload") ?: Bundle())
                }
            }
        }

        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            manager.clearFragmentResult(RESULT)
            manager.clearFragmentResult(CLOSE_RESULT)
            // Clearing "user_dismiss" stops onDismiss from publishing CLOSE for a dismissal the
            // user did not make.
            manager.fragments.filterIsInstance<OrderBuyVoucherPromptDialog>().forEach { dialog ->
                dialog.requireArguments().putBoolean("user_dismiss", false)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): OrderDialogBuyVoucherPromptLayoutBinding {
        return OrderDialogBuyVoucherPromptLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        val data = JsonParseUtils.parseObjectJson(requireArguments().getString("data"), PreOrderVoucherPackageBuyPromptEntity::class.java)
        requireArguments().getBundle("voucher_state")?.let { state ->
            data?.voucherPackage?.apply {
                tips = state.getString("tips")
                // Read as a nullable Boolean so a missing value leaves the parsed selection as it
                // is instead of becoming false.
                (state.get("selected") as? Boolean)?.let { isSelected = it }
                formatPurchaseTitle = state.getString("purchase_title")
            }
        }
        viewBinding.also { binding ->
            binding.root.setBackgroundResource(
                R.drawable.resources_common_dialog_bg_f2f2f2_shape
            )
            binding.ivDialogClose.onNoDoubleClickListener {
                closeByUser()
            }
            val listener = object : OnVoucherPackageBuyPromptDialogClickListener {
                override fun buyVoucherPackage() = finish(Action.BUY)

                override fun notBuyVoucherPackage() = finish(Action.NOT_BUY)

                override fun closeVoucherPromptDialog() = closeByUser()
            }
            binding.viewBuyVoucher.updateViewWithData(
                OrderCreateVoucherBuyPromptViewModel(
                    true,
                    data
                )
            )
            binding.viewNotBuyVoucher.updateViewWithData(
                OrderCreateVoucherBuyPromptViewModel(
                    false,
                    data
                )
            )
            binding.viewBuyVoucher.setOnVoucherPackageBuyPromptDialogClickListener(listener)
            binding.viewNotBuyVoucher.setOnVoucherPackageBuyPromptDialogClickListener(listener)
        }
    }

    private fun finish(action: Action) {
        // Repeated clicks publish at most one BUY or NOT_BUY per dialog.
        if (requireArguments().getBoolean("action_sent")) return
        requireArguments().putBoolean("action_sent", true)
        closeByUser()
        publish(action)
    }

    private fun closeByUser() {
        requireArguments().putBoolean("user_dismiss", true)
        dismiss()
    }

    private fun publish(action: Action, key: String = RESULT) {
        parentFragmentManager.setFragmentResult(
            key,
            bundleOf(
                "action" to action.name,
                "payload" to requireArguments().getBundle("payload")
            )
        )
    }

    /**
     * Back press or an outside touch counts as a user close, so onDismiss publishes CLOSE.
     */
    override fun onCancel(dialog: DialogInterface) {
        requireArguments().putBoolean("user_dismiss", true)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // CLOSE is published at most once, and only for user-initiated dismissals.
        if (requireArguments().getBoolean("user_dismiss") && !requireArguments().getBoolean("close_sent")) {
            requireArguments().putBoolean("close_sent", true)
            publish(Action.CLOSE, CLOSE_RESULT)
        }
    }

    override fun onClearContentView(contentView: View) {
        // Detached so the child views no longer hold a listener that refers back to this dialog.
        viewBinding.viewBuyVoucher.setOnVoucherPackageBuyPromptDialogClickListener(null)
        viewBinding.viewNotBuyVoucher.setOnVoucherPackageBuyPromptDialogClickListener(null)
        super.onClearContentView(contentView)
    }
}
