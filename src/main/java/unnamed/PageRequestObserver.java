package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * Brings the page asked for through MainEventsViewModel to the front of the main activity. In
 * double pane both pages are always shown, so the request only counts as handled there.
 */
public final class PageRequestObserver implements Observer<OnceResult<Integer>> {
    public final EasyVoiceRecorderActivity activity;

    public PageRequestObserver(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(OnceResult<Integer> event) {
        if (event == null || event.handled || event.content == null) {
            return;
        }
        event.handled = true;
        if (!activity.doublePane && activity.pager != null) {
            activity.pager.setCurrentItem(event.content);
        }
    }
}
