/*
 * Wraps the app's default SharedPreferences and turns stored values into recording-related
 * decisions: reward counters, promo and rating prompts, ad display, and the staged recording file.
 * Most keys come from string resources through the context, while reward keys are passed in or
 * hard-coded. Counts read back are clamped at zero, and several one-time values such as the ad
 * decision and the first rating check time are written on first read and reused afterwards. Every
 * write goes through Editor.apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.jimurecord.phoenix.R;

import java.io.File;

import org.json.JSONObject;

/**
 * A facade for managing access to preferences related to recording.
 */
public class RecordingPrefs {
    public final Context context;
    public final SharedPreferences prefs;

    /**
     * Recording Uri paired with the folder Uri it belongs to, as stored by stageFile.
     */
    public static class StagedFile {
        public final Uri uri;
        public final Uri parentFolder;

        public StagedFile(Uri uri, Uri parentFolder) {
            this.uri = uri;
            this.parentFolder = parentFolder;
        }
    }

    public RecordingPrefs(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Transcription needs 1 recording and 86,400,000 ms (one day) since install; otherwise it
     * needs 10 recordings and 1,209,600,000 ms (14 days). The pro app is never eligible.
     */
    public final boolean isPromoEligible(boolean isProApp, boolean isForTranscription) {
        if (isForTranscription) {
            return meetsRecordingAndAgeThreshold(isProApp, 1, 1000 * 60 * 60 * 24);
        }

        return meetsRecordingAndAgeThreshold(isProApp, 10, (long)(1000.0 * 60 * 60 * 24 * 14));
    }

    public final void consumeReward(String remainingKey) {
        // Negative stored values count as zero, so a stored 3 becomes 2, while a stored -2 logs an
        // error and leaves the preference unwritten.
        int numRemaining = prefs.getInt(remainingKey, 0);
        numRemaining = Math.max(0, numRemaining);
        if (numRemaining > 0) {
            numRemaining--;
            prefs.edit().putInt(remainingKey, numRemaining).apply();
            Logger2.logInfo("Used up one rewarded for remainingKey " + remainingKey + ". Remaining rewards: " + numRemaining);
        } else {
            Logger2.logError("Requested to decrease reward count, but no rewards remaining for remainingKey " + remainingKey);
        }
    }

    /**
     * Creates the default folder under external storage when it is missing, and returns its Uri
     * whether or not mkdirs succeeded.
     */
    public Uri getOrCreateRecordingsFolder() {

        String defaultFolderName = context.getString(R.string.defaultSavedRecordingsFolder);

        File defaultFolderUri = new File(Environment.getExternalStorageDirectory(), defaultFolderName);
        if (!defaultFolderUri.exists()) {
            Logger2.logInfo("Default folder " + defaultFolderUri + " does not exist: will try to create a new folder.");
            boolean success = defaultFolderUri.mkdirs();
            if (success) {
                Logger2.logInfo("Created new folder for recording: " + defaultFolderUri);
            }
        }
        return Uri.fromFile(defaultFolderUri);
    }

    /**
     * Same path as getOrCreateRecordingsFolder, but the folder is not checked or created.
     */
    public Uri getDefaultRecordingsFolder() {
        String defaultFolderName = context.getString(R.string.defaultSavedRecordingsFolder);
        File defaultFolderUri = new File(Environment.getExternalStorageDirectory(), defaultFolderName);
        return Uri.fromFile(defaultFolderUri);
    }

    public int getNumRecordings() {
        int numRecordings = prefs.getInt(context.getString(R.string.num_recordings_key), 0);
        return numRecordings;
    }

    /**
     * Reads the staged file from the JSON written by stageFile, or returns null when nothing is
     * staged or nothing can be parsed.
     */
    public StagedFile getStagedFile() {
        String stagedFileStr = prefs.getString(context.getString(R.string.staged_file_key), null);
        StagedFile stagedFile;
        if (stagedFileStr == null) {
            stagedFile = null;
        } else {
            try {
                JSONObject json = new JSONObject(stagedFileStr);
                Uri uri = Uri.parse(json.getString("uri"));
                Uri parentFolder = Uri.parse(json.getString("parentFolder"));
                stagedFile = new StagedFile(uri, parentFolder);
            } catch (Exception e) {
                // Backwards compatibilty
                try {
                    // A stored value that is not JSON is treated as a plain file path whose parent
                    // directory is the folder, so "/x/y.wav" gives parentFolder "/x".
                    File path = new File(stagedFileStr);
                    stagedFile = new StagedFile(Uri.fromFile(path), Uri.fromFile(path.getParentFile()));
                } catch (Exception e2) {
                    Logger2.logException(e2);
                    stagedFile = null;
                }
            }
        }
        return stagedFile;
    }

    public final boolean hasRewardsRemaining(String remainingKey) {
        // Clamped like consumeReward, so a negative stored count reports no rewards.
        int numRemaining = prefs.getInt(remainingKey, 0);
        return Math.max(0, numRemaining) > 0;
    }

    public boolean hasRewardsForAdditionalFormats() {
        return hasRewardsRemaining("remaining_rewarded_uses_for_additional_formats_key");
    }

    public boolean hasRewardsForEdit() {
        return hasRewardsRemaining("remaining_rewarded_uses_for_edit_key");
    }

    public boolean hasRewardsForMakeVideo() {
        return hasRewardsRemaining("remaining_rewarded_uses_for_make_video_key");
    }

    /**
     * A negative stored count is reset to zero before adding, so -1 plus 3 stores 3. The count and
     * the enable flag are saved in two separate edits.
     */
    public final void addRewards(String enableKey, String remainingKey, int numRewards) {
        int numRemaining = prefs.getInt(remainingKey, 0);
        numRemaining = Math.max(0, numRemaining);

        numRemaining += numRewards;
        prefs.edit().putInt(remainingKey, numRemaining).apply();
        Logger2.logInfo("Added rewards for key " + remainingKey + ". Current count: " + numRemaining);

        prefs.edit().putBoolean(enableKey, true).apply();
    }

    public final void incrementCounter(String counterKey, int defaultVal) {
        // A missing key starts from defaultVal, so the first call with default 0 stores 1; the
        // count stops at Integer.MAX_VALUE instead of wrapping.
        int numTimes = prefs.getInt(counterKey, defaultVal);
        if (numTimes < Integer.MAX_VALUE) {
            numTimes++;
        }
        prefs.edit().putInt(counterKey, numTimes).apply();
    }

    /**
     * Returns false for the pro app, and also returns false if the package info for this app
     * cannot be found.
     */
    public final boolean meetsRecordingAndAgeThreshold(boolean isProApp, int numRecordingsNeeded, long minimumTime) {
        if (isProApp) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        long numRecordings;
        long firstInstallTime, now;
        try {
            firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            now = System.currentTimeMillis();
            // The total recordings key falls back to the current recording count when it was never
            // written.
            numRecordings = prefs.getInt(context.getString(R.string.total_num_recordings_key), this.getNumRecordings());
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
            return false;
        }

        // Both thresholds are inclusive; for example, 10 recordings with 15 days since install
        // passes the 10-recording, 14-day rule.
        return numRecordings >= numRecordingsNeeded && (now - firstInstallTime) >= minimumTime;
    }

    public void markChangelogShown() {
        SharedPreferences.Editor edit = prefs.edit();
        StringHelper.putBooleanResource(context, R.string.has_shown_changelog_update, edit, true);
    }

    public void markCloudOnboardingShown() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(context.getString(R.string.has_shown_cloud_onboarding_key), true);
        edit.apply();
    }

