/*
 * Keeps a date picker's current month and its month-label button in step with a scrolling list of
 * months. onScrolled picks a position from the picker's layout manager, records the adapter's
 * month for that position on the picker, and shows the label of the month that many months after
 * the constraints' start. onScrollStateChanged announces the button text once scrolling stops.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final MaterialButton button;
    public final MonthPageAdapter adapter;
    public final DatePickerView layoutManagerProvider;

    public MonthScrollListener(final DatePickerView layoutManagerProvider, final MonthPageAdapter adapter, final MaterialButton button) {
        this.layoutManagerProvider = layoutManagerProvider;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the announcement fires only when the list
        // settles.
        if (n == 0) {
            recyclerView.announceForAccessibility(this.button.getText());
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int k1, final int n) {
        // The sign of the horizontal delta chooses between the layout manager's k1 and m1; a delta
        // of zero takes the m1 branch.
        if (k1 < 0) {
            k1 = this.layoutManagerProvider.getLayoutManager().k1();
        }
        else {
            k1 = this.layoutManagerProvider.getLayoutManager().m1();
        }
        this.layoutManagerProvider.currentMonth = this.adapter.getMonth(k1);
        this.button.setText(this.adapter.calendarConstraints.start.plusMonths(k1).label);
    }
}
