/*
 * Turns the TextInputLayout end icon into a checkable eye toggle that switches the EditText
 * between masked text (PasswordTransformationMethod) and plain text. initialize sets the icon, its
 * description and the click handler, then registers two listeners. The attach listener shows the
 * icon and hooks the text watcher. The end-icon-changed listener restores masking and unhooks the
 * watcher once the layout leaves this mode. The icon's checked state is kept as the inverse of
 * isPasswordVisible, refreshed on attach and before every text change.
 */
package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;

public class PasswordToggleDelegate extends EndIconDelegate {
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Re-syncs the icon before each edit so it follows transformation changes made
            // elsewhere; checked means the text is not masked.
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout layout) {
            EditText editText = layout.getEditText();
            // Checkable lets the icon show the checked state that the watcher and attach listener
            // set.
            layout.setEndIconVisible(true);
            layout.setEndIconCheckable(true);
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
            // Removing before adding keeps a repeated attach of the same EditText from registering
            // the watcher twice.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    };

    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout layout, int previousIcon) {
            EditText editText = layout.getEditText();
            // Acts only when the icon that was replaced is the password toggle, leaving the field
            // masked and no longer watched.
            if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(textWatcher);
            }
        }
    };

    /**
     * Despite the name, this is true when the field masks its text; a missing EditText gives
     * false.
     */
    public static boolean isPasswordVisible(PasswordToggleDelegate delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public PasswordToggleDelegate(TextInputLayout layout) {
        super(layout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        TextInputLayout layout = textInputLayout;
        layout.setEndIconContentDescription(layout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }

                // The cursor end is saved and restored around the transformation swap; -1 (no
                // selection) skips the restore.
                int selectionEnd = editText.getSelectionEnd();
                // Masked text becomes plain (null transformation) and plain text becomes masked.
                if (isPasswordVisible(PasswordToggleDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
            }
        });
        textInputLayout.addOnEditTextAttachedListener(onEditTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(onEndIconChangedListener);
        // Ensure that the transformation method is set for the current EditText
        EditText editText = textInputLayout.getEditText();
        // Compares the whole input type for exact equality with each of four password variation
        // values, so a type that combines other bits with a variation does not match.
        boolean wouldShowPassword = editText != null && (editText.getInputType() == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD || editText.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD || editText.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || editText.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        if (wouldShowPassword) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
