/*
 * Stand-in for the TY SDK's network layer (the TY server is not rebuilt): the new-message notice
 * answers the data a test or run handed to setNewMsgNotice, else it fails; the news list fails.
 */
package com.sdk.tysdk.handle;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;

public class NetHandler {
    private static String newMsgNotice;

    /** The server's JSON of the newest gift, coupon and system times; null makes the request fail. */
    public static void setNewMsgNotice(String json) {
        newMsgNotice = json;
    }

    public static void getNewMsgNotice(NewNetCallBack<String> callBack) {
        if (newMsgNotice == null) {
            callBack.onFail(new OnetError("no notice data"));
        } else {
            callBack.onSuccess(newMsgNotice);
        }
    }

    public static void getNewsList(String token, int type, int page, NewNetCallBack<String> callBack) {
        if (callBack != null) {
            callBack.onFail(new OnetError("no news list"));
        }
    }
}
