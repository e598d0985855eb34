/*
 * Builds two-button popup dialogs from string resources and shows them with CusPopupDialog,
 * handing the caller's listener straight through. Each method only chooses a PopupDialogDto
 * factory and the resources to fill it, so the dialog itself carries no logic here.
 */
package com.ca.jalvabex.customer.manager

import android.app.Activity
import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener

object CommonDialogManager {

    /**
     * 解除会员绑定
     */
    fun showUnsubscribeMemberDialog(context: Context, listener: PopupDialogListener) {
        // The title and description come first, then the right-button string before the
        // left-button one, matching the factory's parameter order.
        val dialog = PopupDialogDto.createOneTitleOneDescTwoButton(context.resources.getString(R.string.dialog_member_unsubscribe_title),
                context.resources.getString(R.string.dialog_member_unsubscribe_desc),
                context.resources.getString(R.string.dialog_member_unsubscribe_right),
                context.resources.getString(R.string.dialog_member_unsubscribe_left)
        )
        CusPopupDialog.show(context, dialog, listener)
    }

    /**
     * Uses the title-less factory and shares both button strings with showDeleteReviewDialog; only
     * the description resource tells the two delete dialogs apart.
     */
    fun showDeleteReplyDialog(activity: Activity, listener: PopupDialogListener) {
        val dialog = PopupDialogDto.createOneDescTwoButton(activity.resources.getString(R.string.dialog_deleteEvaluation_replyDesc),
                activity.resources.getString(R.string.dialog_deleteEvaluation_right),
                activity.resources.getString(R.string.dialog_deleteEvaluation_left)
        )
        CusPopupDialog.show(activity, dialog, listener)
    }

    fun showDeleteReviewDialog(activity: Activity, listener: PopupDialogListener) {
        val dialog = PopupDialogDto.createOneDescTwoButton(activity.resources.getString(R.string.dialog_deleteEvaluation_reviewDesc),
                activity.resources.getString(R.string.dialog_deleteEvaluation_right),
                activity.resources.getString(R.string.dialog_deleteEvaluation_left)
        )
        CusPopupDialog.show(activity, dialog, listener)
    }
}
