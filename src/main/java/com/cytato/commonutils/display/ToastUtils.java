/*
 * Shows a short toast, and does nothing for a null context or a null or empty message.
 */
package com.cytato.commonutils.display;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast; an empty message shows nothing. */
    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // The application context is passed instead of the given one, so the toast is not tied
            // to an Activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
