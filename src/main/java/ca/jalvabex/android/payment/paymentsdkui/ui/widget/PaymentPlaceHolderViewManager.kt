/*
 * Builds one vertical, centred layout that fills its parent: a 120 dp icon taken from the bean's
 * type, then a title and a rounded button, each added only when its text is non-empty. The bean's
 * icon, title and button text are read once, on the first getPlaceHolderView(), so changing them
 * afterwards does not alter the view. The click handler is different: it is looked up on every
 * tap.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R

/**
 * Builds the placeholder view (icon, title, optional button) described by a [PaymentPlaceHolderBean].
 * The view is built once, on the first getPlaceHolderView().
 */
class PaymentPlaceHolderViewManager(
    private val context: Context,
    private val placeHolderBean: PaymentPlaceHolderBean
) {

    /**
     * Built lazily, so a manager that is never asked for its view creates no views at all.
     */
    private val builtView: View by lazy { createPlaceHolderView() }

    /**
     * Every call returns the same instance. A caller must detach it from its old parent before
     * adding it to another, because Android refuses to add a view that already has a parent.
     */
    fun getPlaceHolderView(): View = builtView

    private fun createPlaceHolderView(): View {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(ImageView(context).apply {
            setImageResource(placeHolderBean.type.iconRes)
        }, LinearLayout.LayoutParams(dp2px(120), dp2px(120)))

        val title = placeHolderBean.title
        // With no title, no text view is added, and the button's 16 dp top margin then sits right
        // under the icon.
        if (!title.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                text = title
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.payment_color_333333))
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp2px(12) })
        }

        val btnContent = placeHolderBean.btnContent
        // Without button text no button is added, even when btnClick is set.
        if (!btnContent.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                text = btnContent
                textSize = 14f
                gravity = Gravity.CENTER
                setPadding(dp2px(24), dp2px(8), dp2px(24), dp2px(8))
                setTextColor(ContextCompat.getColor(context, R.color.payment_color_FFFFFF))
                background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.payment_color_13C2C2))
                    cornerRadius = dp2px(18f)
                }
                // btnClick is read at tap time, so a handler set after the view was built still
                // runs. A null handler makes the tap do nothing.
                onNoDoubleClickListener {
                    placeHolderBean.btnClick?.invoke()
                }
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp2px(16) })
        }
        return root
    }
}
