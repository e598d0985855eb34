/*
 * Copies the visibility, position and four margins of a LogoSetting onto the Mapbox logo plugin
 * within a single updateSettings block.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.LogoSetting
import com.mapbox.maps.plugin.logo.LogoPlugin

internal class MapBoxLogoSettingDelegate(
    plugin: LogoPlugin
) : MapBoxSettingDelegate<LogoPlugin, LogoSetting>(plugin) {

    override fun toSetting(config: LogoSetting) {
        plugin.updateSettings {
            enabled = config.enabled
            position = config.position
            marginBottom = config.marginBottom
            marginLeft = config.marginLeft
            marginRight = config.marginRight
            marginTop = config.marginTop
        }
    }
}
