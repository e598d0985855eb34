/*
 * Copies each field of a ScaleBarSetting onto the Mapbox ScaleBarPlugin in one updateSettings
 * block. Colors, margins, units and refresh timing are all overwritten on every toSetting call.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapboxScaleBarSettingDelegate(
    plugin: ScaleBarPlugin,
) : MapBoxSettingDelegate<ScaleBarPlugin, ScaleBarSetting>(plugin) {

    /**
     * No field is skipped when null here, so each config replaces the whole scale bar setup. The
     * compass and gesture delegates, by contrast, skip a null image or focal point.
     */
    override fun toSetting(config: ScaleBarSetting) {
        getPlugin().updateSettings {
            enabled = config.enabled
            position = config.position
            marginLeft = config.marginLeft
            marginTop = config.marginTop
            marginRight = config.marginRight
            marginBottom = config.marginBottom
            textColor = config.textColor
            primaryColor = config.primaryColor
            secondaryColor = config.secondaryColor
            borderWidth = config.borderWidth
            height = config.height
            textBarMargin = config.textBarMargin
            textSize = config.textSize
            isMetricUnits = config.isMetricUnits
            refreshInterval = config.refreshInterval
            showTextBorder = config.showTextBorder
            ratio = config.ratio
            useContinuousRendering = config.useContinuousRendering
            textBorderWidth = config.textBorderWidth
        }
    }
}
