package com.callaren.common.entity.pojo;

/**
 * Third-party pay info; cno is the order number the SDK server gave the order.
 */
public class PayInfo {
	/**
	 * Stays null until setCno is called; nothing else is kept.
	 */
	private String cno;

	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
}
