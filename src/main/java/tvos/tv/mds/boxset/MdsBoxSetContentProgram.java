/*
 * An empty class: no fields, no methods, only a type name.
 */
package tvos.tv.mds.boxset;

public class MdsBoxSetContentProgram {
}
