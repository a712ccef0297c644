/*
 * Carries two startup settings, a debug flag and a gift notification URL string, through plain
 * accessors; the flag reads false and the URL null until set.
 */
package com.callaren.common.entity;

public class MrInitEntity {
	private boolean isDebug;                                                         //debug模式
	private String giftNotifyUrl;                                                    //礼包通知地址

	public String getGiftNotifyUrl() {
		return giftNotifyUrl;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public void setGiftNotifyUrl(String giftNotifyUrl) {
		this.giftNotifyUrl = giftNotifyUrl;
	}
	
	
}
