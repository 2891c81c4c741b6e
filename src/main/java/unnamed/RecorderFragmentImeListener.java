package unnamed;

import com.brinevan.easyvoicerecorder.ui.view.ClearingFocusEditText;

/**
 * Back pressed while the next recording's name field has the keyboard: the field (which clears its
 * own focus) hands over to the recorder screen, which restores the default name if the field was
 * emptied.
 */
public final class RecorderFragmentImeListener implements ClearingFocusEditText.ImeBackListener {
    public final RecorderFragment fragment;

    public RecorderFragmentImeListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }
}
