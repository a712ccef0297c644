/*
 * Holds one purchase request as strings plus an int pay status, and checks the four required
 * fields before use. Callers fill it through the nine-argument constructor or through the no-arg
 * constructor and setters, then call isValid and act on the returned ParamsStatus. Price, gold and
 * level values stay strings; nothing here parses or range-checks them.
 */
package com.callaren.common.entity;

import android.text.TextUtils;

public class MrPayEntity {

    /**
     * Result of isValid: VALID, or the first required field found empty; only one problem is
     * reported per call, even when several fields are missing.
     */
    public enum ParamsStatus {
        VALID,                              //验证通过
        PRODUCTID_EMPTY,                    //商品id为空
        UID_EMPTY,                          //平台uid为空
        SEVERID_EMPTY,                      //区服id为空
        NOTIFYURL_EMPTY,                    //通知地址为空
    }
	
	
	private String productid;             //商品ID                                                    必须
	private String uid;                   //游戏帐号ID                                                                  必须
	private String price;                 //商品价格
	private String roleid;                //游戏角色ID
	private String rolename;              //游戏角色名
	private String rolelevel;             //角色等级

	private String extradata;             //透传字段
	private String gold;                  //可获得的游戏币
	private String serverid;              //区服ID
	private String serverName;
	private String notifyurl;             //通知地址
	private String productName;           //商品名称
	private String goldName;              //游戏币名称
	private String goldRate;              //游戏币兑换率
	/**
	 * Reads 0 until set, because neither constructor assigns it.
	 */
	private int paystatus;                //支付方式
	private String gamecno;               //游戏订单号
	private String channel;               //渠道号
	private String vipLevel;              //vip等级

	/**
	 * Leaves every field null and paystatus 0, so isValid returns PRODUCTID_EMPTY until productid
	 * is set.
	 */
	public MrPayEntity() {}

	/**
	 * Assigns nine fields; price, gold, serverName, notifyurl, productName, goldName, goldRate,
	 * paystatus and vipLevel stay unset. An object built only this way, for example with productid
	 * "p1", uid "u1" and serverid "s1", still gets NOTIFYURL_EMPTY from isValid until setNotifyurl
	 * is called.
	 */
	public MrPayEntity(String productid, String uid, String roleid, String rolename,
					   String rolelevel, String extradata, String serverid, String gamecno,
					   String channel) {
		this.productid = productid;
		this.uid = uid;
		this.roleid = roleid;
		this.rolename = rolename;
		this.rolelevel = rolelevel;
		this.extradata = extradata;
		this.serverid = serverid;
		this.gamecno = gamecno;
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}

	public String getExtradata() {
		return extradata;
	}

	public String getGamecno() {
		return gamecno;
	}

	public String getGold() {
		return gold;
	}

	public String getGoldName() {
		return goldName;
	}

	public String getGoldRate() {
		return goldRate;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public int getPaystatus() {
		return paystatus;
	}

	public String getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductid() {
		return productid;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public String getRolename() {
		return rolename;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerid() {
		return serverid;
	}

	public String getUid() {
		return uid;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	/**
	 * Checks productid, uid, serverid and notifyurl in that order and returns at the first one
	 * that TextUtils.isEmpty reports as null or zero-length; a single space is not empty and
	 * passes. For productid "p1", uid null and serverid null the result is UID_EMPTY, and serverid
	 * is never examined.
	 */
	public ParamsStatus isValid() {
	    if (TextUtils.isEmpty(productid)) {
    	    return ParamsStatus.PRODUCTID_EMPTY;
        }

        if (TextUtils.isEmpty(uid)) {
            return ParamsStatus.UID_EMPTY;
        }

        if (TextUtils.isEmpty(serverid)) {
            return ParamsStatus.SEVERID_EMPTY;
        }

        if (TextUtils.isEmpty(notifyurl)) {
            return ParamsStatus.NOTIFYURL_EMPTY;
        }

        // Reached only when all four required fields are non-empty; roleid, price and the other
        // fields are not checked.
        return ParamsStatus.VALID;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setExtradata(String extradata) {
		this.extradata = extradata;
	}

	public void setGamecno(String gamecno) {
		this.gamecno = gamecno;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setGoldName(String goldName) {
		this.goldName = goldName;
	}

	public void setGoldRate(String goldRate) {
		this.goldRate = goldRate;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * The output lists price, role, server, order and channel fields but leaves out gold,
	 * goldName, goldRate, notifyurl and paystatus, so those cannot be read from logged strings.
	 */
	@Override
	public String toString() {
		return "MrPayEntity [productid=" + productid + ", productName="
				+ productName + ", uid=" + uid + ", price=" + price
				+ ", roleid=" + roleid + ", rolename=" + rolename
				+ ", rolelevel=" + rolelevel + ", vipLevel=" + vipLevel
				+ ", extradata=" + extradata + ", serverid=" + serverid
				+ ", serverName=" + serverName + ", gamecno=" + gamecno
				+ ", channel=" + channel + "]";
	}

}
