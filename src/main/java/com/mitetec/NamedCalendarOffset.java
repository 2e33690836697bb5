/*
 * Pairs a display name with a CalendarAdjuster: applyTo and setOffset pass straight to the
 * adjuster, and toString returns the name, so the name is what shows wherever the object is
 * printed.
 */
package com.mitetec;

import java.util.Calendar;

public final class NamedCalendarOffset {
    private final String name;
    private final CalendarAdjuster adjuster;

    public NamedCalendarOffset(String timeZoneName, CalendarAdjuster calAdjuster) {
        name = timeZoneName;
        adjuster = calAdjuster;
    }

    public final Calendar applyTo(Calendar calendar) {
        return adjuster.adjustCalendar(calendar);
    }

    public final void setOffset(int offset) {
        adjuster.setField(offset);
    }

    public final String toString() {
        return name;
    }
}
