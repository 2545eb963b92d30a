package com.pelmerex.duozimi.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path of a file:// Uri; null for any other Uri.
     */
    public static String getFilePath(Uri uri) {
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * The file path behind a Uri: a file:// Uri's own path, or for a content:// Uri (e.g. a
     * gallery picture) the file the content provider names. Null when there is none.
     */
    public static String getFilePath(Context context, Uri uri) {
        String path = getFilePath(uri);
        if (path != null || uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return path;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // A provider without a data column, or one we may not read.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
