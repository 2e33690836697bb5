/*
 * Callback contract: pick a Calendar field, then return an adjusted calendar.
 */
package com.mitetec;

import java.util.Calendar;

public interface CalendarAdjuster {
    void setField(int field);

    Calendar adjustCalendar(Calendar cal);
}
