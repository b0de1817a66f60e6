/*
 * Event holding a template string, or null, that is posted on EventBus when favorites change.
 */
package tv.fun.orange.storage.event;

public class FavoriteChangeEvent {
    public String mTemplate;

    public FavoriteChangeEvent(String aTemplate) {
        mTemplate = aTemplate;
    }

    public String getTemplate() {
        return mTemplate;
    }
}
