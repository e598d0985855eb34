package com.library.kit.flexible.listener;

/**
 * Tells FlexibleLayout whether its content is where a pull may start (e.g. scrolled to the top).
 */
public interface OnReadyPullListener {
    boolean isReady();
}
