/*
 * Shows a bottom dialog with an invite-code error description and reports a confirm tap through
 * the FragmentManager fragment-result API under a fixed key. The listener is registered on the
 * manager rather than held by the dialog. showDialog passes the description in arguments.
 * setConfirmListener attaches the caller's listener to an owner's lifecycle, and
 * dismissRestoredDialogs drops a pending result and closes restored copies.
 */
package ca.jalvabex.android.login.dialog

import android.view.LayoutInflater

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginInviteCodeDialogBinding

import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class InviteCodeErrorDialog : BaseBottomDialog<FtLoginInviteCodeDialogBinding>() {

    companion object {
        private const val KEY_DESC = "desc"
        private const val RESULT_CONFIRM = "invite_code_error_confirm"

        @JvmStatic
        fun showDialog(manager: FragmentManager, desc: String?) {

            // Committing a show after state is saved would throw IllegalStateException, so the
            // call is skipped instead.
            if (manager.isDestroyed || manager.isStateSaved) return

            val dialog = InviteCodeErrorDialog().apply {
                arguments = bundleOf(
                    KEY_DESC to desc,
                )
            }
            // There is no duplicate check, so each call adds another instance under the same tag.
            dialog.show(manager, "InviteCodeErrorDialog")
        }

        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            // Clearing first drops a confirm that was set but not yet delivered, so dismissing
            // restored dialogs cannot trigger the listener later.
            manager.clearFragmentResult(RESULT_CONFIRM)
            manager.fragments
                .filterIsInstance<InviteCodeErrorDialog>()
                .forEach { it.dismissAllowingStateLoss() }
        }

        @JvmStatic
        fun setConfirmListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: ConfirmListener,
        ) {
            // Results arrive only while the owner is at least STARTED, and a later registration
            // for the same key replaces this one.
            manager.setFragmentResultListener(
                RESULT_CONFIRM,
                owner,
            ) { _, _ ->
                listener.onConfirm()
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): FtLoginInviteCodeDialogBinding =
        FtLoginInviteCodeDialogBinding.inflate(inflater)

    override fun initView() {
        with(viewBinding) {
            root.setBackgroundResource(R.drawable.ft_login_bg_privacy_dialog)

            tvTop.setOnClickListener { dismiss() }
            tvBottom.setOnClickListener {
                // Disabling the button stops a second tap from setting the result twice before the
                // dismissal takes effect.
                it.isEnabled = false
                parentFragmentManager.setFragmentResult(
                    RESULT_CONFIRM,
                    bundleOf(),
                )
                dismiss()
            }

            // A null description leaves the layout's own text in place.
            arguments?.getString(KEY_DESC)?.let { tvDesc.text = it }
        }
    }

    fun interface ConfirmListener {
        fun onConfirm()
    }
}
