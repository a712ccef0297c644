/*
 * Extends PayInfo with seven payment fields: six strings and the int amt. The accessors store and
 * return values unchanged, with no checks.
 */
package com.callaren.common.entity.pojo;

public class TencentPayInfo extends PayInfo {
	/**
	 * Each string field stays null until its setter runs.
	 */
	private String pf;
	private String pfkey;
	private String openid;
	private String openKey;
	private String payToken;
	private int amt;//支付数量
	private String loginType;
	    
	    
	public int getAmt() {
		return amt;
	}
	public String getLoginType() {
		return loginType;
	}
	public String getOpenKey() {
		return openKey;
	}
	public String getOpenid() {
		return openid;
	}
	public String getPayToken() {
		return payToken;
	}
	public String getPf() {
		return pf;
	}
	public String getPfkey() {
		return pfkey;
	}
	/**
	 * Accepts any int, including zero or negative; amt reads 0 until this is called.
	 */
	public void setAmt(int amt) {
		this.amt = amt;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public void setOpenKey(String openKey) {
		this.openKey = openKey;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}
	public void setPf(String pf) {
		this.pf = pf;
	}
	public void setPfkey(String pfkey) {
		this.pfkey = pfkey;
	}
	    
	    
}
