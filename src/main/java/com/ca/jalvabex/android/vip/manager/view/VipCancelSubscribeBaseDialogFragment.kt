/*
 * Base for the cancel-subscription dialogs. It exposes the CloseReasonResult passed in under
 * KEY_CLOSE_REASON. It turns the window into a centred, 300dp-wide box with a transparent
 * background that the user cannot dismiss. It also builds the gradient button and white card
 * drawables that subclasses use to paint that box.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.android.vip.manager.presenter.VipCloseSubscribeDialogBasePresenter
import com.ca.jalvabex.model.vip.CloseReasonResult

abstract class VipCancelSubscribeBaseDialogFragment<V : ViewBinding, P : VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>> :
    KTXSupportBaseDialogFragment<V, P>() {

    /**
     * Read and written through the parcelable property under KEY_CLOSE_REASON; callers must store
     * the value under that same key.
     */
    protected var closeReasonResult: CloseReasonResult? by IntentParcelableProperty(KEY_CLOSE_REASON)

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)

    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        // Width is fixed at 300dp converted to pixels, while height follows the content.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = 300.dp2px
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting above, this stops both an outside tap and the
        // back key from closing the dialog.
        isCancelable = false
        dialog?.window?.let { wd ->
            wd.setGravity(Gravity.CENTER)
            // Clearing the window and decor backgrounds lets the rounded card drawable show its
            // corners.
            wd.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            wd.decorView.setBackgroundColor(Color.TRANSPARENT)
            wd.statusBarColor = Color.TRANSPARENT
        }
    }


    protected fun getBtnBackground(): GradientDrawable {
        return shapeDrawable {
            // With 24dp corners, a button up to 48dp tall gets fully rounded ends.
            cornerRadius = 24f.dp2px
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // requireContext throws unless the fragment is attached, so call these builders only
            // while it is attached.
            colors = intArrayOf(requireContext().getCompatColor(R.color.common_color_F6BE7C), requireContext().getCompatColor(R.color.common_color_C07F3B))
            shape = GradientDrawable.RECTANGLE
        }
    }


    protected fun getCardBackground(): GradientDrawable {
        return shapeDrawable {
            cornerRadius = 14f.dp2px
            setColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
        }
    }

    companion object {
        const val KEY_CLOSE_REASON = "data_close_reason"
    }

}
