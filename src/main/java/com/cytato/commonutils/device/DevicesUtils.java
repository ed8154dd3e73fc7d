/*
 * Reads device identity for callers. ANDROID_ID comes from the Settings secure table through the
 * context's content resolver; brand, model and Android release come from Build constants and need
 * no context.
 */
package com.cytato.commonutils.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DevicesUtils {

    /** ANDROID_ID, or "" without a context. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing setting becomes "", so this method never returns null.
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
