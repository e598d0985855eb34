/*
 * Shows a horizontal row, inflated from a binding with a star icon and a score label, holding a
 * number rounded to one decimal. The setters change the label's text, weight and colour and the
 * star's visibility after construction.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.databinding.RestaurantScoreViewLayoutBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A star and a score with one decimal, as restaurants and couriers are rated.
 */
public class ScoreView extends LinearLayout {

    private final RestaurantScoreViewLayoutBinding binding;

    public ScoreView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so orientation, gravity and
        // inflation happen once on every path.
        this(context, null);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the parent attaches the layout's views as children of this row.
        binding = RestaurantScoreViewLayoutBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setScoreNumber(double score) {
        setScoreNumber(score, true);
    }

    /**
     * @param isShowIcon whether the star shows before the score
     */
    public void setScoreNumber(double score, boolean isShowIcon) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 4.45 rounds
        // half-up to "4.5" and 4 becomes "4.0"; toPlainString avoids exponent form. NaN or an
        // infinite score throws NumberFormatException.
        String text = BigDecimal.valueOf(score).setScale(1, RoundingMode.HALF_UP).toPlainString();
        binding.scoreNumTv.setText(text);
        // GONE also frees the star's space, so the score shifts to the start.
        binding.scoreIconTv.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
    }

    public void setScoreNumBoldStyle(boolean isBold) {
        // A null typeface takes the default family in the chosen style, so any custom font on the
        // label is replaced.
        binding.scoreNumTv.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setScoreNumberColor(ColorStateList colors) {
        // A null argument leaves the current colour in place.
        if (colors != null) {
            binding.scoreNumTv.setTextColor(colors);
        }
    }
}
