package ca.jalvabex.android.payment.dropin.widget.jumping;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The jumping-dots effect on a TextView's text (the pay page's waiting message). It keeps the text
 * it was made on; stopJumping puts that text back. Only stopping is used by the pay page today (its
 * resetJumping starts nothing).
 */
public final class JumpingBeans {

    private final WeakReference<TextView> textView;
    private final CharSequence originalText;

    public JumpingBeans(TextView textView) {
        this.textView = new WeakReference<>(textView);
        this.originalText = textView.getText();
    }

    /**
     * Shows the text again as it was; the text view may already be gone (only a weak reference is
     * kept).
     */
    public void stopJumping() {
        TextView view = textView.get();
        if (view != null) {
            view.setText(originalText);
        }
    }
}
