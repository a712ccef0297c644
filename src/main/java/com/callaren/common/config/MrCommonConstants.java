/*
 * Central constants for the SDK: request URLs, literal key names, shared client-side error
 * objects, a timeout value and relative storage paths. Each URL is a fixed base address with a
 * query string appended. Each storage path joins PATH_PREFIX, a folder and a file name, and every
 * file name is the MD5 hex digest of a fixed string, so it stays the same across calls and
 * installs. The path helpers only build strings; they never touch the file system.
 */
package com.callaren.common.config;

import android.content.Context;

import com.callaren.common.entity.MrError;
import com.callaren.common.utils.Md5Util;

import java.io.File;

/**
 *
 * 常量
 */
public class MrCommonConstants {


    public static final String SDK_VERSION = "v2.1.0";


    public static final String MAIN_DOMAIN = "sdkhost.example";
    /**
     * The URLs below spell out their own scheme and host in full and do not join MAIN_DOMAIN and
     * NET_PROTO.
     */
    public static final String NET_PROTO = "https://";

    //登录域名
    private static final String LOGIN_DOMAIN = "https://api.sdkhost.example/sdk/";
    //激活地址
    public static final String ACTIVATE_URL = LOGIN_DOMAIN + "?ct=user&ac=activate";
    /**
     * Each URL is its base plus a query string, so ACTIVATE_URL becomes LOGIN_DOMAIN followed by
     * "?ct=user&ac=activate".
     */
    public static final String QUERY_REALNAME_STATE_URL = LOGIN_DOMAIN + "?ct=extend&ac=realname_state";

    public static final String QUERY_PAY_ORDER_STATUS = LOGIN_DOMAIN + "?ct=extend&ac=orderState";// 查询支付订单状态

    //第三方登录域名
    private static final String THIRD_LOGIN_DOMAIN = "https://api3.sdkhost.example/user/";
    public static final String LOGIN_URL = THIRD_LOGIN_DOMAIN + "?ac=login";
    /**
     * Built on LOGIN_DOMAIN, not THIRD_LOGIN_DOMAIN, even though it sits in this group.
     */
    public static final String UPLOAD_CRASH_INFO_URL = LOGIN_DOMAIN + "?ct=crash";//上传奔溃信息

    //第三方支付域名
    private static final String THIRD_PAY_DOMAIN = "https://api3.sdkhost.example/pay/";
    /**
     * The bare base with no query string, unlike the two URLs after it.
     */
    public static final String PAY_URL = THIRD_PAY_DOMAIN;
    public static final String PAY_STATUS_URL = THIRD_PAY_DOMAIN + "?ac=payStatus";
    public static final String PAY_RESPONSE_URL = THIRD_PAY_DOMAIN + "?ac=response";


    //角色上报域名
    private static final String ROLE_DOMAIN = "https://api.sdkhost.example/role/";
    public static final String ROLE_INFO_URL = ROLE_DOMAIN + "?ct=role";


    /**
     * The underscore-prefixed constants are literal key strings, so changing a value changes that
     * key wherever the constant is used.
     */
    public static final String _TIME = "time";

    public static final String _USERNAME = "username";
    public static final String _PASSWORD = "password";

    public static final String _GAME_ID = "gameid";
    public static final String _CHANNEL = "channel";
    public static final String _UID = "uid";
    public static final String _USERTYPE = "usertype";
    public static final String _TOKEN = "token";
    public static final String _SIGN = "sign";
    public static final String _ISRT = "isrt";
    public static final String _ISNEW = "isnew";
    public static final String _OPENID = "openid";
    public static final String _RID = "rid";
    public static final String _VSIGN = "vsign";

    //支付参数
    public static final String _PRODUCT_ID = "productid";
    public static final String _MONEY = "money";
    public static final String _ROLE_NAME = "rolename";
    public static final String _ROLE_LEVEL = "rolelevel";
    public static final String _SERVER_ID = "serverid";
    public static final String _GAME_CNO = "gamecno";
    public static final String _EXTRA_DATA = "extradata";
    public static final String _TITLE = "title";
    public static final String _NOTIFY_URL = "notifyurl";


