/*
 * Swipe target holding its ReadyCard and a mutable progress value, which starts at 0.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.view.ReadyCard;

public class ReadyCardListener implements ReadyCard.SwipeState.SwipeTarget {

	public final ReadyCard readyCard;

	public float progress;

	public ReadyCardListener(ReadyCard readyCard) {
		this.readyCard = readyCard;
	}
}
