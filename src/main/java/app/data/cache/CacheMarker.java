/*
 * Empty class that DataCache uses as the parse target for operTerminal.json.
 */
package app.data.cache;

public class CacheMarker {

}
