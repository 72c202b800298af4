/*
 * Checks Utils' Chinese date text: a Date (GregorianCalendar months count from 0, so 11 is
 * December) gives month, day and weekday, a date string gives its weekday, and 明日 passes
 * unchanged.
 */
package com.braretro.wxweather.util;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void dateLineAndWeekday() {
        assertEquals("12月16日 星期三", Utils.formatDate(new GregorianCalendar(2026, 11, 16).getTime()));
        assertEquals("星期五", Utils.formatToWeek("2026-12-18"));
        assertEquals("明日", Utils.formatToWeek("明日"));
    }
}
