/*
 * A bottom-sheet dialog that shows one VIP task's title, description, order-count card and
 * order-amount card. Callers open it only through show, which stores the task in the fragment
 * arguments. The delegated property reads the task back, and initData fills the views from it once
 * the binding exists.
 */
package com.ca.jalvabex.android.vip.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.databinding.MemberDetailTaskDetailDialogLayoutBinding
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMBottomDialogFragment
import ca.jalvabex.core.resources.R
import com.ca.jalvabex.model.vip.VipTaskDetail

class MemberTaskDetailDialogFragment : KTXSupportMVVMBottomDialogFragment<MemberDetailTaskDetailDialogLayoutBinding>() {
    companion object {
        private const val DATA_KEY = "Key_Data"
        
        fun show(fragmentManager: FragmentManager, data: VipTaskDetail) {
            MemberTaskDetailDialogFragment().also {
                // The framework keeps fragment arguments and restores them when the dialog is
                // recreated, so the task survives configuration changes.
                it.arguments = bundleOf(DATA_KEY to data)
            }.show(fragmentManager, "MemberTaskDetailDialogFragment")
        }
    }
    
    private val data: VipTaskDetail? by IntentParcelableProperty(DATA_KEY)
    
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MemberDetailTaskDetailDialogLayoutBinding {
        return MemberDetailTaskDetailDialogLayoutBinding.inflate(inflater, container, false)
    }
    
    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
    }
    
    override fun initData(savedInstanceState: Bundle?) {
        // With no task in the arguments, the views keep their layout defaults.
        data?.let {
            viewBinding.tvTitle.text = it.title
            viewBinding.tvDescription.text = it.description
            viewBinding.orderCountTaskInfoCard.updateViewWithData(it.orderTask)
            viewBinding.orderAmountTaskInfoCard.updateViewWithData(it.consumeTask)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.common_bottom_dialog_style)
    }
}
