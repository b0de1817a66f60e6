/*
 * Declares LockStubE, a public class with no fields or methods.
 */
package app.lock.stub;

public class LockStubE {
}
