package com.jalvabex.ca.map.setting

/** The viewport state the camera takes for the user location. */
enum class ViewPortStateEnum {
    /** The camera follows the location puck. */
    STATE_FOLLOW_PUCK,

    /** The camera shows an overview. */
    STATE_OVER,
}
