// Replaces the zxing capture library com.yzq.zxinglibrary (not served): the file path of a picture picked from the
// gallery.
package com.yzq.zxinglibrary.decode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtil {

    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        String scheme = imageUri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return imageUri.getPath();
        }
        // The library's version also resolves DocumentsContract document URIs to paths; this stub
        // only reads the DATA column of the URI it is given.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
