// Stand-in for Broccoli (me.samlss:broccoli): me.samlss.broccoli.Broccoli, grey pulsing
// placeholders laid over views while their content loads.
package me.samlss.broccoli;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * show() gives each added view a grey rounded background that pulses; removeAllPlaceholders()
 * gives the views their own backgrounds back; clearAllPlaceholders() also forgets the views.
 */
public class Broccoli {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");
    private final Map<View, Drawable> originalBackgrounds = new LinkedHashMap<>();
    private final Map<View, ObjectAnimator> animators = new LinkedHashMap<>();

    public Broccoli addPlaceholders(View... views) {
        for (View view : views) {
            if (view != null && !originalBackgrounds.containsKey(view)) {
                originalBackgrounds.put(view, view.getBackground());
            }
        }
        return this;
    }

    public void show() {
        for (View view : originalBackgrounds.keySet()) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setColor(PLACEHOLDER_COLOR);
            placeholder.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
            view.setBackground(placeholder);
            ObjectAnimator pulse = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f, 1f);
            pulse.setDuration(1000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
            ObjectAnimator old = animators.put(view, pulse);
            if (old != null) {
                old.cancel();
            }
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : originalBackgrounds.entrySet()) {
            View view = entry.getKey();
            ObjectAnimator pulse = animators.remove(view);
            if (pulse != null) {
                pulse.cancel();
            }
            view.setAlpha(1f);
            view.setBackground(entry.getValue());
        }
    }

    public void clearAllPlaceholders() {
        removeAllPlaceholders();
        originalBackgrounds.clear();
    }
}
