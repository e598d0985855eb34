/*
 * Extends the base share sheet so each tap also notifies an H5ShareDialogListener, and the copy
 * and system-share taps show a toast and close the sheet themselves. Both WeChat taps report
 * clickWx, while copy and system share report onSuccess after the base behaviour has run.
 */
package com.ca.jalvabex.customer.business.h5.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.share.content.ShareInforBean;

@SuppressLint("ViewConstructor")
public class H5ShareDialog extends BaseShareDialog {
    private H5ShareDialogListener listener;

    public H5ShareDialog(Context context, ShareInforBean bean) {
        super(context, bean);
    }

    @Override
    protected void clickWx() {
        super.clickWx();
        if (listener != null) {
            listener.clickWx();
        }
    }

    @Override
    protected void clickWxFriends() {
        super.clickWxFriends();
        if (listener != null) {
            listener.clickWx();
        }
    }

    /**
     * The base copy runs first, so its callback and tracking event come before the toast, the
     * listener and the dismiss.
     */
    @Override
    protected void clickCopy() {
        super.clickCopy();
        CusToast.showToast(context.getResources().getString(R.string.share_copySuccess));
        if (listener != null) {
            listener.onSuccess();
        }
        dismiss();
    }

    /**
     * The success toast and onSuccess follow the hand-off of the text to the system share, before
     * the user has chosen a target.
     */
    @Override
    protected void clickShareSystem() {
        super.clickShareSystem();
        CusToast.showToast(context.getResources().getString(R.string.share_success));
        if (listener != null) {
            listener.onSuccess();
        }
        dismiss();
    }

    public void setH5ShareDialogListener(H5ShareDialogListener listener) {
        this.listener = listener;
    }

    public interface H5ShareDialogListener {
        void onSuccess();

        void clickWx();
    }

}
