/*
 * Cache key pairing a source key with a signature key: two keys are equal only when both parts are
 * equal, the hash combines both, and the disk digest is fed the source key first, then the
 * signature.
 */
package app.common.image;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    /**
     * Both arguments must be non-null; equals, hashCode and updateDiskCacheKey dereference them
     * directly.
     */
    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            result = sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return result;
    }

    public int hashCode() {
        int result = sourceKey.hashCode();
        // Standard 31-multiplier combination; source hash 3 and signature hash 5 give 31 * 3 + 5 =
        // 98.
        result = 31 * result + signature.hashCode();
        return result;
    }

    public String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The order is part of the key: feeding the signature first would produce a different
        // digest and so a different disk entry.
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }
}
