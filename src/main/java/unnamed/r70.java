package unnamed;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The recently deleted files observer that onPrepareOptionsMenu attaches each time it runs; it
 * acts as {@link j70}, the one onCreate attaches.
 */
public final class r70 extends j70 {
    public r70(EasyVoiceRecorderActivity activity) {
        super(activity);
    }
}
