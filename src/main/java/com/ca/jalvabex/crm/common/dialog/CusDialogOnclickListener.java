package com.ca.jalvabex.crm.common.dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * The clicks of a {@link CommonAlertDialog}'s two buttons; the dialog is already dismissed when
 * either is called.
 */
public interface CusDialogOnclickListener {

    void onLeftBtnClick(AlertDialog dialog);

    void onRightBtnClick(AlertDialog dialog);
}
