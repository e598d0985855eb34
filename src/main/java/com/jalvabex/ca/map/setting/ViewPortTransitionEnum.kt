package com.jalvabex.ca.map.setting

/** How the camera moves into the viewport state. */
enum class ViewPortTransitionEnum {
    /** Animated, Mapbox's default transition. */
    DEFAULT,

    /** At once, without animation. */
    IMMEDIATE,
}
