package unnamed;

import android.view.View;

/**
 * Keeps the typed file name clear of the extension label that sits at the end of the name field:
 * whenever the label's width changes, the field's end padding follows it.
 */
public final class FileExtensionLayoutListener implements View.OnLayoutChangeListener {
    public final RecorderFragment fragment;

    public FileExtensionLayoutListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int width = right - left;
        if (width == oldRight - oldLeft || fragment.fileNameEditor == null) {
            return;
        }
        final View editor = fragment.fileNameEditor;
        editor.setPaddingRelative(editor.getPaddingStart(), editor.getPaddingTop(), width, editor.getPaddingBottom());
    }
}
