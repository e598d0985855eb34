// Stand-in for Huawei Location Kit (com.huawei.hms:location): com.huawei.hms.location.LocationCallback.
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
