/*
 * Static time helpers that read the clock, keep an offset between local and server time, and
 * format timestamps and "yyyy-MM-dd HH:mm:ss" strings. They also split a seconds count into
 * minutes and seconds, debounce clicks and build a sequence string. The mutable statics (server
 * offset, last click time and version name) are shared by every caller in the process without
 * synchronization.
 */
package com.cytato.commonutils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Server time minus local time in milliseconds. updateTimeError writes it, and getMsgTimeSpan
     * and getServerTime add it back.
     */
    public static long timeErrorWithServer = 0;
    private static final int MIN_DELAY_TIME= 1000;
    /**
     * Starts at 0, so the first isFastClick call returns false.
     */
    private static long lastClickTime;
    public static String versionName = "0";

    /**
     * 获取UTC毫秒
     */
    public static long getUTCMilliSeconds() {

        Date date = new Date();
        Long timestamp = date.getTime();
        return timestamp;
    }

    public static long getMilliSecondsWithTimeZone() {

        // Calendar.getTimeInMillis is epoch milliseconds, just like Date.getTime, so the time zone
        // does not change this value.
        long timestamp = Calendar.getInstance().getTimeInMillis();

        return timestamp;
    }

    public static long getUTCMilliSeconds1() {
        Calendar c=Calendar.getInstance();//得到与设置好时区一致的时间
        Long diff=new Long(TimeZone.getDefault().getRawOffset());//默认时区的时间于utc时间的时间差
        // Subtracts the zone's raw offset, which ignores daylight saving: in UTC+8 the result is
        // 28,800,000 ms below the epoch time.
        long timestamp = c.getTimeInMillis() - diff;
        return timestamp;
    }

    public static String getCurTimeStr() {
        Date date = new Date();
        // 初始化format格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        return format.format(date);
    }

    /**
     * 将时间字符串按照时间格式化
     * 如 TimeUtils.getTimebyFormat("2019-11-10 10:10:00", "yyyy.MM.dd HH:mm");
     *
     * @param time   需要格式化的时间
     * @param format 时间格式
     */
    public static String getTimebyFormat(String time, String format) {
        SimpleDateFormat formatPrevious = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat formatResult = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // Input must match "yyyy-MM-dd HH:mm:ss"; anything unparseable comes back unchanged.
            return formatResult.format(formatPrevious.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    public static String getClassTimeSpaceStr(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date startDate = format.parse(startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // %2d pads with a space, not a zero, so month 3 prints as " 3". If either string fails
            // to parse, the result is "".
            String dateStr1 = String.format(Locale.CHINA, "%2d月%2d日",
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String timeSpaceStr1 = format1.format(startDate);
            String timeSpaceStr2 = format1.format(format.parse(endTime));

            String resultStr;
            resultStr = "(" + dateStr1 + " ";
            resultStr += timeSpaceStr1;
            resultStr += "-";
            resultStr += timeSpaceStr2;
            resultStr += ")";
            return resultStr;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getCommentTimeSpaceStr(long startTime, long endTime) {
        Calendar calendar = Calendar.getInstance();
        Date startDate = new Date(startTime);
        calendar.setTime(startDate);
        // Month and day are again space-padded. Both times are shown as HH:mm in the default zone,
        // and the end's date is not shown.
        String dateStr1 = String.format(Locale.CHINA, "%4d.%2d.%2d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String timeSpaceStr1 = format1.format(startDate);
        String timeSpaceStr2 = format1.format(new Date(endTime));

        String resultStr;
        resultStr = dateStr1 + " ";
        resultStr += timeSpaceStr1;
        resultStr += "-";
        resultStr += timeSpaceStr2;
        return resultStr;
    }

    public static void updateTimeError(String serviceTime) {
        // Long.valueOf throws NumberFormatException on non-numeric input. Example: server 5000 and
        // local 4000 give an offset of 1000, which getServerTime then adds.
        timeErrorWithServer = Long.valueOf(serviceTime) - getUTCMilliSeconds();
    }

    public static long getMsgTimeSpan(String serviceTime) {

        // Estimated current server time minus the given server timestamp, that is, how many
        // milliseconds ago it was.
        long resultTimeSpan = getUTCMilliSeconds() + TimeUtils.timeErrorWithServer - Long.valueOf(serviceTime);

        return resultTimeSpan;
    }

    public static long getServerTime() {
        long serviceTime = getUTCMilliSeconds() + TimeUtils.timeErrorWithServer;
        return serviceTime;
    }

    public static void setAppVersionName(String versionName) {
        if (!TextUtils.isEmpty(versionName)) {
            TimeUtils.versionName = versionName;
        }
    }
    /**
     * 生成序列号：android_版本号_1纳秒时间戳
     */
    public static String getRandomNumber() {
        // With the default version "0", the result starts "android_0-" followed by the fixed
        // suffix, then "_1" and the System.nanoTime digits. nanoTime has an arbitrary origin, so
        // those digits are not a clock time.
        String appid_tmp = versionName + "-0.4.6-210508";
        String appid = "android" + "_" + appid_tmp;
        String nonce = System.nanoTime() + "";
        String randomStr = appid.concat("_1" + nonce);
        return randomStr;
    }
    public static boolean isFastClick() {
        long currentClickTime=System.currentTimeMillis();
        boolean isFast;
        if(currentClickTime-lastClickTime< MIN_DELAY_TIME){
            isFast=true;
        } else {
            isFast=false;
        }
        // Updated on every call, fast or not, so taps 600 ms apart keep returning true however
        // long they go on.
        lastClickTime=currentClickTime;
        return isFast;
    }

    /**
     * 计算两个时间字符串之间的毫秒差，解析失败返回0
     *
     * @param time    开始时间
     * @param endTime 结束时间
     */
    public static long getRemainTime(String time, String endTime) {
        // Uses the default locale and time zone. The result is negative when endTime is earlier,
        // and a parse failure returns 0, the same as equal times.
        SimpleDateFormat formatPrevious = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long times1 = formatPrevious.parse(time).getTime();
            long times2 = formatPrevious.parse(endTime).getTime();

            return times2 - times1;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * times is in seconds. 3725 gives 125 % 3600 / 60 = 2. 3660 gives 1, since its remainder 60 is
     * a full minute. 3600 gives 60.
     */
    public static long getMins(long times) {
        long hours = times % (60 * 60);
        long minutes;
        if (times > (60 * 60)) {
            if (hours != 0) {
                // A remainder under a minute counts as 0: 3630 gives 0, and 7200, with remainder
                // 0, also gives 0.
                if (hours >= 60) {
                    minutes = (hours / 60);
                } else {
                    minutes = 0;
                }
            } else {
                minutes = 0;
            }
        } else {
            minutes = times / 60;
        }
        return minutes;
    }

    /**
     * Seconds part of times: 3725 gives 5, and 3660 gives 0.
     */
    public static long getSeconds(long times) {
        long seconds;
        long hours = times % (60 * 60);
        // Every branch reduces to the remainder modulo 60, so the result equals times % 60: 3630
        // gives 30, and 125 gives 5.
        if (times > (60 * 60)) {
            if (hours != 0) {
                if (hours >= 60) {
                    if (times % (60 * 60) % 60 != 0) {
                        seconds = times % (60 * 60) % 60;
                    } else {
                        seconds = 0;
                    }
                } else {
                    seconds = times % (60 * 60);
                }
            } else {
                seconds = 0;
            }
        } else {
            if (times % 60 != 0) {
                seconds = times % 60;
            } else {
                seconds = 0;
            }
        }
        return seconds;
    }

    /**
     * 转换时间格式
     */
    public static String getConversionTime(long timeInMillis) {
        Calendar currentTime = Calendar.getInstance();
        int nowYear = currentTime.get(Calendar.YEAR);
        int nowDay = currentTime.get(Calendar.DAY_OF_YEAR);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(timeInMillis);
        int yearStart = start.get(Calendar.YEAR);
        int dayStart = start.get(Calendar.DAY_OF_YEAR);
        String conversionTime;
        // Yesterday and tomorrow are found by DAY_OF_YEAR within one calendar year. A time on the
        // last day of the previous year, viewed on the first day of a year, therefore gets the
        // full "yyyy.MM.dd HH:mm" form.
        if (nowYear == yearStart) {
            if (nowDay == dayStart) {
                conversionTime = "今天" + getDateTimeString(timeInMillis, " HH:mm");
            } else if (nowDay - dayStart == 1) {
                conversionTime = "昨天" + getDateTimeString(timeInMillis, " HH:mm");
            } else if (nowDay - dayStart == -1) {
                conversionTime = "明天" + getDateTimeString(timeInMillis, " HH:mm");
            } else {
                conversionTime = getDateTimeString(timeInMillis, "MM.dd HH:mm");
            }
        } else {
            conversionTime = getDateTimeString(timeInMillis, "yyyy.MM.dd HH:mm");
        }
        return conversionTime;
    }

    /**
     * 传入对应的时间戳 和时间格式，转出对应的时间
     */
    public static String getDateTimeString(long timeInMillis, String format) {
        long time = timeInMillis;
        Date date = new Date(time);
        // Formats in the default locale and time zone.
        SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.getDefault());

        return format1.format(date);
    }

}
