/*
 * Callback base class with empty methods, so callers override only the button they care about.
 */
package com.ca.jalvabex.customer.widget.dialog;

public class PopupDialogListener {
    public void onConfirmClickListener() {
    }

    public void onCancelClickListener() {
    }
}
