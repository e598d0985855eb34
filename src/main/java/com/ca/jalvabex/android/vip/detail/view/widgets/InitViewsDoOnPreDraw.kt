package com.ca.jalvabex.android.vip.detail.view.widgets

import android.view.Gravity
import android.widget.TextView

/**
 * The pre-draw step VipDetailLevelCardView.initViews registers on its task tips: it runs once,
 * when the tips' layout and line count are known. As the tree's other pre-draw hooks
 * (PromptDialog, EncryptedCallPromptDialogFragment) do, wrapped tips are aligned to the start and a
 * single line stays centred; the info icon of the row sits by the first line of wrapped tips.
 */
internal class InitViewsDoOnPreDraw(
    private val view: TextView,
    private val cardView: VipDetailLevelCardView
) : Runnable {

    override fun run() {
        val multiLine = view.lineCount > 1
        view.gravity = if (multiLine) Gravity.START else Gravity.CENTER
        cardView.viewBinding.llVipTaskTips.gravity =
            if (multiLine) Gravity.TOP else Gravity.CENTER_VERTICAL
    }
}
