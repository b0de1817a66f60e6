/*
 * Groups the Pool contract and cannot be instantiated. Each implementation decides how many
 * released objects it keeps.
 */
package tv.fun.orange.commonres.utils;

/** Object pools. */
public final class Pools {
    private Pools() {
    }

    /** A pool of reusable objects. */
    public interface Pool<T> {
        /** An object from the pool, or a new one when none is free. */
        T obtain();

        /** Hands an object back; false when the pool keeps no more. */
        boolean release(T instance);
    }
}
