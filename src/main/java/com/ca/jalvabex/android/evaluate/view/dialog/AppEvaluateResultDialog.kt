/*
 * Shows a centered result prompt after an evaluation, with the app launcher icon, an optional
 * read-only star rating and two buttons whose labels and action types come from
 * AppEvaluateResultDialogInfo. Each button stores its own type in the shared clickType, passes
 * that type to its callback method and dismisses. onDismiss then reports clickType to the
 * callback. With null data only the logo and the button backgrounds are applied, and no text,
 * white background or click handlers are set.
 */
package com.ca.jalvabex.android.evaluate.view.dialog

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogEvaluateResultLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.order.evaluate.AppEvaluateResultDialogInfo
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * @Description:评价结果弹窗
 */
class AppEvaluateResultDialog(context: Context,private var appEvaluateResultDialogCallback: AppEvaluateResultDialogCallback?) : BaseAppEvaluateCenterDialog<DialogEvaluateResultLayoutBinding,AppEvaluateResultDialogInfo>(context) {

    private val leftButtonDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context,R.color.common_color_F5F7F8)
            cornerRadius = dp2px(8.0f)
        }
    }

    private val rightButtonDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context,R.color.common_color_13c2c2)
            cornerRadius = dp2px(8.0f)
        }
    }

    override fun initView(viewData: AppEvaluateResultDialogInfo?) {
        // The launcher icon comes from the first FeatureMainProvider that ServiceRegistry finds;
        // if none is found or it returns no icon, ivLogo is left untouched.
        viewBinding.let {
            /*应用图标*/
            val logo = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList().firstOrNull() as FeatureMainProvider?
            logo?.getAppLauncherIcon()?.let { resId ->
                it.ivLogo.setImageResource(resId)
            }

            /*左侧按钮背景*/
            it.tvLeftButton.background = leftButtonDrawable

            /*右侧按钮背景*/
            it.tvRightButton.background = rightButtonDrawable

            if (viewData != null){
                /*背景白色容器*/
                it.clDialog.background = bgDrawable

                /*标题*/
                it.tvTitle.text = viewData.title

                /*内容*/
                it.tvContent.text = viewData.content.getFTHtmlFormatValue()

                /*左侧按钮*/
                it.tvLeftButton.text = viewData.leftButton

                /*右侧按钮*/
                it.tvRightButton.text = viewData.rightButton


                if (viewData.needShowRate()){
                    //展示评分星星,不可点击
                    it.scaleRatingBar.isVisible = true
                    // Assumes needShowRate() is true only when rateNum is non-null; the value goes
                    // through toInt() before toFloat(), so only whole stars are shown.
                    it.scaleRatingBar.rating = viewData.rateNum!!.toInt().toFloat()
                    it.scaleRatingBar.isClickable = false
                }else{
                    it.scaleRatingBar.isVisible = false
                }

                /*左侧按钮*/
                it.tvLeftButton.onNoDoubleClickListener {
                    // The handler captures this viewData, so the type it records and sends comes
                    // from the data the dialog was shown with; clickType must be set before
                    // dismiss() for onDismiss to report it.
                    clickType = viewData.leftButtonType
                    appEvaluateResultDialogCallback?.leftButtonClick(viewData.leftButtonType)
                    dismiss()
                }
                /*右侧按钮*/
                it.tvRightButton.onNoDoubleClickListener {
                    clickType = viewData.rightButtonType
                    appEvaluateResultDialogCallback?.rightButtonClick(viewData.rightButtonType)
                    dismiss()
                }
            }
        }
    }

    override fun createViewBinding(rootView: ViewGroup): DialogEvaluateResultLayoutBinding {
        return DialogEvaluateResultLayoutBinding.inflate(context.getInflater(),rootView,false)
    }

    /**
     * Passes the type of the last pressed button, or null if none was pressed, before the base
     * dismissal handling runs.
     */
    override fun onDismiss() {
        appEvaluateResultDialogCallback?.onDismiss(clickType)
        super.onDismiss()
    }
}
