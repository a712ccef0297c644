/*
 * Base for server responses. The constructor parses the raw JSON at once: it reads code and msg
 * from the top level and time and sign from the data object, then hands that object to the
 * subclass's parseData. validateSign recomputes the signature over the data fields and compares it
 * with the received one.
 */
package com.callaren.common.entity.response;

import android.text.TextUtils;

import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.MrRequestMap;
import com.callaren.common.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class ResponseData {

    protected abstract void parseData(JSONObject dataJSON);

    private int mCode = -1;
    private String mMsg;
    private String mRawResponse;
    private String mSign;
    private String mTime;
    private JSONObject mDataJSON;

    /**
     * parseData runs inside this constructor, before subclass field initializers. A subclass field
     * given an initializer would overwrite the value that parseData set.
     */
    public ResponseData(String rawResponse) {
        mRawResponse = rawResponse;

        parseRawResponse(mRawResponse);
    }

    /**
     * Malformed JSON, or an exception thrown from parseData, is caught here. Fields not yet set
     * keep their defaults, such as code -1.
     */
    private void parseRawResponse(String rawResponse) {
        JSONObject rawResponseJSON;
        try {
            rawResponseJSON = new JSONObject(rawResponse);

            mCode = rawResponseJSON.optInt("code", -1);

            mMsg = rawResponseJSON.optString("msg", "");

            mDataJSON = rawResponseJSON.optJSONObject("data");

            // parseData is called only when data is a JSON object; otherwise subclass fields stay
            // at their defaults.
            if (mDataJSON != null) {
                mTime = mDataJSON.optString("time", "");

                mSign = mDataJSON.optString("sign", "");

                parseData(mDataJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getRawResponse() {
        return mRawResponse;
    }

    public String getSign() {
        return mSign;
    }

    public String getTime() {
        return mTime;
    }

    public JSONObject getDataJSON() {
        return mDataJSON;
    }

    /**
     * Uses the same scheme as the request sign: the values of every data key except sign, sorted
     * by key and joined, then the salt and MD5 hex. Non-string values are taken as their JSON text
     * through optString. Returns true when there is no data object, and false when sign is missing
     * or empty.
     */
    public boolean validateSign() {
        if (mDataJSON == null) {
            MrCommonLogger.e("the data of response is null, so no need to validate sign");
            return true;
        }

        if (TextUtils.isEmpty(mSign)) {
            return false;
        }

        Iterator<String> iter = mDataJSON.keys();

        MrRequestMap params = new MrRequestMap();
        while (iter.hasNext()) {
            String key = iter.next();
            if ("sign".equals(key)) {
                continue;
            } else {
                String value = mDataJSON.optString(key, "");

                params.put(key, value);
            }
        }

        ArrayList<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);

        String sortedValues = "";

        for (String key : keys) {
            String sortedValue = params.get(key);

            sortedValues += sortedValue;
        }

        sortedValues += "YOUR_SIGN_SALT";

        sortedValues = Md5Util.md5Hex(sortedValues);

        boolean isValidated = mSign.equals(sortedValues);

        MrCommonLogger.d((isValidated ? "validate sign successfully" : "validate sign failed"));

        return isValidated;
    }
}
