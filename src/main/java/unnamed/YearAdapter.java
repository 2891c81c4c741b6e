package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * An {@link RecyclerView.Adapter} for {@link RecyclerView}s which displays a {@link DatePickerView}'s
 * individual years.
 */
public class YearAdapter extends RecyclerView.Adapter {

  public final DatePickerView<?> calendar;

  /** {@link RecyclerView.ViewHolder} holding the label of a single year. */
  public static class YearViewHolder extends RecyclerView.ViewHolder {

    public final TextView yearText;

    public YearViewHolder(TextView itemView) {
      super(itemView);
      yearText = itemView;
    }
  }

  public YearAdapter(DatePickerView<?> calendar) {
    this.calendar = calendar;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
          ViewGroup viewGroup, int viewType) {
    TextView text = (TextView) LayoutInflater.from(viewGroup.getContext())
            .inflate(LayoutIds.mtrl_calendar_year, viewGroup, false);
    return new YearViewHolder(text);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    YearViewHolder yearViewHolder = (YearViewHolder) holder;

    // Positions map linearly to years. With start year Y, position 5 shows Y + 5.
    final int year = calendar.constraints.start.year
            + position;

    final String description =
        yearViewHolder
            .yearText
            .getContext()
            .getString(StringIds.mtrl_picker_navigate_to_year_description);
    // The number uses the default locale's digits, and the description template receives the same
    // year.
    yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
    yearViewHolder.yearText.setContentDescription(String.format(description, year));

    CalendarStyles calendarStyles = calendar.styles;
    // The current year comes from a UTC calendar, and the same calendar is reused to read each
    // selected time.
    Calendar thisYear = CalendarUtil.getUtcCalendar();
    CalendarItemStyle itemStyle;
    if (thisYear.get(Calendar.YEAR) == year) {
      itemStyle = calendarStyles.yearTodayStyle;
    } else {
      itemStyle = calendarStyles.yearStyle;
    }
    // A selected day in this year overrides both the plain style and the current-year style.
    for (long selection : calendar.dateSelector.getSelectedDays()) {
      thisYear.setTimeInMillis(selection);
      if (thisYear.get(Calendar.YEAR) == year) {
        itemStyle = calendarStyles.yearSelectedStyle;
      }
    }
    itemStyle.applyTo(yearViewHolder.yearText);

    // A new listener is set on every bind because recycled views show different years.
    yearViewHolder.yearText.setOnClickListener(
            new YearClickListener(this, year));
  }

  @Override
  public int getItemCount() {
    // One item per year, as given by constraints.yearCount.
    return calendar.constraints.yearCount;
  }

  /**
   * This is the inverse of the position mapping and does not check the range. Years outside the
   * constraints give out-of-range positions.
   */
  public int getPositionOfYear(int year) {
    return year - calendar.constraints.start.year;
  }
}
