/*
 * Formats and parses dates with SimpleDateFormat in the China locale, steps dates by days, and
 * builds lists of date strings for a week or a month to date, plus whole months as ItemInfo
 * calendar cells. Every formatting path ends in format, and string dates are read through
 * parseMillis. addDays turns an input string, with null or empty meaning now, into the Calendar
 * that the day, week and month helpers start from. weekday maps Calendar's Sunday-first
 * DAY_OF_WEEK to a Monday-based index from 0 to 6, which the week list, the weekday name and the
 * month grid all share.
 */
package app.common.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：格式化、解析、前后一天、周和月的日期列表。
 * Dates without a pattern are yyyy-MM-dd, times HH:mm:ss; weeks run from Monday (一) to Sunday (日).
 */
public enum DateUtils2 {
    INTERFACE;

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public String format(Date date, String pattern) {
        // Each call builds a new formatter, because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public String formatDate(long millis) {
        return format(new Date(millis), DATE);
    }

    // 时:分，设备重启时间在请求里补上秒
    public String formatTime(long millis) {
        return format(new Date(millis), "HH:mm");
    }

    public String formatHour(long millis) {
        return format(new Date(millis), "HH");
    }

    public String formatMinute(long millis) {
        return format(new Date(millis), "mm");
    }

    public String getToday(String pattern) {
        return format(new Date(), pattern);
    }

    public String getToday() {
        return getToday(DATE);
    }

    public String formatNow(String pattern) {
        return getToday(pattern);
    }

    public String getFormatTime(String pattern) {
        return getToday(pattern);
    }

    public String formatToday(String pattern) {
        return getToday(pattern);
    }

    public String getCurrentDate() {
        return getToday();
    }

    public String getCurrentTime() {
        return getToday("HH:mm:ss");
    }

    public String getCurrentYear() {
        return getToday("yyyy");
    }

    public String getCurrentMonth() {
        // "M" gives 1 to 12 with no leading zero, for example "3" for March, unlike currentMonth,
        // which counts from 0.
        return getToday("M");
    }

    public String currentYear() {
        return getCurrentYear();
    }

