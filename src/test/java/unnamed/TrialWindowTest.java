/*
 * Checks TrialWindow, which reads the window's end time as a long under its key in the default
 * SharedPreferences. The window is valid only when that end is later than now and no more than one
 * window length, here 30 days, ahead. With no stored end it is not valid.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrialWindowTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void validOnlyInsideAWindowThatHasRun() {
        Context context = ApplicationProvider.getApplicationContext();
        TrialWindow window = new TrialWindow(context, "window_key", 30 * DAY);
        assertFalse(window.isValid());

        long now = System.currentTimeMillis();
        // Leaves ten days of the 30-day window.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("window_key", now + 10 * DAY).commit();
        assertTrue(window.isValid());

        // An end one millisecond in the past has already passed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("window_key", now - 1).commit();
        assertFalse(window.isValid());

        // An end further away than one window means the clock was set back before the window began.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("window_key", now + 31 * DAY).commit();
        assertFalse(window.isValid());
    }
}
