/*
 * Holds a parsed episode-list response: a return code and message around an EpisodeData that
 * carries media details, pay settings, the episode list and preview entries. After the fields are
 * filled, initEpisodes rebuilds item in place. It flags each episode for the pay, vip and hot
 * badges, inserts the vip preview entries once where the paid range begins, and adds the ordinary
 * previews at the head or the tail depending on order. markEpisodes sets only the pay and vip
 * flags. getEpisodeById and canPlay read item back, so before either pass runs, canPlay returns
 * true for any episode it finds.
 */
package tv.fun.orange.media.bean;

import android.text.TextUtils;

import app.core.util.DeviceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.constants.MediaConstant;

/**
 * Top-level response wrapper; its accessors only read and write the three public fields.
 */
public class EpisodesPageInfo
{
    public String retCode;

    public String retMsg;

    public EpisodeData data;

    public String getRetCode()
    {
        return retCode;
    }

    public void setRetCode(String retCode)
    {
        this.retCode = retCode;
    }

    public String getRetMsg()
    {
        return retMsg;
    }

    public void setRetMsg(String retMsg)
    {
        this.retMsg = retMsg;
    }

    public EpisodeData getData()
    {
        return data;
    }

    public void setData(EpisodeData data)
    {
        this.data = data;
    }

    /**
     * Episode payload whose flag and preview logic depends on order, source, canplay and the
     * pay-mode fields, so those should be set before initEpisodes or markEpisodes runs.
     */
    public static class EpisodeData {
        /**
         * Compared with "17172" in markEpisode and getLongVideoSource; that value switches the
         * free-range rule and the vip badge rule.
         */
        public String source;

        public String titbit_video_id;

        /**
         * Number of episodes, counted down from the highest episode number, that needShowHotMark
         * flags as hot; 0 flags none.
         */
        public int red_dot;

        public int getRed_dot() {
            return red_dot;
        }

        public void setRed_dot(int red_dot) {
            this.red_dot = red_dot;
        }

        public String bestv_id;

        public String bestv_type;

        public String name;

        public String poster;

        public String still;

        public String mtype;

        /**
         * Written only by setVip_type and read only by getYoukuVipType; getVip_type ignores it.
         */
        public String vip_type;

        /**
         * Only "asc", in any letter case, counts as ascending; any other value, null included,
         * makes the mark rules and the preview placement treat item as descending.
         */
        public String order;

        /**
         * Read by markEpisode: "prefix" leaves the first episodes_pay_nums episodes free, "suffix"
         * leaves all but the last episodes_pay_nums free, and any other value leaves only episode
         * 1 free.
         */
        public String episodes_pay_mode;

        public int episodes_pay_nums;

        public String media_id;

        public boolean is_end;

        public boolean is_edu;

        public boolean is_lose;

        /**
         * When true, needShowVipMark flags nothing and addVipPreViews inserts nothing, so no
         * episode gets a pay or vip badge.
         */
        public boolean canplay;

        public boolean is_privilege;

        public boolean is_singleset;

        public String action_template;

        public String display_list;

        /**
         * Episode list that initEpisodes replaces with a new list that also holds preview entries,
         * so afterwards positions in it no longer match episode numbers.
         */
        public List<Episode> item;

        public List<Preview> preview;

        /**
         * Cleared by addVipPreViews once its entries are inserted, so they reach item at most once
         * even across repeated initEpisodes calls.
         */
        public List<Preview> preview_vip;

        /**
         * Set by addPreViews to the number of preview entries it added; left unchanged when
         * preview is null or empty.
         */
        public int preLength;

        public MediaExtend next_media;

        /**
         * Per-brand payment entries from which getVip_type picks the membership type.
         */
        public ArrayList<VipData> payment_info;

        public String getBestv_id() {
            return bestv_id;
        }

        public void setBestv_id(String bestv_id) {
            this.bestv_id = bestv_id;
        }

        public String getBestv_type() {
            return bestv_type;
        }

        public void setBestv_type(String bestv_type) {
            this.bestv_type = bestv_type;
        }

        public int getPreLength() {
            return preLength;
        }

        public void setPreLength(int preLength) {
            this.preLength = preLength;
        }

        /**
         * Same value as isIs_singleset; both getter forms exist side by side.
         */
        public boolean getIs_singleset() {
            return is_singleset;
        }

