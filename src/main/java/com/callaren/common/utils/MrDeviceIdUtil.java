/*
 * Collects device identifiers and environment facts: a persistent generated device id, the Android
 * id, IMEI, the Wi-Fi MAC, a carrier code, installed app labels, the app's own APK size, and
 * whether two fixed packages are installed. The device id is kept in two copies, an app-private
 * file and a file on external storage, and both hold the AesCipher-encrypted text. getDeviceId
 * reads the private copy first and falls back to the external one. It copies whichever it found to
 * the other place, and generates a new random id only when both are empty. saveOrUpdateDeviceId
 * encrypts before writing. clearDeviceId removes both copies, so a later getDeviceId makes a new
 * id unless a copy survives.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callaren.common.config.MrCommonConstants;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * 获取设备相关信息的工具类
 * 
 */
public class MrDeviceIdUtil {

	/**
	 * 依次从应用内文件、SD卡文件读取设备id, 都没有时生成新的并保存
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		MrCommonLogger.d("MrDeviceIdUtil getDeviceId() is called");
		// tempId holds the stored ciphertext, not the id itself; decryption happens only once, at
		// the final return, after both locations have been tried.
		String tempId = FileUtils.readAppFile(context, MrCommonConstants.getDeviceIdAppSaveFileName());
		if (TextUtils.isEmpty(tempId)) {
			MrCommonLogger.e("not get the deviceId from the app file");
			tempId = SdCardFileHelper.getContent(context, MrCommonConstants.getDeviceIdSdCardSaveFilePath(context));
			if (TextUtils.isEmpty(tempId)) {
				MrCommonLogger.e("not get the deviceId from the sd card file, so generate it");
			} else {
				MrCommonLogger.d("get the deviceId from the sd card file");
				// 如果通过外部存储空间获取到了就保存到对内存储空间一份
				FileUtils.saveToAppFile(context, MrCommonConstants.getDeviceIdAppSaveFileName(), tempId);
			}
		} else {
			// The value copied between locations is the ciphertext as read, so it is never
			// encrypted twice; the external write does nothing without storage permission.
			MrCommonLogger.d("get the deviceId from the app file");
			// 如果通过对内存储空间获取到了就保存到对外存储空间一份
			SdCardFileHelper.saveContent(context, MrCommonConstants.getDeviceIdSdCardSaveFilePath(context), tempId);
		}
		// Still empty means neither location held an id. Example: on a fresh install with no
		// external file, a random UUID is made, saved in encrypted form and returned in plain
		// form.
		if (TextUtils.isEmpty(tempId)) {
			String uuid = "";
			try {
				UUID u = UUID.randomUUID();
				if (u != null) {
					// A UUID string has 36 characters; removing its 4 dashes leaves 32 hex digits.
					// If anything throws, uuid stays "", saveOrUpdateDeviceId ignores it, and ""
					// is returned.
					uuid = u.toString().replace("-", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			saveOrUpdateDeviceId(context, uuid);
			return uuid;
		} else {
			// Within this class every write stores ciphertext, so whatever was read must be
			// decrypted before it is returned.
			return new AesCipher().decrypt(tempId);
		}
	}
	
	/**
	 * Deletes the private file and asks SdCardFileHelper to delete the external copy; that
	 * external delete is skipped silently when storage permission or mounted storage is missing.
	 */
	public static void clearDeviceId(Context context) {
		MrCommonLogger.d("MrDeviceIdUtil clearDeviceId() is called");
		FileUtils.deleteAppFile(context, MrCommonConstants.getDeviceIdAppSaveFileName());
		SdCardFileHelper.clearContent(context, MrCommonConstants.getDeviceIdSdCardSaveFilePath(context));
	}
	
