/*
 * Hides the soft keyboard and drops the field's focus when a search, done or Enter action arrives,
 * and leaves the typed query as it is.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;

/**
 * The keyboard's search key only hides the keyboard: results already follow every edit.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the Enter check tests for null first; a
        // hardware Enter is caught through its key event instead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            final InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
            // Returning true marks the action as handled, so the field runs no default action of
            // its own; any other action returns false and keeps it.
            return true;
        }
        return false;
    }
}