    public static final String _OPENTYPE = "opentype";
    public static final String _CNO = "cno";
    public static final String _PLATFORM = "platform";
    public static final String _SDK_VERSION = "sdkversion";
    public static final String _AD_ID = "adid";
    public static final String _BRAND = "brand";
    public static final String _DEVICE_ID = "deviceid";
    public static final String _IDCARDNUM = "idcardnum";
    public static final String _IMEI = "imei";
    public static final String _LANG = "lang";
    public static final String _MAC = "mac";
    public static final String _NETWORK_TYPE = "networktype";
    public static final String _OPERATORS = "operators";
    public static final String _OS_VERSION = "osversion";
    public static final String _PACKAGE_NAME = "packagename";
    public static final String _PACKAGE_SIZE = "packagesize";
    public static final String _OS = "os";
    public static final String _APP_VERSION = "appversion";

    public static final String _FULLNAME = "fullname";
    public static final String _PHONE = "phone";

    //result
    public static final String _STATE = "state";
    public static final String _DATA = "data";
    public static final String _CODE = "code";
    public static final String _MESSAGE = "msg";
    public static final String _URL = "url";
    public static final String _TYPE = "type";

    // 角色上报参数
    public static final String _ROLE_ID = "roleid";


    /**
     * Single shared instances built from the codes in RESPONSE_FAIL_CODE. Those codes are
     * compile-time constants, so referring to the interface declared further down is legal here.
     */
    public static final MrError NULL_ERROR = new MrError(RESPONSE_FAIL_CODE.NULL, "response is null");
    public static final MrError CANCEL_ERROR = new MrError(RESPONSE_FAIL_CODE.CANCEL, "user cancel the task");
    public static final MrError ILLEGAL_ERROR = new MrError(RESPONSE_FAIL_CODE.ILLEGAL, "response validate sign failed in client");


    /**
     * 30 * 1000 evaluates to 30000.
     */
    public static final int TIME_OUT = 30 * 1000;
    /**
     * The local failure codes are all negative (-3000 to -3003), so none can be mistaken for this
     * success value of 0.
     */
    public static final int RESPONSE_SUCCESS = 0;

    public interface RESPONSE_FAIL_CODE {
        int NULL = -3000;   //返回数据为空
        int CANCEL = -3001;     //用户主动取消任务
        int ILLEGAL = -3002;    //验证返回数据不合法
        int PAY_ERROR = -3003;    //支付异常
    }


    /**
     * A relative path with no leading separator and a trailing separator. With "/" it reads
     * "android/data/rtcn/", so callers must add a root. The field is not final and can be
     * reassigned.
     */
    public static String PATH_PREFIX = "android" + File.separator + "data" + File.separator + "rtcn" + File.separator;

    //-------file path start-----------------

    public static String getDeviceIdSdCardSaveFilePath(Context context) {
        String savePath;
        savePath = PATH_PREFIX + getDeviceIdAppSaveFileName() + File.separator + getDeviceIdAppSaveFileName();
        return savePath;
    }

    /**
     * Re-hashes a constant string on every call, so each call returns the same digest.
     */
    public static String getDeviceIdAppSaveFileName() {
        return Md5Util.md5Hex("r2cndeviceidsavename");
    }


    /**
     * 激活标志
     */
    public static String ACTIVATE_FLAG = "R2CNACTIVATEFLAG";
    /**
     * Unlike the device-id path, this one is scoped per app: PATH_PREFIX + packageName + separator
     * + hashed name.
     */
    public static String getActivateFlagSdCardSaveFilePath(Context context) {
        String savePath;
        savePath = PATH_PREFIX + context.getPackageName() + File.separator + getActivateFlagAppSaveFileName();
        return savePath;
    }

    public static String getActivateFlagAppSaveFileName() {
        return Md5Util.md5Hex("r2activateflagsavename");
    }


    /**
     * Same per-package layout as the activate-flag path, with its own hashed file name.
     */
    public static String getActivateTimeSdCardSaveFilePath(Context context) {
        String savePath;
        savePath = PATH_PREFIX + context.getPackageName() + File.separator + getActivateTimeAppSaveFileName();
        return savePath;
    }

    public static String getActivateTimeAppSaveFileName() {
        return Md5Util.md5Hex("r2activatetimesavename");
    }

    /**
     * Same per-package layout again. Only the hashed file name differs from the two helpers above.
     */
    public static String getLoginTokenSdCardSaveFilePath(Context context) {
        String savePath;
        savePath = PATH_PREFIX + context.getPackageName() + File.separator + getLoginTokenAppSaveFileName();
        return savePath;
    }

    public static String getLoginTokenAppSaveFileName() {
        return Md5Util.md5Hex("r2cnlogintokensavename");
    }




    //-------file path end-----------------

}
