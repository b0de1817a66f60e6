/*
 * Holds a response made of a return code, a message and a list of Data records. Each record stores
 * an id, an update time, a name, an icon string and a sub flag. Data implements Parcelable by
 * hand, writing and reading its five fields in one fixed order. Because of that, Data records can
 * be placed in an Intent or Bundle and rebuilt on the other side.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnchorUpdateObject {

    public String retCode;
    public String retMsg;
    /**
     * Null until setData is called; records are not copied when the list is set.
     */
    public List<Data> data;

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Parcelable {
        public String anchor_id;
        public String update_time;
        public String name;
        public String icon;
        public boolean sub;

        /**
         * Stores all five values as given, without any checks.
         */
        public Data(String anchor_id, String update_time, String name, String icon, boolean sub) {
            this.anchor_id = anchor_id;
            this.update_time = update_time;
            this.name = name;
            this.icon = icon;
            this.sub = sub;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setSub(boolean sub) {
            this.sub = sub;
        }

        public boolean isSub() {
            return sub;
        }

        /**
         * Reports all five fields, with the strings in single quotes.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "anchor_id='" + anchor_id + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", sub=" + sub +
                    '}';
        }

        /**
         * 0 means the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Data(Parcel). The boolean is written as
            // a byte, 1 for true and 0 for false.
            dest.writeString(this.anchor_id);
            dest.writeString(this.update_time);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeByte(sub ? (byte) 1 : (byte) 0);
        }

        /**
         * Leaves the strings null and sub false.
         */
        public Data() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Any nonzero byte becomes true.
         */
        public Data(Parcel in) {
            this.anchor_id = in.readString();
            this.update_time = in.readString();
            this.name = in.readString();
            this.icon = in.readString();
            this.sub = in.readByte() != 0;
        }

        /**
         * Parcel readers use this field to rebuild records. newArray returns an array whose slots
         * start as null.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

}
