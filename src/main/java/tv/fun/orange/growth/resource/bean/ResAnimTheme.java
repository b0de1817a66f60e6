/*
 * Extends ResTheme with a url and a list of ResAnim entries; ResRecords.initMap files each entry
 * under this theme's id and the animation's name.
 */
package tv.fun.orange.growth.resource.bean;

import java.util.List;

public class ResAnimTheme extends ResTheme {

    public String url;
    public List<ResAnim> resAnims;

    public List<ResAnim> getResAnims() {
        return resAnims;
    }

    public String getUrl() {
        return url;
    }

    public void setResAnims(List<ResAnim> resAnims) {
        this.resAnims = resAnims;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
