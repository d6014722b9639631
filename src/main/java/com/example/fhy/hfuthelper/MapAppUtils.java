package com.example.fhy.hfuthelper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断高德地图/百度地图是否安装
 */

public class MapAppUtils {
    /**
     * Counts an app as installed when the package manager knows its package; the manifest's
     * queries make both map apps visible to it.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //判断高德地图是否得到安装
    public static boolean isAmapInstalled(Context context) {
        return isAppInstalled(context, "com.autonavi.minimap");
    }

    //判断百度地图是否得到安装
    public static boolean isBaiduMapInstalled(Context context) {
        return isAppInstalled(context, "com.baidu.BaiduMap");
    }
}
