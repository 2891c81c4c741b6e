package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * The card around the player's timer and seek bar (playback_timer_seek_card in
 * playback_controls). A tap anywhere on it plays or pauses: PlaybackControls sets its click
 * listener, so the card is made clickable and focusable here.
 */
public class PlayPauseButton extends MaterialCardView {
    public PlayPauseButton(Context context) {
        super(context);
        init();
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
    }
}
