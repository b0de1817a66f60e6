/*
 * Selects a service by its channel id; a null service gives false without a call.
 */
package tvos.tv.channel;

import com.ralsadex.tosapi.common.TvChannelApi;

public class TSelection {
    public boolean selectService(TVService service) { return service != null && TvChannelApi.getInstance().selectProgram(service.getChannelId()); }
}
