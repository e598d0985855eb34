/*
 * Builds and shows a platform AlertDialog from a NormalDialogModel, adding the title and each
 * button only when their text is non-empty. One helper keeps at most one of its dialogs on screen,
 * because each show first dismisses the previous one. Button taps close the dialog before
 * notifying the listener.
 */
package com.ca.jalvabex.crm.common.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-button alert built from a {@link NormalDialogModel}. A button whose text is empty is left
 * out.
 */
public class CommonAlertDialog {

    private final Context context;
    /**
     * The dialog from the latest showAlertDialog call, or null before the first.
     */
    private AlertDialog dialog;

    public CommonAlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog showAlertDialog(NormalDialogModel model, CusDialogOnclickListener listener) {
        // Closes any dialog this helper still shows before a new one replaces it.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(model.getMessage())
                .setCancelable(model.isCancelable());
        if (!TextUtils.isEmpty(model.getTitle())) {
            builder.setTitle(model.getTitle());
        }
        if (!TextUtils.isEmpty(model.getLeftBtnText())) {
            // The handler passes the field, which holds the dialog created by the latest call.
            builder.setNegativeButton(model.getLeftBtnText(), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                if (listener != null) {
                    listener.onLeftBtnClick(dialog);
                }
            });
        }
        if (!TextUtils.isEmpty(model.getRightBtnText())) {
            builder.setPositiveButton(model.getRightBtnText(), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                if (listener != null) {
                    listener.onRightBtnClick(dialog);
                }
            });
        }
        dialog = builder.create();
        // Called after create, because the Builder has no setting for outside touches.
        dialog.setCanceledOnTouchOutside(model.isCanceledOnTouchOutside());
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing when no dialog was shown or it is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
