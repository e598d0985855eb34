// Stand-in for Huawei Location Kit (com.huawei.hms:location):
// com.huawei.hms.location.FusedLocationProviderClient, the location client served by HMS Core.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

/**
 * There is no HMS Core here: every request fails at once with the error the kit gives when HMS
 * Core is missing, and no location callback is ever called.
 */
public class FusedLocationProviderClient {

    static final String NO_HMS_CORE = "HMS Core is not available on this device";

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(new IllegalStateException(NO_HMS_CORE));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }

    public Task<Location> getLastLocation() {
        return Task.forException(new IllegalStateException(NO_HMS_CORE));
    }
}
