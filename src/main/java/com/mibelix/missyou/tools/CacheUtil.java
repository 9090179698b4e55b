/*
 * Wraps one private SharedPreferences file for string and boolean settings, and measures or
 * empties the app's internal and external cache directories. Sizes are summed recursively and
 * formatted in 1024-based units. Clearing removes directory contents but keeps the cache roots
 * themselves.
 */
package com.mibelix.missyou.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.mibelix.missyou.application.MinApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 本地缓存：SharedPreferences 存取，以及缓存目录大小的统计与清除
 */
public class CacheUtil {
    private static final String NAME = "missyou";

    /**
     * Preferences are looked up through the application singleton on every call, so these helpers
     * need no context argument but do need the application instance to exist.
     */
    private static SharedPreferences getPreferences() {
        return MinApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, while a following get already sees the new
        // value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    // 内部与外部缓存目录的总字节数
    public static long getTotalCacheSizeNumber() {
        Context context = MinApplication.getInstance();
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0.
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize() {
        return getFormatSize(getTotalCacheSizeNumber());
    }

    public static void clearAllCache() {
        Context context = MinApplication.getInstance();
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Recurses into directories. A plain file gives its length, and a missing file or a directory
     * whose listFiles returns null adds 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    // 只删除目录中的内容，保留目录本身
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // A subdirectory is emptied first because File.delete only removes empty directories.
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }

    /**
     * Divides by 1024 at each step. For example, 1536 bytes gives "1.50KB", 5242880 gives
     * "5.00MB", and anything from 1024 MB up is shown in GB.
     */
    private static String getFormatSize(double size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) return format.format(size) + "B";
        size /= 1024;
        if (size < 1024) return format.format(size) + "KB";
        size /= 1024;
        if (size < 1024) return format.format(size) + "MB";
        return format.format(size / 1024) + "GB";
    }
}
