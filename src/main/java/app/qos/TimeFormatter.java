/*
 * Formats a Date as a 14-digit timestamp: four-digit year, then two digits each for month, day,
 * 24-hour hour, minute and second, using the default time zone.
 */
package app.qos;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式处理器
 */
public class TimeFormatter {

    /**
     * Each thread gets its own SimpleDateFormat, because a single instance is not safe to share
     * across threads; initialValue runs once per thread on first get.
     */
    public static ThreadLocal<DateFormat> formatter = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmss");
        }
    };

    /**
     * 格式化时间，格式为 yyyyMMddHHmmss
     *
     * @param date 时间
     * @return 格式化后的字符串
     */
    public static String format(Date date) {
        return formatter.get().format(date);
    }
}
