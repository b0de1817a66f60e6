/*
 * Declares a type that holds no data and has no behaviour.
 */
package tvos.tv.mds;

public class MdsOndemandInfo {
}
