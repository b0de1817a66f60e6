/*
 * Models a TV listing response: a return code and message around a Data block holding the current
 * province, all provinces and a channel list. ProvinceData pairs a province name with an int
 * sub-station id. ChannelData carries a channel type beside three type constants, plus an id, an
 * image string and an image resource id. Every accessor is plain field access, and lists come back
 * as the stored references, possibly null.
 */
package tv.fun.orange.media.bean;

import java.util.List;

public class TvProgrammeDataObject {

    public String retCode;

    public String retMsg;

    public TvProgrammeDataObject.Data data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Held apart from provinces; nothing here ensures it is one of that list's entries.
         */
        public tv.fun.orange.media.bean.TvProgrammeDataObject.ProvinceData curProvince;

        /**
         * getProvinces returns this list reference unchanged, so edits made by callers affect this
         * object.
         */
        public List<tv.fun.orange.media.bean.TvProgrammeDataObject.ProvinceData> provinces;

        public List<tv.fun.orange.media.bean.TvProgrammeDataObject.ChannelData> tvChannels;

        public ProvinceData getCurProvince() {
            return curProvince;
        }

        public void setCurProvince(ProvinceData curProvince) {
            this.curProvince = curProvince;
        }

        public List<ProvinceData> getProvinces() {
            return provinces;
        }

        public void setProvinces(List<ProvinceData> provinces) {
            this.provinces = provinces;
        }

        public List<ChannelData> getTvChannels() {
            return tvChannels;
        }

        public void setTvChannels(List<ChannelData> tvChannels) {
            this.tvChannels = tvChannels;
        }
    }

    public static class ProvinceData {
        public String province;

        /**
         * An int, so an unset value reads as 0.
         */
        public int tvSubStationId;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getTvSubStationId() {
            return tvSubStationId;
        }

        public void setTvSubStationId(int tvSubStationId) {
            this.tvSubStationId = tvSubStationId;
        }
    }

    public static class ChannelData {
        /**
         * The constants below give 1, 2 and 3 beside this field; the setter accepts any int, and
         * the default 0 matches none of them.
         */
        public int channelType;

        public int id;

        public String img;

        /**
         * Kept alongside the img string; no code here chooses one over the other.
         */
        public int imgResId;

        public String tvChannel;

        public static final int CHANNEL_TYPE_CCTV = 1;
        public static final int CHANNEL_TYPE_STAR = 2;
        public static final int CHANNEL_TYPE_PROVINCE = 3;

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTvChannel() {
            return tvChannel;
        }

        public void setTvChannel(String tvChannel) {
            this.tvChannel = tvChannel;
        }

        public int getImgResId() {
            return imgResId;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }
    }

}
