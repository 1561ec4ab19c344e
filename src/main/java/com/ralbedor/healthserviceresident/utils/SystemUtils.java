/*
 * Static helpers for comparing dotted version strings, hiding the soft keyboard, checking external
 * storage, and starting route navigation in an installed map app. getMapAppName builds a
 * comma-separated list of display names for the installed map packages. showChooseMapDialog splits
 * that string back into dialog items and maps the chosen name to its package and a deep-link URI.
 * Both methods rely on BAIDU_MAP and GAODE_MAP holding no commas, and on the string passed in
 * coming from getMapAppName.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关：版本比较、软键盘、存储卡、地图导航
 */
public class SystemUtils {
    private static final String BAIDU_MAP = "百度地图";
    private static final String GAODE_MAP = "高德地图";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 逐段比较 "1.2.10" 形式的版本号，v1 较新返回正数，相同返回 0，较旧返回负数
     */
    public static int compareVersion(String v1, String v2) {
        // A null version counts as having no segments, so every segment reads as 0 and
        // compareVersion(null, "0.0") returns 0.
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing segments count as 0, so "1.2" equals "1.2.0". Segments compare as numbers,
            // not text: "1.2.10" against "1.2.9" gives 10 - 9 = 1 at the third segment.
            int diff = versionPart(a, i) - versionPart(b, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Non-digits are stripped before parsing, so "3-beta" reads as 3 and "rc" as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static void hideSoftInputFromWindow(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hasExternalStorageState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 已安装的地图应用名，多个以逗号分隔；都没有时返回 ""
     */
    public static String getMapAppName(Context context) {
        StringBuilder names = new StringBuilder();
        if (isInstalled(context, BAIDU_PACKAGE)) {
            names.append(BAIDU_MAP);
        }
        if (isInstalled(context, GAODE_PACKAGE)) {
            // A comma is added only after an earlier name, so with both apps installed the result
            // is BAIDU_MAP, a comma, then GAODE_MAP.
            names.append(names.length() > 0 ? "," : "").append(GAODE_MAP);
        }
        return names.toString();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // returned info itself is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 选择一个已安装的地图应用，导航到 (lat, lng) 处的 placeName
     */
    public static void showChooseMapDialog(String mapName, final Activity context, final double lat, final double lng, final String placeName) {
        // An empty mapName splits into a single empty item, which the else branch below maps to
        // GAODE_PACKAGE.
        final String[] maps = mapName.split(",");
        new AlertDialog.Builder(context)
                .setTitle("选择地图")
                .setItems(maps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uri;
                        String packageName;
                        // Any name other than BAIDU_MAP falls into the else branch, so only the
                        // two names produced by getMapAppName are expected here.
                        if (BAIDU_MAP.equals(maps[which])) {
                            packageName = BAIDU_PACKAGE;
                            // The coordinates are written in Java's double form: 29.56 and 106.55
                            // give latlng:29.56,106.55. coord_type marks them as gcj02.
                            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + placeName
                                    + "&coord_type=gcj02&mode=driving";
                        } else {
                            packageName = GAODE_PACKAGE;
                            uri = "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + lat
                                    + "&dlon=" + lng + "&dname=" + placeName + "&dev=0&t=0";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        // setPackage limits the intent to the chosen app, so no other app
                        // registered for the same URI scheme receives it.
                        intent.setPackage(packageName);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
