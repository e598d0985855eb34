/*
 * A bottom dialog that shows the privacy management layout with its own background, and a close
 * button dismisses it.
 */
package com.ca.jalvabex.customer.app.setting.privacy.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DialogPrivacyManagerBinding
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class PrivacyManagerDialog : BaseBottomDialog<DialogPrivacyManagerBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): DialogPrivacyManagerBinding {
        return DialogPrivacyManagerBinding.inflate(inflater)
    }


    override fun initView() {
        viewBinding.root.run {
            setBackgroundResource(R.drawable.ft_login_bg_privacy_dialog)
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        @JvmStatic
        fun showDialog(manager: FragmentManager) {
            // A FragmentManager that is destroyed or has saved its state would throw on show, so
            // the dialog is not shown then and nothing is reported.
            if (!manager.isDestroyed && !manager.isStateSaved) {
                val dialog = PrivacyManagerDialog()
                dialog.show(manager, "PrivacyManagerDialog")
            }
        }
    }
}
