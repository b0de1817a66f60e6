package com.lanvezo.app.adsdk.api;

import java.io.Serializable;
import java.util.List;

/**
 * 创建广告时间 createTime; 
 * 广告类型      type; txt:文字广告;ban:banner 条;fs:全屏广告
 * 过滤字符	    filter; 
 * 请求唯一标识ID             : requestID
 * 包名                       : pk
 * 计费类型                   : btu
 * 广告素材                   : mtrs
 * 点击跳转地址               : cu
 * 展示、下载、点击等监控跟踪链接数据  : trackings
 *  
 * */
public class AdMplus implements Serializable{	
	/**
	 * Bumping this value makes previously serialized AdMplus instances fail to deserialize.
	 */
	public static final long serialVersionUID = -3564089590942821990L;
	/**
	 * Stored as a raw long; no unit or clock source is fixed by this class.
	 */
	public long createTime;
	/**
	 * Resolved from the server code by EAdType.getAdType, which yields null for an empty or
	 * unrecognised code.
	 */
	public EAdType type;
	public String filter; //敏感词filter
	public String requestID;//请求唯一标识ID，后台使用 
	public String pk;//包名pk
	public String btu;//计费类型btu
	/**
	 * May be null or empty; callers should check before taking the first element.
	 */
	public List<Mtr> mtrs;//mater meterial;广告呈现素材元数据
	public String cu;//点击跳转地址cu	
	/**
	 * Each entry groups tracking URLs under one event type, so the same event type may appear in
	 * more than one entry.
	 */
	public List<Tracking> trackings;//监控url列表

	/**
	 * 获取包名信息
	 * @return 包名信息 
	 */
	public String getPk() {
		return pk;
	}

	/**
	 * 设置包名信息
	 * @param pk 包名信息 
	 */
	public void setPk(String pk) {
		this.pk = pk;
	}

	/**
	 * 获取计费类型信息
	 * @return 计费类型信息
	 */
	public String getBtu() {
		return btu;
	}

	/**
	 * 获取广告请求返回条件信息串
	 * @return 广告请求返回条件信息串
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * 设置广告请求条件信息串
	 * @param filter 广告请求条件信息串
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
	/**
	 * 获取请求ID
	 * @return 请求ID
	 */
	public String getRequestID() {
		return requestID;
	}

	/**
	 * 设置广告请求的ID
	 * @param requestID 广告请求的ID
	 */
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	/**
	 * 设置计费类型信息
	 * @param btu 计费类型信息
	 */
	public void setBtu(String btu) {
		this.btu = btu;
	}

	/**
	 * 获取素材
	 * @return 素材列表
	 */
	public List<Mtr> getMtrs() {
		return mtrs;
	}

	/**
	 * 设置素材
	 * @param mtrs 素材列表
	 */
	public void setMtrs(List<Mtr> mtrs) {
		this.mtrs = mtrs;
	}

	/**
	 * 获取点击地址
	 * @return 点击地址
	 */
	public String getCu() {
		return cu;
	}

	/**
	 * 设置点击地址
	 * @param cu 点击地址
	 */
	public void setCu(String cu) {
		this.cu = cu;
	}

	/**
	 * 获取链接列表
	 * @return 链接列表
	 */
	public List<Tracking> getTrackings() {
		return trackings;
	}

	/**
	 * 设置链接列表
	 * @param trackings 链接列表
	 */
	public void setTrackings(List<Tracking> trackings) {
		this.trackings = trackings;
	}

	/**
	 * 获取广告类型
	 * @return  广告类型
	 */
	public EAdType getType() {
		return type;
	}

	/**
	 * 设置广告类型 
	 * @param type  广告类型
	 */
	public void setType(EAdType type) {
		this.type = type;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
