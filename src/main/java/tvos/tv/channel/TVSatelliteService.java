/*
 * A TVService that also carries its satellite id as a public field.
 */
package tvos.tv.channel;

public class TVSatelliteService extends TVService {
    public int mSatelliteId;
}
