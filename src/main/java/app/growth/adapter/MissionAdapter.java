/*
 * Binds mission rows whose look depends on the mission's handle type. bindItem resets the three
 * layout sections. It then either shows the "undo" placeholder and stops, or shows the info and
 * progress sections, loads the background image and delegates to bindMission. bindMission resets
 * every text, arrow, background and done icon, then fills them per type. It reads sign-in state
 * from the GrowthManager singleton and media-play seconds from OrangePrefs. bindPayloads with a
 * non-empty payload list reruns only bindMission, so partial refreshes keep the layout visibility
 * and background image set by the last full bind.
 */
package app.growth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.mission.MissionInfo;
import tv.fun.orange.growth.mission.SignInfo;
import app.common.image.ImageLoadUtils;
import app.growth.GrowthManager;
import app.prefs2.OrangePrefs;
import app.client.core.growth.recycler.BaseItemHolder;
import growth.model.MissionItem;

public class MissionAdapter extends GrowthAdapter<MissionItem, MissionAdapter.MissionViewHolder> {
    /**
     * Used for the image loader and to fetch the format strings for experience, points, progress
     * and prompts.
     */
    public Context context;

    public MissionAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(@NonNull MissionViewHolder holder, @NonNull MissionItem item) {
        MissionInfo info = item.getMission();
        if(info != null) {
            // All three sections are hidden first because recycled rows may still show another
            // mission's layout.
            MissionViewHolder.getUndoLayout(holder).setVisibility(View.GONE);
            MissionViewHolder.getInfoLayout(holder).setVisibility(View.GONE);
            MissionViewHolder.getProgressLayout(holder).setVisibility(View.GONE);
            // An "undo" mission (any letter case) gets a fixed future-mission drawable and the
            // undo layout only; the early return skips the image load and bindMission.
            if("undo".equalsIgnoreCase(info.getHandleType())) {
                MissionViewHolder.getBgImage(holder).setImageResource(R.drawable.icon_plant_mission_future);
                MissionViewHolder.getUndoLayout(holder).setVisibility(View.VISIBLE);
                return;
            }
            MissionViewHolder.getInfoLayout(holder).setVisibility(View.VISIBLE);
            MissionViewHolder.getProgressLayout(holder).setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageSimple(context, MissionViewHolder.getBgImage(holder), info.getStill());

            bindMission(holder, info);
        }
    }

    @Override
    public void bindPayloads(@NonNull MissionViewHolder holder, @NonNull MissionItem item, @NonNull List<Object> payloads) {
        if(payloads.isEmpty()) {
            bindItem(holder, item);
        } else {
            // A null mission makes a payload refresh do nothing.
            if(item.getMission() != null) {
                bindMission(holder, item.getMission());
            }
        }
    }

