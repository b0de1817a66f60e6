/*
 * Holds one playable content entry as public mutable fields: identifiers, a play address with low,
 * mid and high rate alternatives, intro and outro skip settings, and authorization and order
 * result codes with their descriptions. Callers fill and read it through the fields or the getter
 * and setter pairs. It implements Android Parcelable so it can travel in a Parcel: writeToParcel
 * flattens every field, and CREATOR rebuilds an instance through the Parcel constructor. The write
 * order and the read order must stay identical, field by field and type by type.
 */
package com.lanvezo.ott.multicp.help;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is public and has no checks, so each setter is a plain assignment and any value,
 * null included, is accepted.
 */
public class OrderContent implements Parcelable {
	
	public static final int ZHILIAN_PLAY = 0;  //直连播放
	public static final int BESTV_PLAY = 1; //贝视通播放
	public static final int MIGU_PLAY = 2;  //咪咕播放
	public static final int BESTV_CHARGE_DISALLOW_PLAY = 3; //计费不允许播放

	public int itemType;
	public String pId;
	public String platform;
	public String name;
	public String extendParams;
	public String episodeId;
	public String episodeSequence;
	public String playUrl;// 播放地址
	public int currentTime;
	public String startTime;
	public String endTime;
	/**
	 * The rate and URL strings start as empty strings, while pId, name, playUrl and similar fields
	 * start as null, so a caller that tests for emptiness must handle both cases.
	 */
	public String rate = "";
	public String lowRateUrl = "";
	public String lowTvPlayUrl = "";
	public String midRateUrl = "";
	public String midTvPlayUrl = "";
	public String highRateUrl = "";
	public String highTvPlayUrl = "";

	public boolean isMultiVideoMode;// 播放模式
	public boolean skipStart;// 跳过片头
	public boolean skipEnd;// 跳过片尾
	public long skipStartTime;
	public long skipEndTime;
	public int authtype;// 计费模式
	/**
	 * Both return codes start at -1 and both descriptions start empty, so an instance that never
	 * got a result keeps -1 here.
	 */
	public int authReturnCode = -1;
	public String authReturnDec = "";
	public String orderReturnDec = "";
	public int orderReturnCode = -1;
	public String itemCode = "";
	/**
	 * Defaults to 1, not 0, unless a setter or the Parcel constructor overwrites it.
	 */
	public int serviceType = 1;
	public String productCode = "";
	public String serviceCodes = "";
	public String uuid;

	/**
	 * Leaves every field at its declared default; the Parcel constructor below replaces all of
	 * them instead.
	 */
	public OrderContent() {

	}

	public int getAuthReturnCode() {
		return authReturnCode;
	}

	public String getAuthReturnDec() {
		return authReturnDec;
	}

