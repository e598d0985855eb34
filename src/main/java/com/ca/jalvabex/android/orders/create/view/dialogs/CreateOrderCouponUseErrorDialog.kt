package com.ca.jalvabex.android.orders.create.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.CreateOrderDialogCouponUseErrorLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * Bottom dialog shown when the chosen coupon cannot be used.
 *
 * Three terminal actions are reported back:
 * - [Action.SURE] — the sure button was tapped; the dialog closes.
 * - [Action.CHANGE] — the change-coupon button was tapped; the dialog closes.
 * - [Action.CLOSE] — reported when the dialog is dismissed by the user
 *   (close button, back press, outside touch or one of the buttons above).
 *
 * Results are delivered as fragment results through the parent
 * [FragmentManager] and consumed via [setResultListener]. All state the
 * dialog needs is carried in its fragment arguments.
 */
class CreateOrderCouponUseErrorDialog : BaseBottomDialog<CreateOrderDialogCouponUseErrorLayoutBinding>() {

    /** The three terminal actions the dialog can report back. */
    enum class Action {
        /** The sure button was tapped. */
        SURE,

        /** The change-coupon button was tapped. */
        CHANGE,

        /** The dialog was dismissed by the user. */
        CLOSE,
    }

    /** Receives the terminal action of whichever coupon-use-error dialog is currently showing. */
    fun interface ResultListener {
        fun onResult(action: Action, payload: Bundle)
    }

    override fun createViewBinding(inflater: LayoutInflater): CreateOrderDialogCouponUseErrorLayoutBinding {
        return CreateOrderDialogCouponUseErrorLayoutBinding.inflate(inflater)
    }

    /**
     * Binds the error copy from [CreateOrderCouponUseErrorModel] and wires the
     * buttons. Custom text wins over the text from the resource ids.
     */
    override fun initView() {
        // Without the model, nothing is bound and no click handler is set. Back press and outside
        // touch can still cancel the dialog.
        val data =
            BundleCompat.getParcelable(requireArguments(), "data", CreateOrderCouponUseErrorModel::class.java) ?: return
        val binding = viewBinding
        binding.root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
        binding.tvTitle.text = data.dialogTitle ?: ContextCompat.getString(requireContext(), data.dialogTitleResId)
        binding.tvLabel.text = data.label ?: ContextCompat.getString(requireContext(), data.labelResId)
        // Content has no resource fallback, so a null content leaves the text empty.
        binding.tvContent.text = data.content
        binding.tvSure.text = data.buttonSure ?: ContextCompat.getString(requireContext(), data.buttonSureResId)
        binding.tvChangeCoupon.text =
            data.buttonChange ?: ContextCompat.getString(requireContext(), data.buttonChangeResId)
        binding.tvSure.onNoDoubleClickListener { finish(Action.SURE) }
        binding.tvChangeCoupon.onNoDoubleClickListener { finish(Action.CHANGE) }
        binding.ivClose.onNoDoubleClickListener { closeByUser() }
    }

    private fun finish(action: Action) {
        // Arguments are saved with the fragment state, so this flag allows at most one button
        // result per dialog, even after the dialog is recreated.
        if (requireArguments().getBoolean(ARG_ACTION_SENT)) return
        requireArguments().putBoolean(ARG_ACTION_SENT, true)
        // SURE starts the dismissal before publishing, and CHANGE starts it after publishing. Both
        // go through closeByUser, so a CLOSE is also published on the close key.
        if (action == Action.SURE) closeByUser()
        publish(action)
        if (action == Action.CHANGE) closeByUser()
    }

    private fun closeByUser() {
        requireArguments().putBoolean(ARG_USER_DISMISS, true)
        dismiss()
    }

