// Stand-in for the Adjust OAID plugin (com.adjust.sdk:adjust-android-oaid):
// com.adjust.sdk.oaid.AdjustOaid, which lets the Adjust SDK read the China Open Anonymous Device
// Identifier through the device makers' MSA/HMS services.
package com.adjust.sdk.oaid;

import android.content.Context;

/**
 * The identifier comes from the makers' services, which this build does not have: reading it
 * finds none, and Adjust goes on with its other device identifiers.
 */
public final class AdjustOaid {

    private static volatile boolean readOaid;

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
        readOaid = true;
    }
}
