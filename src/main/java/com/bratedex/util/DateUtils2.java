package com.bratedex.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Points in time the lists compare their items against.
 */
public class DateUtils2 {

    /**
     * Midnight at the start of today, in the device's time zone.
     */
    public static Date getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The current moment.
     */
    public static Date now() {
        return new Date();
    }

    /**
     * The current moment, as read from the default calendar.
     */
    public static Date currentDate() {
        return Calendar.getInstance().getTime();
    }
}
