package com.cytato.commonutils.io;

import android.content.Context;

import java.io.File;

public class StorageDirUtils {

    /**
     * The app's own files folder on external storage, or the internal one when there is none.
     */
    public static String getAppFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