    @Override
    @NonNull
    public MissionViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_growth_mission_item, parent, false);
        return new MissionViewHolder(view, getClickListener(), getSelectedListener());
    }

    /**
     * Returns at once for "undo" so payload refreshes never fill text on a placeholder row.
     */
    public final void bindMission(@NonNull MissionViewHolder holder, @NonNull MissionInfo info) {
        if("undo".equalsIgnoreCase(info.getHandleType())) {
            return;
        }

        // Resets every dynamic view to its default before the type branches; without this a
        // recycled row could keep an arrow, done icon, go text or progress background from a
        // different mission type.
        MissionViewHolder.getNameText(holder).setText(info.getName());
        MissionViewHolder.getProgressText(holder).setVisibility(View.INVISIBLE);
        MissionViewHolder.getExpText(holder).setText(String.format(context.getString(R.string.growth_add_exp), info.getExp()));
        MissionViewHolder.getPointsText(holder).setText(String.format(context.getString(R.string.growth_add_points), info.getPoints()));
        MissionViewHolder.getGoText(holder).setText("");
        MissionViewHolder.getArrowImage(holder).setVisibility(View.INVISIBLE);
        // Resource 0 clears the background that the media_play branch sets.
        MissionViewHolder.getProgressLayout(holder).setBackgroundResource(0);
        MissionViewHolder.getDoneIcon(holder).setVisibility(View.GONE);

        // For sign_in the go text, arrow and progress text come only from SignInfo; a null
        // SignInfo leaves progress hidden, go text empty and the mission's own exp and points
        // shown.
        if("sign_in".equalsIgnoreCase(info.getHandleType())) {
            SignInfo signInfo = GrowthManager.getInstance().getMissionManager().getSignInfo();
            if(signInfo != null) {
                // Signed today (isSigned 1): exp and points switch to tomorrow's reward and the
                // done icon shows; otherwise a sign-in prompt with an arrow appears.
                if (signInfo.getIsSigned() == 1) {
                    MissionViewHolder.getExpText(holder).setText(
                            String.format(context.getString(R.string.growth_add_exp_tomorrow),
                                    signInfo.getTomorrowExp()));
                    MissionViewHolder.getPointsText(holder).setText(
                            String.format(context.getString(R.string.growth_add_points_tomorrow),
                                    signInfo.getTomorrowPoints()));
                    MissionViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    MissionViewHolder.getGoText(holder).setText(R.string.growth_to_sign_in);
                    MissionViewHolder.getArrowImage(holder).setVisibility(View.VISIBLE);
                }

                MissionViewHolder.getProgressText(holder).setVisibility(View.VISIBLE);
                // Progress text shows the consecutive sign-in day count from SignInfo.
                MissionViewHolder.getProgressText(holder).setText(
                        String.format(context.getString(R.string.growth_continuous_sign_in), signInfo.getSignDays()));

            }
        } else if("media_play".equalsIgnoreCase(info.getHandleType())) {
            MissionViewHolder.getProgressText(holder).setVisibility(View.VISIBLE);
            // Watched seconds come from the shared preference key, defaulting to 0 when unset.
            int curSeconds = OrangePrefs.getInstance().getInt("key_play_mission_time", 0);
            // A finished mission reports its target as progress; with a target of 600 and 120
            // stored seconds, the format gets (120, 600) while unfinished and (600, 600) once
            // finished.
            if(info.getIsFinished() == 1) {
                curSeconds = info.getAdditional();
            }
            MissionViewHolder.getProgressText(holder).setText(
                    String.format(context.getString(R.string.growth_mission_progress),
                            curSeconds, info.getAdditional()));
            // Only media_play rows get the progress background; the reset above clears it for
            // other types.
            MissionViewHolder.getProgressLayout(holder).
                    setBackgroundResource(R.drawable.growth_play_mission_progress_bg);
        }

        // A finished mission (isFinished 1) shows the done icon and keeps the go text empty; only
        // unfinished missions get a prompt and arrow below.
        if(info.getIsFinished() == 1) {
            MissionViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
        } else if("media_play".equalsIgnoreCase(info.getHandleType())) {
            // Unfinished media_play missions prompt to watch a video.
            MissionViewHolder.getGoText(holder).setText(R.string.growth_to_watch_video);
            MissionViewHolder.getArrowImage(holder).setVisibility(View.VISIBLE);
        } else if("set_nick_name".equalsIgnoreCase(info.getHandleType())) {
            MissionViewHolder.getGoText(holder).setText(R.string.growth_to_setting_nick_name);
            MissionViewHolder.getArrowImage(holder).setVisibility(View.VISIBLE);
        } else if(!"sign_in".equalsIgnoreCase(info.getHandleType())) {
            // Any other unfinished type except sign_in gets a generic prompt built from the
            // mission name in the default locale; sign_in is excluded because its prompt was set
            // from SignInfo above.
            MissionViewHolder.getGoText(holder)
                    .setText(String.format(Locale.getDefault(), context.getString(R.string.growth_to_go_tip), info.getName()));
            MissionViewHolder.getArrowImage(holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every section, text and icon view of the mission row once so binds reuse them.
     */
    public static class MissionViewHolder extends BaseItemHolder {
        public ImageView bgImage;
        public ImageView iconImage;
        public TextView nameText;
        public TextView expText;
        public TextView pointsText;
        public TextView progressText;
        public TextView goText;
        public ImageView arrowImage;
        public RelativeLayout progressLayout;
        public LinearLayout infoLayout;
        public LinearLayout undoLayout;
        public ImageView doneIcon;

        public MissionViewHolder(View itemView, final GrowthRecyclerView.OnItemClickListener clickListener, final GrowthRecyclerView.OnItemSelectedListener selectedListener) {
            super(itemView, clickListener, selectedListener);

            bgImage = itemView.findViewById(R.id.growth_mission_bg);
            iconImage = itemView.findViewById(R.id.growth_mission_icon);
            nameText = itemView.findViewById(R.id.growth_mission_name);
            expText = itemView.findViewById(R.id.growth_mission_exp);
            pointsText = itemView.findViewById(R.id.growth_mission_points);
            progressText = itemView.findViewById(R.id.growth_mission_progress);
            goText = itemView.findViewById(R.id.growth_mission_go);
            arrowImage = itemView.findViewById(R.id.growth_mission_arrow);
            progressLayout = itemView.findViewById(R.id.growth_mission_progress_layout);
            infoLayout = itemView.findViewById(R.id.growth_mission_info_layout);
            undoLayout = itemView.findViewById(R.id.growth_mission_undo_layout);
            doneIcon = itemView.findViewById(R.id.growth_mission_done_icon);
        }

        public static LinearLayout getUndoLayout(final MissionViewHolder holder) {
            return holder.undoLayout;
        }

        public static LinearLayout getInfoLayout(final MissionViewHolder holder) {
            return holder.infoLayout;
        }

        public static ImageView getDoneIcon(final MissionViewHolder holder) {
            return holder.doneIcon;
        }

        public static RelativeLayout getProgressLayout(final MissionViewHolder holder) {
            return holder.progressLayout;
        }

        public static ImageView getBgImage(final MissionViewHolder holder) {
            return holder.bgImage;
        }

        public static TextView getNameText(final MissionViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getProgressText(final MissionViewHolder holder) {
            return holder.progressText;
        }

        public static TextView getExpText(final MissionViewHolder holder) {
            return holder.expText;
        }

        public static TextView getPointsText(final MissionViewHolder holder) {
            return holder.pointsText;
        }

        public static TextView getGoText(final MissionViewHolder holder) {
            return holder.goText;
        }

        public static ImageView getArrowImage(final MissionViewHolder holder) {
            return holder.arrowImage;
        }
    };
}
