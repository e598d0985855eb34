/*
 * Base bottom sheet with a title row, a close button and a slot that subclasses fill with their
 * own layout. initView inflates the layout from getContentLayoutId into that slot, then passes the
 * new view to initContentView for setup. The sheet's height is capped, dragging is off, and it
 * closes on an outside tap or the back key.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentDialogCommonBottomBinding
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

//底部弹出框 业务页面继承用
abstract class PaymentCommonBottomDialog(
    context: Context,
    private val title: CharSequence
) : CustomBottomDialog(context) {

    companion object {
        private const val MAX_HEIGHT = 645
        private const val MAX_HEIGHT_RATIO = 0.8f
    }

    private var viewBinding: PaymentDialogCommonBottomBinding? = null

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        // For example, on a 2000 px tall screen this gives 1600, and if MAX_HEIGHT.dp2px() is
        // 1935, the cap is 1600.
        val maxScreenHeight =
            (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
        val maxExpectHeight = minOf(MAX_HEIGHT.dp2px(), maxScreenHeight)

        return super.configXPopup(builder)
            .maxHeight(maxExpectHeight)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .navigationBarColor(Color.WHITE)
    }


    override fun getLayoutId() = R.layout.payment_dialog_common_bottom

    override fun initView() {
        val dialogContentBinding = PaymentDialogCommonBottomBinding.bind(findViewById(R.id.content_layout))
        viewBinding = dialogContentBinding

        dialogContentBinding.tvCommonDialogTitle.setText(title)
        dialogContentBinding.ivCommonDialogClose.onNoDoubleClickListener {
            dismissDialog()
        }

        // Inflated with attachToRoot false so it takes its layout params from the frame, then
        // added by hand; initContentView runs only after it is in the hierarchy.
        val contentView = LayoutInflater.from(context).inflate(
            getContentLayoutId(),
            dialogContentBinding.flCommonDialogContent,
            false
        )
        dialogContentBinding.flCommonDialogContent.addView(contentView)
        initContentView(contentView)

    }

    /**
     * A null title is ignored, and calls made before initView do nothing because viewBinding is
     * still null.
     */
    fun updateTitle(title:CharSequence?) {
        if (title != null)
            viewBinding?.tvCommonDialogTitle?.setText(title)
    }

    protected abstract fun getContentLayoutId(): Int

    protected abstract fun initContentView(contentView: View)
}
