package com.jalvabex.ca.share;

/**
 * Told when the share dialog goes away, however it was closed.
 */
public interface OnShareDialogDismissListener {
    void onDismiss();
}
