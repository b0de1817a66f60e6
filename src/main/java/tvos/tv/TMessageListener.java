/*
 * A marker interface with no methods; implementing it adds no behavior.
 */
package tvos.tv;

public interface TMessageListener {
}