	/**
	 * Reads the ANDROID_ID key through the content resolver and returns the value unchanged;
	 * unlike getImei, a missing value is not turned into "".
	 */
	public static String getAndroidId(Context context) {
		return Settings.System.getString(
				context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/**
	 * Any exception, such as a missing phone permission, leaves imei null. A null or empty result
	 * is returned as "", so callers never get null.
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return TextUtils.isEmpty(imei) ? "" : imei;
	}

	/**
	 * Only the interface named exactly wlan0 is used; interfaces with no hardware address are
	 * skipped.
	 */
	public static String getMac(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while(interfaces.hasMoreElements()) {
				NetworkInterface nif = interfaces.nextElement();
				String name = nif.getName();
				if (!name.equals("wlan0"))
					continue;
				byte[] mac = nif.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder buf = new StringBuilder();
				for (byte b : mac) {
					// Each byte becomes two uppercase hex digits plus a colon. Six bytes give 18
					// characters, and removing the trailing colon leaves 17, such as
					// "0A:1B:2C:3D:4E:5F".
					buf.append(String.format("%02X:", b));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned when there is no wlan0 interface, its address is empty, or any exception
		// occurs.
		return "02:00:00:00:00:00";
	}
	
	/**
	 * 获取安装的非系统应用
	 * @return
	 */
	public static List<String> getNonSystemApp(Context context){   
		// Keeps apps without FLAG_SYSTEM and also system apps that have been updated. It collects
		// display labels, not package names, so two apps with the same label both appear.
		List<String> appList=new ArrayList<>();
		PackageManager pkgMgr = context.getPackageManager();
        //获取所有已安装程序的包信息  
		List<ApplicationInfo> installedApplications = pkgMgr.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for(int i=0;i<installedApplications.size();i++){
        	ApplicationInfo aplinfo=installedApplications.get(i);
        	//判断是否是系统应用
        	if ((aplinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0  
        			|| (aplinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {  
        		String appLabel=pkgMgr.getApplicationLabel(aplinfo).toString();
        		appList.add(appLabel);
        	}  
        }
        return appList;
    } 
		
    /**
     * 获取运营商代码
     * 中移动：46000 46002  1
     * 中联通：46001    2
     * 中电信：46003    3
     * 其它：4
     *
     * @return
     */
    public static String getOperator(Context context) {
        // Stays 4 when the SIM operator string is null or matches none of the listed codes; any
        // exception returns "" instead of a code.
        int code = 4;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            if (operator != null) {
                if (operator.equals("46000") || operator.equals("46002")) {
                    code = 1;
                } else if (operator.equals("46001")) {
                    code = 2;
                } else if (operator.equals("46003")) {
                    code = 3;
                } else code = 4;
            }
        } catch (Exception e) {
            return "";
        }
        return String.valueOf(code);
    }
  
    /**
     * 获取包名
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
    	return context.getPackageName();
    }
    
    /**
     * 获取应用大小
     * @param context 上下文
     * @return 包大小
     */
    public static String getPackageSize(Context context) {
    	// Stays 0 if the app's own entry is not found or anything throws, because the catch block
    	// is empty; the result is a decimal string.
    	Integer packageSize = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String pkg = packInfo.packageName;
            // Scans installed applications for the one whose package name equals this app's, then
            // uses the byte length of the file at its publicSourceDir.
            List<ApplicationInfo> mApps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for(int i= 0; i<mApps.size(); i++) {
            	ApplicationInfo tempInfo = mApps.get(i);
            	if(tempInfo.packageName.equals(pkg))
            	{
            		         String pathString=tempInfo.publicSourceDir;
            		         File apkFile=new File(pathString);
            		         packageSize= Integer.valueOf((int) apkFile.length());
            		         break;
            	} 
            }         
        } catch (Exception e) {
        }     
        return String.valueOf(packageSize);
    }
    
    /**
     * True only if an installed package's name equals the fixed string exactly; a null package
     * list gives false.
     */
    public static boolean isQQClientAvailable(Context context) {  
        final PackageManager packageManager = context.getPackageManager(); 
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
        if(pinfo != null){  
            for(int i = 0; i < pinfo.size(); i++){  
                String pn = pinfo.get(i).packageName;  
                if(pn.equals("com.tencent.mobileqq")){  
                    return true;  
                }  
            }  
        }  
        return false;  
    } 
    
    /**
     * 判断微信是否安装
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {  
        // Same scan as isQQClientAvailable, with a different fixed package name.
        final PackageManager packageManager = context.getPackageManager(); 
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
        if(pinfo != null){  
            for(int i = 0; i < pinfo.size(); i++){  
                String pn = pinfo.get(i).packageName;  
                if(pn.equals("com.tencent.mm")){  
                    return true;  
                }  
            }  
        }  
        return false;  
    }

	/**
	 * Empty or null ids are ignored. The id is encrypted once, and the same ciphertext is written
	 * to both locations. Write failures are only logged, so one copy can succeed while the other
	 * fails.
	 */
	public static void saveOrUpdateDeviceId(Context context, String uuid) {
		MrCommonLogger.d("MrDeviceIdUtil saveOrUpdateDeviceId() is called");
		if (TextUtils.isEmpty(uuid)) {
			return;
		}
		uuid = new AesCipher().encrypt(uuid);
		boolean result = FileUtils.saveToAppFile(context, MrCommonConstants.getDeviceIdAppSaveFileName(), uuid);
		MrCommonLogger.d(result ? "save device id to app file successfully" : "save device id to app file failed");
		result = SdCardFileHelper.saveContent(context, MrCommonConstants.getDeviceIdSdCardSaveFilePath(context), uuid);
		MrCommonLogger.d(result ? "save device id to sd card file successfully" : "save device id to sd card file failed");
	}

}
