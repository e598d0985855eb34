package com.library.kit.broccoli;

import android.view.View;

/**
 * One view to cover with a skeleton placeholder while its content loads, with the placeholder's
 * inset and corner radius as the callers give them (they all pass 2 and 10).
 */
public class BroccoliBean {

    private final View view;
    private final int margin;
    private final int radius;

    public BroccoliBean(View view, int margin, int radius) {
        this.view = view;
        this.margin = margin;
        this.radius = radius;
    }

    public View getView() {
        return view;
    }

    public int getMargin() {
        return margin;
    }

    public int getRadius() {
        return radius;
    }
}
