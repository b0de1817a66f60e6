/*
 * Builds one Glide cache key from a source key and a signature. Equality, hashing and the disk
 * digest all use both parts, so two keys match only when both parts match.
 */
package e.a.c.a.cache;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class CacheKey implements Key{

    public final Key sourceKey;
    public final Key signature;

    public CacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKey) {
            CacheKey other = (CacheKey) o;
            // Both fields must be non-null, since equals and hashCode call methods on them
            // directly.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Uses the standard 31-multiplier combination, for example source hash 2 and signature
        // hash 5 give 31 * 2 + 5 = 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" +
            "sourceKey=" + sourceKey +
            ", signature=" + signature +
            '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The order fixes the digest. Feeding the signature first would produce different disk
        // keys, so entries written earlier would not be found.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
