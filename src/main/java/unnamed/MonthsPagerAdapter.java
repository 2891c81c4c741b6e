/*
 * Supplies one page per month in the constraints' span to a RecyclerView, mapping a position to
 * firstMonth plus that many months and back. Each page holds a title and a month grid. Binding
 * reuses the grid's adapter when it already shows that month and otherwise installs a new
 * MonthGridAdapter. Item ids are month start times, so ids stay stable as setHasStableIds
 * promises. In fullscreen each page gets a fixed height computed once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.jimurecord.phoenix.R;

/** RecyclerView adapter that shows one labeled month grid per item. */
public class MonthsPagerAdapter extends RecyclerView.Adapter<MonthsPagerAdapter.MonthViewHolder> {

  public final CalendarConstraints calendarConstraints;
  public final DateSelector<?> dateSelector;
  public final DatePickerView.OnDayClickListener dayClickListener;
  public final int dayHeight;

  public static class MonthViewHolder extends RecyclerView.ViewHolder {
    public final TextView monthTitle;
    public final MaterialCalendarGridView monthGrid;

    public MonthViewHolder(LinearLayout monthContainer, boolean showCalendarTitle) {
      super(monthContainer);
      monthTitle = monthContainer.findViewById(ViewIds.month_title);
      // Mark the title as an accessibility heading
      AccessibilityTagProperty headingProperty =
          new AccessibilityTagProperty(R.id.tag_accessibility_heading, Boolean.class, 28);
      Boolean isHeading = Boolean.TRUE;
      // On API 28 and above the framework heading flag is set directly. Older versions store the
      // flag as a view tag, make sure an accessibility delegate exists to report it and notify
      // accessibility, but only when shouldUpdate says the tag changes.
      if (Build.VERSION.SDK_INT >= 28) {
        headingProperty.setFrameworkValue(monthTitle, isHeading);
      } else if (headingProperty.shouldUpdate(headingProperty.getTagValue(monthTitle), isHeading)) {
        ViewAccessibilityDelegate delegate = ViewCompat.getAccessibilityDelegate(monthTitle);
        ViewCompat.setAccessibilityDelegate(
            monthTitle, delegate == null ? new ViewAccessibilityDelegate() : delegate);
        monthTitle.setTag(headingProperty.tagKey, isHeading);
        ViewCompat.notifyAccessibilityStateChanged(monthTitle, 0);
      }
      monthGrid = monthContainer.findViewById(ViewIds.month_grid);
      // A hidden title is GONE, so it takes no space.
      if (!showCalendarTitle) {
        monthTitle.setVisibility(View.GONE);
      }
    }
  }

  public MonthsPagerAdapter(
      Context context,
      DateSelector<?> dateSelector,
      CalendarConstraints calendarConstraints,
      DatePickerView.OnDayClickListener dayClickListener) {
    CalendarMonth firstMonth = calendarConstraints.firstMonth;
    CalendarMonth lastMonth = calendarConstraints.lastMonth;
    CalendarMonth currentMonth = calendarConstraints.currentMonth;

    // Requires firstMonth ≤ currentMonth ≤ lastMonth; either violation throws before any field is
    // set.
    if (firstMonth.compareTo(currentMonth) > 0) {
      throw new IllegalArgumentException("firstPage cannot be after currentPage");
    }
    if (currentMonth.compareTo(lastMonth) > 0) {
      throw new IllegalArgumentException("currentPage cannot be after lastPage");
    }

    this.calendarConstraints = calendarConstraints;
    this.dateSelector = dateSelector;
    this.dayClickListener = dayClickListener;

    setHasStableIds(true);

    Resources resources = context.getResources();
    // With a day height of h pixels the page height is MAXIMUM_WEEKS × h, plus one extra h in
    // fullscreen.
    dayHeight =
        (MonthGridAdapter.MAXIMUM_WEEKS
                * resources.getDimensionPixelSize(DimenIds.mtrl_calendar_day_height))
            + (SwitchPanel.isFullscreen(context)
                ? context.getResources().getDimensionPixelSize(DimenIds.mtrl_calendar_day_height)
                : 0);
  }

  public CalendarMonth getMonth(int position) {
    // For example, with firstMonth January, position 3 gives April; positionOf inverts this.
    return calendarConstraints.firstMonth.plusMonths(position);
  }

  public int positionOf(CalendarMonth month) {
    return calendarConstraints.firstMonth.monthsUntil(month);
  }

  @Override
  public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LinearLayout layout =
        (LinearLayout)
            LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.mtrl_calendar_month_labeled, viewGroup, false);

    // Only fullscreen pages get the fixed height and a visible title.
    if (SwitchPanel.isFullscreen(viewGroup.getContext())) {
      layout.setLayoutParams(
          new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dayHeight));
      return new MonthViewHolder(layout, /* showCalendarTitle= */ true);
    } else {
      return new MonthViewHolder(layout, /* showCalendarTitle= */ false);
    }
  }

  @Override
  public void onBindViewHolder(MonthViewHolder holder, int position) {

    CalendarMonth month = calendarConstraints.firstMonth.plusMonths(position);
    holder.monthTitle.setText(month.longName);

    final MaterialCalendarGridView monthGrid =
        holder.monthGrid.findViewById(ViewIds.month_grid);

    // For the same month the adapter is kept and its cells are just redrawn. A different month
    // needs a new adapter and a column count from daysInWeek.
    if (monthGrid.getAdapter() != null
        && month.equals(monthGrid.getAdapter().month)) {
      monthGrid.getAdapter().notifyDataSetChanged();
    } else {
      final MonthGridAdapter monthAdapter =
          new MonthGridAdapter(month, dateSelector, calendarConstraints);
      monthGrid.setNumColumns(month.daysInWeek);
      monthGrid.setAdapter(monthAdapter);
    }

    monthGrid.setOnItemClickListener(
        new CalendarItemClickListener(this, monthGrid));
  }

  @Override
  public long getItemId(int position) {
    // The first day's time in milliseconds differs for every month, which stable ids need.
    return calendarConstraints.firstMonth.plusMonths(position).firstOfMonth.getTimeInMillis();
  }

  @Override
  public int getItemCount() {
    // monthSpan is the page count, so valid positions run from 0 to monthSpan − 1.
    return calendarConstraints.monthSpan;
  }
}
