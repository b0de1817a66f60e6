/*
 * Binds one media entry into a poster card for a TV grid, in a tall (H) or wide (W) layout chosen
 * when the holder is built. bindItem resets the card, fills the name through bindName and picks
 * one corner tag by a fixed priority. It then loads the poster or still image, and for live
 * entries hands off to refreshLiveItem, which rewrites the name and tag from the entry's start and
 * end times. The holder stores itself as its view's tag and keeps the bound entry in item.
 * pageType must be set before binding for the child-page VIP tag to be chosen, and focus toggles
 * the playing icon.
 */
package special.item;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.partner.AppType;

import java.util.Calendar;
import java.util.TimeZone;

import tv.fun.orange.R;
import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.commonres.widget.MarqueeTextView;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;

public class SpecialItemHolder extends ItemViewHolder {

    public static final String TAG = "SpecialItemHolder";

    public MarqueeTextView nameView;

    public MarqueeTextView infoView;

    public ImageView tagView;

    public ImageView playingIcon;

    public ImageView posterView;

    public LinearLayout nameContainer;

    /**
     * Page category checked with MediaConstant.isChildType when choosing the VIP corner tag; it is
     * null unless setPageType was called.
     */
    public String pageType;

    public MediaExtend item;

    /**
     * View types passed to the constructor. H binds the poster, tag and name only; W also binds
     * the info line that bindName fills for news entries with the "mplay" template.
     */
    public static final int ITEM_VIEW_TYPE_H = 0;
    public static final int ITEM_VIEW_TYPE_W = 1;

