// Stand-in for the haibin CalendarView library, which no registry serves here: only the members this app calls.
package com.haibin.calendarview;

/** One day of the calendar, with the colour of its mark (0 for none). */
public class Calendar implements Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public Calendar() {}

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }

    @Override
    public int compareTo(Calendar other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Calendar && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** The day as yyyyMMdd, e.g. 20240307. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
