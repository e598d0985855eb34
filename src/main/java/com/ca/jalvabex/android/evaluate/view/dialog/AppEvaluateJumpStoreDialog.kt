/*
 * Shows a centered prompt asking the user to rate the app in a store, filled from an
 * AppEvaluateJumpStoreDialogInfo when the base class creates the view. Its single button records
 * the store click type in the shared clickType, calls the callback's submit and then dismisses.
 * onDismiss passes that clickType to the callback, so it stays null when the dialog closes any
 * other way. The icon and the bubble tag appear only when their strings are non-blank.
 */
package com.ca.jalvabex.android.evaluate.view.dialog

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogEvaluateJumpStoreLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.evaluate.delegate.AppCommentType
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidIconsModel
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidIconsType
import com.ca.jalvabex.model.order.evaluate.AppEvaluateJumpStoreDialogInfo

/**
 * @Description:系统评分跳转商店弹窗
 */
class AppEvaluateJumpStoreDialog(context: Context,private var appEvaluateJumpStoreDialogCallback: AppEvaluateJumpStoreDialogCallback?) : BaseAppEvaluateCenterDialog<DialogEvaluateJumpStoreLayoutBinding,AppEvaluateJumpStoreDialogInfo>(context) {

    /**
     * Teal fill with 8dp rounded corners for the submit button, built lazily the first time
     * initView needs it.
     */
    private val submitDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context,R.color.common_color_13c2c2)
            cornerRadius = dp2px(8.0f)
        }
    }

    override fun initView(viewData: AppEvaluateJumpStoreDialogInfo?) {
        viewBinding.let {
            /*背景白色容器*/
            it.clDialog.background = bgDrawable
            /*标题*/
            it.tvDialogTitle.text = viewData?.title.getFTHtmlFormatValue()
            /*副标题*/
            it.tvDialogSubTitle.text = viewData?.subTitle.getFTHtmlFormatValue()
            /*图标仅在有图标内容时展示*/
            it.ivIcon.isVisible = viewData?.iconString?.isNotNullOrEmptyOrBlank() == true
            // The icon is bound only after the visibility check above, so a blank iconString
            // leaves the view hidden and unbound; the icon is passed as a PLATFORM_SCORE entry.
            if (it.ivIcon.isVisible){
                it.ivIcon.updateViewWithData(
                    EvaluateSaveValidIconsModel(
                        EvaluateSaveValidIconsType.PLATFORM_SCORE.type,
                        viewData?.iconString
                    )
                )
            }

            /*按钮背景色*/
            it.tvDialogSubmit.background = submitDrawable

            /*按钮*/
            it.tvDialogSubmit.onNoDoubleClickListener {
                // Set before dismiss() because dismissal leads to onDismiss, which reports this
                // value to the callback.
                clickType = AppCommentType.MILI_APP_STORE.type
                appEvaluateJumpStoreDialogCallback?.submit()
                dismiss()
            }

            /*气泡提示*/
            it.blTag.isVisible = viewData?.buttonPop?.isNotNullOrEmptyOrBlank() == true
            /*气泡提示*/
            it.tvTag.text = viewData?.buttonPop

            // The tag text above is set even when the bubble is hidden, and a null buttonContent
            // leaves the button without a label.
            it.tvDialogSubmit.text = viewData?.buttonContent
        }
    }

    override fun createViewBinding(rootView: ViewGroup): DialogEvaluateJumpStoreLayoutBinding {
        return DialogEvaluateJumpStoreLayoutBinding.inflate(context.getInflater(),rootView,false)
    }

    /**
     * Reports the click type before the base dismissal handling runs; null means no button was
     * pressed.
     */
    override fun onDismiss() {
        appEvaluateJumpStoreDialogCallback?.onDismiss(clickType)
        super.onDismiss()
    }

}
