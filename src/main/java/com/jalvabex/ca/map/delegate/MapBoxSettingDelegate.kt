package com.jalvabex.ca.map.delegate

/**
 * Applies one kind of map setting [S] to the Mapbox plugin [P] that carries it.
 */
abstract class MapBoxSettingDelegate<P, S>(
    @get:JvmName("plugin") protected val plugin: P
) {

    fun getPlugin(): P = plugin

    abstract fun toSetting(config: S)

    open fun onDestroy() {
    }
}
