package com.lanvezo.app.adsdk.api;

import java.io.Serializable;

public class Mtr implements Serializable {
	
	/**
	 * Bumping this value makes previously serialized Mtr instances fail to deserialize.
	 */
	public static final long serialVersionUID = 8724384353710266098L;
	/**
	 * Null when the server's type code is not one of png, gif, jpg or mp4.
	 */
	public EMtrType type;//type 广告素材类型：
	/**
	 * Width and height default to 0 when the server omits them, so a 0 may mean "unknown" rather
	 * than an actual size of zero.
	 */
	public int w; //w 素材的宽度
	public int h;//h 素材的高度
	public String skuid;//json属性
	/**
	 * Defaults to 0 when absent.
	 */
	public int len;//动态广告素材
	/**
	 * Used by text ads; url holds the address for image and video material.
	 */
	public String text;
	public String url;
	public String tsr;	//tsr 广告素材来源 广告素材的来源 
	/**
	 * 获取文本广告信息  
	 * @return 文本广告信息  
	 */
	public String getText() {
		return text;
	}
	/**
	 * 设置文本广告信息
	 * @param text 文本广告信息 
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * 获取广告类型
	 * @return 广告类型
	 */
	public EMtrType getType() {
		return type;
	}
	/**
	 * 设置广告类型
	 * @param type 广告类型
	 */
	public void setType(EMtrType type) {
		this.type = type;
	}
	/**
	 * 获取素材宽度
	 * @return 素材宽度
	 */
	public int getW() {
		return w;
	}
	/**
	 * 设置素材宽度
	 * @param w 素材宽度
	 */
	public void setW(int w) {
		this.w = w;
	}
	/**
	 * 获取素材高度
	 * @return 素材高度
	 */
	public int getH() {
		return h;
	}
	/**
	 * 设置素材高度
	 * @param h 素材高度
	 */
	public void setH(int h) {
		this.h = h;
	}
	/**
	 * 获取连接信息
	 * @return 连接信息
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * 设置连接信息
	 * @param u 连接信息
	 */
	public void setUrl(String u) {
		this.url = u;
	}
	/**
	 * 获取素材skuid
	 * @return 素材skuid
	 */
	public String getSkuid() {
		return skuid;
	}
	/**
	 * 设置素材skuid
	 * @param skuid 素材skuid
	 */
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	/**
	 * 获取动态信息
	 * @return 动态信息
	 */
	public int getLen() {
		return len;
	}
	/**
	 * 设置动态广告信息
	 * @param len 动态广告信息
	 */
	public void setLen(int len) {
		this.len = len;
	}
	
	public String getTsr() {
		return tsr;
	}

	public void setTsr(String tsr) {
		this.tsr = tsr;
	}


}
