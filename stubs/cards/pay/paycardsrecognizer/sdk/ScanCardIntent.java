// Stand-in for the PayCards card recognizer (cards.pay:paycardsrecognizer): the intent that opens
// the camera scan screen. The recognizer's camera and native engine are not here: the screen
// (ui.ScanCardActivity) closes at once as cancelled, so no card comes back.
package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;

public final class ScanCardIntent {

    public static final String RESULT_PAYCARDS_CARD = "RESULT_PAYCARDS_CARD";

    private ScanCardIntent() {
    }

    public static final class Builder {

        private final Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Intent build() {
            return new Intent(context, ScanCardActivity.class);
        }
    }
}
