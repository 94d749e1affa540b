/*
 * Formats timestamps, durations and counts as text, parses date strings, and labels how long ago a
 * timestamp was. Most methods rebuild the shared static formatter with the application's
 * configured locale and the default time zone. Day comparisons use a per-thread yyyy-MM-dd
 * formatter.
 */
package com.selriria.dranerex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.selriria.dranerex.DranerexApplication;
import com.holo.R;
import com.selriria.im.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * ThreadLocal gives each thread its own SimpleDateFormat, since one instance must not be used
     * from several threads at once.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Each method that uses this field assigns a new instance before use; no method reads state
     * left by an earlier call.
     */
    private static SimpleDateFormat formatter;

    /**
     * 时间戳转换
     */
    public static String formatTime(long timestamp) {
        return formatTimeWithPattern(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDate(String string) {
        // Parses in the default locale and time zone; on a ParseException the error is logged and
        // null is returned.
        Date date = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据传入的时间模式进行格式转换
     */
    public static String formatTimeWithPattern(long timestamp, String pattern) {
        formatter = new SimpleDateFormat(pattern, getLocale());
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(new Date(timestamp));
    }

    /*
     * 毫秒转化为时分秒
     */
    public static String formatDuration(long timeMs) {
        //天 小时 分钟 秒
        long day = timeMs / (24 * 60 * 60 * 1000);
        // Each unit subtracts the larger units already counted: 90061000 ms gives 1 day, 25 - 24 =
        // 1 hour, 1501 - 1440 - 60 = 1 minute and 1 second, printed as "1day 01:01:01"; leftover
        // milliseconds are dropped.
        long hour = (timeMs / (60 * 60 * 1000) - day * 24);
        long min = ((timeMs / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (timeMs / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        LogUtils.d("倒计时", "getDuration:" + timeMs);
        LogUtils.d("倒计时", "getDuration========秒:" + s);
        StringBuilder sb = new StringBuilder();
        // The day part appears only from 24 hours up, and hours, minutes and seconds are
        // zero-padded to two digits.
        if (day > 0) {
            sb.append(day).append("day ");
        }
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour).append(":");
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min).append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }


    /**
     * Counts of 1000 and more are shortened, for example 1234 gives "1.2k" and 2500000 gives "2.5m".
     */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // Below 999950 the k form rounds to at most 999.9k; 999950 would print as 1000.0k, so from
        // there the m form gives 1.0m.
        if (count < 999950) {
            return String.format(Locale.US, "%.1fk", count / 1000f);
        }
        return String.format(Locale.US, "%.1fm", count / 1000000f);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * dateTime must match yyyy-MM-dd HH:mm:ss; on a ParseException date stays null and getTime
     * throws NullPointerException.
     */
    public static long parseToMillis(String dateTime) {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        formatter.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            date = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //获得系统语言环境
    private static Locale getLocale() {
        // Reads the application's current configuration, so formats follow the app's locale rather
        // than a locale passed in.
        Resources resources = DranerexApplication.getInstance().getResources();
        Configuration config = resources.getConfiguration();
        return config.locale;
    }

    /**
     * 根据时间戳进行格式转换，和当前时间差小于3分钟的显示为离线文案，小于60分钟的显示为"55分钟前"格式，超过60分钟的显示为小时前、天前或周前
     *
     * @param context 上下文
     * @param time    时间戳
     * @return 格式化后的时间
     */
    public static String formatRelativeTime(Context context, String time) {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        formatter.setTimeZone(TimeZone.getDefault());
        LogUtils.d("时间", "当前时间:" + formatter.format(new Date(Long.valueOf(time))));
        try {
            // time is a millisecond timestamp as a decimal string; a non-numeric value throws
            // NumberFormatException, which is not caught here.
            java.util.Date date = new java.util.Date(Long.valueOf(time));
            String currentTimeStr = formatter.format(date);
            // Formatting and then parsing drops the milliseconds, so date2 is the timestamp cut to
            // the whole second.
            java.util.Date date2 = formatter.parse(currentTimeStr);
            if (date2 == null) {
                return context.getResources().getString(R.string.offline);
            }
            Calendar cal = Calendar.getInstance();
            long diff = cal.getTimeInMillis() - date2.getTime();
            String currDate = dayFormatHolder.get().format(cal.getTime());
            //判断是不是同一天

            String timestampStr = dayFormatHolder.get().format(new Date(Long.valueOf(time)));
            if (currDate.equals(timestampStr)) {
                int hours = (int) (diff / (60 * 60 * 1000));
                // Integer division gives 0 for anything under an hour either way and -1 up to two
                // hours ahead; minutes is then at least 1, so 150 s ago or a future time shows the
                // offline text, while 10 minutes ago shows "10 " plus the minutes-ago text.
                if (hours == 0 || hours == -1) {
                    //时间差最小按1分钟计
                    long minutes = Math.max(diff / (60 * 1000), 1);
                    if (minutes < 3) {
                        return context.getResources().getString(R.string.offline);
                    } else {
                        return minutes + " " + context.getResources().getString(R.string.minutes_ago);//分钟前
                    }
                } else {
                    return hours + " " + context.getResources().getString(R.string.hour_ago);//小时前
                }
            } else {
                // Day numbers count days in the default time zone, as the dates compared above do.
                long currDay = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / 86400000;
                long lastLoginDay = (date2.getTime() + cal.getTimeZone().getOffset(date2.getTime())) / 86400000;
                // off counts local midnights between the two instants, so yesterday gives 1 and
                // five days back gives 5.
                int off = (int) (currDay - lastLoginDay);
                if (off == 0) {//同一天内按小时和分钟细分
                    int hours = (int) (diff / (60 * 60 * 1000));
                    long minutes = Math.max(diff / (60 * 1000), 1);
                    if (hours == 0 || hours == -1) {
                        if (minutes < 3) {
                            return context.getResources().getString(R.string.offline);
                        }
                        return minutes + " " + context.getResources().getString(R.string.minutes_ago);//分钟前
                    } else {
                        return hours + " " + context.getResources().getString(R.string.hour_ago);//小时前
                    }
                } else if (off < 7) {//在一星期之内,
                    // 1 takes the singular day text, and 2 to 6 take the plural.
                    if (off == 1) {
                        return off + " " + context.getResources().getString(R.string.day_ago);//天前
                    } else {
                        return off + " " + context.getResources().getString(R.string.days_ago);//天前
                    }
                } else {
                    // Seven or more days always show 1 followed directly by the week text, with no
                    // space.
                    return 1 + context.getResources().getString(R.string.week_ago);//周前
                }
            }
        } catch (ParseException e) {
            // A parse failure shows the offline text.
            LogUtils.d("时间", e.toString());
            return context.getResources().getString(R.string.offline);
        }
    }
}
