/*
 * Shows a date picker whose view and selection mode come from a DateSelector, limited by
 * CalendarConstraints. onCreate reads both from saved state, or from the fragment arguments on
 * first creation, and onSaveInstanceState writes them back under the same keys. onCreateView has
 * the selector build the view and forwards each selection change to every listener held by
 * ListenerFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;

public final class DatePickerFragment<S> extends ListenerFragment<S> {
    /**
     * DateSelector that defines the overall selection mode.
     */
    public DateSelector<S> selector;

    /**
     * Constraints handed to the selector's view.
     */
    public CalendarConstraints constraints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the arguments supply both values; later recreations read the copies
        // saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        selector = savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        constraints = savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return selector.createView(
                inflater,
                container,
                savedInstanceState,
                constraints,
                new OnSelectionChangedListener<S>() {
                    @Override
                    public void onSelectionChanged(S selection) {
                        // The listener collection is read at each change, so listeners added after
                        // the view is built are still notified.
                        for (OnSelectionChangedListener<S> listener : listeners) {
                            listener.onSelectionChanged(selection);
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATE_SELECTOR_KEY", selector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
    }
}
