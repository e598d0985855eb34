/*
 * Shows a bottom sheet where the user picks an SMS or a voice verification code, and returns that
 * choice as a fragment result. The dialog posts to its parent manager, so setSelectionListener
 * must be given the same FragmentManager that was passed to showDialog.
 */
package ca.jalvabex.android.login.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginVerifyCodeSelectDialogLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import java.util.Collections
import java.util.WeakHashMap

/**
 * Verify code selection dialog. Caller registers an [OnVerifyCodeSelectListener] via [setSelectionListener];
 * the selection is delivered as a fragment result bound to the given [LifecycleOwner].
 */
class VerifyCodeSelectDialog : BaseBottomDialog<FtLoginVerifyCodeSelectDialogLayoutBinding>() {

  companion object {
    private const val RESULT_SELECTION = "verify_code_selection"
    private const val KEY_VOICE = "voice"
    /**
     * FragmentManagers whose show transaction has not yet committed; the weak keys let a discarded
     * manager drop out of the set on its own.
     */
    private val pendingShows = Collections.newSetFromMap(WeakHashMap<FragmentManager, Boolean>())

    /**
     * Show login verify code select dialog
     */
    @JvmStatic
    fun showDialog(manager: FragmentManager) {
      // Committing after state is saved would throw, and a pending entry means a show is already
      // queued, so the call returns without adding a second dialog.
      if (manager.isDestroyed || manager.isStateSaved || pendingShows.contains(
          manager
        )
      ) {
        return
      }

      // The tag lookup only finds committed fragments, so the pending set also covers calls made
      // before the first show commits.
      if (manager.findFragmentByTag("VerifyCodeSelectDialog") != null) return

      pendingShows += manager

      // runOnCommit removes the pending entry once the transaction handed to show is committed.
      manager.beginTransaction()
        .runOnCommit { pendingShows -= manager }
        .also {
          VerifyCodeSelectDialog().show(it, "VerifyCodeSelectDialog")
        }
    }

    @JvmStatic
    fun setSelectionListener(
      manager: FragmentManager,
      owner: LifecycleOwner,
      listener: OnVerifyCodeSelectListener
    ) {
      // Registering again for the same key on this manager replaces the earlier listener; results
      // are delivered only while owner is at least started, and the listener is dropped when owner
      // is destroyed.
      manager.setFragmentResultListener(
        RESULT_SELECTION,
        owner
      ) { _: String, bundle: Bundle ->
        val useVoice = bundle.getBoolean(KEY_VOICE)
        if (useVoice) {
          listener.onSelectedVoiceCode()
        } else {
          listener.onSelectedSmsCode()
        }
      }
    }
  }

  override fun createViewBinding(
    inflater: LayoutInflater
  ): FtLoginVerifyCodeSelectDialogLayoutBinding {
    return FtLoginVerifyCodeSelectDialogLayoutBinding.inflate(inflater)
  }

  override fun initView() {
    with(viewBinding) {
      root.background = shapeDrawable {
        color = ContextCompat.getColor(root.context, R.color.common_color_F5F5F5)
        // The eight radii are x/y pairs per corner, clockwise from top-left, which gives 16dp top
        // corners and square bottom corners.
        cornerRadii = floatArrayOf(16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 0f, 0f, 0f, 0f)
      }
      tvCancel.onNoDoubleClickListener {
        dismiss()
      }
      tvCancel.background = shapeDrawable {
        color = ContextCompat.getColor(tvCancel.context, R.color.common_color_FFFFFF)
        cornerRadii = floatArrayOf(6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 0f, 0f, 0f, 0f)
      }


      tvSendSmsCode.onNoDoubleClickListener {
        // The result reaches the listener only if it was registered on this parent manager;
        // dismissing right afterwards means each dialog sends at most one choice.
        parentFragmentManager.setFragmentResult(
          RESULT_SELECTION,
          bundleOf(KEY_VOICE to false)
        )
        dismiss()
      }
      tvSendSmsCode.background = shapeDrawable {
        color = ContextCompat.getColor(tvSendSmsCode.context, R.color.common_color_FFFFFF)
        cornerRadii =
          floatArrayOf(16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px())
      }

      tvSendVoiceCode.onNoDoubleClickListener {
        parentFragmentManager.setFragmentResult(
          RESULT_SELECTION,
          bundleOf(KEY_VOICE to true)
        )
        dismiss()
      }
      tvSendVoiceCode.background = shapeDrawable {
        color = ContextCompat.getColor(tvSendVoiceCode.context, R.color.common_color_FFFFFF)
        cornerRadii =
          floatArrayOf(6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px(), 6f.dp2px())
      }
    }
  }

  interface OnVerifyCodeSelectListener {
    fun onSelectedSmsCode()
    fun onSelectedVoiceCode()
  }

}