    public void markEmcPromoSeen() {
        SharedPreferences.Editor edit = prefs.edit();
        StringHelper.putBooleanResource(context, R.string.has_seen_emc_app_promo_key, edit, true);
    }


    public void markNightFilterPromoSeen() {
        SharedPreferences.Editor edit = prefs.edit();
        StringHelper.putBooleanResource(context, R.string.has_seen_night_filter_app_promo_key, edit, true);
    }

    public void markRateRequestShown() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(context.getString(R.string.has_shown_rate_request_key), true);
        edit.apply();
    }

    public void markCachedConsentUser() {
        prefs.edit().putBoolean("current_user_for_cached_consent_key", true).apply();
    }

    public boolean shouldShowAds(boolean isProApp) {
        if (isProApp) {
            return false;
        }

        // The decision is stored as a string and computed only once, when the key is missing.
        String shouldumAdsStr = prefs.getString(context.getString(R.string.should_show_ads_key), null);
        if (shouldumAdsStr == null) {
            // Users who already saw any welcome screen keep their ad-free state
            boolean hasSeenWelcome = false;
            // Checks the 34 keys has_shown_welcome_0 through has_shown_welcome_33 and stops at the
            // first that is true.
            for (int i = 0; i <= 33; i++) {
                if (prefs.getBoolean("has_shown_welcome_" + i, false)) {
                    hasSeenWelcome = true;
                    break;
                }
            }
            boolean shouldSee = ! hasSeenWelcome;
            shouldumAdsStr = String.valueOf(shouldSee);
            Logger2.logWarning("Saving should_show_ads_key = " + shouldumAdsStr);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getString(R.string.should_show_ads_key), shouldumAdsStr);
            editor.apply();
        }

        // Ads are shown for any stored string except "false".
        boolean result = ! shouldumAdsStr.equals(String.valueOf(false));
        Logger2.logWarning("ShouldShowAds(): returning " + result);
        return result;
    }

    public boolean shouldRequestRating() {
        // Once the request has been marked shown, this returns false without reading or writing
        // anything else.
        if (prefs.getBoolean(context.getString(R.string.has_shown_rate_request_key), false)) {
            return false;
        }
        int totalRecordings = prefs.getInt(context.getString(R.string.total_num_recordings_key), getNumRecordings());

        long firstTimeCheckForRatingRequestMs = prefs.getLong(context.getString(R.string.first_check_for_rate_request_date_key), -1);
        // The first call records the current time as the start of the waiting period, so that call
        // can never pass the time check.
        if (firstTimeCheckForRatingRequestMs == -1) {
            firstTimeCheckForRatingRequestMs = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(context.getString(R.string.first_check_for_rate_request_date_key), firstTimeCheckForRatingRequestMs);
            editor.apply();
        }

        // Needs at least 7 recordings and strictly more than 604,800,000 ms (seven days) since the
        // first check.
        return totalRecordings >= 7 && (System.currentTimeMillis() - firstTimeCheckForRatingRequestMs) > (7 * 1000 * 60 * 60 * 24);
    }

    public void stageFile(Uri lastRecordingUri, Uri selectedRecordingFolder) {
        Logger2.logDebug("Staging file: " + lastRecordingUri + " in folder: " + selectedRecordingFolder);
        // Writes the same uri and parentFolder fields that getStagedFile parses first.
        JSONObject json = new JSONObject();
        try {
            json.put("uri", lastRecordingUri.toString());
            json.put("parentFolder", selectedRecordingFolder.toString());
        } catch (Exception e) {
            Logger2.logException(e);
            // A JSON failure is logged and then rethrown as an unchecked exception, so nothing is
            // saved.
            throw new RuntimeException(e);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(context.getString(R.string.staged_file_key), json.toString());
        editor.apply();

        // The broadcast goes out after the edit has been applied, for both staging and unstaging.
        RecorderHelpers.broadcastAction(context, "BROADCAST_REFRESH_AVAILABLE_SPACE");
    }

    public void unstageFile() {
        Logger2.logDebug("Unstaging file");

        SharedPreferences.Editor editor = prefs.edit();
        // Storing null removes the key, so getStagedFile then returns null.
        editor.putString(context.getString(R.string.staged_file_key), null);
        editor.apply();

        RecorderHelpers.broadcastAction(context, "BROADCAST_REFRESH_AVAILABLE_SPACE");
    }
}
