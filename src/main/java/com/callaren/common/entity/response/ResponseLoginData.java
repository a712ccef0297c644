/*
 * Login response that reads token, user id, username, vsign, user type, phone and the isnew and
 * isrt flags from the data object, each as a string.
 */
package com.callaren.common.entity.response;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseLoginData extends ResponseData {

    private String mIsNew;
    private String mIsRT;
    private String mPhone;
    private String mToken;
    private String mUid;
    private String mUserType;
    private String mUsername;
    private String mVsign;

    public ResponseLoginData(String rawResponse) {
        super(rawResponse);
    }

    public String getLoginToken() {
        return mToken;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getUid() {
        return mUid;
    }

    public String getUserType() {
        return mUserType;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVsign() {
        return mVsign;
    }

    /**
     * Only the exact string "1" counts as true; "true", "0" or an empty value give false.
     */
    public boolean isNew() {
        return "1".equals(mIsNew);
    }

    public boolean isRT() {
        return "1".equals(mIsRT);
    }

    /**
     * When data is present, each field holds a string, empty if its key was missing.
     */
    @Override
    protected void parseData(JSONObject dataJSON) {
        mToken = dataJSON.optString("token", "");

        // The user id comes from the rid key.
        mUid = dataJSON.optString("rid", "");

        mUsername = dataJSON.optString("username", "");

        mVsign = dataJSON.optString("vsign", "");

        mIsNew = dataJSON.optString("isnew", "");

        mUserType = dataJSON.optString("usertype", "");

        mPhone = dataJSON.optString("phone", "");

        mIsRT = dataJSON.optString("isrt", "");

        if (TextUtils.isEmpty(mToken)) {
            // fall back to "1" when no token is returned
            mToken = "1";
        }
    }
}
