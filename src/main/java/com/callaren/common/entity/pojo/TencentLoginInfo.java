package com.callaren.common.entity.pojo;

/**
 * Third-party login info sent to the SDK server; the open id identifies the channel account.
 */
public class TencentLoginInfo {
	private String loginType;
	private String openId;
	/**
	 * Only loginType and openId have setters, so openkey, payToken, pf and pfkey read back null
	 * unless filled by other means.
	 */
	private String openkey;
	private String payToken;
	private String pf;
	private String pfkey;

	public String getLoginType() {
		return loginType;
	}
	public String getOpenId() {
		return openId;
	}
	public String getOpenkey() {
		return openkey;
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
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
