// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the R class of its locationcomponent plugin, with the drawables the code names. The ids are 0 (no resource):
// there are no such drawables in the app's resources.
package com.mapbox.maps.plugin.locationcomponent;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mapbox_user_icon = 0;
        public static final int mapbox_user_bearing_icon = 0;
        public static final int mapbox_user_stroke_icon = 0;
    }
}
