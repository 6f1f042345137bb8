/*
 * Reads the app's own version code and version name from PackageManager, looking up the package
 * name of the context returned by TApplication.context(). Both methods swallow
 * NameNotFoundException. On that failure they fall back to 0 and an empty string respectively.
 */
package yl.hw.com.app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import yl.hw.com.app.TApplication;

public class TDevice {
    /**
     * 获得当前软件版本号
     * @return 当前versionCode
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = TApplication.context().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(TApplication.context().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获得当前软件版本号
     * @return 版本号名称
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = TApplication.context().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(TApplication.context().getPackageName(), 0);
            // The value is assigned as read, so a package that declares no versionName yields null
            // rather than the empty default.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }
}
