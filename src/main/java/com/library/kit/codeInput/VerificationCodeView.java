/*
 * Draws six bordered digit boxes in a centred row, with a full-size EditText on top whose text is
 * transparent, so the boxes appear to hold the input. Every text change copies the digits into the
 * boxes and compares the new length with the one before, to tell the listener of an addition or a
 * deletion. Clicking the view focuses the field and asks for the keyboard. The field accepts
 * numbers only, at most six characters, with no cursor and long-press disabled.
 */
package com.library.kit.codeInput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a six-digit code shown one digit a box. The digits are typed into one invisible field
 * over the boxes; after every digit typed the listener's inputComplete is called, after a deletion
 * its deleteContent, and getInputContent gives what has been typed so far.
 */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private static final int CODE_LENGTH = 6;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    private InputCompleteListener inputCompleteListener;
    /**
     * Length seen at the previous text change; comparing it with the new length picks which
     * listener method runs.
     */
    private int lastLength = 0;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and multiplied by density: at density 3 a box is 132 x 144 px with
        // 24 px gaps.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(4 * density);
            // At least one pixel wide, and dark enough to show on the white page.
            border.setStroke(Math.max(1, Math.round(density)), Color.parseColor("#999999"));
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (44 * density), (int) (48 * density));
            // Margins go only between boxes, so the row has no space before the first box.
            if (i > 0) {
                params.leftMargin = (int) (8 * density);
            }
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at six characters, so showDigits never needs more boxes
        // than there are.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setLongClickable(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
                int length = s.length();
                if (inputCompleteListener != null) {
                    // A change of several characters at once still gives a single call; an equal
                    // length, such as one digit swapped for another, gives none.
                    if (length > lastLength) {
                        inputCompleteListener.inputComplete();
                    } else if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    }
                }
                // Updated even without a listener, so a listener set later compares against the
                // real current length.
                lastLength = length;
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getInputContent() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    /**
     * Empties every box; the listener hears a deletion when there was something to delete.
     */
    public void clearInputContent() {
        // Goes through the text watcher like typing does, so the boxes are blanked and lastLength
        // is reset to 0.
        input.setText("");
    }

    private void showDigits(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the typed length are blanked, which also clears them after deletions.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    private void showKeyboard() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the input method may decline; focus is taken first
            // so the keyboard targets the hidden field.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
