/*
 * Shows a Material alert dialog with an optional title, a message and a single OK button. The
 * static show methods pack the title, message and link flag into the fragment's arguments and show
 * it under TAG. onCreateDialog reads them back each time the dialog is built. When the flag is
 * set, a LinkifyOnShowListener is attached for the show event.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MessageDialogFragment extends AppCompatDialogFragment {
    public static final String BUNDLE_MAKE_LINKS_CLICKABLE = "BUNDLE_MAKE_LINKS_CLICKABLE";
    public static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";
    public static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    /**
     * The fully qualified class name, so a shown instance can be found again by this tag.
     */
    public static final String TAG;

    static {
        Class<MessageDialogFragment> messageDialogFragment = MessageDialogFragment.class;
        TAG = messageDialogFragment.getName();
    }

    public static void showMessage(FragmentManager fragmentManager, CharSequence charSequence) {
        // Passes an empty title, which onCreateDialog treats as no title, and leaves links
        // unclickable.
        showMessageWithTitle(fragmentManager, "", charSequence, false);
    }

    public static void showMessageWithTitle(FragmentManager fragmentManagerWrapper, CharSequence charSequence, CharSequence charSequence2, boolean makeLinksClickable) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(BUNDLE_TITLE, charSequence);
        bundle.putCharSequence(BUNDLE_MESSAGE, charSequence2);
        bundle.putBoolean(BUNDLE_MAKE_LINKS_CLICKABLE, makeLinksClickable);
        // Keeping the text in arguments rather than fields lets the fragment manager restore it
        // when it recreates the fragment.
        messageDialogFragment.setArguments(bundle);
        messageDialogFragment.show(fragmentManagerWrapper, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        CharSequence title = requireArguments().getCharSequence(BUNDLE_TITLE);
        // an empty title leaves the dialog without a title
        if (title != null && title.length() > 0) {
            dialogBuilder.setTitle(title);
        }
        CharSequence message = requireArguments().getCharSequence(BUNDLE_MESSAGE);
        dialogBuilder.setMessage(message);
        // With a null listener the OK button only dismisses the dialog.
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = dialogBuilder.create();
        if (requireArguments().getBoolean(BUNDLE_MAKE_LINKS_CLICKABLE)) {
            // Attached only when the flag is true; the listener receives this dialog to work on
            // when it is shown.
            dialog.setOnShowListener(new LinkifyOnShowListener(dialog));
        }
        return dialog;
    }
}
