/*
 * Stand-in for the TY channel SDK: the signed-in account.
 */
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private final String sID;

    public TYRLoginBean(String sID) {
        this.sID = sID;
    }

    public String getsID() {
        return sID;
    }
}
