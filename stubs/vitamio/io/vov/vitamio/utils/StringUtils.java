/*
 * Stand-in for the video player library's StringUtils (io.vov.vitamio, not served by any registry
 * here): only the duration format that the other app's Course model calls.
 */
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {

    /** Seconds as hours and minutes, e.g. 3900 gives "01:05". */
    public static String generateHourMinutes(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
