/*
 * Bubble arrow positions; isTop and isBottom group each corner variant with its plain side.
 */
package ca.jalvabex.android.widgets.bubble;

/**
 * 气泡箭头所在的边与位置
 */
public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    TOP_RIGHT,
    BOTTOM_RIGHT;

    boolean isTop() {
        return this == TOP || this == TOP_RIGHT;
    }

    boolean isBottom() {
        return this == BOTTOM || this == BOTTOM_RIGHT;
    }
}
