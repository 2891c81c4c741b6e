package unnamed;

import com.brinevan.easyvoicerecorder.ui.view.ReadyCard;

/**
 * Runs when the "recording ready" card has faded in: the card slides away by itself after five
 * seconds unless the user acts on it first.
 */
public final class ReadyCardShownAction implements Runnable {
    public final ReadyCard readyCard;

    public ReadyCardShownAction(ReadyCard readyCard) {
        this.readyCard = readyCard;
    }

    @Override
    public void run() {
        readyCard.animateAwayAfter(5_000);
    }
}
