/*
 * Reads programme guide events for a channel from TvChannelApi, either as a list or as a
 * four-column cursor. The cursor form builds on the list form with type 0, so both share the same
 * time scaling, null handling and optional reversal.
 */
package tvos.tv.impl;

import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TVService;
import android.database.Cursor;
import java.util.ArrayList;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import tvos.tv.channel.TDVBCScanner;
import tvos.tv.channel.TChannelManager;
import android.content.Context;
import com.ralsadex.tosapi.common.TvChannelApi;
import android.database.MatrixCursor;
import java.util.Collections;
import java.util.List;

public class TChannelManagerInner extends TChannelManager {
    public TChannelManagerInner(Context context) { super(context); }
    /**
     * Each row holds eventId, name, startTime and endTime of one event, in the list's order; an
     * empty list gives a cursor with columns but no rows.
     */
    public Cursor getEvents(int channelId, int from, int till, boolean reverse) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"event_id", "name", "start_time", "end_time"});
        for (EpgEventInfo e : getEvents(channelId, from, till, reverse, 0)) {
            cursor.addRow(new Object[] {e.eventId, e.name, e.startTime, e.endTime});
        }
        return cursor;
    }
    public ArrayList<EpgEventInfo> getEvents(int channelId, int from, int till, boolean reverse, int type) {
        // from and till are multiplied by 1000 as long: till = 3,000,000 gives 3,000,000,000,
        // which in int arithmetic would overflow past 2,147,483,647.
        List<EpgEventInfo> list = TvChannelApi.getInstance().getEventInfo(channelId, from * 1000L, till * 1000L, type, false);
        // A null answer becomes an empty list, and a non-null one is copied, so reversing it
        // leaves the api's list as it was.
        ArrayList<EpgEventInfo> events = list == null ? new ArrayList<EpgEventInfo>() : new ArrayList<EpgEventInfo>(list);
        if (reverse) {
            Collections.reverse(events);
        }
        return events;
    }
}
