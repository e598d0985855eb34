package com.ca.jalvabex.android.evaluate.view.dialog

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogEvaluateRateLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * @Description: App评分弹窗: asks the user to rate the app with stars. The first star rating is
 * reported and closes the dialog; closing it any other way reports only the dismissal.
 */
class AppEvaluateRateDialog(
    context: Context,
    private var appEvaluateRateDialogCallback: AppEvaluateRateDialogCallback?
) : BaseAppEvaluateCenterDialog<DialogEvaluateRateLayoutBinding, AppRateBean>(context) {

    override fun initView(viewData: AppRateBean?) {
        viewBinding.let {
            it.clDialog.background = bgDrawable
            val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull() as FeatureMainProvider?
            provider?.getAppLauncherIcon()?.let { resId -> it.ivLogo.setImageResource(resId) }
            it.tvTitle.text = context.getString(R.string.app_rate_dialog_title, context.getString(R.string.app_name))
            // The bar is read-only by default; here the user sets the rating.
            it.scaleRatingBar.setIsIndicator(false)
            it.scaleRatingBar.rating = 0f
            it.scaleRatingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && rating > 0f) {
                    // Only the first rating counts: further changes are blocked while closing.
                    it.scaleRatingBar.setIsIndicator(true)
                    appEvaluateRateDialogCallback?.onRateClick(rating)
                    dismiss()
                }
            }
            it.ivClose.onNoDoubleClickListener { dismiss() }
        }
    }

    override fun createViewBinding(rootView: ViewGroup): DialogEvaluateRateLayoutBinding {
        return DialogEvaluateRateLayoutBinding.inflate(context.getInflater(), rootView, false)
    }

    override fun onDismiss() {
        appEvaluateRateDialogCallback?.onDialogDismiss()
        // Reported once; the dialog is destroyed on dismiss.
        appEvaluateRateDialogCallback = null
        super.onDismiss()
    }
}
