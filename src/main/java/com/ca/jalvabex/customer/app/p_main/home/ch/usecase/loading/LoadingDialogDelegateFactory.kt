/*
 * Caches one delegate per loading style, built for the latest context it was asked for. NORMAL
 * uses the library LoadingDialog and SPECIAL a bare centred spinner.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

/**
 * Gives the loading dialog of a style. The same dialog is returned for the same context and
 * style, so a dismiss asked for after a show hides the dialog that show opened.
 */
class LoadingDialogDelegateFactory {

    private val delegates = mutableMapOf<LoadingDialogType, LoadingDialogDelegate>()

    fun createLoadingDialog(context: Context, type: LoadingDialogType): LoadingDialogDelegate {
        val cached = delegates[type]
        // Identity compare: asking for the same style with another context builds a new dialog and
        // replaces the cached one.
        if (cached != null && cached.context === context) {
            return cached
        }
        val dialog = when (type) {
            LoadingDialogType.NORMAL -> LoadingDialog(context)
            LoadingDialogType.SPECIAL -> createSpecialDialog(context)
        }
        // Setting the owner activity lets LoadingDialogDelegate skip showing once that activity is
        // finishing.
        if (context is Activity) {
            dialog.setOwnerActivity(context)
        }
        return LoadingDialogDelegate(context, dialog).also { delegates[type] = it }
    }

    private fun createSpecialDialog(context: Context): Dialog {
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 36 dp in pixels: at density 2.0 the spinner is 72 px square, and at 3.0 it is 108
            // px.
            val size = (36 * context.resources.displayMetrics.density).toInt()
            val box = FrameLayout(context)
            box.addView(ProgressBar(context), FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            setContentView(box)
            // A transparent window with no dim, so only the spinner appears over the screen.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0f)
            // Neither the back key nor an outside touch closes it; it stays until it is dismissed
            // in code.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
