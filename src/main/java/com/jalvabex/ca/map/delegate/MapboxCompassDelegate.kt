/*
 * Pushes a CompassSetting onto a Mapbox CompassPlugin in one updateSettings pass. It also routes
 * compass taps to a block the caller supplies, through one fixed listener that toSetting registers
 * and onDestroy removes.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.CompassSetting
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.compass.OnCompassClickListener

class MapboxCompassDelegate(
    plugin: CompassPlugin,
) : MapBoxSettingDelegate<CompassPlugin, CompassSetting>(plugin) {

    private var clickBlock: (() -> Unit)? = null

    /**
     * One listener instance is kept so that onDestroy can remove the same object. It reads
     * clickBlock at tap time, so replacing the block does not require registering the listener
     * again.
     */
    private val onCompassClickListenerImpl: OnCompassClickListener =
        OnCompassClickListener {
            clickBlock?.invoke()
        }

    fun setCompassClickBlock(block: (() -> Unit)?) {
        clickBlock = block
    }

    override fun toSetting(config: CompassSetting) {
        val plugin = getPlugin()
        plugin.updateSettings {
            enabled = config.enabled
            marginBottom = config.marginBottom
            position = config.position
            fadeWhenFacingNorth = config.fadeWhenFacingNorth
            marginLeft = config.marginLeft
            clickable = config.clickable
            // A null drawableId leaves the current compass image unchanged.
            config.drawableId?.let { image = ImageHolder.from(it) }
            marginRight = config.marginRight
            opacity = config.opacity
            marginTop = config.marginTop
            visibility = config.visibility
            rotation = config.rotation
        }
        if (config.clickable) {
            plugin.addCompassClickListener(onCompassClickListenerImpl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getPlugin()
            .removeCompassClickListener(onCompassClickListenerImpl)
    }
}
