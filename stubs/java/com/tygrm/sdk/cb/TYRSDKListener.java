/*
 * Stand-in for the TY channel SDK: the listener that receives init, login, pay and account events.
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onSwitchAccount(TYRLoginBean loginBean);

    void onInitChange(int code, String statusmsg);

    void onLoginChange(int code, TYRLoginBean loginBean);

    void onPayResult(int code, TYRPayBean payBean);

    void onLogout();
}
