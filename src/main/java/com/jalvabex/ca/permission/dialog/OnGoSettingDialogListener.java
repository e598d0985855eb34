package com.jalvabex.ca.permission.dialog;

/**
 * What the user does with the go-to-settings dialog.
 */
public interface OnGoSettingDialogListener {

    default void onShowDialog() {
    }

    default void onClickCancel() {
    }

    default void onClickSettings() {
    }
}
