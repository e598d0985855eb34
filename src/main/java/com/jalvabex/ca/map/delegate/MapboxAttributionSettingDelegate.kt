/*
 * Copies each field of an AttributionSetting, including icon color, position, margins and
 * clickability, onto the Mapbox attribution plugin in a single updateSettings block, so all of
 * them change together whenever toSetting runs.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.AttributionSetting
import com.mapbox.maps.plugin.attribution.AttributionPlugin

internal class MapboxAttributionSettingDelegate(
    plugin: AttributionPlugin
) : MapBoxSettingDelegate<AttributionPlugin, AttributionSetting>(plugin) {

    override fun toSetting(config: AttributionSetting) {
        plugin.updateSettings {
            enabled = config.enabled
            iconColor = config.iconColor
            position = config.position
            marginLeft = config.marginLeft
            marginTop = config.marginTop
            marginRight = config.marginRight
            marginBottom = config.marginBottom
            clickable = config.clickable
        }
    }
}
