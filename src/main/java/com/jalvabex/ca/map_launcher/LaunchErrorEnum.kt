package com.jalvabex.ca.map_launcher

/**
 * Why a map app was not opened; the code and message reach the caller's error callback.
 */
enum class LaunchErrorEnum(val code: Int, val msg: String) {
    /** The map app is not installed. */
    UN_INSTALL(1, "map app is not installed"),
    /** Nothing to show: neither a query nor a point was given. */
    PARAMS_ERROR(2, "no query or location to launch the map with"),
    /** The map app could not be started. */
    LAUNCH_FAILED(3, "map app could not be launched"),
    /** No activity to start the map app from. */
    CONTEXT_ERROR(4, "activity is null or finishing");
}