	public int getAuthtype() {
		return authtype;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getEpisodeId() {
		return episodeId;
	}

	public String getEpisodeSequence() {
		return episodeSequence;
	}

	public String getExtendParams() {
		return extendParams;
	}

	public String getHighRateUrl() {
		return highRateUrl;
	}

	public String getHighTvPlayUrl() {
		return highTvPlayUrl;
	}

	public String getItemCode() {
		return itemCode;
	}

	public int getItemType() {
		return itemType;
	}

	public String getLowRateUrl() {
		return lowRateUrl;
	}

	public String getLowTvPlayUrl() {
		return lowTvPlayUrl;
	}

	public String getMidRateUrl() {
		return midRateUrl;
	}

	public String getMidTvPlayUrl() {
		return midTvPlayUrl;
	}

	public String getName() {
		return name;
	}

	public int getOrderReturnCode() {
		return orderReturnCode;
	}

	public String getOrderReturnDec() {
		return orderReturnDec;
	}

	/**
	 * This pair and the getpId/setpId pair below both read and write the same pId field, so either
	 * spelling works.
	 */
	public String getPId() {
		return pId;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getRate() {
		return rate;
	}

	public String getServiceCodes() {
		return serviceCodes;
	}

	public int getServiceType() {
		return serviceType;
	}

	public long getSkipEndTime() {
		return skipEndTime;
	}

	public long getSkipStartTime() {
		return skipStartTime;
	}


	public String getStartTime() {
		return startTime;
	}

	public String getUuid() {
		return uuid;
	}

	public String getpId() {
		return pId;
	}

	public boolean isMultiVideoMode() {
		return isMultiVideoMode;
	}

	//是否跳过片尾
	public boolean isSkipEnd() {
		return skipEnd;
	}

	//是否跳过片头
	public boolean isSkipStart() {
		return skipStart;
	}

	public void setAuthReturnCode(int authReturnCode) {
		this.authReturnCode = authReturnCode;
	}

	public void setAuthReturnDec(String authReturnDec) {
		this.authReturnDec = authReturnDec;
	}

	public void setAuthtype(int authtype) {
		this.authtype = authtype;
	}

	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}


	public void setEpisodeId(String episodeId) {
		this.episodeId = episodeId;
	}

	public void setEpisodeSequence(String episodeSequence) {
		this.episodeSequence = episodeSequence;
	}

	public void setExtendParams(String extendParams) {
		this.extendParams = extendParams;
	}

	public void setHighRateUrl(String higthRateUrl) {
		this.highRateUrl = higthRateUrl;
	}

	public void setHighTvPlayUrl(String highTvPlayUrl) {
		this.highTvPlayUrl = highTvPlayUrl;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setLowRateUrl(String lowRateUrl) {
		this.lowRateUrl = lowRateUrl;
	}

	public void setLowTvPlayUrl(String lowTvPlayUrl) {
		this.lowTvPlayUrl = lowTvPlayUrl;
	}

	public void setMidRateUrl(String midRateUrl) {
		this.midRateUrl = midRateUrl;
	}

	public void setMidTvPlayUrl(String midTvPlayUrl) {
		this.midTvPlayUrl = midTvPlayUrl;
	}

	public void setMultiVideoMode(boolean isMultiVideoMode) {
		this.isMultiVideoMode = isMultiVideoMode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderReturnCode(int orderReturnCode) {
		this.orderReturnCode = orderReturnCode;
	}

	public void setOrderReturnDec(String orderReturnDec) {
		this.orderReturnDec = orderReturnDec;
	}

	public void setPId(String pId) {
		this.pId = pId;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setServiceCodes(String serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setSkipEnd(boolean skipEnd) {
		this.skipEnd = skipEnd;
	}

	public void setSkipEndTime(long skipEndTime) {
		this.skipEndTime = skipEndTime;
	}

	public void setSkipStart(boolean skipStart) {
		this.skipStart = skipStart;
	}

	public void setSkipStartTime(long skipStartTime) {
		this.skipStartTime = skipStartTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	@Override
	public String toString() {
		// Null string fields are printed as the text null, and from authReturnDec on the values
		// are not wrapped in quotes.
		return "OrderContent{" +
				"itemType=" + itemType +
				", pId='" + pId + '\'' +
				", platform='" + platform + '\'' +
				", name='" + name + '\'' +
				", extendParams='" + extendParams + '\'' +
				", episodeId='" + episodeId + '\'' +
				", episodeSequence='" + episodeSequence + '\'' +
				", playUrl='" + playUrl + '\'' +
				", currentTime=" + currentTime +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", rate='" + rate + '\'' +
				", lowRateUrl='" + lowRateUrl + '\'' +
				", lowTvPlayUrl='" + lowTvPlayUrl + '\'' +
				", midRateUrl='" + midRateUrl + '\'' +
				", midTvPlayUrl='" + midTvPlayUrl + '\'' +
				", highRateUrl='" + highRateUrl + '\'' +
				", highTvPlayUrl='" + highTvPlayUrl + '\'' +
				", isMultiVideoMode=" + isMultiVideoMode +
				", skipStart=" + skipStart +
				", skipEnd=" + skipEnd +
				", skipStartTime=" + skipStartTime +
				", skipEndTime=" + skipEndTime +
				", authtype=" + authtype +
				", authReturnCode=" + authReturnCode +
				", authReturnDec=" + authReturnDec +
				", orderReturnDec=" + orderReturnDec +
				", orderReturnCode=" + orderReturnCode +
				", itemCode=" + itemCode +
				", serviceType=" + serviceType +
				", serviceCodes=" + serviceCodes +
				", productCode=" + productCode +
				", uuid=" + uuid +
				'}';
	}

	/**
	 * Returns 0 because the written contents hold only primitives and strings, with no file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the wire format; OrderContent(Parcel) must read the same
		// types in the same sequence, or every later field comes back shifted.
		dest.writeInt(itemType);
		dest.writeString(pId);
		dest.writeString(platform);
		dest.writeString(name);
		dest.writeString(extendParams);
		dest.writeString(episodeId);
		dest.writeString(episodeSequence);
		dest.writeString(playUrl);
		dest.writeInt(currentTime);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(rate);
		dest.writeString(lowRateUrl);
		dest.writeString(lowTvPlayUrl);
		dest.writeString(midRateUrl);
		dest.writeString(midTvPlayUrl);
		dest.writeString(highRateUrl);
		dest.writeString(highTvPlayUrl);
		// Each flag goes out as a one-element boolean array, which also writes its length, so the
		// reader must pass an array of length 1 for each of the three.
		dest.writeBooleanArray(new boolean[] { isMultiVideoMode });
		dest.writeBooleanArray(new boolean[] { skipStart });
		dest.writeBooleanArray(new boolean[] { skipEnd });
		// Both skip times go into the Parcel as int, matching the readInt calls in the
		// constructor, which widen the values back to long.
		dest.writeInt((int) skipStartTime);
		dest.writeInt((int) skipEndTime);
		dest.writeInt(authtype);
		dest.writeInt(authReturnCode);
		dest.writeString(authReturnDec);
		dest.writeString(orderReturnDec);
		dest.writeInt(orderReturnCode);
		dest.writeString(itemCode);
		dest.writeInt(serviceType);
		dest.writeString(productCode);
		dest.writeString(serviceCodes);
		// uuid is the final entry; a new field must be added to this method and to the constructor
		// at the same position in both.
		dest.writeString(uuid);
	}

	/**
	 * Android finds this factory through the public static field named CREATOR when it unparcels
	 * an OrderContent, so the name and modifiers must stay as they are.
	 */
	public static final Creator<OrderContent> CREATOR = new Creator<OrderContent>() {
		@Override
		public OrderContent createFromParcel(Parcel source) {
			// Reads from the Parcel's current position, which must be where writeToParcel started
			// writing this object.
			return new OrderContent(source);
		}

		@Override
		public OrderContent[] newArray(int size) {
			// Returns an array of nulls; the framework fills it with elements it creates.
			return new OrderContent[size];
		}
	};

	/**
	 * Mirrors writeToParcel one read per field, assigning each value in the same order it was
	 * written, so it overwrites all declared defaults, including the empty strings, with whatever
	 * was written, nulls included.
	 */
	public OrderContent(Parcel in) {
		itemType = in.readInt();
		pId = in.readString();
		platform = in.readString();
		name = in.readString();
		extendParams = in.readString();
		episodeId = in.readString();
		episodeSequence = in.readString();
		playUrl = in.readString();
		currentTime = in.readInt();
		startTime = in.readString();
		endTime = in.readString();
		rate = in.readString();
		lowRateUrl = in.readString();
		lowTvPlayUrl = in.readString();
		midRateUrl = in.readString();
		midTvPlayUrl = in.readString();
		highRateUrl = in.readString();
		highTvPlayUrl = in.readString();
		// A single length-1 array is reused for all three flags: readBooleanArray checks the
		// stored length against this array's length, so each read copies one value into flag[0],
		// and that value is copied out before the next read.
		boolean[] flag = new boolean[1];
		in.readBooleanArray(flag);
		isMultiVideoMode = flag[0];
		in.readBooleanArray(flag);
		skipStart = flag[0];
		in.readBooleanArray(flag);
		skipEnd = flag[0];
		// readInt yields an int that widens to long on assignment.
		skipStartTime = in.readInt();
		skipEndTime = in.readInt();
		authtype = in.readInt();
		authReturnCode = in.readInt();
		authReturnDec = in.readString();
		orderReturnDec = in.readString();
		orderReturnCode = in.readInt();
		itemCode = in.readString();
		serviceType = in.readInt();
		productCode = in.readString();
		serviceCodes = in.readString();
		// The Parcel is left just past this object's data, so anything written after it can be
		// read next.
		uuid = in.readString();
	}

}
