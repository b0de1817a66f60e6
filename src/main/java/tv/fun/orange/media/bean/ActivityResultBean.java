/*
 * Wraps a single ActiveResultdata under the field name activity, which stays null until it is set.
 */
package tv.fun.orange.media.bean;

public class ActivityResultBean {

    public ActiveResultdata activity;

    public ActiveResultdata getActivity() {
        return activity;
    }

    public void setActivity(ActiveResultdata activity) {
        this.activity = activity;
    }


}
