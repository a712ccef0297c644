/*
 * Helpers that work with Android processes. getPPid finds a parent pid through reflection, and
 * getAppName reads the app label. exitGameProcess and getCurrentProcessName both go through
 * runningAppProcessInfoIterator, which returns null for a missing or empty process list. Because
 * of that they need only one null check.
 */
package com.callaren.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MrAppUtil {

    /**
     * 通过PID查找该进程的PPID
     * @param pid
     */
    public static int getPPid(int pid){
        // -1 is returned whenever the hidden Process.getParentPid method cannot be found or
        // invoked. Catching Throwable also covers reflection errors.
        int ppid = -1;
        try {
            Method method = Process.class.getDeclaredMethod("getParentPid",int.class);
            ppid = (int)method.invoke(null,pid);
        } catch (Throwable t){
            t.printStackTrace();
        }
        return ppid;
    }

    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // labelRes is the resource id of the app label. Null is returned on any failure, such
            // as a missing package.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void exitGameProcess(Context context){
        try{
            ArrayList<Integer> pIDs = new ArrayList<>();
            Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcesses = runningAppProcessInfoIterator(context);
            if (null !=runningAppProcesses){
                final String packageName = context.getPackageName();
                while (runningAppProcesses.hasNext()){
                    ActivityManager.RunningAppProcessInfo procInfo = runningAppProcesses.next();
                    // Only processes whose name equals the package name exactly are collected, so
                    // processes named with a ":" suffix are not killed here.
                    if (procInfo.processName.equals(packageName)){
                        pIDs.add(procInfo.pid);
                    }
                }
            }
            // The activity is finished before any process is killed, so it can close while the
            // process is still alive.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for(int pid:pIDs){
                // When the calling process is one of those collected, killing its own pid ends it
                // here. System.exit covers the case where it was not in the list.
                if(pid != 0)     Process.killProcess(pid);
            }
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getCurrentProcessName(Context context) {
        Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcesses = runningAppProcessInfoIterator(context);
        if (null != runningAppProcesses) {
            while (runningAppProcesses.hasNext()) {
                ActivityManager.RunningAppProcessInfo procInfo = runningAppProcesses.next();
                // Returns null when the list is empty or no entry has this process's pid.
                if (procInfo.pid == Process.myPid()) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    private static Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoIterator(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // An empty list is turned into null as well, so callers test for a null iterator only.
        if (null == runningAppProcesses || runningAppProcesses.isEmpty()) {
            return null;
        }
        return runningAppProcesses.iterator();
    }
}
