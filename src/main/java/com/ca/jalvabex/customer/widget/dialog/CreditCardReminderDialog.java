/*
 * Asks the user to confirm or change a credit-card payment. show() builds the dialog, and the
 * constructor inflates the layout and wires two buttons. Each button reports its choice to the
 * optional listener and then dismisses. The dialog can also be cancelled by back or an outside
 * tap, in which case the listener hears nothing.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CreditCardReminderDialog extends Dialog {

    private Context context;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    public static CreditCardReminderDialog show(Context context, CreditCardReminderDialogListener listener) {
        // Requires an Activity context; returns null without showing if it is finishing.
        if (((Activity) context).isFinishing()) {
            return null;
        }
        CreditCardReminderDialog dialog = new CreditCardReminderDialog(context, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog(dialog);
        if (dialog.getWindow() != null) {
            // Width is fixed at 300 dp converted to pixels and height wraps the content; it is set
            // after show() so it applies to the window the dialog has created.
            dialog.getWindow().setLayout(Utils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private CreditCardReminderDialog(Context context, CreditCardReminderDialogListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        contentView = View.inflate(context, R.layout.dialog_credit_card_reminder, null);

        TextView tvChangeCreditCardReminder = contentView.findViewById(R.id.tv_change_credit_card_reminder);
        tvChangeCreditCardReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A null listener is allowed: the button then only dismisses.
                if (listener != null) {
                    listener.onChangeMethodPayment();
                }
                dismiss();
            }
        });
        TextView tvSureCreditCardReminder = contentView.findViewById(R.id.tv_sure_credit_card_reminder);
        tvSureCreditCardReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onSureMethodPayment();
                }
                dismiss();
            }
        });
    }

    /**
     * Callbacks run before the dialog is dismissed; cancelling by back or an outside tap calls
     * neither.
     */
    public interface CreditCardReminderDialogListener {
        void onChangeMethodPayment();

        void onSureMethodPayment();
    }
}
