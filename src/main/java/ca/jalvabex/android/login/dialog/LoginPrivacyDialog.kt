/*
 * Shows a bottom privacy-consent dialog and returns the caller's optional action string when the
 * user confirms. showDialog stores the action in arguments. The confirm button copies it into the
 * result bundle, and the listener set through setConfirmListener receives it. showDialog allows at
 * most one instance per manager: it checks a pending-show set and the fixed tag.
 * dismissRestoredDialogs clears a held result and closes restored instances, as the invite-code
 * dialog does.
 */
package ca.jalvabex.android.login.dialog

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginPrivacyDialogBinding
import ca.jalvabex.android.login.utils.LoginPrivacyBuilderUtils

import jalvabex.common.android.prompt.dialog.BaseBottomDialog

import java.util.Collections
import java.util.WeakHashMap

class LoginPrivacyDialog : BaseBottomDialog<FtLoginPrivacyDialogBinding>() {

    companion object {
        private const val KEY_ACTION = "action"
        private const val RESULT_CONFIRM = "login_privacy_confirm"

        // Managers whose show transaction has not been committed yet, so a second
        // call cannot add another dialog before the first one is findable by tag.
        // A successful show is removed through runOnCommit.
        private val pendingShows =
            Collections.newSetFromMap(WeakHashMap<FragmentManager, Boolean>())

        @JvmStatic
        @JvmOverloads
        fun showDialog(manager: FragmentManager, action: String? = null) {

            if (manager.isDestroyed || manager.isStateSaved) return
            if (pendingShows.contains(manager)) return
            // The tag lookup finds an instance that is already added, including one the manager
            // restored after recreation.
            if (manager.findFragmentByTag("LoginPrivacyDialog") != null) return

            pendingShows.add(manager)

            // runOnCommit runs only after this transaction executes, and then the manager becomes
            // eligible for another show.
            val transaction = manager.beginTransaction().runOnCommit {
                pendingShows.remove(manager)
            }

            val dialog = LoginPrivacyDialog().apply {
                arguments = bundleOf(
                    KEY_ACTION to action,
                )
            }
            // This overload adds the dialog to the given transaction and commits it, so the
            // runOnCommit action belongs to this dialog's own add.
            dialog.show(transaction, "LoginPrivacyDialog")
        }

        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            // Drop any confirm result still held by the manager.
            manager.clearFragmentResult(RESULT_CONFIRM)

            // Dismiss dialogs the manager has restored.
            manager.fragments
                .filterIsInstance<LoginPrivacyDialog>()
                .forEach { it.dismissAllowingStateLoss() }
        }

        @JvmStatic
        fun setConfirmListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: ConfirmListener,
        ) {
            manager.setFragmentResultListener(
                RESULT_CONFIRM,
                owner,
            ) { _, result ->
                listener.onConfirm(result.getString(KEY_ACTION))
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): FtLoginPrivacyDialogBinding =
        FtLoginPrivacyDialogBinding.inflate(inflater)

    override fun initView() {
        with(viewBinding) {
            root.setBackgroundResource(R.drawable.ft_login_bg_privacy_dialog)

            tvPrivacy.run {
                // A transparent highlight hides the tap flash on link spans, and
                // LinkMovementMethod is needed for clickable spans to receive taps.
                highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
                movementMethod = LinkMovementMethod.getInstance()
                text = LoginPrivacyBuilderUtils.getCheckBuilder(requireContext())
            }

            tvTop.setOnClickListener {
                dismiss()
            }
            tvBottom.setOnClickListener {
                it.isEnabled = false
                parentFragmentManager.setFragmentResult(
                    RESULT_CONFIRM,
                    bundleOf(KEY_ACTION to arguments?.getString(KEY_ACTION))
                )
                dismiss()
            }
        }
    }

    /**
     * Being a fun interface, the listener can be passed as a Kotlin lambda.
     */
    fun interface ConfirmListener {
        fun onConfirm(action: String?)
    }
}
