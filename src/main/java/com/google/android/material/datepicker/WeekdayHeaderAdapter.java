/*
 * Feeds a row of weekday column headers to an AdapterView, one cell per day of the week, read from
 * a UTC calendar and starting at that calendar's first day of the week. getItem and getView turn a
 * position into a day number by the same wrap rule. getView writes that number into the shared
 * calendar before reading its display names, so the calendar is state shared across every bind.
 */
package com.google.android.material.datepicker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayHeaderAdapter extends BaseAdapter {
    /**
     * Display-name style for the header text, picked once in the static block from the API level.
     */
    public static final int dayNameStyle;
    public final int daysInWeek;
    public final int firstDayOffset;
    public final Calendar calendar;

    public WeekdayHeaderAdapter() {
        this.calendar = UtcDates.getUtcCalendar();
        this.daysInWeek = this.calendar.getMaximum(7);
        this.firstDayOffset = this.calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return this.daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the week give null. With daysInWeek 7 and firstDayOffset 2, position 6
        // gives 8, which wraps to 1.
        Integer integer = null;
        if (position < this.daysInWeek) {
            int dayOfWeek;
            if ((dayOfWeek = position + this.firstDayOffset) > this.daysInWeek) {
                dayOfWeek -= this.daysInWeek;
            }
            integer = dayOfWeek;
        }
        return integer;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if ((textView = (TextView) convertView) == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        // The shared calendar is set before both getDisplayName calls, so both names refer to this
        // position's day.
        final Calendar calendar = this.calendar;
        int weekDay;
        if ((weekDay = position + this.firstDayOffset) > this.daysInWeek) {
            weekDay -= this.daysInWeek;
        }
        calendar.set(7, weekDay);
        textView.setText(this.calendar.getDisplayName(7, dayNameStyle, Locale.getDefault()));
        // The content description uses style 2, not dayNameStyle, and fills it into the
        // column-header string resource.
        textView.setContentDescription(String.format(parent.getContext()
                        .getString(R.string.mtrl_picker_day_of_week_column_header),
                this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }

    static {
        int style;
        // API 26 and up gets style 4, and older levels fall back to style 1.
        if (Build.VERSION.SDK_INT >= 26) {
            style = 4;
        } else {
            style = 1;
        }
        dayNameStyle = style;
    }
}
