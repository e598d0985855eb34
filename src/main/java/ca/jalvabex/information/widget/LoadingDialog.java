package ca.jalvabex.information.widget;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The login pages' loading dialog: the common loading dialog (a spinner, not cancelable).
 */
public class LoadingDialog extends ca.jalvabex.android.widgets.dialog.loading.LoadingDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }
}
