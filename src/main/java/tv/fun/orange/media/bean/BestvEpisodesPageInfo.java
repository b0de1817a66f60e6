/*
 * Holds an episode-list response (retCode, retMsg and an EpisodeData payload) and turns its
 * episodes into a display list. initEpisodes walks item once. It marks each Episode as pay or VIP
 * from episodes_pay_mode, episodes_pay_nums, canplay and getVip_type(), and as hot from red_dot.
 * It also splices in the paid previews from preview_vip once the first episode gets a pay or VIP
 * mark, then adds the ordinary previews at the head or tail according to order. Previews become
 * Episodes through getEpisodeFromPreview. Episode and Preview are Parcelable and read fields in
 * the same order they write them. initEpisodes replaces item, empties preview_vip and sets
 * preLength, but it never clears preview, so each further call inserts the ordinary previews
 * again.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.constants.MediaConstant;

public class BestvEpisodesPageInfo {

    public EpisodeData data;
    public String retCode;
    public String retMsg;

    public EpisodeData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(EpisodeData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class EpisodeData {

        public String bestv_id;
        public String bestv_type;
        /**
         * Read only by getVip_type, which picks one entry's payment type by brand.
         */
        public ArrayList<VipData> payment_info;
        public boolean canplay;
        public boolean is_end;
        public List<Preview> preview;

        public List<Preview> getPreview() {
            return preview;
        }

        public void setPreview(List<Preview> preview) {
            this.preview = preview;
        }

        public String vip_type;
        public boolean is_lose;

        public boolean isCanplay() {
            return canplay;
        }

        public String display_list;
        public List<Episode> item;
        public String name;
        public String mtype;
        public String order;
        public String still;
        public String media_id;
        /**
         * setIs_singleset takes a boxed Boolean that is unboxed into this primitive, so passing
         * null throws NullPointerException.
         */
        public boolean is_singleset;
        public String titbit_video_id;
        public String poster;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        /**
         * The number of episodes, counted from the end of play order, that initEpisodes marks as
         * hot. For example, 2 with 10 episodes marks positions 9 and 10, and 0 marks none.
         */
        public int red_dot;
        public List<Preview> preview_vip;

        public String getBestv_id() {
            return bestv_id;
        }

        public String getBestv_type() {
            return bestv_type;
        }

        public boolean getIs_singleset(){
           return is_singleset;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public boolean isIs_lose() {
            return is_lose;
        }


        public List<Episode> getItem() {
            return item;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public List<Preview> getPreview_vip() {
            return preview_vip;
        }

        public String getStill() {
            return still;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getTitbit_video_id() {
            return titbit_video_id;
        }

        public void setTitbit_video_id(String titbit_video_id) {
            this.titbit_video_id = titbit_video_id;
        }

        public int getRed_dot() {
            return red_dot;
        }

        public void setRed_dot(int red_dot) {
            this.red_dot = red_dot;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }

        public void setIs_lose(boolean is_lose) {
            this.is_lose = is_lose;
        }

        public String getVip_type() {
            // Walks payment_info in list order and returns the payment of the first entry whose
            // brand equals DeviceUtil.getUmengChannel() or "0", whichever comes first. A "0" entry
            // placed before the channel's own entry therefore wins. A null or empty list, or no
            // matching brand, gives null. The vip_type field is not consulted.
            if (payment_info != null && payment_info.size() != 0) {
                for (int i = 0; i < payment_info.size(); i++) {
                    if (DeviceUtil.getUmengChannel().equals(payment_info.get(i).getBrand())) {
                        return payment_info.get(i).getPayment();
                    } else if ("0".equals(payment_info.get(i).getBrand())) {
                        return payment_info.get(i).getPayment();
                    }
                }

            }
            return null;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public ArrayList<VipData> getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(ArrayList<VipData> payment_info) {
            this.payment_info = payment_info;
        }

        public int getEpisodes_pay_nums() {
            return episodes_pay_nums;
        }

        public String getDisplay_list() {
            return display_list;
        }


        public String getEpisodes_pay_mode() {
            return episodes_pay_mode;
        }

        public void setEpisodes_pay_mode(String episodes_pay_mode) {
            this.episodes_pay_mode = episodes_pay_mode;
        }

        public void setEpisodes_pay_nums(int episodes_pay_nums) {
            this.episodes_pay_nums = episodes_pay_nums;
        }

        /**
         * prefix    前 episodes_pay_nums 集免费
         * suffix    后 episodes_pay_nums 集收费
         */
        public String episodes_pay_mode;
        public int episodes_pay_nums;

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }

        public void setBestv_id(String bestv_id) {
            this.bestv_id = bestv_id;
        }

        public void setBestv_type(String bestv_type) {
            this.bestv_type = bestv_type;
        }

        public void setDisplay_list(String display_list) {
            this.display_list = display_list;
        }

        public void setItem(List<Episode> item) {
            this.item = item;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setIs_singleset(Boolean b){
            this.is_singleset = b;
        }

        public void setPreview_vip(List<Preview> preview_vip) {
            this.preview_vip = preview_vip;
        }

        public static class Episode implements Parcelable {
            /**
             * Rebuilds an Episode through the Parcel constructor, so the field order there must
             * match writeToParcel.
             */
            public static final Creator<Episode> CREATOR = new Creator<Episode>() {
                @Override
                public Episode createFromParcel(Parcel in) {
                    return new Episode(in);
                }

                @Override
                public Episode[] newArray(int size) {
                    return new Episode[size];
                }
            };

            public String episode_id;
            public String index;
            public String name;
            public String still;
            public int disable;
            public String create_time;
            /**
             * The default applies only to Episodes built with the no-argument constructor. Both
             * the Parcel constructor and getEpisodeFromPreview overwrite it, possibly with null.
             */
            public String action_template = "mplay";
            public String num;
            public boolean currentPlay;
            public boolean showHot;
            public boolean showVip;
            public boolean showPay;

            /**
             * Reads fields in exactly the order writeToParcel writes them: num comes before still,
             * and the four flags are single bytes where any non-zero value means true. Adding a
             * field means changing both methods together.
             */
            public Episode(Parcel in) {
                episode_id = in.readString();
                index = in.readString();
                name = in.readString();
                num = in.readString();
                still = in.readString();
                disable = in.readInt();
                create_time = in.readString();
                action_template = in.readString();
                currentPlay = in.readByte() != 0;
                showHot = in.readByte() != 0;
                showVip = in.readByte() != 0;
                showPay = in.readByte() != 0;
            }

            public Episode() {

            }

            public boolean isShowPay() {
                return showPay;
            }

            public boolean isShowHot() {
                return showHot;
            }

            public boolean isShowVip() {
                return showVip;
            }

            public void setShowPay(boolean showPay) {
                this.showPay = showPay;
            }

            public void setShowHot(boolean showHot) {
                this.showHot = showHot;
            }

            public void setShowVip(boolean showVip) {
                this.showVip = showVip;
            }

            public boolean isCurrentPlay() {
                return currentPlay;
            }

            public void setCurrentPlay(boolean currentPlay) {
                this.currentPlay = currentPlay;
            }

            public String getEpisode_id() {
                return episode_id;
            }

            public String getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public String getStill() {
                return still;
            }

            public int getDisable() {
                return disable;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAction_template() {
                return action_template;
            }

            public String getNum() {
                return num;
            }

            public void setEpisode_id(String episode_id) {
                this.episode_id = episode_id;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStill(String still) {
                this.still = still;
            }

            public void setDisable(int disable) {
                this.disable = disable;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public void setNum(String num) {
                this.num = num;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(episode_id);
                dest.writeString(index);
                dest.writeString(name);
                dest.writeString(num);
                dest.writeString(still);
                dest.writeInt(disable);
                dest.writeString(create_time);
                dest.writeString(action_template);
                dest.writeByte((byte) (currentPlay ? 1 : 0));
                dest.writeByte((byte) (showHot ? 1 : 0));
                dest.writeByte((byte) (showVip ? 1 : 0));
                dest.writeByte((byte) (showPay ? 1 : 0));
            }
        }

        public static class Preview implements Parcelable {
            public static final Creator<Preview> CREATOR = new Creator<Preview>() {
                @Override
                public Preview createFromParcel(Parcel in) {
                    return new Preview(in);
                }

                @Override
                public Preview[] newArray(int size) {
                    return new Preview[size];
                }
            };

            public String play_id;
            public String still;
            public String action_template;
            public String num;
            public String name;

            /**
             * Reads play_id, action_template, num, name and still, matching the order of
             * writeToParcel below rather than the field declarations.
             */
            public Preview(Parcel in) {
                play_id = in.readString();
                action_template = in.readString();
                num = in.readString();
                name = in.readString();
                still = in.readString();
            }

            public String getPlay_id() {
                return play_id;
            }

            public String getStill() {
                return still;
            }

            public String getAction_template() {
                return action_template;
            }

            public String getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public void setPlay_id(String play_id) {
                this.play_id = play_id;
            }

            public void setStill(String still) {
                this.still = still;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(play_id);
                dest.writeString(action_template);
                dest.writeString(num);
                dest.writeString(name);
                dest.writeString(still);
            }
        }

        /**
         * The number of ordinary preview entries that initEpisodes placed in item. It is set only
         * when preview is non-empty, otherwise it stays at its prior value, and it does not count
         * entries from preview_vip.
         */
        public int preLength;

        public int getPreLength() {
            return preLength;
        }

        //处理预热和免费等逻辑
        public void initEpisodes() {
            // item must be non-null before this runs. The loop rebuilds the list into handledData
            // and then assigns the result back to item.
            List<Episode> handledData = new ArrayList<>();
            int size = item.size();
            // true for ascending order, where list index 0 is play position 1. Any other value,
            // including null, counts positions from the end of the list instead.
            boolean index = "asc".equalsIgnoreCase(order);//正序
            // The last play position that stays free; positions after it get marked. prefix with 3
            // leaves positions 1 to 3 free. suffix with 2 out of 10 gives 8, so positions 9 and 10
            // are marked. With any other mode, only position 1 is free.
            int vipPosition = 1;
            if ("prefix".equals(episodes_pay_mode)) {
                // 前 episodes_pay_nums 集免费
                vipPosition = episodes_pay_nums;
            } else if ("suffix".equals(episodes_pay_mode)) {
                // 后 episodes_pay_nums 集收费
                vipPosition = size - episodes_pay_nums;
            }
            // A suffix count larger than the list size gives a negative value, so it is clamped to
            // 0 and every episode is marked.
            if (vipPosition < 0) vipPosition = 0;
            // Stays true from the first marked episode onward. The paid previews are inserted at
            // that point, and later calls to addVipPreViews find preview_vip empty and add
            // nothing.
            boolean isWroteVip = false;
            for (int i = 0; i < size; i++) {
                //处理预热
                Episode episode = item.get(i);
                if (needShowVipMark(canplay, vipPosition, i, index, size)) {
                    // Pay takes precedence over VIP. If getVip_type() is neither kind, no mark is
                    // set, but the paid previews are still inserted.
                    if (MediaConstant.isPayType(getVip_type())) {
                        episode.setShowPay(true);
                    } else if (MediaConstant.isVipType(getVip_type())) {
                        episode.setShowVip(true);
                    }
                    isWroteVip = true;
                }
                if (needShowHotMark(red_dot, i, index, size)) {
                    episode.setShowHot(true);
                }
                if (isWroteVip) handledData = addVipPreViews(index, handledData);
                handledData.add(episode);
            }
            // Ordinary previews go last so they sit at the very tail in ascending order or at the
            // very head otherwise.
            item = addPreViews(index, handledData);
        }

        /**
         * 添加收费的预热
         */
        private List<Episode> addVipPreViews(boolean pre, List<Episode> handledData) {
            // needShowVipMark already returns false when canplay is true, so this check only
            // matters for a direct call. Clearing the list afterwards makes the insertion happen
            // once.
            if (!canplay && preview_vip != null && preview_vip.size() != 0){
                // Iterating from the end gives opposite results by direction. For previews [p0,
                // p1], ascending order appends p1 then p0, just before the first marked episode.
                // Descending order inserts each at index 0, giving p0, p1 at the head of the list.
                for (int i = preview_vip.size() - 1; i >= 0; i--) {
                    Episode episode = getEpisodeFromPreview(preview_vip.get(i));
                    if (pre) {
                        handledData.add(episode);
                    } else {
                        handledData.add(0, episode);
                    }
                }
                preview_vip.clear();
            }
            return handledData;
        }




        /**
         * 添加预热
         */
        private List<Episode> addPreViews(boolean pre, List<Episode> handledData) {
            if (preview != null && preview.size() != 0) {
                // Same order rules as the paid previews: [p0, p1] ends the list as p1, p0 when
                // ascending, and starts it as p0, p1 otherwise.
                for (int i = preview.size() - 1; i >= 0; i--) {
                    Episode episode = getEpisodeFromPreview(preview.get(i));
                    if (pre) {
                        handledData.add(episode);
                    } else {
                        handledData.add(0, episode);
                    }
                }
                preLength = preview.size();
            }
            return handledData;
        }

        private Episode getEpisodeFromPreview(Preview preview) {
            Episode episode = new Episode();
            episode.setNum(preview.getNum());
            // A Preview has no index of its own, so num is used for both num and index. disable
            // and the display flags stay at 0 and false.
            episode.setIndex(preview.getNum());
            episode.setEpisode_id(preview.getPlay_id());
            episode.setStill(preview.getStill());
            episode.setName(preview.getName());
            episode.setAction_template(preview.getAction_template());
            return episode;
        }

        //显示热
        private boolean needShowHotMark(int redCount, int index, boolean pre, int size) {
            // Converts the list index into a 1-based play position. When ascending, index 0 is
            // position 1. Otherwise, with size 10, index 0 is position 10 and index 9 is position
            // 1.
            int currentPlaying = pre ? index + 1 : size - index;
            if (currentPlaying > size - redCount) {
                return true;
            }
            return false;
        }


        private boolean needShowVipMark(boolean canplay, int vipPosition, int index, boolean pre, int size) {
            if (canplay) {
                return false;
            }
            // The same index-to-position mapping as the hot mark. An episode is marked once its
            // play position passes vipPosition. For example, with size 10, vipPosition 3 and
            // descending order, indexes 0 to 6 are marked and indexes 7 to 9 are not.
            int currentPlaying = pre ? index + 1 : size - index;
            if (currentPlaying > vipPosition) {
                return true;
            }
            return false;
        }
    }
}
