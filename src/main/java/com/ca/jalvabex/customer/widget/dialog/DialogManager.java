package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Keeps the one progress dialog on screen: showing a new one closes the one before it, and
 * {@link #dismissProgressDialog()} closes whichever is showing.
 */
public class DialogManager {

    private static volatile DialogManager instance;

    private Dialog progressDialog;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the dialog in place of the current one. A null dialog (see
     * {@link LoadingDialog#getDialog(Activity)}) only closes the current one.
     */
    public synchronized void showProgressDialog(Dialog dialog) {
        if (progressDialog != null && progressDialog != dialog) {
            dismissProgressDialog();
        }
        progressDialog = dialog;
        if (dialog == null || dialog.isShowing() || isFinishing(dialog.getContext())) {
            return;
        }
        dialog.show();
    }

    public synchronized void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // The window may already be gone with its activity.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static boolean isFinishing(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
