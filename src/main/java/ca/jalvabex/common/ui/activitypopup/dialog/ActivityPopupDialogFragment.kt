package ca.jalvabex.common.ui.activitypopup.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupPayload
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupUiModel
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupSentry
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupAuthLocalServiceView
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupCloseView
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupFinishOrderView
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupImageCountdownView
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupImageView
import ca.jalvabex.common.ui.activitypopup.view.ActivityPopupStandardView
import ca.jalvabex.common.ui.activitypopup.view.BaseActivityPopupTypeView

/**
 * 运营活动弹窗：居中展示对应样式的弹窗控件，下方为关闭按钮
 *
 * The ui model and closeBlock are plain fields, not arguments. A dialog recreated by the system
 * has neither, so it closes itself without showing anything.
 */
class ActivityPopupDialogFragment : DialogFragment() {

    private var uiModel: ActivityPopupUiModel? = null

    /**
     * Invoked once when the dialog goes away, however it was closed.
     */
    private var closeBlock: (() -> Unit)? = null

    private var typeView: BaseActivityPopupTypeView<*, *>? = null

    private var popupShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        if (uiModel == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val model = uiModel ?: return null
        val context = requireContext()
        val popupView = createTypeView(context, model) ?: run {
            dismissAllowingStateLoss()
            return null
        }
        popupView.closeDialogBlock { dismissAllowingStateLoss() }
        // The host is captured now: the share reply may arrive after this dialog has gone.
        val hostActivity = requireActivity()
        popupView.fragmentActivityBlock { hostActivity }
        typeView = popupView
        val closeView = ActivityPopupCloseView(context).apply {
            setOnClickListener { popupView.onDialogCloseBtnClickImpl() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(
                popupView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                closeView,
                LinearLayout.LayoutParams(CLOSE_SIZE_DP.dp2px(), CLOSE_SIZE_DP.dp2px()).apply {
                    topMargin = CLOSE_MARGIN_TOP_DP.dp2px()
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Only the close button or back closes the popup; a tap outside does not.
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
        // onStart runs again after returning from the background; the popup is shown only once.
        if (!popupShown) {
            popupShown = true
            typeView?.onPopupShow()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        typeView?.onPopupDismiss()
        closeBlock?.invoke()
        closeBlock = null
    }

    /**
     * Binds the payload to the view of its style. CouponsV2 has no view in this tree, so it is
     * reported and not shown.
     */
    private fun createTypeView(context: Context, model: ActivityPopupUiModel): BaseActivityPopupTypeView<*, *>? {
        return when (val payload = model.payload) {
            is ActivityPopupPayload.Image -> ActivityPopupImageView(context).apply {
                updateViewWithData(payload.data, model.meta)
            }
            is ActivityPopupPayload.Standard -> ActivityPopupStandardView(context).apply {
                updateViewWithData(payload.data, model.meta)
            }
            is ActivityPopupPayload.ImageCountdown -> ActivityPopupImageCountdownView(context).apply {
                updateViewWithData(payload.data, model.meta)
            }
            is ActivityPopupPayload.FinishOrder -> ActivityPopupFinishOrderView(context).apply {
                updateViewWithData(payload.data, model.meta)
            }
            is ActivityPopupPayload.Authorize -> ActivityPopupAuthLocalServiceView(context).apply {
                updateViewWithData(payload.data, model.meta)
            }
            is ActivityPopupPayload.CouponsV2 -> {
                ActivityPopupSentry.reportDataMissing(model.type.value)
                null
            }
        }
    }

    companion object {
        private const val DEFAULT_TAG = "activity_popup_dialog_fragment"
        private const val CLOSE_SIZE_DP = 32
        private const val CLOSE_MARGIN_TOP_DP = 24

        /**
         * Throws like DialogFragment.show when the manager's state is already saved; the launcher
         * checks that and catches what is thrown.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            uiModel: ActivityPopupUiModel,
            fragmentTag: String?,
            closeBlock: (() -> Unit)? = null
        ): ActivityPopupDialogFragment {
            val dialog = ActivityPopupDialogFragment()
            dialog.uiModel = uiModel
            dialog.closeBlock = closeBlock
            dialog.show(fragmentManager, fragmentTag ?: DEFAULT_TAG)
            return dialog
        }
    }
}
