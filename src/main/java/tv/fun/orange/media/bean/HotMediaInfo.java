/*
 * Carries one hot-media item's catalogue data and passes it between Android components as a
 * Parcelable. Three lookups pick an id out of the alternatives list by its source code. When that
 * list is null or empty, they fall back to mediaid and source instead. The parcel writer and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR connects that
 * constructor to the platform. Only the fields they handle survive a parcel round trip.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription HotMediaInfo 热门媒资详情
 */

public class HotMediaInfo implements Parcelable {

    public String action_template;
    public String area;
    public String bestv_id;
    public String category;
    public List<String> director;
    public List<String> actor;
    public String channel;
    public String channelen;
    public String corner_type;
    public boolean ended;
    public String landscape;
    public String name;
    public String portrait;
    public String release_year;
    public String release_data;
    public String vip_type;
    public String desc;
    public String description;
    /**
     * A long; the id lookups turn it into text by appending an empty string, so 42 becomes "42".
     */
    public long mediaid;
    public String mtype;
    public double score;
    public String upinfo;
    /**
     * Source code for mediaid itself; the id lookups consult it only when alternatives is null or
     * empty.
     */
    public String source;
    public int total_num;
    public List<String> areas;
    /**
     * Each entry pairs a source code with an id. When this list has entries, the id lookups use
     * only it and ignore source and mediaid.
     */
    public List<SourceId> alternatives;
    /**
     * Starts at -1 for the no-argument constructor; the Parcel constructor replaces it with
     * whatever value was written.
     */
    public int floor_block_id = -1;

    public HotMediaInfo() {
    }

    public String getAction_template() {
        return action_template;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public List<String> getDirector() {
        return director;
    }

    public void setDirector(List<String> director) {
        this.director = director;
    }

    public List<String> getActor() {
        return actor;
    }

    public void setActor(List<String> actor) {
        this.actor = actor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getRelease_data() {
        return release_data;
    }

    public void setRelease_data(String release_data) {
        this.release_data = release_data;
    }

    public int getFloor_block_id() {
        return floor_block_id;
    }

    public void setFloor_block_id(int floor_block_id) {
        this.floor_block_id = floor_block_id;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public List<String> getAreas() {
        return areas;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getRelease_year() {
        return release_year;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getUpinfo() {
        return upinfo;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCorner_type() {
        return corner_type;
    }

    public void setCorner_type(String corner_type) {
        this.corner_type = corner_type;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLandscape() {
        return landscape;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public long getMediaid() {
        return mediaid;
    }

    public void setMediaid(long mediaid) {
        this.mediaid = mediaid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public List<SourceId> getAlternatives() {
        return alternatives;
    }

    public void setAlternatives(List<SourceId> alternatives) {
        this.alternatives = alternatives;
    }

    public boolean isEnded() {
        return ended;
    }

    public String getChannelen() {
        return channelen;
    }

    public void setChannelen(String channelen) {
        this.channelen = channelen;
    }

    public String getBestv_id() {
        return bestv_id;
    }

    public void setBestv_id(String bestv_id) {
        this.bestv_id = bestv_id;
    }

    /**
     * Returns the id of the first alternative whose source is "17171". With no alternatives, it
     * returns mediaid as text if source is "17171", else null. Example: an empty list, source
     * "17171" and mediaid 42 give "42". A list holding only {"17172","a"} gives null even when
     * source is "17171".
     */
    public String getQiyiId() {
        if (alternatives == null || alternatives.size() == 0) {
            if ("17171".equals(source)) {
                return mediaid + "";
            } else {
                return null;
            }
        }
        for (int i = 0; i < alternatives.size(); i++) {
            SourceId id = alternatives.get(i);
            if ("17171".equals(id.getSource())) {
                return id.getId();
            }
        }
        return null;
    }

    /**
     * Same steps as getQiyiId but with "17172". Example: [{"17171","a"},{"17172","b"}] gives "b";
     * no alternatives, source "17172" and mediaid 7 give "7".
     */
    public String getYoukuId() {
        if (alternatives == null || alternatives.size() == 0) {
            if ("17172".equals(source)) {
                return mediaid + "";
            } else {
                return null;
            }
        }
        for (int i = 0; i < alternatives.size(); i++) {
            SourceId id = alternatives.get(i);
            if ("17172".equals(id.getSource())) {
                return id.getId();
            }
        }
        return null;
    }

    /**
     * Takes the first alternative whose source is neither "17171" nor "17172". With no
     * alternatives, it returns mediaid as text unless source is one of those two codes. Example:
     * [{"17171","a"},{"9","c"},{"8","d"}] gives "c"; a list holding only those two codes gives
     * null.
     */
    public String getFunId() {
        if (alternatives == null || alternatives.size() == 0) {
            if ("17171".equals(source) || "17172".equals(source)) {
                return null;
            } else {
                return mediaid + "";
            }
        }
        for (int i = 0; i < alternatives.size(); i++) {
            SourceId id = alternatives.get(i);
            if ("17171".equals(id.getSource()) || "17172".equals(id.getSource())) {
                continue;
            } else {
                return id.getId();
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor must read exactly the same
        // sequence. Any field added, dropped or moved here without the same change there shifts
        // every later read. director, actor, areas, description, release_data, mtype and total_num
        // are not written, so they arrive as null or 0.
        dest.writeLong(this.mediaid);
        dest.writeString(this.name);
        dest.writeString(this.portrait);
        dest.writeString(this.landscape);
        dest.writeString(this.channelen);
        dest.writeString(this.channel);
        dest.writeString(this.release_year);
        dest.writeString(this.vip_type);
        dest.writeString(this.bestv_id);
        dest.writeDouble(this.score);
        dest.writeString(this.desc);
        dest.writeString(this.corner_type);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.ended ? (byte) 1 : (byte) 0);
        dest.writeString(this.upinfo);
        dest.writeString(this.action_template);
        dest.writeString(this.source);
        dest.writeString(this.category);
        dest.writeString(this.area);
        dest.writeInt(floor_block_id);
        dest.writeList(this.alternatives);
    }

    /**
     * Rebuilds an instance for CREATOR by reading back the values in writeToParcel's order.
     */
    public HotMediaInfo(Parcel in) {
        this.mediaid = in.readLong();
        this.name = in.readString();
        this.portrait = in.readString();
        this.landscape = in.readString();
        this.channelen = in.readString();
        this.channel = in.readString();
        this.release_year = in.readString();
        this.vip_type = in.readString();
        this.bestv_id = in.readString();
        this.score = in.readDouble();
        this.desc = in.readString();
        this.corner_type = in.readString();
        this.ended = in.readByte() != 0;
        this.upinfo = in.readString();
        this.action_template = in.readString();
        this.source = in.readString();
        this.category = in.readString();
        this.area = in.readString();
        this.floor_block_id = in.readInt();
        // readList appends into an existing list, so one is created first. After unparcelling,
        // alternatives is never null. An empty list still sends the id lookups to their source and
        // mediaid fallback.
        this.alternatives = new ArrayList<SourceId>();
        // Passing SourceId's class loader lets the parcel locate that class when rebuilding each
        // element.
        in.readList(this.alternatives, SourceId.class.getClassLoader());
    }

    /**
     * Android finds this field by name to create instances from a parcel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<HotMediaInfo> CREATOR = new Creator<HotMediaInfo>() {
        @Override
        public HotMediaInfo createFromParcel(Parcel source) {
            return new HotMediaInfo(source);
        }

        @Override
        public HotMediaInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new HotMediaInfo[size];
        }
    };
}
