/*
 * Stand-in for the TY SDK: which kinds of new message (gift, coupon, system) are waiting, and the
 * last notice data.
 */
package com.sdk.tysdk.bean;

public class NewMsgNotice {
    private static NewMsgNotice instance;

    private boolean giftMsg;
    private boolean couponMsg;
    private boolean systemMsg;
    private String newMsgData;

    public static synchronized NewMsgNotice getInstance() {
        if (instance == null) {
            instance = new NewMsgNotice();
        }
        return instance;
    }

    public boolean isGiftMsg() {
        return giftMsg;
    }

    public boolean isCouponMsg() {
        return couponMsg;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setGiftMsg(boolean giftMsg) {
        this.giftMsg = giftMsg;
    }

    public void setCouponMsg(boolean couponMsg) {
        this.couponMsg = couponMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }

    public void setNewMsgData(String newMsgData) {
        this.newMsgData = newMsgData;
    }
}