    /**
     * Child views are looked up by the ids of the chosen layout, so for any other viewType the
     * poster, tag and name fields stay null. The name container and playing icon are looked up for
     * every type, and clicks and focus changes are routed to this holder's listener methods.
     */
    public SpecialItemHolder(View itemView, int viewType) {
        super(itemView);
        itemView.setTag(this);
        switch (viewType) {
            case ITEM_VIEW_TYPE_H:
                posterView = (ImageView) itemView.findViewById(R.id.special_item_h_pic);
                tagView = (ImageView) itemView.findViewById(R.id.tag);
                nameView = (MarqueeTextView) itemView.findViewById(R.id.special_item_h_name);
                break;
            case ITEM_VIEW_TYPE_W:
                posterView = (ImageView) itemView.findViewById(R.id.special_item_w_pic);
                tagView = (ImageView) itemView.findViewById(R.id.tag);
                nameView = (MarqueeTextView) itemView.findViewById(R.id.special_item_w_name);
                infoView = (MarqueeTextView) itemView.findViewById(R.id.special_item_w_info);
                break;
            default:
                break;
        }
        nameContainer = (LinearLayout) itemView.findViewById(R.id.special_item_name_container);
        playingIcon = (ImageView) itemView.findViewById(R.id.playing_icon);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    public MediaExtend getItem() {
        return item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // The playing icon is shown only while the card has focus; bindItem hides it again on
        // rebind so a recycled card never carries it over.
        playingIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a name view and a positive currentTime in milliseconds; otherwise the card is left
     * unchanged.
     */
    public void refreshLiveItem(MediaExtend item, long currentTime) {
        Log.d(TAG, "refreshItemForLive time=" + currentTime);
        if (nameView != null && currentTime > 0) {
            // upinfo holds "<startSeconds>_<endSeconds>"
            String status = item.getUpinfo();
            if (TextUtils.isEmpty(status)) return;
            int indexOf = status.indexOf("_");
            if (indexOf < 0) {
                Log.e(TAG, "refreshItemForLive error: status=" + status);
                return;
            }

            // Seconds are scaled to milliseconds to match currentTime, and a non-numeric half
            // throws NumberFormatException out of this method. For example "100_200" gives start
            // 100000 and end 200000, so a currentTime of 150000 takes the live branch, 250000 the
            // ended branch and 50000 the upcoming branch.
            long startTime = Long.parseLong(status.substring(0, indexOf)) * 1000L;
            long endTime = Long.parseLong(status.substring(indexOf + 1)) * 1000L;
            Log.d(TAG, "refreshItemForLive startTime:" + startTime + ",endTime:" + endTime);
            // Only a time strictly after the end shows the ended text and hides the tag; a time
            // equal to the end still counts as live.
            if (currentTime > endTime) {
                nameView.setContent(GlobalApplication.getApplication().getResources().getString(R.string.live_stop), null);
                tagView.setVisibility(View.GONE);
            } else if (currentTime >= startTime) {
                tagView.setImageResource(R.drawable.tag_live);
                tagView.setVisibility(View.VISIBLE);
                nameView.setContent(GlobalApplication.getApplication().getResources().getString(R.string.live_playing), null);
            } else {
                // Upcoming: both instants are split into fields in the Asia/Shanghai zone, so the
                // date comparison uses that zone's calendar day whatever the device zone is.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
                calendar.setTimeInMillis(currentTime);
                int day1 = calendar.get(Calendar.DATE);
                int month1 = calendar.get(Calendar.MONTH) + 1;
                calendar.setTimeInMillis(startTime);
                int month2 = calendar.get(Calendar.MONTH) + 1;
                int day2 = calendar.get(Calendar.DATE);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes are zero-padded but the hour is not, so hour 9 and minute 5 render as
                // "9:05".
                String s = "" + minute;
                if (minute < 10) s = "0" + s;
                StringBuilder builder = new StringBuilder();
                // A start in the same month and day as the current time gets the same-day prefix.
                // When the current day is exactly one above the start day in the same month, it
                // gets the other prefix; any other pair falls back to month and day numbers.
                if (month1 == month2 && day1 == day2) {
                    builder.append("今天").append(hour).append(":").append(s);
                } else if (month1 == month2 && day1 - day2 == 1) {
                    builder.append("昨天").append(hour).append(":").append(s);
                } else {
                    builder.append(month2).append("月").append(day2).append("日").append(hour).append(":").append(s);
                }
                // Every upcoming label ends with the broadcast suffix and is paired with the
                // preview tag.
                builder.append("播出");
                tagView.setImageResource(R.drawable.tag_predict);
                nameView.setContent(builder.toString(), null);
                tagView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The position tag, the hidden playing icon and the cleared poster are reset first, so a
     * recycled view shows nothing stale while the new image loads. A null item is stored as null
     * and leaves the remaining views as they were.
     */
    public void bindItem(MediaExtend item, boolean isNews, int position) {
        itemView.setTag(R.integer.recycler_view_position, position);
        playingIcon.setVisibility(View.GONE);
        this.item = item;
        if (item != null) {
            Log.d(TAG, "setItem name=" + item.toString());
            posterView.setImageDrawable(null);
            bindName(item, isNews);
            {
                // The tag is made visible up front and only the final else hides it, so every
                // matched branch ends with a visible tag.
                tagView.setVisibility(View.VISIBLE);
                // In the child app the tag is resized and pinned to the top-right corner by
                // editing its layout params in place; nothing here restores the earlier values.
                if (AppType.isOrangeChild()) {
                    RelativeLayout.LayoutParams tagParams = (RelativeLayout.LayoutParams) tagView
                            .getLayoutParams();
                    tagParams.width = DimenUtils.getPixelSize(R.dimen.dimen_87px);
                    tagParams.height = DimenUtils.getPixelSize(R.dimen.dimen_42px);
                    tagParams.topMargin = 0;
                    tagParams.rightMargin = 0;
                    tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tagView.setLayoutParams(tagParams);
                }
                // The first match wins. A server-provided corner image beats template tags, which
                // beat payment tags, which beat 4K and Dolby; for example, a "lplay" item that is
                // also VIP shows the live tag.
                if (!TextUtils.isEmpty(item.getCorner_tag())) {
                    ImageLoadUtils.loadAppImage(item.getCorner_tag(), tagView);
                } else if (MediaConstant.isSpecialTemplate(item.getAction_template())) {
                    tagView.setImageResource(R.drawable.tag_special);
                } else if ("lplay".equalsIgnoreCase(item.getAction_template())) {
                    tagView.setImageResource(R.drawable.tag_live);
                } else if ("carousel".equalsIgnoreCase(item.getAction_template())) {
                    tagView.setImageResource(R.drawable.tag_carouel);
                } else if ("paypack".equalsIgnoreCase(item.getVip_type())) {
                    tagView.setImageResource(R.drawable.tag_commodity_buy);
                } else if (MediaConstant.isVipType(item.getVip_type())) {
                    if (AppType.isOrangeMovie()) {
                        tagView.setImageResource(R.drawable.app_tag_vip);
                    } else if (AppType.isOrangeChild()) {
                        tagView.setImageResource(R.drawable.child_episode_vip);
                    } else if (MediaConstant.isChildType(pageType)) {
                        tagView.setImageResource(R.drawable.app_tag_child_vip);
                    } else {
                        tagView.setImageResource(R.drawable.app_tag_movie_vip);
                    }
                } else if (MediaConstant.isPayType(item.getVip_type())) {
                    tagView.setImageResource(R.drawable.app_tag_pay);
                } else if ("4k".equalsIgnoreCase(item.getCorner_type())) {
                    tagView.setImageResource(R.drawable.tag_4k);
                } else if ("dolby".equalsIgnoreCase(item.getCorner_type())) {
                    tagView.setImageResource(R.drawable.tag_dolby);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
            // News cards use the still image and all others the poster; the poster was cleared
            // above, so the old picture does not flash while loading.
            ImageLoadUtils.loadAppImageWithType(isNews ? item.getStill() : item.getPoster(),
                    posterView, 11);

            // Live entries get their status text at once, using the server-synced clock when it
            // gives a positive value and the device clock otherwise. This overwrites the name set
            // by bindName and may replace the corner tag chosen above.
            if ("lplay".equalsIgnoreCase(item.getAction_template())) {
                long currentTime = FunDateTimer.getCurrentTimeMillis();
                if (currentTime <= 0)
                    currentTime = System.currentTimeMillis();
                refreshLiveItem(item, currentTime);
            }
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * The container is made visible first because a previous entry with an empty name may have
     * hidden it. In news mode, "mplay" entries get a one-line name plus the aword in the info
     * view, which only the W layout binds.
     */
    public final void bindName(MediaExtend item, boolean isNews) {
        nameContainer.setVisibility(View.VISIBLE);
        String name = item.getName();

        if (TextUtils.isEmpty(name)) {
            nameContainer.setVisibility(View.GONE);
        } else if (isNews) {

            if ("mplay".equalsIgnoreCase(item.getAction_template())) {
                nameView.setMultiLine(false);
                nameView.setSingleLine(true);
                nameView.setMaxLines(1);
                nameView.setLines(1);
                nameView.setContent(item.getName(), null);
                infoView.setContent(item.getAword(), null);
            } else {
                nameView.setMultiLine(true);
                nameView.setSingleLine(false);
                nameView.setMaxLines(2);
                nameView.setLines(2);
                // Two-line news titles are sized to the card width minus the name inset on both
                // sides.
                nameView.setWidth(
                        GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_396px)
                                - GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.retrieve_item_name_info_left_offset) * 2);
                // Titles longer than 20 characters drop the text after their last space, so
                // "Breaking report on the weekly market close" becomes "Breaking report on the
                // weekly market". A long title with no space is kept whole and left to the
                // two-line limit.
                if (name.length() > 20) {
                    int index = name.lastIndexOf(" ");
                    if (index != -1) {
                        name = name.substring(0, name.lastIndexOf(" "));
                    }
                }

                nameView.setContent(name, null);
            }
        } else {
            // Outside news, special-template entries show only the name; all others pass the aword
            // as the second part of the content.
            if (MediaConstant.isSpecialTemplate(item.getAction_template())) {
                nameView.setContent(item.getName(), null);
            } else {
                nameView.setContent(item.getName(), item.getAword());
            }
        }
    }
}
