/*
 * An ATSC service type; it adds nothing to TVService.
 */
package tvos.tv.channel;

public class TVATSCService extends TVService {
}
