/*
 * Static helpers that turn server week numbers and dates into Chinese display text, and that build
 * a seven-day picker list of DateChose entries starting today. Each method creates its own
 * SimpleDateFormat instances, so no formatter is shared between calls or threads.
 */
package com.torvolio.gqt.utils;

import com.torvolio.gqt.model.DateChose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for class and tee-time screens.
 */
public class DateUtil {

    private static final String[] WEEK_NAMES = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    private DateUtil() {
    }

    /**
     * Weekday label for the server's week number: "1" to "6" are Monday to Saturday, and "7" or
     * "0" is Sunday, giving "周一" to "周日". Other text is returned trimmed, null as "".
     */
    public static String getWeek(String week) {
        if (week == null) {
            return "";
        }
        String text = week.trim();
        try {
            int number = Integer.parseInt(text);
            if (number >= 0 && number <= 7) {
                // number % 7 maps both 7 and 0 to index 0, Sunday; 3 gives index 3, "周三".
                return WEEK_NAMES[number % 7];
            }
        } catch (NumberFormatException e) {
            // not a number: keep the text
        }
        return text;
    }

    /**
     * Today and the six days after it, in order. Each entry has the date as "yyyy-MM-dd", the
     * weekday as "周一" to "周日", the month as "yyyy年MM月", and none is selected.
     */
    public static ArrayList<DateChose> get7DaysFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        ArrayList<DateChose> days = new ArrayList<DateChose>(7);
        // Starts at the current time; adding one DATE per pass moves to the next day, across month
        // and year ends as well.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            Date date = calendar.getTime();
            DateChose day = new DateChose();
            day.setDate(dateFormat.format(date));
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting SUNDAY gives indices 0
            // to 6 into WEEK_NAMES.
            day.setWeekDay(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
            day.setYearMonth(monthFormat.format(date));
            day.setHasSelected(false);
            days.add(day);
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * Rewrites a server date "yyyy-MM-dd" or "yyyy-MM-dd HH:mm[:ss]" for display as
     * "yyyy年MM月dd日" or "yyyy年MM月dd日 HH:mm". Text in another form is returned as is, null as "".
     */
    public static String changeDate2(String date) {
        if (date == null) {
            return "";
        }
        String text = date.trim();
        // Longest pattern first: parse(String) stops after reading a prefix, so trying
        // "yyyy-MM-dd" first would accept text that includes a time and drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            parser.setLenient(false);
            try {
                Date parsed = parser.parse(text);
                // Only the first two patterns are longer than 10 characters, so those keep hours
                // and minutes; seconds never reach the output.
                String out = pattern.length() > 10 ? "yyyy年MM月dd日 HH:mm" : "yyyy年MM月dd日";
                return new SimpleDateFormat(out, Locale.CHINA).format(parsed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        // Returns the original, untrimmed text.
        return date;
    }
}
