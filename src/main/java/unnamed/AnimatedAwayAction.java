package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.view.ReadyCard;

/**
 * Ends the "recording ready" card's slide off screen: the card is hidden and put back in place for
 * the next time it is shown, then its listener is told.
 */
public final class AnimatedAwayAction implements Runnable {
    public final ReadyCard readyCard;

    public AnimatedAwayAction(ReadyCard readyCard) {
        this.readyCard = readyCard;
    }

    @Override
    public void run() {
        readyCard.setVisibility(View.GONE);
        readyCard.setTranslationX(0.0f);
        readyCard.setAlpha(1.0f);
        if (readyCard.animatedAwayListener instanceof CardAnimatedAwayListener) {
            ((CardAnimatedAwayListener) readyCard.animatedAwayListener).onCardAnimatedAway();
        }
    }
}
