/*
 * Edit field that, when the back key reaches it before the input method, drops its focus and has a
 * set listener's fragment reset an empty file name, then dispatches the key event as usual and
 * returns that result.
 */
package com.brinevan.easyvoicerecorder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.RecorderFragmentImeListener;

/**
 * A variant of the regular EditText that clears focus on back press.
 */
public class ClearingFocusEditText extends AppCompatEditText {

    public interface ImeBackListener {
    }
    public @Nullable ImeBackListener listener;

    public ClearingFocusEditText(final Context context,
                                 final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode,
                               final KeyEvent event) {
        if (event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            // Any listener set here must be a RecorderFragmentImeListener, or this cast throws.
            if (listener != null) {
                ((RecorderFragmentImeListener) listener).fragment.resetFileNameIfEmpty();
            }
        }
        return dispatchKeyEvent(event);
    }

    public void setListener(final ImeBackListener listener) {
        this.listener = listener;
    }
}
