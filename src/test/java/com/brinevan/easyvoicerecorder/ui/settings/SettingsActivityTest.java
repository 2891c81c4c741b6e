/*
 * Walks the settings screens and the help and about pages from the main screen, which setUp
 * reaches by calling HostMicrophone.installTone, launching the app and tapping button2. The tests
 * set the WAV format and a name template and then record once to see the file they produce, open
 * each settings screen by its list index, and follow help and about to their pages and outgoing
 * intents. Others grant and then revoke personalised ads consent, and switch to a dark theme
 * before recording again. The last test calls the file-name formatter directly.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.HostMicrophone;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;
import com.brinevan.easyvoicerecorder.ui.help.AboutReleaseNotesDialogActivity;
import com.brinevan.easyvoicerecorder.ui.help.HelpActivity;
import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AndroidUtils;

/** The settings screens and help and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;
    private HostDevice device;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        HostMicrophone.installTone();
        device = new HostDevice(app);
        device.launchApp();
        device.tap("button2");
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    private String title() {
        return device.screen().split("\n")[0];
    }

    @Test
    public void theFormatAndNameTemplateChosenInTheSettingsMakeTheNextRecording() throws Exception {
        device.tap("settings");
        device.tap("recycler_view:2"); // Custom tuning
        device.tap("recycler_view:2"); // File format
        device.tap("recycler_view:0"); // WAV
        device.tap("back");
        device.tap("back");
        device.tap("recycler_view:3"); // Storage and naming
        device.tap("recycler_view:4"); // File name
        // The /recording-count/ token in the template takes the recording's count, so the first
        // recording is named Memo-1.
        device.tap("text:edittext=Memo-/recording-count/");
        device.tap("button1");
        device.tap("back");
        device.tap("back");

        // The main screen shows the next name and its extension before anything is recorded.
        assertEquals("Memo-1", ((TextView) device.view("next_recording_editable_file_name")).getText().toString());
        assertEquals(".wav", ((TextView) device.view("next_recording_file_extension")).getText().toString());
        device.tap("record_pause_button");
        // Recording runs for half a second before done saves it; the folder must then hold exactly
        // Memo-1.wav.
        device.waitSeconds(0.5);
        device.tap("done_button");
        final File folder = device.recordingsFolder();
        assertEquals(Arrays.asList("Memo-1.wav"), Arrays.asList(folder.list()));
    }

    @Test
    public void eachSettingsScreenOpensFromTheMainOne() throws Exception {
        device.tap("settings");
        // The four screens sit at rows 2 to 5 in this order, so row i + 2 matches title i; About
        // follows at row 6.
        final int[] screens = {R.string.customTuningPreferencesScreen, R.string.storageAndNaming,
                R.string.display, R.string.advanced};
        for (int i = 0; i < screens.length; i++) {
            device.tap("recycler_view:" + (i + 2));
            // The screen dump is used as the failure message, and the title is matched inside
            // quotes.
            assertTrue(device.screen(), device.screen().contains("\"" + app.getString(screens[i]) + "\""));
            device.tap("back");
        }
        device.tap("recycler_view:6"); // About
        assertTrue(device.top() instanceof AboutActivity);
    }

    @Test
    public void helpShowsItsQuestionsAndAboutOpensWhatsNewAndFeedback() throws Exception {
        device.tap("help");
        assertTrue(device.top() instanceof HelpActivity);
        // While collapsed, the first header shows its number, 1.
        assertTrue(device.screen().contains("#helpHeaderNumberWhenCollapsed \"1\""));
        device.tap("helpHeader"); // the first answer slides open in full
        device.waitSeconds(0.5);
        // After the wait, a bottom margin of 0 means the answer's layout is fully open.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) device.view("helpAnimationLayout").getLayoutParams()).bottomMargin);
        device.tap("about");
        assertTrue(device.top() instanceof AboutActivity);
        device.tap("recycler_view:0"); // What's new
        assertTrue(device.top() instanceof AboutReleaseNotesDialogActivity);
        device.tap("back");
        device.tap("recycler_view:1"); // Upgrade to Pro
        assertTrue(device.top() instanceof UpgradeToProPitchActivity);
        device.tap("back");
        device.tap("recycler_view:2"); // Rate the app
        // Rate the app sends an intent whose data is the market page string.
        assertEquals(app.getString(R.string.marketPageForShareShort), device.outside.get(device.outside.size() - 1).getDataString());
        device.tap("recycler_view:4"); // Send feedback
        final Intent feedback = device.outside.get(device.outside.size() - 1);
        // Feedback may come wrapped in a chooser; either way the inner action has to start with
        // android.intent.action.SEND, which SEND, SENDTO and SEND_MULTIPLE all do.
        final Intent email = Intent.ACTION_CHOOSER.equals(feedback.getAction())
                ? feedback.getParcelableExtra(Intent.EXTRA_INTENT) : feedback;
        assertTrue(email.toString(), email.getAction().startsWith("android.intent.action.SEND"));
    }

    @Test
    public void personalisedAdsChosenInTheConsentDialogAreRevokedInTheAdvancedSettings() throws Exception {
        device.tap("tab_layout:1"); // the Listen page asks for consent: the location is unknown
        device.tap("agree_button");
        final ConsentInformation consent = ConsentInformation.getInstance(app);
        // Agreeing stores PERSONALIZED and leaves the non-personalised flag off.
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        assertFalse(AndroidUtils.nonPersonalizedAds);

        device.tap("settings");
        device.tap("recycler_view:5"); // Advanced and troubleshooting
        device.tap("recycler_view:9"); // Revoke consent for personalised ads
        // Revoking changes both the stored status and AndroidUtils.nonPersonalizedAds.
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
        assertTrue(AndroidUtils.nonPersonalizedAds);
    }

    @Test
    public void aDarkThemeRecreatesTheScreensWhichStayInUse() throws Exception {
        device.tap("settings");
        device.tap("recycler_view:4"); // Display
        device.tap("recycler_view:0"); // Theme
        device.tap("select_dialog_listview:2"); // Dark
        // Choosing Dark sets the default night mode to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        device.tap("back");
        device.tap("back");
        final Activity main = device.top();
        assertTrue(main instanceof EasyVoiceRecorderActivity);
        // Back on the main activity, its configuration carries the night flag, so the screen was
        // recreated with the dark theme.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        device.tap("record_pause_button");
        device.waitSeconds(0.5);
        device.tap("done_button");
        // Recording still works on the recreated screen, and exactly one file is saved.
        assertEquals(1, device.recordingsFolder().list().length);
    }

    @Test
    public void fileNameTokensAreFilledWithTheDateAndTheRecordingNumbers() {
        final String template = "Talk " + AndroidUtils.getTokenText(unnamed.FileNameToken.RECORDING_COUNT);
        // The RECORDING_COUNT token's text in the template is replaced by the first number, 7, and
        // the 9 does not appear in the result.
        assertEquals("Talk 7", AndroidUtils.formatFileName(app, template, new Date(), 7, 9));
    }
}
