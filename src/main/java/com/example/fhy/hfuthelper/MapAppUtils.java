package com.example.fhy.hfuthelper;

import java.io.File;

/**
 * 判断高德地图/百度地图是否安装
 */

public class MapAppUtils {
    /**
     * Counts an app as installed when its /data/data/<package> directory exists.
     */
    private static boolean isAppInstalled(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    //判断高德地图是否得到安装
    public static boolean isAmapInstalled() {
        return isAppInstalled("com.autonavi.minimap");
    }

    //判断百度地图是否得到安装
    public static boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }
}