        public boolean isIs_singleset() {
            return is_singleset;
        }

        public void setIs_singleset(boolean is_singleset) {
            this.is_singleset = is_singleset;
        }

        /**
         * Boxed overload; a null argument throws NullPointerException when it is unboxed into the
         * primitive field.
         */
        public void setIs_singleset(Boolean is_singleset) {
            this.is_singleset = is_singleset;
        }

        /**
         * Sets the raw field that getYoukuVipType returns; getVip_type does not read it.
         */
        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }


        public String getDisplay_list() {
            return display_list;
        }

        public void setDisplay_list(String display_list) {
            this.display_list = display_list;
        }

        public int getEpisodes_pay_nums() {
            return episodes_pay_nums;
        }

        public void setEpisodes_pay_nums(int episodes_pay_nums) {
            this.episodes_pay_nums = episodes_pay_nums;
        }

        public String getEpisodes_pay_mode() {
            return episodes_pay_mode;
        }

        public void setEpisodes_pay_mode(String episodes_pay_mode) {
            this.episodes_pay_mode = episodes_pay_mode;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }

        public boolean isIs_edu() {
            return is_edu;
        }

        public void setIs_edu(boolean is_edu) {
            this.is_edu = is_edu;
        }

        public boolean isIs_lose() {
            return is_lose;
        }

        public void setIs_lose(boolean is_lose) {
            this.is_lose = is_lose;
        }

        public boolean isCanplay() {
            return canplay;
        }

        public void setCanplay(boolean canplay) {
            this.canplay = canplay;
        }

        public boolean isIs_privilege() {
            return is_privilege;
        }

