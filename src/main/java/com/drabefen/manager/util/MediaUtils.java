/*
 * Turns an image Uri into a file-system path. On API 19 and up, getImagePath routes document Uris
 * by authority to the external-storage, downloads or media helpers. Other content Uris are queried
 * for the data column, and file Uris yield their path directly. Every query goes through
 * getPathContentResolver, which takes the first non-empty value from the requested column.
 * isImageFile separately checks an existing path against the supported formats.
 */
package com.drabefen.manager.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.io.File;

public class MediaUtils {
    public static final String TAG = "MediaUtils";

    @SuppressLint("NewApi")
    public static String getImagePath(Context context, Uri uri) {
        // Also ends with null when no branch applies, for example a document Uri from another
        // provider or a scheme other than content or file.
        if (uri == null) {
            return null;
        }

        String filePath = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                filePath = getPathFromExternalStorageDocument(uri);

            } else if (isDownloadDocument(uri)) {
                filePath = getPathForDownloadDocument(context, uri);

            } else if (isMediaDocument(uri)) {
                filePath = getPathFromMediaDocument(context, uri);
            }

        } else {
            String scheme = uri.getScheme();
            if (scheme.equalsIgnoreCase("content")) {
                // For Google Photos content Uris the last path segment is returned as it is,
                // without a query.
                if (isGooglePhotosUri(uri)) {
                    filePath = uri.getLastPathSegment();
                } else {
                    filePath = getPathContentResolver(context, uri, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA);
                }

            } else if (scheme.equalsIgnoreCase("file")) {
                filePath = uri.getPath();
            }
        }

        return filePath;
    }

    /**
     * Walks the rows until one has a non-empty value in column_path and returns it. If no row
     * qualifies, the last value read is returned, which may be null or empty. Any exception,
     * including a missing column, is logged and the value read so far is returned.
     */
    public static String getPathContentResolver(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String column_path) {
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(column_path));
                    if (!TextUtils.isEmpty(path)) {
                        cursor.close();
                        break;
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Logger.info(TAG,e.getMessage());
        }

        return path;
    }

    @SuppressLint("NewApi")
    public static String getPathForDownloadDocument(Context context, Uri uri) {
        // The downloads document id is parsed as a number and appended to the public downloads
        // Uri. A non-numeric id throws inside the try, is logged, and the method returns "" rather
        // than null.
        String downloaDocumentId = DocumentsContract.getDocumentId(uri);
        String path = "";
        try {
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(downloaDocumentId));
            path = getPathContentResolver(context, contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA);

        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }

        return path;
    }

    @SuppressLint("NewApi")
    public static String getPathFromExternalStorageDocument(Uri uri) {
        // Splits an id such as "primary:DCIM/a.jpg" into volume and relative path, giving the
        // external storage directory plus "/DCIM/a.jpg". Ids on any other volume return null.
        String documentId = DocumentsContract.getDocumentId(uri);
        String[] parts = documentId.split(":");
        String type = parts[0];

        if ("primary".equalsIgnoreCase(type)) {
            return Environment.getExternalStorageDirectory() + "/" + parts[1];
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static String getPathFromMediaDocument(Context context, Uri uri) {
        // A media document id has the form type:id. For example, "image:42" becomes a query on the
        // image collection with selection _id=? and argument "42"; video and audio map to their
        // own collections. For any other type the Uri and column stay null before the shared
        // query.
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(":");
        final String type = split[0];

        Uri contentUri = null;
        String selection = null;
        String[] selectionArgs = null;
        String column_name = null;

        if (type.equals("image")) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = "_id=?";
            column_name = MediaStore.Images.Media.DATA;
        } else if (type.equals("video")) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selection = "_id=?";
            column_name = MediaStore.Video.Media.DATA;
        } else if (type.equals("audio")) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            selection = "_id=?";
            column_name = MediaStore.Audio.Media.DATA;
        }

        // split[1] is read for every type, so the document id must contain a colon.
        selectionArgs = new String[]{split[1]};

        return getPathContentResolver(context, contentUri, new String[]{column_name}, selection, selectionArgs, column_name);
    }

    /**
     * Each authority check compares the Uri authority exactly, and getImagePath chooses a document
     * helper only after one of these matches.
     */
    public static boolean isDownloadDocument(Uri uri) {
        return uri.getAuthority().equals("com.android.providers.downloads.documents");
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return uri.getAuthority().equals("com.android.externalstorage.documents");
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return uri.getAuthority().equals("com.google.android.apps.photos.content");
    }

    /**
     * Requires a non-empty path that names an existing file. The answer then rests on
     * FileShareUtils matching the file name.
     */
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return FileShareUtils.isSupportFormatByFileName(fileName);
    }

    public static boolean isMediaDocument(Uri uri) {
        return uri.getAuthority().equals("com.android.providers.media.documents");
    }
}
