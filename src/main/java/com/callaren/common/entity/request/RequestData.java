/*
 * Base for all outgoing requests: it collects device, app and locale fields, lets subclasses add
 * their own, then signs and encodes the result into a form body. getRequestParams drives the flow.
 * buildRequestParams, which subclasses override and call super from first, gives the map.
 * signRequestParams then encrypts any password and adds an MD5 sign. The map is finally turned
 * into JSON, Base64 and URL encoding as data=... . Subclasses supply only the target URL and their
 * extra fields, and the method is always POST.
 */
package com.callaren.common.entity.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Base64;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.utils.AesCipher;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.MrDeviceIdUtil;
import com.callaren.common.utils.MrRequestMap;
import com.callaren.common.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

public abstract class RequestData {
    protected Context mCtx;

    /**
     * Sent as the imei parameter; it stays null until setImei is called.
     */
    private String imei;

    /**
     * Returns the app's versionCode as a string, or "-1" if the package lookup fails.
     */
    protected String getAppVersion() {
        Context c = mCtx;

        String version;
        PackageManager manager = c.getPackageManager();
        int code = -1;
        try {
            PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
            code = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        version = code + "";

        return version;
    }

    protected String getBrand() {
        String brand = "";
        try {
            brand = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brand;
    }

    protected String getLang() {
        return Locale.getDefault().getLanguage();
    }

    protected String getOsVersion() {
        String os;
        try {
            os = Build.VERSION.RELEASE;
        } catch (Exception e) {
            os = "";
            e.printStackTrace();
        }

        return os;
    }

    public RequestData(Context c) {
        mCtx = c;
    }

    /**
     * Keys are sorted in natural String order and their values joined in that order. The fixed
     * salt is appended, and the MD5 hex of that string is stored under sign. For example, with
     * only deviceid=abc and time=100 the hashed string is abc100 followed by the salt. The sign
     * key is added last, so it is not part of its own input.
     */
    private MrRequestMap signRequestParams() {
        MrRequestMap requestMap = buildRequestParams();

        ArrayList<String> list = new ArrayList<>(requestMap.keySet());

        Collections.sort(list);

        String str = "";

        // concatenate the values in key order; the password is encrypted before signing
        for (String key : list) {
            String value = requestMap.get(key);
            // The encrypted value replaces the plain one in the map, so the password that is sent
            // matches the one that was signed.
            if ("password".equals(key)) {
                value = new AesCipher().encrypt(value);
                requestMap.put(key, value);
            }

            str = str + value;
        }

        str += "YOUR_SIGN_SALT";

        str = Md5Util.md5Hex(str);

        requestMap.put("sign", str);

        return requestMap;
    }

    /**
     * Common fields for every request. Subclasses call this first and then put their own keys,
     * which overwrite any base key of the same name.
     */
    protected MrRequestMap buildRequestParams() {
        MrRequestMap params = new MrRequestMap();
        params.put("deviceid", getDeviceId());
        params.put("gameid", getGameId());
        params.put("platform", getPlatform());
        params.put("adid", getAdId());
        params.put("os", getOs());
        params.put("osversion", getOsVersion());
        params.put("appversion", getAppVersion());
        params.put("sdkversion", getSDKVersion());
        params.put("brand", getBrand());
        params.put("lang", getLang());
        params.put("time", getTimestamp());
        params.put("imei", getImei());
        params.put("operators",MrDeviceIdUtil.getOperator(mCtx));
        params.put("mac",MrDeviceIdUtil.getMac(mCtx));
        params.put("packagename", MrDeviceIdUtil.getPackageName(mCtx));
        params.put("packagesize", MrDeviceIdUtil.getPackageSize(mCtx));
        return params;
    }

    protected String getAdId() {
        return MetadataHelper.getMrAdId(mCtx);
    }

    public Context getCtx() {

        return mCtx;
    }

    protected String getDeviceId() {
        return MrDeviceIdUtil.getDeviceId(mCtx);
    }

    protected String getGameId() {
        return MetadataHelper.getMrGameId(mCtx);
    }

    protected String getImei() {
        return imei;
    }

    protected String getOs() {
        return "android";
    }

    protected String getPlatform() {
        return MetadataHelper.getMrPlatform(mCtx);
    }

    public String getRequestMethod() {
        return "POST";
    }

    /**
     * Each call rebuilds and re-signs the parameters, so time and sign can differ between calls.
     * Base64 output can contain +, / and =, which URL encoding escapes for the form body. If UTF-8
     * were unsupported, data would be empty.
     */
    public String getRequestParams() {
        MrRequestMap data = signRequestParams();

        JSONObject dataJSON = new JSONObject(data);

        String rawRequest = dataJSON.toString();

        MrCommonLogger.d("rawRequest : " + rawRequest);

        String encodeRawRequest;

        try {
            byte[] rawData = rawRequest.getBytes("utf-8");
            rawData = Base64.encode(rawData, Base64.NO_WRAP);

            encodeRawRequest = new String(rawData, "utf-8");

            encodeRawRequest = URLEncoder.encode(encodeRawRequest, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encodeRawRequest = "";
            e.printStackTrace();
        }

        String params = "data=" + encodeRawRequest;

        return params;
    }

    public abstract String getRequestUrl();

    protected String getSDKVersion() {
        return MrCommonConstants.SDK_VERSION;
    }

    /**
     * Whole seconds since the epoch; for example, 12345678 ms gives "12345".
     */
    protected String getTimestamp() {
        return (System.currentTimeMillis() / 1000) + "";
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