        public void setIs_privilege(boolean is_privilege) {
            this.is_privilege = is_privilege;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitbit_video_id() {
            return titbit_video_id;
        }

        public void setTitbit_video_id(String titbit_video_id) {
            this.titbit_video_id = titbit_video_id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getStill() {
            return still;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getAction_template() {
            return action_template;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public MediaExtend getNext_media() {
            return next_media;
        }

        public void setNext_media(MediaExtend next_media) {
            this.next_media = next_media;
        }

        public ArrayList<VipData> getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(ArrayList<VipData> payment_info) {
            this.payment_info = payment_info;
        }

        public List<Preview> getPreview() {
            return preview;
        }

        public void setPreview(List<Preview> preview) {
            this.preview = preview;
        }

        public List<Preview> getPreview_vip() {
            return preview_vip;
        }

        public void setPreview_vip(List<Preview> preview_vip) {
            this.preview_vip = preview_vip;
        }

        /**
         * Alias of getItem; both read the same item field.
         */
        public List<Episode> getEpisodes() {
            return item;
        }

        public void setEpisodes(List<Episode> item) {
            this.item = item;
        }
        public List<Episode> getItem() {
            return item;
        }

        public void setItem(List<Episode> item) {
            this.item = item;
        }

        /**
         * Returns the raw vip_type field, unlike getVip_type, which derives the type from
         * payment_info.
         */
        public String getYoukuVipType() {
            return vip_type;
        }

        /**
         * Scans payment_info in list order and returns the payment of the first entry whose brand
         * equals DeviceUtil.getUmengChannel() or equals "0". A "0" entry placed before the
         * channel's own entry therefore wins. Returns null when the list is null, empty or has no
         * matching brand. markEpisode calls this once or twice for each episode past the free
         * range, so the scan repeats per episode.
         */
        public String getVip_type() {
            //会员类型
            if (payment_info == null || payment_info.size() == 0) {
                return null;
            }
            String paymenttype = null;
            for (int i = 0; i < payment_info.size(); i++){
                if (DeviceUtil.getUmengChannel().equals(payment_info.get(i).getBrand())){
                    return payment_info.get(i).getPayment();
                }
                else if ("0".equals(payment_info.get(i).getBrand())){
                    return payment_info.get(i).getPayment();
                }
            }
            return paymenttype;
        }

        /**
         * Returns the first non-null episode in item whose id matches, ignoring letter case, or
         * null for an empty id or no match. After initEpisodes, preview entries are searched too,
         * under their play_id.
         */
        public Episode getEpisodeById(String episode_id) {
            if (TextUtils.isEmpty(episode_id))
                return null;
            List<Episode> eps = getEpisodes();
            if (eps != null) {
                for (int i = 0; i < eps.size(); i++) {
                    if (eps.get(i) != null && episode_id.equalsIgnoreCase(eps.get(i).getEpisode_id()))
                        return eps.get(i);
                }
            }
            return null;
        }

        /**
         * False when the id is unknown or the episode carries a vip or pay flag. The flags come
         * from initEpisodes or markEpisodes, so before they run any known id gives true.
         */
        public boolean canPlay(String episodeId) {
            Episode episode = getEpisodeById(episodeId);
            return episode != null && !episode.isShowVip() && !episode.isShowPay();
        }

        /**
         * Returns "17172" only for that exact source; every other value, null included, maps to
         * the fixed fallback string.
         */
        public String getLongVideoSource() {
            if ("17172".equals(source)) {
                return "17172";
            }else {
                return "funshion";
            }
        }

        /**
         * Must run at most once per list: it reads item as plain episodes and replaces it with a
         * list that also holds previews. Ascending example: 10 episodes, suffix mode with 3 paid,
         * two vip previews A and B. Episodes 1 to 7 are copied, then B and A go in, then episodes
         * 8 to 10 with badges, and the ordinary previews are appended at the end.
         */
        public void initEpisodes() {
            //添加item内试看剧集与vip/付费标记
            List<Episode> tempList = new ArrayList<>();
            // Null item is left as is, and previews are not added, so preLength keeps its old
            // value.
            if (item == null) return;
            int listSize = item.size();
            boolean isAsc = "asc".equalsIgnoreCase(order);
            // Latches to true at the first episode past the free range and stays true.
            // addVipPreViews is then called on every later pass but adds entries only on the
            // first, because it clears preview_vip.
            boolean isVipOp = false;
            for (int position = 0; position < listSize; position ++) {
                // A null element in item would throw at the flag setters in markEpisode.
                Episode entity = item.get(position);
                if (markEpisode(entity, position, listSize)) {
                    isVipOp = true;
                }
                // With 10 episodes and red_dot 2, the episodes numbered 9 and 10 get the hot
                // badge, whatever the order.
                if (needShowHotMark(red_dot, position, isAsc, listSize)) {//添加NEW打标状态
                    entity.setShowHot(true);
                }
                if (isVipOp) {
                    // Called before the current episode is added. In ascending order the vip
                    // previews land just before the first paid episode. In descending order the
                    // paid episodes come first, so they land at the head of the list.
                    tempList = addVipPreViews(isAsc, tempList);
                }
                tempList.add(entity);
            }
            //添加前置剧集
            tempList = addPreViews(isAsc, tempList);
            // Replaces the list object, so references to the old item list taken earlier do not
            // see the previews.
            item = tempList;
        }

        /**
         * Sets the vip and pay flags of item as initEpisodes does, without adding the previews. For
         * a list that initEpisodes has not rebuilt yet: the rule counts positions without previews.
         */
        public void markEpisodes() {
            if (item == null) return;
            for (int position = 0; position < item.size(); position ++) {
                // Passes the current item.size() as listSize; preview entries already in item
                // would shift every position.
                markEpisode(item.get(position), position, item.size());
            }
        }

        /**
         * Sets the vip or pay flag of the episode at position of a list of listSize episodes
         * (previews not counted) and returns true when it lies past the free range.
         */
        private boolean markEpisode(Episode entity, int position, int listSize) {
            boolean isAsc = "asc".equalsIgnoreCase(order);
            // eppIndex is the number of free episodes, counted from episode 1; an episode is past
            // the free range when its 1-based number exceeds it.
            int eppIndex = 1;
            // With source "17172", eppIndex stays 1, so every episode but the first is past the
            // free range.
            if (!"17172".equals(source)) {
                if ("prefix".equals(episodes_pay_mode)) {// 前点播后收费
                    eppIndex = episodes_pay_nums;
                } else if ("suffix".equals(episodes_pay_mode)) {// 后点播前收费
                    // Example: 10 episodes with 3 paid gives eppIndex 7, so episodes 8, 9 and 10
                    // are past the free range.
                    eppIndex = listSize - episodes_pay_nums;
                } else {// 全部收费mode为空
                    eppIndex = 1;
                }
            }
            // Clamped at 0: a suffix count larger than the list, or a negative count, would give a
            // negative index; 0 puts every episode past the free range.
            eppIndex = Math.max(eppIndex, 0);
            if (!needShowVipMark(canplay, eppIndex, position, isAsc, listSize)) {
                return false;
            }
            if ("17172".equals(source)) {
                // Sets showVip to the comparison result, so a "17172" episode whose own vip_type
                // differs gets showVip false but still counts as past the free range.
                entity.setShowVip("youkuvip".equals(entity.getVip_type()));//优酷vip剧集加标记
            } else {
                // The pay check runs first, so a type accepted by both MediaConstant checks gets
                // only showPay.
                if (MediaConstant.isPayType(getVip_type())) {//付费增加标记
                    entity.setShowPay(true);
                }else if (MediaConstant.isVipType(getVip_type())) {//会员增加标记
                    entity.setShowVip(true);
                }
            }
            // Returns true even when no flag was set, for example a type neither check accepts.
            // initEpisodes still inserts the vip previews in that case.
            return true;
        }

        private List<Episode> addPreViews(boolean isAsc, List<Episode> list) {
            if (preview == null || preview.size() == 0) {
                return list;
            }
            Episode temp;
            //添加提前集
            for (int i = preview.size() - 1; i >= 0; i--) {
                temp = getEpisodeFromPreview(preview.get(i));
                if (isAsc) {
                    list.add(temp);
                }else {
                    list.add(0, temp);
                }
            }
            // Unlike preview_vip, preview is not cleared, so another initEpisodes call would add
            // these entries again.
            preLength = preview.size();
            return list;
        }

        private List<Episode> addVipPreViews(boolean isAsc, List<Episode> list) {
            // Checks the canplay field; needShowVipMark already returns false when it is true, so
            // this path is reached only when canplay is false.
            if (canplay) {
                return list;
            }
            if (preview_vip == null || preview_vip.size() == 0) {
                return list;
            }
            Episode temp;
            //添加vip提前集
            for (int i = preview_vip.size() - 1; i >= 0; i--) {
                temp = getEpisodeFromPreview(preview_vip.get(i));
                if (isAsc) {
                    list.add(temp);
                }else {
                    list.add(0, temp);
                }
            }
            preview_vip.clear();
            return list;
        }

        /**
         * Builds a list entry from a preview. num fills both num and index, and play_id becomes
         * episode_id, which is how getEpisodeById finds previews. The preview's action_template
         * replaces the "mplay" default even when it is null. The flags stay false, so canPlay
         * treats a preview entry as playable.
         */
        private Episode getEpisodeFromPreview(Preview previewEntity) {
            Episode entity = new Episode();
            entity.setNum(previewEntity.getNum());
            entity.setIndex(previewEntity.getNum());
            entity.setEpisode_id(previewEntity.getPlay_id());
            entity.setStill(previewEntity.getStill());
            entity.setName(previewEntity.getName());
            entity.setAction_template(previewEntity.getAction_template());
            return entity;
        }

        private boolean needShowHotMark(int red_dot, int position, boolean isAsc, int listSize) {
            // Maps the position to a 1-based episode number: ascending position 0 is episode 1;
            // descending position 0 in a 10-item list is episode 10.
            position = isAsc ? position + 1 : listSize - position;
            // With listSize 10 and red_dot 3, numbers 8, 9 and 10 pass; a red_dot of 0 needs a
            // number above 10, so none pass.
            return position > listSize - red_dot;
        }

        private boolean needShowVipMark(boolean canplay, int eppIndex, int position, boolean isAsc, int listSize) {
            if (canplay) {// 开通权益
               return false;
            }
            // Same mapping as needShowHotMark. Example: descending, 10 items, eppIndex 7:
            // positions 0 to 2 map to 10, 9 and 8 and are flagged; position 3 maps to 7 and is
            // not.
            position = isAsc ? position + 1 : listSize - position;
            return position > eppIndex;
        }

        /**
         * One entry of item, either an episode from the response or a preview converted by
         * getEpisodeFromPreview; the four boolean flags are set by this class, not read from the
         * response by the code here.
         */
        public static class Episode implements Serializable {
            public String media_id;

            public String episode_id;

            public String original_id;

            public String index;

            public String name;

            public String aword;

            public String num;

            public String still;

            public int disable;

            public String create_time;

            /**
             * Defaults to "mplay"; getEpisodeFromPreview overwrites it with the preview's value.
             */
            public String action_template = "mplay";

            public boolean currentPlay;

            /**
             * Set by initEpisodes from red_dot; markEpisodes leaves it unchanged.
             */
            public boolean showHot;

            /**
             * Set by markEpisode. canPlay treats either this flag or showPay as not playable.
             */
            public boolean showVip;

            public boolean showPay;

            public String vip_type;

            public int duration;

            public String source;

            public int preview_duration;

            public boolean isCurrentPlay() {
                return currentPlay;
            }

            public void setCurrentPlay(boolean currentPlay) {
                this.currentPlay = currentPlay;
            }
            public boolean isShowHot() {
                return showHot;
            }

            public void setShowHot(boolean showHot) {
                this.showHot = showHot;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMedia_id() {
                return media_id;
            }

            public void setMedia_id(String media_id) {
                this.media_id = media_id;
            }

            public String getEpisode_id() {
                return episode_id;
            }

            public void setEpisode_id(String episode_id) {
                this.episode_id = episode_id;
            }

            public String getOriginal_id() {
                return original_id;
            }

            public void setOriginal_id(String original_id) {
                this.original_id = original_id;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAword() {
                return aword;
            }

            public void setAword(String aword) {
                this.aword = aword;
            }

            public String getStill() {
                return still;
            }

            public void setStill(String still) {
                this.still = still;
            }

            public int getDisable() {
                return disable;
            }

            public void setDisable(int disable) {
                this.disable = disable;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAction_template() {
                return action_template;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public boolean isShowVip() {
                return showVip;
            }

            public void setShowVip(boolean showVip) {
                this.showVip = showVip;
            }

            public boolean isShowPay() {
                return showPay;
            }

            public void setShowPay(boolean showPay) {
                this.showPay = showPay;
            }

            public String getVip_type() {
                return vip_type;
            }

            public void setVip_type(String vip_type) {
                this.vip_type = vip_type;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getPreview_duration() {
                return preview_duration;
            }

            public void setPreview_duration(int preview_duration) {
                this.preview_duration = preview_duration;
            }

            @Override
            public String toString() {
                return "Episode{" +
                        "media_id='" + media_id + '\'' +
                        ", episode_id='" + episode_id + '\'' +
                        ", original_id='" + original_id + '\'' +
                        ", index='" + index + '\'' +
                        ", name='" + name + '\'' +
                        ", aword='" + aword + '\'' +
                        ", num='" + num + '\'' +
                        ", still='" + still + '\'' +
                        ", disable=" + disable +
                        ", create_time='" + create_time + '\'' +
                        ", action_template='" + action_template + '\'' +
                        ", currentPlay=" + currentPlay +
                        ", showHot=" + showHot +
                        ", showVip=" + showVip +
                        ", showPay=" + showPay +
                        ", vip_type='" + vip_type + '\'' +
                        ", duration='" + duration + '\'' +
                        ", source='" + source + '\'' +
                        ", preview_duration=" + preview_duration +
                        '}';
            }
        }

        /**
         * Preview entry as received; it becomes an Episode only through getEpisodeFromPreview.
         */
        public static class Preview implements Serializable{

            public String num;

            public String still;

            public String action_template;

            public String name;

            /**
             * Copied into Episode.episode_id, which getEpisodeById and canPlay then match against.
             */
            public String play_id;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getStill() {
                return still;
            }

            public void setStill(String still) {
                this.still = still;
            }

            public String getAction_template() {
                return action_template;
            }

            public void setAction_template(String action_template) {
                this.action_template = action_template;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlay_id() {
                return play_id;
            }

            public void setPlay_id(String play_id) {
                this.play_id = play_id;
            }
        }

        @Override
        public String toString() {
            // Prints only a subset of fields. payment_info prints through its own toString, or a
            // fixed note when it is null.
            return "EpisodeData{" +
                    "mtype='" + mtype + '\'' +
                    ", still='" + still + '\'' +
                    ", canplay='" + canplay + '\'' +
                    ", vip_type='" + vip_type + '\'' +
                    ", media_id='" + media_id + '\'' +
                    ", next_media='" + next_media + '\'' +
                    ", action_template='" + action_template + '\'' +
                    ", payment_info='" + (payment_info != null ? payment_info.toString() : "payment_info is null") + '\'' +
                    '}';
        }
    }
}
