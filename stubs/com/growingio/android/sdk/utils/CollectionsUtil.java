// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.utils.CollectionsUtil, the agent's collection helper.
package com.growingio.android.sdk.utils;

import java.util.Collection;

public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
