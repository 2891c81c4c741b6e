/*
 * Binds one TextView per year for the calendar's year list. Position 0 is the start year of the
 * calendar's constraints and each later position adds one year, so getPositionOfYear undoes the
 * mapping made in onBindViewHolder. On bind, the item style is chosen in this order: the selected
 * style if any selected day falls in that year, otherwise the today style for the current UTC
 * year, otherwise the plain year style. Each bound view also gets a YearClickListener carrying its
 * year.
 */
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An {@link RecyclerView.Adapter} for {@link RecyclerView}s which displays a {@link MaterialCalendar}'s
 * individual years.
 */
public class YearAdapter extends RecyclerView.Adapter {

  public final MaterialCalendar<?> calendar;

  /** {@link RecyclerView.ViewHolder} holding the label of a single year. */
  public static class YearViewHolder extends RecyclerView.ViewHolder {

    public final TextView yearText;

    public YearViewHolder(TextView itemView) {
      super(itemView);
      yearText = itemView;
    }
  }

  public YearAdapter(MaterialCalendar<?> calendar) {
    this.calendar = calendar;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
          ViewGroup viewGroup, int viewType) {
    TextView text = (TextView) LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.mtrl_calendar_year, viewGroup, false);
    return new YearViewHolder(text);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    YearViewHolder yearViewHolder = (YearViewHolder) holder;

    // With a start year of Y, position 0 shows Y and position 3 shows Y + 3.
    final int year = calendar.getCalendarConstraints().getStart().year
            + position;

    final String description =
        yearViewHolder
            .yearText
            .getContext()
            .getString(R.string.mtrl_picker_navigate_to_year_description);
    // The year is formatted with the default locale, so its digits follow that locale.
    yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
    // The resource string is a format string, and the year fills its placeholder to give the
    // accessibility description.
    yearViewHolder.yearText.setContentDescription(String.format(description, year));

    CalendarStyle calendarStyles = calendar.getCalendarStyle();
    // The calendar holds today's UTC date for the check just below, and is then reused as scratch
    // for each selection. The today check must therefore come before the loop.
    Calendar thisYear = UtcDates.getTodayCalendar();
    CalendarItemStyle itemStyle;
    if (thisYear.get(Calendar.YEAR) == year) {
      itemStyle = calendarStyles.todayYear;
    } else {
      itemStyle = calendarStyles.year;
    }
    // Any selected day in this year overrides the today and plain styles, whatever the order of
    // the days. An empty selection keeps the earlier choice.
    for (long selection : calendar.getDateSelector().getSelectedDays()) {
      thisYear.setTimeInMillis(selection);
      if (thisYear.get(Calendar.YEAR) == year) {
        itemStyle = calendarStyles.selectedYear;
      }
    }
    itemStyle.styleItem(yearViewHolder.yearText);

    yearViewHolder.yearText.setOnClickListener(
            new YearClickListener(this, year));
  }

  @Override
  public int getItemCount() {
    // One item per year, as given by the constraints' year span.
    return calendar.getCalendarConstraints().getYearSpan();
  }

  /**
   * This is the inverse of the binding: a year gives the position it was bound at. A year before
   * the start year gives a negative result, and no range check is done.
   */
  public int getPositionOfYear(int year) {
    return year - calendar.getCalendarConstraints().getStart().year;
  }
}
