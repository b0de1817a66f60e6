package tvos.tv.impl;

import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TVService;
import android.database.Cursor;
import java.util.ArrayList;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import tvos.tv.channel.TDVBCScanner;
import tvos.tv.channel.TChannelManager;
import android.content.Context;

public class TChannelManagerInner extends TChannelManager {
    public TChannelManagerInner(Context context) { super(context); }
}
