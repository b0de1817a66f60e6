/*
 * Describes one media entry that can be passed between Android components. writeToParcel flattens
 * every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Three lookups pick an id from alternatives: getQiyiId takes the entry
 * whose source is "17171", getYoukuId the one with "17172", and getFunId the first entry with
 * neither. When alternatives is null or empty, each one applies the same rule to the top-level
 * source field. It returns mediaid as a decimal string when that source matches, and null
 * otherwise.
 */
package tv.fun.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.bean.SourceId;

public class SynthesisBaseInfo implements Parcelable {
    public String _id;
    public long actor_id;
    public String action_template;
    public String channel;
    public String category;
    public String channelen;
    public String name;
    public long topicid;
    /**
     * head and tail start at -1, as does floor_block_id, and the no-argument constructor keeps
     * those values.
     */
    public int head = -1;
    public int tail = -1;
    public String portrait;
    public String landscape;
    public String score;
    public String vip_type;
    public int floor_block_id = -1;
    public String source;
    /**
     * When non-empty, alternatives fully overrides source and mediaid in the id lookups below.
     */
    public List<SourceId> alternatives;
    public long mediaid;

    public String getAction_template() {
        return action_template;
    }

    public long getActor_id() {
        return actor_id;
    }

    public List<SourceId> getAlternatives() {
        return alternatives;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelen() {
        return channelen;
    }

    public int getFloor_block_id() {
        return floor_block_id;
    }

    public String getFunId() {
        // Empty case: mediaid 42 with source "x" yields "42", while source "17171" or "17172"
        // yields null. A mediaid of 0 still yields "0".
        if (alternatives == null || alternatives.size() == 0) {
            if ("17171".equals(source) || "17172".equals(source)) {
                return null;
            } else {
                return mediaid + "";
            }
        }
        // The first qualifying entry wins. Example: entries with sources "17171", "x", "y" and ids
        // "a", "b", "c" give "b", and a list holding only "17171" and "17172" entries gives null.
        // A null element throws at getSource.
        for (int i = 0; i < alternatives.size(); i++) {
            SourceId id = alternatives.get(i);
            if ("17171".equals(id.getSource()) || "17172".equals(id.getSource())) {
                continue;
            }
            return id.getId();
        }
        return null;
    }

    public int getHead() {
        return head;
    }

    public String getLandscape() {
        return landscape;
    }

    public long getMediaid() {
        return mediaid;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getQiyiId() {
        // Unlike getFunId, the empty case returns null for every source except "17171". The loop
        // returns the first "17171" entry, so sources "x", "17171" with ids "b", "a" give "a".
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

    public String getScore() {
        return score;
    }

    public int getTail() {
        return tail;
    }

    public long getTopicid() {
        return topicid;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getYoukuId() {
        // Same scheme as getQiyiId, using "17172". Because equals is called on the literal, an
        // entry with a null source is skipped rather than throwing.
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

    public String get_id() {
        return _id;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public void setActor_id(long actor_id) {
        this.actor_id = actor_id;
    }

    public void setAlternatives(List<SourceId> alternatives) {
        this.alternatives = alternatives;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelen(String channelen) {
        this.channelen = channelen;
    }

    public void setFloor_block_id(int floor_block_id) {
        this.floor_block_id = floor_block_id;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public void setMediaid(long mediaid) {
        this.mediaid = mediaid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public void setTopicid(long topicid) {
        this.topicid = topicid;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, field for field.
     * Inserting, removing or reordering one call shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString (this._id);
        dest.writeLong(this.actor_id);
        dest.writeString (this.action_template);
        dest.writeString (this.channel);
        dest.writeString (this.category);
        dest.writeString (this.channelen);
        dest.writeString (this.name);
        dest.writeLong(this.topicid);
        dest.writeInt(this.head);
        dest.writeInt(this.tail);
        dest.writeString (this.portrait);
        dest.writeString (this.landscape);
        dest.writeString (this.score);
        dest.writeString (this.vip_type);
        dest.writeInt(this.floor_block_id);
        dest.writeString (this.source);
        // Written with writeList, so each SourceId element must be a value type that Parcel can
        // write.
        dest.writeList (this.alternatives);
        dest.writeLong(this.mediaid);
    }

    /**
     * Leaves head, tail and floor_block_id at -1 and every other field at the Java defaults.
     */
    public SynthesisBaseInfo() {}
    public SynthesisBaseInfo(Parcel in) {
        this._id = in.readString ();
        this.actor_id = in.readLong();
        this.action_template = in.readString ();
        this.channel = in.readString ();
        this.category = in.readString ();
        this.channelen = in.readString ();
        this.name = in.readString ();
        this.topicid = in.readLong();
        this.head = in.readInt();
        this.tail = in.readInt();
        this.portrait = in.readString ();
        this.landscape = in.readString ();
        this.score = in.readString ();
        this.vip_type = in.readString ();
        this.floor_block_id = in.readInt();
        this.source = in.readString ();
        // A fresh list is created for readList to fill, so after unparceling, alternatives is a
        // new list object rather than the sender's.
        this.alternatives = new ArrayList<SourceId>();
        in.readList (this.alternatives, SourceId.class.getClassLoader());
        this.mediaid = in.readLong();
    }

    /**
     * Android's Parcelable machinery finds this field by the name CREATOR. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SynthesisBaseInfo> CREATOR = new Parcelable.Creator<SynthesisBaseInfo>() {
        @Override
        public SynthesisBaseInfo createFromParcel(Parcel source) {
            return new SynthesisBaseInfo(source);
        }

        @Override
        public SynthesisBaseInfo[] newArray(int size) {
            // Only allocates an array of the given size with every slot null.
            return new SynthesisBaseInfo[size];
        }
    };
}
