/*
 * Declares a type that holds no data and has no behaviour.
 */
package tvos.tv.mds.search;

public class MdsSearchOndemandInfo {
}
