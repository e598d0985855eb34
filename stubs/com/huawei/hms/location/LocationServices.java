// Stand-in for Huawei Location Kit (com.huawei.hms:location): com.huawei.hms.location.LocationServices.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    /**
     * Ignores the context; the client reaches no HMS Core.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
