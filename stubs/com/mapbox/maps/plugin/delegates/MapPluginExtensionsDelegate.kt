// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate, the map side the plugin
// extensions (easeTo) work on.
package com.mapbox.maps.plugin.delegates

interface MapPluginExtensionsDelegate
