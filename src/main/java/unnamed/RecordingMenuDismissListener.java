package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * The finished recording's menu closed: the "recording ready" card, kept on screen while the menu
 * was open, slides away again after five seconds.
 */
public final class RecordingMenuDismissListener implements PopupMenu.OnDismissListener {
    public final RecorderFragment fragment;

    public RecordingMenuDismissListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        if (fragment.getActivity() != null && fragment.readyCard != null
                && fragment.readyCard.getVisibility() == View.VISIBLE) {
            fragment.readyCard.animateAwayAfter(5_000);
        }
    }
}
