package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Brings up the keyboard for a text field, once its dialog is on screen.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public ShowKeyboardRunnable(InputMethodManager inputMethodManager, EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
