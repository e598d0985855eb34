/*
 * Shows the first rating dialog, which holds a star bar and a title that includes the app name.
 * Picking a rating saves it as an Int through the presenter and opens AppRateCommentDialogFragment
 * with the same rating, scene and link id. It then sets isUserRated and dismisses this dialog. If
 * the dialog closes without a rating, onDismiss saves -1 instead, so one save is sent on either
 * path. The window is set up the same way as in the comment dialog: transparent, 300dp wide and
 * centred.
 */
package com.ca.jalvabex.customer.app.p_rate.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_rate.AppRateTrackUtil
import com.ca.jalvabex.customer.app.p_rate.presenter.AppRateIView
import com.ca.jalvabex.customer.app.p_rate.presenter.AppRatePresenter
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.databinding.DialogFragmentAppRateLayoutBinding

/**
 * 用户APP评分弹窗
 */
internal class AppRateDialogFragment : KTXSupportBaseDialogFragment<DialogFragmentAppRateLayoutBinding, AppRatePresenter>(),
    AppRateIView {
    private var scene by IntentStringProperty(SCENE)
    private var linkId by IntentStringProperty(LINK_ID)
    /**
     * Set in the rating listener before dismissing, so that onDismiss skips its -1 save; without
     * it, a rated dialog would send a second save request.
     */
    private var isUserRated: Boolean = false
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewBinding.run {
            // The title string is formatted with the app name as its argument.
            tvDialogTitle.text = getString(R.string.app_rate_dialog_title, getString(R.string.app_name))
            llDialog.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(requireActivity(), R.color.color_FFFFFF))
                cornerRadius = dp2px(16F).toFloat()
            }
            scaleRatingBar.setOnRatingChangeListener { _, rating, _ ->
                scaleRatingBar.isClickable = false
                // The saved value is truncated to an Int (3.5 becomes 3), while the follow-up
                // dialog receives the full Float rating.
                supportPresenter.saveAppRate(createSaveAppRateRequest(rateInt = rating.toInt()))
                // Uses the same FragmentManager that holds this dialog to show the follow-up
                // dialog.
                AppRateCommentDialogFragment.newInstance(parentFragmentManager, rating, scene, linkId)
                // This must come before dismissAllowingStateLoss, because onDismiss reads the
                // flag.
                isUserRated = true  // 用户主动评分
                dismissAllowingStateLoss()
            }
        }
        AppRateTrackUtil.appRateTrack("RatingPopupView", scene!!)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentAppRateLayoutBinding {
        return DialogFragmentAppRateLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AppRatePresenter> {
        return IPresenter.Factory { AppRatePresenter() }
    }

    override fun initDialogStyle() { // Dialog style
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            val dialogWindow = it.window
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogWindow?.also { window ->
                window.setBackgroundDrawable(ColorDrawable(0))
                window.decorView?.setBackgroundColor(0)
                val lp = window.attributes
                lp?.width = dp2px(300)
                lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = lp
                window.setGravity(Gravity.CENTER)
            }
        }
    }

    /**
     * Unlike the request built in the comment dialog, this one sets no rateComment.
     */
    private fun createSaveAppRateRequest(rateInt: Int): SaveAppRateRequest = SaveAppRateRequest(
        rate = rateInt,
        scene = scene,
        orderId = linkId
    )

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 当用户没有评分关闭Dialog
        if (!isUserRated) {
            // The value -1 marks a dialog that was closed without a rating.
            supportPresenter.saveAppRate(createSaveAppRateRequest(rateInt = -1))
        }
    }

    companion object { // APP评分
        private const val SCENE = "scene"
        private const val LINK_ID = "linkId"
        /**
         * Shows the dialog directly and does nothing when fm is null; scene defaults to "0" when
         * the caller omits it.
         */
        fun newInstance(
            fm: FragmentManager?,
            scene: String? = "0",
            linkId: String?
        ) {
            if (null == fm) return
            AppRateDialogFragment().also {
                it.arguments =
                    bundleOf(
                        SCENE to scene,
                        LINK_ID to linkId,
                    )
            }.showAllowingStateLoss(fm, APP_RATE_DIALOG_FRAGMENT)
        }

        private const val APP_RATE_DIALOG_FRAGMENT = "APP_RATE_DIALOG_FRAGMENT"
    }
}
