/*
 * Turns a tap on a date picker's month grid into a selection. The picker's state is reached
 * through the host's day click listener, and after a valid day is picked the month and year lists
 * are told to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

/**
 * An {@link AdapterView.OnItemClickListener} that selects the clicked day when it is a valid date.
 */
public class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final MonthGridPagerAdapter host;
    public final MaterialCalendarGridView gridView;

    public CalendarItemClickListener(MonthGridPagerAdapter host, MaterialCalendarGridView gridView) {
        this.host = host;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonthDaysAdapter adapter = gridView.getAdapter();
        // Cells before the first day or after the last day of the month are ignored.
        if (position >= adapter.firstDayPosition() && position <= adapter.lastDayPosition()) {
            DatePickerCalendar.DayClickListener listener = host.dayClickListener;
            long itemId = gridView.getAdapter().getItem(position);

            // The cast assumes the host's listener is a DayClickHandler; any other listener type
            // throws ClassCastException here.
            DatePickerCalendar.DayClickHandler handler = (DatePickerCalendar.DayClickHandler) listener;
            if (handler.this$0.constraints.validator.isValid(itemId)) {
                handler.this$0.selector.select(itemId);
                // Listeners are told only after the selector has been updated, so getSelection
                // already includes the new day.
                for (SelectionListener onSelectionChangedListener :
                        handler.this$0.selectionListeners) {
                    onSelectionChangedListener.onSelectionChanged(handler.this$0.selector.getSelection());
                }
                handler.this$0.monthsList.getAdapter().notifyDataSetChanged();

                // The years list may be absent, so it is refreshed only when present.
                if (handler.this$0.yearsList != null) {
                    handler.this$0.yearsList.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
