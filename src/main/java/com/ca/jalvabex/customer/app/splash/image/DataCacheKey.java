/*
 * Glide cache key that combines a source key with a signature. Two instances are equal only when
 * both parts are equal, and both parts are fed into the disk-cache digest.
 */
package com.ca.jalvabex.customer.app.splash.image;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        // Neither key is null-checked here; a null key makes equals, hashCode and
        // updateDiskCacheKey throw NullPointerException.
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return this.sourceKey;
    }

    public boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        } else {
            DataCacheKey other = (DataCacheKey)o;
            // Accepts subclasses through instanceof and compares both parts, which keeps it
            // consistent with hashCode.
            return this.sourceKey.equals(other.sourceKey) && this.signature.equals(other.signature);
        }
    }

    public int hashCode() {
        int result = this.sourceKey.hashCode();
        // The standard 31-multiplier mix: source hash 2 and signature hash 5 give 31 * 2 + 5 = 67.
        result = 31 * result + this.signature.hashCode();
        return result;
    }

    public String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }

    /**
     * Source goes first, then the signature; swapping them gives a different disk cache entry.
     */
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }
}