    /**
     * Back press and outside touch arrive here before onDismiss, so the flag is set in time for
     * onDismiss to publish CLOSE.
     */
    override fun onCancel(dialog: DialogInterface) {
        requireArguments().putBoolean(ARG_USER_DISMISS, true)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // CLOSE is only published for dismissals marked as user-driven, and at most once.
        // dismissRestoredDialogs clears the mark, so those dismissals publish nothing.
        if (!requireArguments().getBoolean(ARG_USER_DISMISS) || requireArguments().getBoolean(ARG_CLOSE_SENT)) return
        requireArguments().putBoolean(ARG_CLOSE_SENT, true)
        // A separate key is used because a pending fragment result per key is replaced by the next
        // one. Sharing one key would let CLOSE overwrite SURE or CHANGE while no listener is
        // started.
        publish(Action.CLOSE, CLOSE_RESULT_REQUEST_KEY)
    }

    /**
     * Publishes the terminal result through [parentFragmentManager]. The
     * button result targets [RESULT_REQUEST_KEY]; a user-triggered dismissal
     * targets [CLOSE_RESULT_REQUEST_KEY].
     */
    private fun publish(action: Action, requestKey: String = RESULT_REQUEST_KEY) {
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_ACTION to action.name,
                RESULT_PAYLOAD to requireArguments().getBundle(ARG_PAYLOAD),
            ),
        )
    }

    companion object {
        private const val RESULT_REQUEST_KEY = "CreateOrderCouponUseErrorDialog.result"
        private const val CLOSE_RESULT_REQUEST_KEY = "CreateOrderCouponUseErrorDialog.close"
        private const val RESULT_ACTION = "action"
        private const val RESULT_PAYLOAD = "payload"
        private const val ARG_PAYLOAD = "payload"
        private const val ARG_ACTION_SENT = "action_sent"
        private const val ARG_USER_DISMISS = "user_dismiss"
        private const val ARG_CLOSE_SENT = "close_sent"

        /**
         * Shows the coupon-use-error dialog. No-ops when the FragmentManager
         * is destroyed or its state is already saved. [payload] is echoed
         * back through the result listener.
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, data: CreateOrderCouponUseErrorModel, payload: Bundle) {
            // Showing after state is saved would throw from the fragment transaction commit, so
            // the dialog is skipped instead.
            if (manager.isDestroyed || manager.isStateSaved) return
            val dialog = CreateOrderCouponUseErrorDialog()
            dialog.arguments = bundleOf(
                "data" to data,
                ARG_PAYLOAD to Bundle(payload),
            )
            dialog.show(manager, "CreateOrderCouponUseErrorDialog")
        }

        /**
         * Listens for the terminal actions from whichever
         * [CreateOrderCouponUseErrorDialog] is currently showing, for the
         * lifetime of [owner].
         */
        @JvmStatic
        fun setResultListener(manager: FragmentManager, owner: LifecycleOwner, listener: ResultListener) {
            // Both keys go to one listener. Each registration replaces the earlier listener for
            // that key and is only delivered to while the owner is at least STARTED.
            listOf(RESULT_REQUEST_KEY, CLOSE_RESULT_REQUEST_KEY).forEach { requestKey ->
                manager.setFragmentResultListener(requestKey, owner) { _, result ->
                    val action = Action.entries.find { it.name == result.getString(RESULT_ACTION) } ?: return@setFragmentResultListener
                    // The listener always gets a non-null payload, empty when none was stored.
                    listener.onResult(action, result.getBundle(RESULT_PAYLOAD) ?: Bundle())
                }
            }
        }

        /**
         * Clears any pending coupon dialog results and dismisses
         * already-restored coupon dialogs without reporting a close.
         */
        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            // Pending results are cleared so that a newly registered listener never receives a
            // result from an earlier dialog.
            manager.clearFragmentResult(RESULT_REQUEST_KEY)
            manager.clearFragmentResult(CLOSE_RESULT_REQUEST_KEY)
            manager.fragments
                .filterIsInstance<CreateOrderCouponUseErrorDialog>()
                .forEach { fragment ->
                    fragment.requireArguments().putBoolean(ARG_USER_DISMISS, false)
                    // Allows state loss so this works even after the manager has saved its state.
                    fragment.dismissAllowingStateLoss()
                }
        }
    }
}
