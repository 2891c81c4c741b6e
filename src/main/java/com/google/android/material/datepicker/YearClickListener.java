package com.google.android.material.datepicker;

import android.view.View;

/**
 * Click on a year in the year grid: shows the same month of that year, kept within the calendar's
 * bounds, and switches back to the day view.
 */
public class YearClickListener implements View.OnClickListener {
  public final YearAdapter adapter;
  public final int year;

  public YearClickListener(YearAdapter adapter, int year) {
    this.adapter = adapter;
    this.year = year;
  }

  @Override
  public void onClick(View view) {
    MaterialCalendar<?> calendar = adapter.calendar;
    Month current = Month.create(year, calendar.getCurrentMonth().month);
    calendar.setCurrentMonth(calendar.getCalendarConstraints().clamp(current));
    calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
  }
}
