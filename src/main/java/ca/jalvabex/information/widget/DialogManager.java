package ca.jalvabex.information.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Keeps one progress dialog on screen for the login pages: showing a new one closes the one before
 * it, and {@link #dismissProgressDialog()} closes whichever is showing.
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
