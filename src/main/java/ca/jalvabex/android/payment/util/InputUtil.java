package ca.jalvabex.android.payment.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers of the payment pages.
 */
public class InputUtil {

    private static final long POP_UP_DELAY = 100;

    private InputUtil() {
    }

    /**
     * Focuses the view and shows the keyboard for it at once. A null view does nothing.
     */
    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses the field and shows the keyboard after a short delay, once the page is laid out. A
     * null field does nothing.
     */
    public static void popUpKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> {
            editText.setFocusableInTouchMode(true);
            showSoftKeyboard(editText);
        }, POP_UP_DELAY);
    }

    /**
     * Hides the keyboard of the activity's focused view. A null activity, or one with nothing
     * focused, does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
