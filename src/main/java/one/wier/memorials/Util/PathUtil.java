package one.wier.memorials.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

/**
 * Names and paths of content and file Uris.
 */
public class PathUtil {

    /**
     * The display name that the provider gives a content Uri, or else the Uri's last segment.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        return name != null ? name : uri.getLastPathSegment();
    }

    /**
     * The file system path that the provider gives a content Uri, or else the Uri's path.
     */
    public static String getPath(Context context, Uri uri) {
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        return path != null ? path : uri.getPath();
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0)
                return cursor.getString(cursor.getColumnIndex(column));
        }
        return null;
    }
}
