/*
 * Static helpers that build date strings from Calendar values and compare days against a limit.
 * formatDate uses pad for the month and the day. isValidDate compares days through dayKey, an
 * integer whose order matches date order.
 */
package com.torvolio.gqt.util;

import java.util.Calendar;

/**
 * Date text for booking and score screens. Dates are "yyyy-MM-dd" and weekdays are "周一" to
 * "周日".
 */
public class DateFormatter {

    /**
     * Indexed by DAY_OF_WEEK minus SUNDAY, so Sunday comes first.
     */
    private static final String[] WEEKDAY_NAMES = {
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    private DateFormatter() {
    }

    /**
     * Two digits with a leading zero below 10: 5 gives "05", 12 gives "12".
     */
    public static String pad(int number) {
        // Negative numbers are not padded: -3 gives "-3".
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /**
     * The calendar's date as "yyyy-MM-dd", for example "2014-03-08".
     */
    public static String formatDate(Calendar calendar) {
        // MONTH is zero-based, hence the +1: month index 2 prints as "03".
        return calendar.get(Calendar.YEAR) + "-" + pad(calendar.get(Calendar.MONTH) + 1) + "-"
                + pad(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Chinese name of a Calendar.DAY_OF_WEEK value: SUNDAY (1) gives "周日", MONDAY (2) "周一".
     * Values outside 1 to 7 give "".
     */
    public static String weekdayName(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return "";
        }
        return WEEKDAY_NAMES[dayOfWeek - Calendar.SUNDAY];
    }

    /**
     * True when the calendar's day is not later than today plus daysAhead days (a null
     * daysAhead counts as 0). With 0 this accepts today and any past day, as for a round already
     * played; the time of day is ignored.
     */
    public static boolean isValidDate(Calendar calendar, Integer daysAhead) {
        if (calendar == null) {
            return false;
        }
        Calendar limit = Calendar.getInstance();
        // limit is now plus daysAhead days; only its date fields count, because dayKey drops the
        // time.
        limit.add(Calendar.DATE, daysAhead == null ? 0 : daysAhead.intValue());
        return dayKey(calendar) <= dayKey(limit);
    }

    private static int dayKey(Calendar calendar) {
        // Year Y, month M and day D become Y*10000 + M*100 + D. M and D each fit in two decimal
        // places, so integer order matches date order.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
