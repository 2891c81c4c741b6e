/*
 * Opens the Record page's options sheet and checks two of its effects. Choosing automatic gain
 * control saves FILTER_ENABLED, and the next recording's input thread then holds an enabled
 * AutomaticGainControl. With the AMR encoder, the sheet shows a link naming Settings, the tuning
 * screen and the file-format preference, and clicking it opens SettingsActivity on that screen.
 * Each test gets a fresh HostDevice with the tone microphone, and tearDown ends its process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.HostMicrophone;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;
import com.jimurecord.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Record page's recording options. */
@RunWith(RobolectricTestRunner.class)
public class FiltersBottomSheetTest {
    private Application app;
    private HostDevice device;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        HostMicrophone.installTone();
        device = new HostDevice(app);
        // This is the app's own preference store, so the checks see what the sheet saved.
        preferences = ((GoogleApplication) app).serviceLocator.preferences;
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    /** Opens the options sheet; how many service bindings there were before it. */
    private int openOptions() throws Exception {
        device.launchApp();
        device.tap("button2");
        // The count is taken before the sheet opens, so the test can later check that closing the
        // sheet drops any binding the sheet added.
        final int bindings = shadowOf(app).getBoundServiceConnections().size();
        device.tap("recording_options_menu_item");
        return bindings;
    }

    @Test
    public void gainControlChosenInTheOptionsIsSwitchedOnForTheNextRecording() throws Exception {
        final int bindings = openOptions();
        ((Spinner) device.view("current_system_agc")).setSelection(1);
        device.waitSeconds(0.2);
        assertEquals(FilterMode.FILTER_ENABLED, preferences.getAgcFilter());

        device.tap("back");
        assertEquals(bindings, shadowOf(app).getBoundServiceConnections().size()); // the closed sheet lets the recorder go
        device.tap("record_pause_button");
        device.waitSeconds(0.5);
        final RecorderService service = RecorderService.instance;
        // Walks the running service's recorder stages to the current RecordingRecorderState. Its
        // encoder must be an AudioRecorder for the cast to hold.
        final AudioRecorder recorder = (AudioRecorder) ((RecordingRecorderState) service.recorder.recorder.recorder.stage.get()).encoder;
        final AudioEffect gainControl = recorder.inputThread.audioSessionTracker.gainControl;
        assertTrue(gainControl instanceof AutomaticGainControl);
        assertTrue(gainControl.getEnabled());
        // Tapping done ends the recording started above.
        device.tap("done_button");
    }

    @Test
    public void withAmrTheOptionsLinkToTheTuningSettings() throws Exception {
        preferences.setEncoder(EncoderType.AMR);
        openOptions();
        final String link = app.getString(R.string.settings_option_and_subsetting_template, app.getString(R.string.settings),
                app.getString(R.string.customTuningPreferencesScreen), app.getString(R.string.fileFormatPreference));
        // Searches the activity's own window. The link is either absent there or shown, because
        // the sheet draws in its own dialog window.
        final TextView linkView = findText(device.top().getWindow().getDecorView().getRootView(), link);
        assertTrue(device.screen(), linkView == null || linkView.isShown());
        // Looks the link up in the sheet's dialog window. If the link were missing, findText would
        // return null and performClick would throw.
        findText(dialogRoot(), link).performClick();
        device.waitSeconds(0.3);
        assertTrue(device.top() instanceof SettingsActivity);
        assertTrue(device.screen(), device.screen().contains(app.getString(R.string.customTuningPreferencesScreen)));
    }

    /**
     * Root view of the FiltersBottomSheet dialog's window, found among the top activity's
     * fragments. get() throws when no such fragment is attached.
     */
    private View dialogRoot() {
        return ((FiltersBottomSheet) ((androidx.fragment.app.FragmentActivity) device.top()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FiltersBottomSheet).findFirst().get())
                .requireDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search that checks a view before its children, in child order, and returns the
     * first TextView whose text equals the given string, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
