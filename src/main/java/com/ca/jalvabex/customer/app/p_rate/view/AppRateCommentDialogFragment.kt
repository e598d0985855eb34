/*
 * Shows the follow-up dialog that comes after a star rating, reading the rating, scene and link id
 * back from the fragment arguments. A rating above 4 sets favourable texts and sends the user to
 * the app store. Any lower rating sets the other texts and opens the opinion feedback screen. Each
 * button logs a tracking event, stores a rateComment value and dismisses the dialog. onDismiss
 * then sends the only save request through the presenter, so a close by any other route reports
 * the initial NEXT value. The window is transparent, 300dp wide and centred.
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
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentFloatProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.evaluate.delegate.AppCommentType
import com.ca.jalvabex.customer.AppRateToStoreUtils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_rate.AppRateTrackUtil
import com.ca.jalvabex.customer.app.p_rate.presenter.AppRateIView
import com.ca.jalvabex.customer.app.p_rate.presenter.AppRatePresenter
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.databinding.DialogFragmentAppRateCommentLayoutBinding

/**
 * [AppRateDialogFragment]评分后弹出的提示评论弹窗
 */
internal class AppRateCommentDialogFragment : KTXSupportBaseDialogFragment<DialogFragmentAppRateCommentLayoutBinding, AppRatePresenter>(),
    AppRateIView {
    /**
     * Read from the arguments under RATE_NUM_KEY; initView treats a null value as one star.
     */
    private var rateNum by IntentFloatProperty(RATE_NUM_KEY)
    private var scene by IntentStringProperty(SCENE)
    /**
     * Starts as NEXT so that a dismissal without either button still reports NEXT; both click
     * handlers overwrite it before they dismiss.
     */
    private var rateComment: String = AppCommentType.NEXT.type
    private var linkId by IntentStringProperty(LINK_ID)
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // For example, a missing rating becomes 1F, which selects the dislike texts and the
        // feedback route.
        val currentRate = rateNum ?: 1F // 默认值一星
        mViewBinding.run {
            llDialog.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(requireActivity(), R.color.color_FFFFFF))
                cornerRadius = dp2px(16F).toFloat()
            }
            // Shows the rating the user picked in the previous dialog.
            scaleRatingBar.setRating(currentRate)
            tvCancel.onNoDoubleClickListener {
                cancelClickHandle()
            }
            tvConfirm.onNoDoubleClickListener {
                // Passes the same currentRate used for the texts, so the button's action matches
                // its label.
                confirmClickHandle(currentRate)
            }
            initDialogContentText(currentRate) // 根据评分等级设置文字
        }
        AppRateTrackUtil.appRateTrack("JumpToAppStorePopupView", scene!!)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * 根据评分等级设置文字
     */
    private fun initDialogContentText(rate: Float) {
        mViewBinding.run {
            // The test is strictly greater than 4: ratings of 4.5 and 5 get the favourable texts,
            // while 4 and below get the dislike texts.
            if (rate > 4) {
                tvTitle.text = getString(R.string.app_rate_comment_dialog_favor_title)
                tvSubtitle.text = getString(R.string.app_rate_comment_dialog_favor_subtitle)
                tvConfirm.text = getString(R.string.app_rate_comment_dialog_btn_go_app_store)
            } else {
                tvTitle.text = getString(R.string.app_rate_comment_dialog_dislike_title)
                tvSubtitle.text = getString(R.string.app_rate_comment_dialog_dislike_subtitle)
                tvConfirm.text = getString(R.string.app_rate_comment_dialog_btn_go_opinion)
            }
        }
    }

    private fun confirmClickHandle(rate: Float) {
        AppRateTrackUtil.appRateTrack("GoNowClick", scene!!, "1")
        // Same threshold as initDialogContentText, so the chosen route always agrees with the text
        // shown on the button.
        if (rate > 4) { // 跳转AppStore评论
            rateComment = AppCommentType.APP_STORE.type
            AppRateToStoreUtils.startAppStore(requireActivity())
        } else { // 跳转反馈页面
            rateComment = AppCommentType.FEED_BACK.type
            AppOpinionFeedbackActivity.startAct(requireActivity(), linkId, scene)
        }
        // rateComment must already be set at this point, because dismissing runs onDismiss, which
        // builds the save request from it.
        dismissAllowingStateLoss()
    }

    private fun cancelClickHandle() {
        // The trailing "0" marks a cancel, where confirmClickHandle sends "1".
        AppRateTrackUtil.appRateTrack("NextTimeClick", scene!!, "0")
        rateComment = AppCommentType.NEXT.type
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from a button or not, so each showing of this dialog
        // sends exactly one save request.
        supportPresenter.saveAppRate(createSaveAppRateRequest())
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentAppRateCommentLayoutBinding {
        return DialogFragmentAppRateCommentLayoutBinding.inflate(inflater, container, false)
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
                // The modified attributes are assigned back to the window so that the 300dp width
                // and the wrap-content height take effect.
                window.attributes = lp
                window.setGravity(Gravity.CENTER)
            }
        }
    }

    /**
     * toInt truncates the rating, so 4.5 is sent as 4; the rate stays null when no rating argument
     * was stored.
     */
    private fun createSaveAppRateRequest(): SaveAppRateRequest = SaveAppRateRequest(
        rate = rateNum?.toInt(),
        rateComment = rateComment,
        scene = scene,
        orderId = linkId
    )

    companion object {
        private const val RATE_NUM_KEY = "rate"
        private const val SCENE = "scene"
        private const val LINK_ID = "linkId"

        // Shows the dialog directly and returns nothing; it does nothing when fm is null. When the
        // caller omits them, the defaults are one star and scene "0".
        fun newInstance(
            fm: FragmentManager?,
            rateNum: Float? = 1F,
            scene: String? = "0",
            linkId: String?
        ) {
            if (null == fm) return
            AppRateCommentDialogFragment().also {
                it.arguments =
                    bundleOf(
                        RATE_NUM_KEY to rateNum,
                        SCENE to scene,
                        LINK_ID to linkId,
                    )
            }.showAllowingStateLoss(fm, APP_RATE_COMMENT_DIALOG_FRAGMENT)
        }

        private const val APP_RATE_COMMENT_DIALOG_FRAGMENT = "APP_RATE_COMMENT_DIALOG_FRAGMENT"
    }
}
