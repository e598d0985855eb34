package com.ca.jalvabex.address.create.view.widgets;

import androidx.annotation.Nullable;

/**
 * Java access to the address tag lookup.
 */
public final class AddressTagEnumJavaHelper {

    private AddressTagEnumJavaHelper() {
    }

    /**
     * @return the tag of the given addressTag, or null when it is unknown
     */
    @Nullable
    public static AddressTagEnum findAddressTagByType(@Nullable String type) {
        return AddressTagEnumKt.findAddressTagByType(type);
    }
}
