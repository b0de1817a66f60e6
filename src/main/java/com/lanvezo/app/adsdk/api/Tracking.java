package com.lanvezo.app.adsdk.api;

import java.io.Serializable;
import java.util.List;

/**
 * 数据监控
 * Tracking到
 * */
public class Tracking implements Serializable{
	
	public static final long serialVersionUID = 6266260669536476436L;
	/**
	 * Only "shw" and "clk" are documented here; the value is a plain string and is not checked
	 * against them.
	 */
	public String et;//动作类型：展现、下载、点击 et值为: shw tkus中存储的是展现地址 ,clk tkus中存储的是点击地址
	/**
	 * Every URL in this list belongs to the single event named in et.
	 */
	public List<String> tkus;//监控链接列表
	
	/**
	 * 获取事件类型
	 * @return 事件类型
	 */
	public String getEt() {
		return et;
	}
	/**
	 * 设置事件类型
	 * @param et 事件信息
	 */
	public void setEt(String et) {
		this.et = et;
	}
	/**
	 * 获取监控地址
	 * @return 监控地址
	 */
	public List<String> getTkus() {
		return tkus;
	}
	/**
	 * 设置监控地址
	 * @param tkus 监控地址
	 */
	public void setTkus(List<String> tkus) {
		this.tkus = tkus;
	}
	
}
