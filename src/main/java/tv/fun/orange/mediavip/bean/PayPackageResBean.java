/*
 * Models a purchase-package response: retCode and retMsg plus a Data payload holding two lists,
 * membership packages as PayPackageInfo and media purchases as PayMediaInfo. The outer bean and
 * Data inherit BaseBean's fastjson helpers, while both item types override toString with a fixed
 * field order and implement Parcelable, which lets single items travel in an Android Bundle or
 * Intent. For each item type, writeToParcel and the Parcel constructor must visit the fields in
 * the same order, because a Parcel stores values by position only. Nothing in this class checks
 * retCode or data for validity.
 */
package tv.fun.orange.mediavip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayPackageResBean extends BaseBean {
    /**
     * Kept as text; unlike the IJsonDataObject beans, no method here compares it with "200".
     */
    public String retCode;
    public String retMsg;
    /**
     * Stays null when the JSON has no data object, and getData then returns null.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Either list is null when its key is missing from the JSON, and an empty array gives an empty
     * list.
     */
    public static final class Data extends BaseBean {
        public List<PayPackageInfo> vipList;
        public List<PayMediaInfo> vodList;

        public List<PayPackageInfo> getVipList() {
            return vipList;
        }

        public List<PayMediaInfo> getVodList() {
            return vodList;
        }

        public void setVipList(List<PayPackageInfo> vipList) {
            this.vipList = vipList;
        }

        public void setVodList(List<PayMediaInfo> vodList) {
            this.vodList = vodList;
        }

        /**
         * Replaces BaseBean's map dump with a fixed layout; each list prints through its elements'
         * own toString, giving nested PayPackageInfo{...} or PayMediaInfo{...} text, and a null
         * list prints as null.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "vipList=" + vipList +
                    ", vodList=" + vodList +
                    '}';
        }
    }

    /**
     * One membership package entry, converted to JSON through BaseBean and to a Parcel through
     * Parcelable; its three int fields read as 0 when the JSON omits them.
     */
    public static final class PayPackageInfo extends BaseBean implements Parcelable {
        public String id;
        public String vipName;
        public String vipDescription;
        /**
         * packageId, isVip and isSignCommodity are the only int fields; every other field, price
         * included, is a string.
         */
        public int packageId;
        public String price;
        public int isVip;
        public int isSignCommodity;
        public String vipStartTime;
        public String vipEndTime;
        public String vipStatus;
        public String vipIcon;
        public String buyUri;
        /**
         * Default link kept when the JSON has no unsignUri: the initializer runs at construction
         * and the parser only overwrites keys it finds. The Parcel constructor overwrites it with
         * whatever was written, even null.
         */
        public String unsignUri = "orangechild://tv?page=terminate_contract";
        public String appPackage;
        public String packageName;
        /**
         * Same default rule as unsignUri, for the order-history link.
         */
        public String payHistoryUri = "orangechild://tv?page=order";

        public String getAppPackage() {
            return appPackage;
        }

        public String getBuyUri() {
            return buyUri;
        }

        public String getId() {
            return id;
        }

        /**
         * These getters box the int fields, so they never return null; an omitted JSON value comes
         * back as 0.
         */
        public Integer getIsSignCommodity() {
            return isSignCommodity;
        }

        public Integer getIsVip() {
            return isVip;
        }

        public Integer getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPayHistoryUri() {
            return payHistoryUri;
        }

        public String getPrice() {
            return price;
        }

        public String getUnsignUri() {
            return unsignUri;
        }

        public String getVipDescription() {
            return vipDescription;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public String getVipIcon() {
            return vipIcon;
        }

        public String getVipName() {
            return vipName;
        }

        public String getVipStartTime() {
            return vipStartTime;
        }

        public String getVipStatus() {
            return vipStatus;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public void setBuyUri(String buyUri) {
            this.buyUri = buyUri;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The int and Integer overloads set the same field; the Integer form unboxes, so passing
         * null throws NullPointerException. The same holds for the isVip and packageId pairs
         * below.
         */
        public void setIsSignCommodity(int isSignCommodity) {
            this.isSignCommodity = isSignCommodity;
        }

        public void setIsSignCommodity(Integer isSignCommodity) {
            this.isSignCommodity = isSignCommodity;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setIsVip(Integer isVip) {
            this.isVip = isVip;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setPackageId(Integer packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPayHistoryUri(String payHistoryUri) {
            this.payHistoryUri = payHistoryUri;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnsignUri(String unsignUri) {
            this.unsignUri = unsignUri;
        }

        public void setVipDescription(String vipDescription) {
            this.vipDescription = vipDescription;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public void setVipIcon(String vipIcon) {
            this.vipIcon = vipIcon;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }

        /**
         * Fixed-order dump of all sixteen fields, replacing BaseBean's HashMap-based text whose
         * order is not stable; strings appear in single quotes, the three ints bare.
         */
        @Override
        public String toString() {
            return "PayPackageInfo{" +
                    "id='" + id + '\'' +
                    ", vipName='" + vipName + '\'' +
                    ", vipDescription='" + vipDescription + '\'' +
                    ", packageId=" + packageId +
                    ", price='" + price + '\'' +
                    ", isVip=" + isVip +
                    ", isSignCommodity=" + isSignCommodity +
                    ", vipStartTime='" + vipStartTime + '\'' +
                    ", vipEndTime='" + vipEndTime + '\'' +
                    ", vipStatus='" + vipStatus + '\'' +
                    ", vipIcon='" + vipIcon + '\'' +
                    ", buyUri='" + buyUri + '\'' +
                    ", unsignUri='" + unsignUri + '\'' +
                    ", appPackage='" + appPackage + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", payHistoryUri='" + payHistoryUri + '\'' +
                    '}';
        }

        /**
         * Zero because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the sixteen fields in declaration order, with writeInt for the three ints; flags
         * is not used. The Parcel constructor reads back in exactly this order, so moving one
         * write, e.g. packageId after price, without the matching read would misalign every later
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.vipName);
            dest.writeString(this.vipDescription);
            dest.writeInt(this.packageId);
            dest.writeString(this.price);
            dest.writeInt(this.isVip);
            dest.writeInt(this.isSignCommodity);
            dest.writeString(this.vipStartTime);
            dest.writeString(this.vipEndTime);
            dest.writeString(this.vipStatus);
            dest.writeString(this.vipIcon);
            dest.writeString(this.buyUri);
            dest.writeString(this.unsignUri);
            dest.writeString(this.appPackage);
            dest.writeString(this.packageName);
            dest.writeString(this.payHistoryUri);
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument constructor; field defaults apply here.
         */
        public PayPackageInfo() {
        }

        /**
         * Rebuilds an instance by reading the values in writeToParcel's order; called through
         * CREATOR.createFromParcel.
         */
        public PayPackageInfo(Parcel in) {
            this.id = in.readString();
            this.vipName = in.readString();
            this.vipDescription = in.readString();
            this.packageId = in.readInt();
            this.price = in.readString();
            this.isVip = in.readInt();
            this.isSignCommodity = in.readInt();
            this.vipStartTime = in.readString();
            this.vipEndTime = in.readString();
            this.vipStatus = in.readString();
            this.vipIcon = in.readString();
            this.buyUri = in.readString();
            this.unsignUri = in.readString();
            this.appPackage = in.readString();
            this.packageName = in.readString();
            this.payHistoryUri = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR to unmarshal the type;
         * createFromParcel delegates to the Parcel constructor and newArray only allocates an
         * array of the requested size.
         */
        public static final Parcelable.Creator<PayPackageInfo> CREATOR = new Parcelable.Creator<PayPackageInfo>() {
            @Override
            public PayPackageInfo createFromParcel(Parcel source) {
                return new PayPackageInfo(source);
            }

            @Override
            public PayPackageInfo[] newArray(int size) {
                return new PayPackageInfo[size];
            }
        };
    }

    /**
     * One media purchase entry; all fourteen fields are strings, so omitted JSON keys leave them
     * null except unsignUri and payHistoryUri, which start with the same defaults as in
     * PayPackageInfo.
     */
    public static final class PayMediaInfo extends BaseBean implements Parcelable {
        public String mediaId;         /*对应影片ID*/
        public String mediaName;
        public String mediaDescription;
        /**
         * Kept as text like PayPackageInfo.price; nothing here parses it as a number.
         */
        public String price;
        public String startTime;
        public String endTime;
        public String status;
        public String mediaIcon;
        public String mediaUri;
        public String buyUri;
        public String appPackage;
        public String packageName;
        /**
         * Default applies when the JSON omits this key; the Parcel constructor overwrites it, even
         * with null.
         */
        public String unsignUri = "orangechild://tv?page=terminate_contract";

        public String payHistoryUri = "orangechild://tv?page=order";

        public String getBuyUri() {
            return buyUri;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMediaDescription() {
            return mediaDescription;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaUri() {
            return mediaUri;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPayHistoryUri() {
            return payHistoryUri;
        }

        public String getPrice() {
            return price;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getUnsignUri() {
            return unsignUri;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public void setBuyUri(String buyUri) {
            this.buyUri = buyUri;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMediaDescription(String mediaDescription) {
            this.mediaDescription = mediaDescription;
        }

        public void setMediaIcon(String mediaIcon) {
            this.mediaIcon = mediaIcon;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public void setMediaUri(String mediaUri) {
            this.mediaUri = mediaUri;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPayHistoryUri(String payHistoryUri) {
            this.payHistoryUri = payHistoryUri;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnsignUri(String unsignUri) {
            this.unsignUri = unsignUri;
        }

        /**
         * Prints payHistoryUri before unsignUri, the parcel order rather than the declaration
         * order.
         */
        @Override
        public String toString() {
            return "PayMediaInfo{" +
                    "mediaId='" + mediaId + '\'' +
                    ", mediaName='" + mediaName + '\'' +
                    ", mediaDescription='" + mediaDescription + '\'' +
                    ", price='" + price + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", status='" + status + '\'' +
                    ", mediaIcon='" + mediaIcon + '\'' +
                    ", mediaUri='" + mediaUri + '\'' +
                    ", buyUri='" + buyUri + '\'' +
                    ", appPackage='" + appPackage + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", payHistoryUri='" + payHistoryUri + '\'' +
                    ", unsignUri='" + unsignUri + '\'' +
                    '}';
        }

        /**
         * Zero because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The last two writes put payHistoryUri before unsignUri, unlike the declarations; the
         * Parcel constructor reads them in the same swapped order, so any reorder has to change
         * both methods together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaId);
            dest.writeString(this.mediaName);
            dest.writeString(this.mediaDescription);
            dest.writeString(this.price);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.status);
            dest.writeString(this.mediaIcon);
            dest.writeString(this.mediaUri);
            dest.writeString(this.buyUri);
            dest.writeString(this.appPackage);
            dest.writeString(this.packageName);
            dest.writeString(this.payHistoryUri);
            dest.writeString(this.unsignUri);
        }

        /**
         * Kept explicitly for the same reason as PayPackageInfo's: the Parcel constructor would
         * otherwise remove the implicit no-argument one.
         */
        public PayMediaInfo() {
        }

        /**
         * Fourteen reads match the fourteen writes one for one; an extra or missing read would
         * shift every value after it.
         */
        public PayMediaInfo(Parcel in) {
            this.mediaId = in.readString();
            this.mediaName = in.readString();
            this.mediaDescription = in.readString();
            this.price = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.status = in.readString();
            this.mediaIcon = in.readString();
            this.mediaUri = in.readString();
            this.buyUri = in.readString();
            this.appPackage = in.readString();
            this.packageName = in.readString();
            this.payHistoryUri = in.readString();
            this.unsignUri = in.readString();
        }

        /**
         * Creator resolves to Parcelable.Creator because this class implements Parcelable; it
         * works like PayPackageInfo.CREATOR.
         */
        public static final Creator<PayMediaInfo> CREATOR = new Creator<PayMediaInfo>() {
            @Override
            public PayMediaInfo createFromParcel(Parcel source) {
                return new PayMediaInfo(source);
            }

            @Override
            public PayMediaInfo[] newArray(int size) {
                return new PayMediaInfo[size];
            }
        };
    }
}
