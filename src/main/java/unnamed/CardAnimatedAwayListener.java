package unnamed;

import com.brinevan.easyvoicerecorder.ui.view.ReadyCard;

/**
 * Once the "recording ready" card has left the screen, the recorder screen is rebuilt, so the
 * name field for the next recording comes back.
 */
public final class CardAnimatedAwayListener implements ReadyCard.OnCardAnimatedAwayListener {
    public final RecorderFragment fragment;

    public CardAnimatedAwayListener(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    public void onCardAnimatedAway() {
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.updateUi();
        }
    }
}
