/*
 * Holds one string parameter, fixed at construction and only read back through getParam
 * afterwards.
 */
package tv.fun.funactivity.http.request;

/** A request carrying one parameter (the app type for the activity-info request). */
public class Common1Request {
    private final String param;

    public Common1Request(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }
}
