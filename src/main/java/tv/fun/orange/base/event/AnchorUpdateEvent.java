/*
 * Carries an update flag and an optional list of anchor data. The list stays null until one of the
 * two setAnchorData overloads fills it.
 */
package tv.fun.orange.base.event;

import java.util.ArrayList;

import tv.fun.orange.media.bean.AnchorUpdateObject;

public class AnchorUpdateEvent {
    public boolean hasUpdate;
    public ArrayList<AnchorUpdateObject.Data> anchorData;

    public AnchorUpdateEvent(boolean update) {
        hasUpdate = update;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public ArrayList<AnchorUpdateObject.Data> getAnchorData() {
        return anchorData;
    }

    public void setAnchorData(ArrayList<AnchorUpdateObject.Data> anchorData) {
        this.anchorData = anchorData;
    }

    /**
     * Replaces any existing list with a new one-element list. Its single entry's anchor id is the
     * position as text, so position 3 becomes "3".
     */
    public void setAnchorData(int position) {
        anchorData = new ArrayList<>(1);
        AnchorUpdateObject.Data data = new AnchorUpdateObject.Data();
        data.setAnchor_id(String.valueOf(position));
        anchorData.add(data);
    }
}
