/*
 * A class with no members; it carries no data or behavior.
 */
package tvos.tv.channel;

public class TNetworkInterface {
}
