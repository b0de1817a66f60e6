/*
 * An empty class with no fields or methods; it only names a type.
 */
package tvos.tv.mds;

public class MdsServiceInfo {
}