    // 从0起的月份，供 Calendar.set 使用
    public String currentMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH));
    }

    public String currentDay() {
        // "d" gives the day of the month with no leading zero.
        return getToday("d");
    }

    /** An empty or unparsable text gives 0. */
    public long parseMillis(String text, String pattern) {
        try {
            // The formatter is lenient by default, so an out-of-range day rolls into the next
            // month. Text whose start matches the pattern parses even with trailing characters.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null text or pattern raises NullPointerException and lands here too; 0 is the
            // epoch.
            return 0;
        }
    }

    /**
     * Without a pattern the text is read as date and time, so a bare yyyy-MM-dd string fails and
     * gives 0.
     */
    public long parseMillis(String text) {
        return parseMillis(text, DATE_TIME);
    }

    public long toMillis(String text) {
        return parseMillis(text, DATE_TIME);
    }

    public long toMillis(Date date) {
        return date.getTime();
    }

    public long dateToMillis(Date date) {
        return date.getTime();
    }

    public String getPreviousDay(String date, String pattern) {
        // The same pattern parses the input and formats the result, so the output keeps the
        // input's shape.
        return format(addDays(date, pattern, -1).getTime(), pattern);
    }

    public String getNextDay(String date, String pattern) {
        return format(addDays(date, pattern, 1).getTime(), pattern);
    }

    public String getPreviousDay(String date) {
        return getPreviousDay(date, DATE);
    }

    public String getNextDay(String date) {
        return getNextDay(date, DATE);
    }

    public String previousDate(String date, String pattern) {
        return getPreviousDay(date, pattern);
    }

    public String nextDate(String date, String pattern) {
        return getNextDay(date, pattern);
    }

    /** The 7 days, Monday to Sunday, of the week holding date ("" = today). */
    public List<String> getWeekDates(String date, String pattern) {
        // An offset of 0 only parses the date, or takes now.
        Calendar calendar = addDays(date, pattern, 0);
        // Steps back to Monday. A Wednesday has weekday 2, so the calendar moves back two days.
        calendar.add(Calendar.DAY_OF_MONTH, -weekday(calendar));
        List<String> dates = new ArrayList<>();
        // The day is added after each entry is stored, giving Monday through Sunday.
        for (int i = 0; i < 7; i++, calendar.add(Calendar.DAY_OF_MONTH, 1)) {
            dates.add(format(calendar.getTime(), pattern));
        }
        return dates;
    }

    /** Every day from the first of the month up to date ("" = today). */
    public List<String> getDateEveryDay(String date, String pattern) {
        Calendar calendar = addDays(date, pattern, 0);
        // The date's day of month is the count: the 5th gives five entries, 1 to 5.
        int last = calendar.get(Calendar.DAY_OF_MONTH);
        List<String> dates = new ArrayList<>();
        for (int day = 1; day <= last; day++) {
            // Setting only the day keeps the parsed year and month.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dates.add(format(calendar.getTime(), pattern));
        }
        return dates;
    }

    public String getWeekdayName() {
        // The weekday index picks one of the seven characters: 0 gives 一 for Monday, 6 gives 日 for
        // Sunday.
        return String.valueOf("一二三四五六日".charAt(weekday(Calendar.getInstance())));
    }

    public List<ItemInfo> getCurrentMonthItems() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, which matches monthIndex.
        return getMonthItems(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
    }

    // month is 1..12
    public List<ItemInfo> getPreviousMonthItems(int year, int month) {
        // Month 1 gives index -1, and the lenient Calendar rolls that to December of the year
        // before.
        return getMonthItems(year, month - 2);
    }

    public List<ItemInfo> getNextMonthItems(int year, int month) {
        // A month from 1 to 12 used as a 0-based index is the following month. Month 12 gives 12,
        // which becomes January of the next year.
        return getMonthItems(year, month);
    }

    /** For example 90061000 ms gives "1天1小时1分钟". */
    public String formatDuration(long millis) {
        // 90061000 ms is 1501 minutes. 1501 / 1440 is 1 day, 1501 / 60 % 24 is 1 hour, and 1501 %
        // 60 is 1 minute.
        long minutes = millis / 60000, days = minutes / 1440, hours = minutes / 60 % 24;
        // Days and hours are left out when they are zero, but minutes are always shown, so 0 gives
        // "0分钟".
        return (days > 0 ? days + "天" : "") + (hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }

    /** Whole minutes in a span of milliseconds. */
    public String formatMinutes(long millis) {
        return String.valueOf(millis / 60000);
    }

    /** A count of seconds as mm:ss (call duration). */
    public String formatMinutes(int seconds) {
        // 125 seconds gives "02:05". Minutes above 99 print more than two digits.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * One item a day: key = year, title = month (MM), text = yyyy-MM-dd, subtitle = day, order =
     * weekday 1 (Monday) .. 7, state = grid span (the 1st spans up to its weekday column).
     * monthIndex counts from 0 and may run over, Calendar rolls the year.
     */
    private List<ItemInfo> getMonthItems(int year, int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time-of-day fields, so every cell's time is midnight rather than the
        // current time.
        calendar.clear();
        calendar.set(year, monthIndex, 1);
        // The actual maximum follows the month's length, including leap-year February.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<ItemInfo> items = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            ItemInfo item = new ItemInfo();
            item.setKey(String.valueOf(calendar.get(Calendar.YEAR)));
            item.setTitle(format(calendar.getTime(), "MM"));
            item.setText(format(calendar.getTime(), DATE));
            item.setSubtitle(String.valueOf(day));
            item.setOrder(weekday(calendar) + 1);
            item.setState(day == 1 ? weekday(calendar) + 1 : 1);
            items.add(item);
        }
        return items;
    }

    // 0 = Monday .. 6 = Sunday
    private int weekday(Calendar calendar) {
        // Calendar.MONDAY is 2, so (2 + 5) % 7 is 0; SUNDAY is 1, so (1 + 5) % 7 is 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    // date ("" = today) parsed with pattern, moved by days
    private Calendar addDays(String date, String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            // An unparsable date gives 0, so the calendar starts at the epoch rather than today.
            calendar.setTimeInMillis(parseMillis(date, pattern));
        }
        // add rolls across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }
}
