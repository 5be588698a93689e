/*
 * Turns millisecond values into display strings: durations as minutes and seconds, and timestamps
 * through DateFormatHelper patterns. The three date methods are synchronized on the DateFormatter
 * they are called on. formatDateRelative overwrites the shared static Dates now and other on every
 * call before reading them back.
 */
package app.util;

import app.text.DateFormatHelper;

import java.util.Calendar;
import java.util.Date;

final public class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();
    public static final Date now = new Date();
    public static final Date other = new Date();

    /**
     * j is in milliseconds, and -1 gives "00:00". For 75,500 ms the whole seconds are 75, which
     * prints as "01:15". Minutes are not wrapped into hours, so 3,725,000 ms gives "62:05".
     */
    public static String formatDuration(long j) {
        StringBuilder sb = new StringBuilder();
        if (j != -1) {
            // Dividing before the cast drops partial seconds; the quotient is narrowed to int.
            int totalSeconds = (int) (j / ((long) 1000));
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            if (minutes >= 0 && minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes);
            sb.append(":");
            if (seconds >= 0 && seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds);
        } else {
            sb.append("00:00");
        }
        String ret_value = sb.toString();
        return ret_value;
    }

    public synchronized final String formatFullDate(long ret) {
        String format;
        format = DateFormatHelper.format(ret, "MMM dd, yyyy");
        return format;
    }

    /**
     * Only the calendar year is compared, in the default time zone. A timestamp from the current
     * year gives just the abbreviated month ("MMM"), and any other year adds the four-digit year
     * ("MMM yyyy").
     */
    public synchronized final String formatDateRelative(long timestamp) {
        now.setTime(System.currentTimeMillis());
        other.setTime(timestamp);
        Calendar nowCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        otherCalendar.setTime(other);
        String text = null;
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int otherYear = otherCalendar.get(Calendar.YEAR);
        if (nowYear == otherYear) {
            text = DateFormatHelper.format(timestamp, "MMM");
        } else {
            text = DateFormatHelper.format(timestamp, "MMM yyyy");
        }
        return text;
    }

    public synchronized final String formatYear(long ret) {
        String format = DateFormatHelper.format(ret, "yyyy");
        return format;
    }
}
