/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes come from a recursive sum of file lengths and are formatted
 * by formatSize. Clearing deletes each tree depth first.
 */
package com.pelmerex.duozimi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类
 */
public class CacheUtils {
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFileSize then catches the resulting
            // exception and adds 0.
            cacheSize += getFileSize(context.getExternalCacheDir());
        }

        return formatSize(cacheSize);
    }

    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. The first failure stops the walk and returns false. The cache directory itself is
     * deleted too.
     */
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or unreadable path, so the loop throws,
            // the catch prints it, and the sum so far is returned; a plain file therefore yields
            // 0.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换文件大小
     */
    public static String formatSize(double fileS) {
        // Below 1024 bytes the result is the no-cache text. Each step divides by 1024 and rounds
        // half up to two places, so 1536 bytes is 1.5 KB and gives "1.50K".
        double kiloByte = fileS / 1024;
        if (kiloByte < 1) {
            return "没有缓存";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal kb = new BigDecimal(Double.toString(kiloByte));
            return kb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal mb = new BigDecimal(Double.toString(megaByte));
            return mb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal gb = new BigDecimal(Double.toString(gigaByte));
            return gb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal tb = new BigDecimal(teraByte);
        return tb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
