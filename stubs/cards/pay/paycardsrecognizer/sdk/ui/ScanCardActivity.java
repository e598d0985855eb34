// Stand-in for the PayCards card recognizer (cards.pay:paycardsrecognizer): its camera scan
// screen. Without the recognizer's camera and native engine nothing can be scanned: the screen
// finishes at once with RESULT_CANCELED, the answer the real one gives when the user backs out.
package cards.pay.paycardsrecognizer.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class ScanCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
