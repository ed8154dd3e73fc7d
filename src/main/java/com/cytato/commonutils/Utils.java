package com.cytato.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The host app's version name, or "" when it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }
}
