package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.Collection;

/**
 * A selection of days or ranges of days, edited through a view.
 */
public interface DateSelector<S> extends Parcelable {

    /**
     * Extends Parcelable so a selector and its selection can be stored in a Bundle. Returns the
     * selection as ranges, each a pair of longs.
     */
    Collection<Pair<Long, Long>> getSelectedRanges();

    /**
     * Returns the selection as individual days in milliseconds.
     */
    Collection<Long> getSelectedDays();

    /**
     * Gets the selection.
     */
    S getSelection();

    /**
     * Selects the given day {@code dayInMillis}.
     */
    void select(long dayInMillis);

    /**
     * Reports whether the selection is complete; a selector may accept select() calls before this
     * becomes true.
     */
    boolean isSelectionComplete();

    /**
     * Retrieves a description of the current selection.
     *
     * @param context the context.
     */
    String getSelectionDescription(Context context);

    /**
     * Retrieves the theme resource id used for styling the selector.
     *
     * @param context Context of the DateSelector
     */
    int getDefaultThemeResId(Context context);

    /**
     * Creates a view for selection management.
     *
     * @param layoutInflater The {@link LayoutInflater} that will be used to
     *      inflate the layout for this selector.
     * @param viewContainer The parent {@link ViewGroup} that will contain the
     *      inflated view.
     * @param savedInstanceState If non-null, is used to restore the
     *      inflated view to a previous state.
     * @param calendarConstraints Date boundaries to be applied.
     * @param onSelectionChangedListener The listener that will perform actions based on changes in
     *                                   this DateSelector.
     * @return The inflated view.
     */
    View createView(
            LayoutInflater layoutInflater,
            ViewGroup viewContainer,
            Bundle savedInstanceState,
            CalendarConstraints calendarConstraints,
            OnSelectionChangedListener<S> onSelectionChangedListener
    );
}
