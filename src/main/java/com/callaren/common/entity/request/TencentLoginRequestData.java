/*
 * Login request for the Tencent login path. The held login info supplies openid, openkey, pay
 * token, pf values and login type, and the opentype value comes from app metadata. All of these
 * are added to the common fields and posted to the login URL.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrRequestMap;

public class TencentLoginRequestData extends RequestData {

    private String loginPlatform;
    private TencentLoginInfo tencentLoginInfo;

    public TencentLoginRequestData(Context c, TencentLoginInfo tencentLoginInfo) {
        super(c);

        this.tencentLoginInfo = tencentLoginInfo;

        // The login platform is read from metadata once, here, and later sent as opentype.
        loginPlatform = MetadataHelper.getMrLoginPlatform(c);
    }

    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();
        params.put("openid", tencentLoginInfo.getOpenId());
        params.put("opentype", loginPlatform);
        params.put("openkey", tencentLoginInfo.getOpenkey());
        params.put("pay_token", tencentLoginInfo.getPayToken());
        params.put("pf", tencentLoginInfo.getPf());
        params.put("pfkey", tencentLoginInfo.getPfkey());
        params.put("login_type", tencentLoginInfo.getLoginType());

        return params;
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.LOGIN_URL;
    }
}
