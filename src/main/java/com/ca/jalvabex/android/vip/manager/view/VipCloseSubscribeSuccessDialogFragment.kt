/*
 * Shows the closing notice once auto-renewal is off. showDialog puts the message into the
 * arguments, and the message property reads it back under the same key. initData renders that
 * message as formatted text, and initView styles the card and its single button. The dialog sends
 * no request of its own, so no presenter is ever built for it.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribeSuccessDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.android.vip.manager.presenter.VipCloseSubscribeDialogBasePresenter

/**
 * Tells the user that auto-renewal is closed: the server's (or default) message and one button
 * that closes the dialog. It makes no request, so it has no presenter.
 */
class VipCloseSubscribeSuccessDialogFragment :
    VipCancelSubscribeBaseDialogFragment<VipManagerCloseSubscribeSuccessDialogLayoutBinding,
            VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>>() {

    /**
     * Read from the arguments under KEY_MESSAGE, where showDialog stored it, so the text survives
     * the fragment being recreated.
     */
    private val message: String? by IntentStringProperty(KEY_MESSAGE)

    /**
     * Returning null means no presenter exists for this dialog, which is fine because nothing here
     * calls supportPresenter.
     */
    override fun createFactory(): IPresenter.Factory<VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>>? {
        return null
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VipManagerCloseSubscribeSuccessDialogLayoutBinding {
        return VipManagerCloseSubscribeSuccessDialogLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Uses the same card and button backgrounds from the base class as the other retention
     * dialogs, so this closing step looks like the steps before it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewBinding.root.background = getCardBackground()
        mViewBinding.tvConfirm.apply {
            background = getBtnBackground()
            setTextColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
            setText(R.string.vip_manager_close_subscribe_success_confirm)
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // instead of throwing.
            onNoDoubleClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The message is run through getFTHtmlFormatValue, so markup sent by the server shows as
        // formatted text.
        mViewBinding.tvContent.text = message.getFTHtmlFormatValue()
    }

    companion object {
        private const val TAG = "VipCloseSubscribeSuccessDialogFragment"
        private const val KEY_MESSAGE = "data_message"

        /**
         * The caller passes msg, and it is stored before the dialog is shown so that initData can
         * find it.
         */
        fun showDialog(manager: FragmentManager, msg: String): VipCloseSubscribeSuccessDialogFragment {
            return VipCloseSubscribeSuccessDialogFragment().apply {
                arguments = bundleOf(KEY_MESSAGE to msg)
                showAllowingStateLoss(manager, TAG)
            }
        }
    }
}
