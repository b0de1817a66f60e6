/*
 * Holds the display and playback fields of one media item and carries them between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * sequence, so the two lists must always change together. The int fields head, tail, episode and
 * floor_block_id start at -1 and keep that value until a setter or the parcel supplies another.
 * Getters and setters are plain field reads and writes with no checks.
 */
package tv.fun.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseDataWrapper implements Parcelable {

    /**
     * Defaults to false; in a parcel it travels as a single byte rather than as a boolean.
     */
    public boolean advanceNotice = false;
    public String name;
    public String typeChinese;
    public String type;
    public String category;
    public String id;
    public String landscape;
    public String portrait;
    /**
     * head, tail and episode start at -1, not 0, so an object whose value was never set differs
     * from one explicitly set to 0.
     */
    public int head = -1;
    public int tail = -1;
    public int episode = -1;
    public String score;
    public String funshionMediaId;
    public String qiyiMediaId;
    public String youkuId;
    /**
     * Also starts at -1, and is the only int in the parcel layout that comes after the media id
     * strings, written right after youkuId.
     */
    public int floor_block_id = -1;
    public String action_template;
    public String vip_type;

    public String getAction_template() {
        return action_template;
    }

    public String getCategory() {
        return category;
    }

    public int getEpisode() {
        return episode;
    }

    public int getFloor_block_id() {
        return floor_block_id;
    }

    public String getFunshionMediaId() {
        return funshionMediaId;
    }

    public int getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getQiyiMediaId() {
        return qiyiMediaId;
    }

    public String getScore() {
        return score;
    }

    public int getTail() {
        return tail;
    }

    public String getType() {
        return type;
    }

    public String getTypeChinese() {
        return typeChinese;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getYoukuId() {
        return youkuId;
    }

    public boolean isAdvanceNotice() {
        return advanceNotice;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public void setAdvanceNotice(boolean advanceNotice) {
        this.advanceNotice = advanceNotice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setFloor_block_id(int floor_block_id) {
        this.floor_block_id = floor_block_id;
    }

    public void setFunshionMediaId(String funshionMediaId) {
        this.funshionMediaId = funshionMediaId;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setQiyiMediaId(String qiyiMediaId) {
        this.qiyiMediaId = qiyiMediaId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeChinese(String typeChinese) {
        this.typeChinese = typeChinese;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public void setYoukuId(String youkuId) {
        this.youkuId = youkuId;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<BaseDataWrapper> CREATOR = new Creator<BaseDataWrapper>() {
        @Override
        public BaseDataWrapper createFromParcel(Parcel source) {
            return new BaseDataWrapper(source);
        }

        @Override
        public BaseDataWrapper[] newArray(int size) {
            return new BaseDataWrapper[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True becomes byte 1 and false byte 0; the constructor maps any nonzero byte back to
        // true. Every later write must keep its position, since the reader has no field names and
        // relies purely on order: swapping two writeString calls would silently swap those fields,
        // and moving an int among the strings would misread every field after it.
        dest.writeByte(this.advanceNotice ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.typeChinese);
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.id);
        dest.writeString(this.landscape);
        dest.writeString(this.portrait);
        dest.writeInt(this.head);
        dest.writeInt(this.tail);
        dest.writeInt(this.episode);
        dest.writeString(this.score);
        dest.writeString(this.funshionMediaId);
        dest.writeString(this.qiyiMediaId);
        dest.writeString(this.youkuId);
        dest.writeInt(this.floor_block_id);
        dest.writeString(this.action_template);
        dest.writeString(this.vip_type);
    }

    /**
     * Leaves every field at its declared default: strings null, advanceNotice false, and the four
     * int fields at -1.
     */
    public BaseDataWrapper() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, the ninth to
     * eleventh reads are head, tail and episode as ints, matching the writes that follow portrait.
     * A parcel written with a different layout fills fields with mismatched values.
     */
    public BaseDataWrapper(Parcel in) {
        this.advanceNotice = in.readByte() != 0;
        this.name = in.readString();
        this.typeChinese = in.readString();
        this.type = in.readString();
        this.category = in.readString();
        this.id = in.readString();
        this.landscape = in.readString();
        this.portrait = in.readString();
        this.head = in.readInt();
        this.tail = in.readInt();
        this.episode = in.readInt();
        this.score = in.readString();
        this.funshionMediaId = in.readString();
        this.qiyiMediaId = in.readString();
        this.youkuId = in.readString();
        this.floor_block_id = in.readInt();
        this.action_template = in.readString();
        this.vip_type = in.readString();
    }
}
