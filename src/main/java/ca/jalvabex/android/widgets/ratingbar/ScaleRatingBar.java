/*
 * AppCompatRatingBar in the small rating style that starts read-only; setOnRatingChangeListener
 * turns touch input on or off and forwards each change with this bar as the source.
 */
package ca.jalvabex.android.widgets.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 星级评分条（默认 5 颗星，步长 0.5）。只读，直到设置了 OnRatingChangeListener：之后用户可以点选评分。
 */
public class ScaleRatingBar extends AppCompatRatingBar {

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
        // When XML attributes are present, the star count and step come from the layout or style;
        // only bars built in code get 5 stars at 0.5 steps.
        if (attrs == null) {
            setNumStars(5);
            setStepSize(0.5f);
        }
    }

    /**
     * Receives every rating change of the bar.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * A bar with a listener takes the user's touches; with null it is read-only again.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setIsIndicator(listener == null);
        if (listener == null) {
            setOnRatingBarChangeListener(null);
        } else {
            setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
        }
    }
}
