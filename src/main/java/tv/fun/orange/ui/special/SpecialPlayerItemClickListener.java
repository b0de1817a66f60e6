/*
 * Sends a list click either to the pause toggle of the item already playing or to a switch to
 * another item. A switch starts playback through activity.playerLayout and marks the activity as
 * playing. It then fills the ClickReportInfo singleton from the clicked MediaExtend and sends the
 * click report. Last click time, playing index, paused flag and pip-playing state are read and
 * written through SpecialPlayerBaseActivity's static accessors, so the listener and the activity
 * share them.
 */
package tv.fun.orange.ui.special;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;

/**
 * Handles clicks on list items. A click on the playing item toggles pause; a click on any other
 * item plays it and sends the reports.
 */
public class SpecialPlayerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The owning screen; each switch reads its playerLayout and specialData and writes its
     * noAuthority field.
     */
    private final SpecialPlayerBaseActivity activity;

    public SpecialPlayerItemClickListener(SpecialPlayerBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        Log.i("specialBaseAct", "mListView onItemClick, index:"+index);

        // Drops a click within one second of lastClickTime. Nothing here updates lastClickTime, so
        // this only works if it is set elsewhere.
        if ((SystemClock.elapsedRealtime() - SpecialPlayerBaseActivity.getLastClickTime(activity)) < SpecialPlayerBaseActivity.getClickIgnoreInterval()) {
            Log.i("specialBaseAct", "mListView onItemClick, ignore");
            return;
        }

        // index is the adapter position; when it equals the activity's playing index, the click
        // lands on the item already playing.
        if(SpecialPlayerBaseActivity.getPlayingIndex(activity) == index) {
            // Both the shared paused flag and the player change together, so onResume and
            // playerOnPrepare respect what the user chose.
            if(SpecialPlayerBaseActivity.isPaused()) {
                SpecialPlayerBaseActivity.setPaused(false);
                activity.playerLayout.start();
            } else {
                SpecialPlayerBaseActivity.setPaused(true);
                activity.playerLayout.pause();
            }
            ((SpecialPlayerItemBaseHolder)view.getTag()).setItemPlayStatus();
        } else {
            // Playback is started before any reporting, so the switch has already happened when
            // the report fields are built.
            activity.playerLayout.playSpecialIndexVideo(index);
            // Marks playback as running, so a later startToPlay from onStart or a payment does not
            // restart it.
            SpecialPlayerBaseActivity.setPipPlaying(activity,true);
            // The newly chosen item starts without the no-authority state of the previous one.
            activity.noAuthority = false;

            // Side channels are saved for every click report type except "4".
            if(!SpecialPlayerBaseActivity.getClickReportType(activity).equals("4")) {
                SettingsStore.getInstance().saveSideChannels();
            }
            // The adapter position also indexes specialData's items, so the list rows and that
            // array must stay in the same order.
            MediaExtend mediaExtend=activity.specialData.getItems()[index];
            ClickReportInfo.getInstance().setPlayFlag(mediaExtend.getSource());

            // Only items that carry an stp value send a recommend-click report, with the same
            // "template:mediaId:stp:mtype" format used for show reports.
            if(!TextUtils.isEmpty(mediaExtend.getStp())){
                StringBuffer rid = new StringBuffer();
                rid.append(mediaExtend.getAction_template());
                rid.append(":" + MediaConstant.getReportId(mediaExtend.getAction_template(),mediaExtend));
                rid.append(":" + mediaExtend.getStp());
                rid.append(":" + mediaExtend.getMtype());

                // Example: template "t", report id "r", stp "s" and mtype "m" give the rid
                // "t:r:s:m".
                ReportUtil.sendRecommendShow(ClickReportInfo.getInstance(), "1",ClickReportInfo.getInstance().getFloor(), rid.toString());
            }

            // The singleton keeps values from earlier clicks, so each field sendClickReport reads
            // is set here before the send.
            ClickReportInfo.getInstance().setCategory("1");

            ClickReportInfo.getInstance().setContentId(mediaExtend.getMedia_id());
            ClickReportInfo.getInstance().setClickType("4");
            ClickReportInfo.getInstance().setVideo("2");
            ClickReportInfo.getInstance().setChannel(mediaExtend.getMtype());
            ReportUtil.sendClickReport(ClickReportInfo.getInstance());
        }
    }
}
