package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.jimurecord.phoenix.R;

/**
 * Fills the recorder's "time left on storage" line while nothing is being recorded: the free space
 * of the recordings folder divided by the data rate of the chosen format, worked out off the main
 * thread. An unknown amount of free space hides the line's text.
 */
public final class UpdateDefaultTitleTask implements Runnable {
    public final RecorderFragment fragment;
    public final Activity activity;

    public UpdateDefaultTitleTask(RecorderFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        String text;
        try {
            final AppPreferences appPreferences = fragment.appPreferences;
            final Uri folder = appPreferences.getSavedRecordingsFolder();
            final long freeBytes = FileUtils.getFreeSpace(activity, folder);
            text = freeBytes < 0 ? null : activity.getString(R.string.estimatedTimeRemainingWave,
                    RecorderHelpers.timeLeftOnStorageText(activity, freeBytes, bytesPerSecond(appPreferences)));
        } catch (Exception e) {
            Logger2.logException(e);
            text = null;
        }
        final String timeLeft = text;
        fragment.mainHandler.post(() -> {
            if (fragment.getActivity() == null || fragment.hoursLeftView == null) {
                return;
            }
            fragment.hoursLeftView.setText(timeLeft != null ? timeLeft : "");
            fragment.hoursLeftView.setVisibility(timeLeft != null ? View.VISIBLE : View.INVISIBLE);
        });
    }

    /**
     * Bytes a second of recording takes in the chosen format: 16-bit samples for WAVE, 12.2 kbit/s
     * for AMR, otherwise the encoder's bit rate.
     */
    public static long bytesPerSecond(AppPreferences appPreferences) {
        final EncoderType encoder = appPreferences.getEncoder();
        final int channels = appPreferences.shouldUseStereo() ? 2 : 1;
        if (encoder == EncoderType.WAVE) {
            return (long) appPreferences.getSampleRate() * channels * 2L;
        }
        if (encoder == EncoderType.AMR) {
            return 12200L / 8L;
        }
        final int bitRate;
        if (appPreferences.hasBitrateOverride()) {
            bitRate = appPreferences.getBitrateOverride();
        } else if (encoder == EncoderType.MP3) {
            bitRate = EncoderLossless.getDefaultBitrate(appPreferences.getSampleRate(), channels == 2);
        } else {
            bitRate = AudioBitrateConfig.getDefaultBitrate(appPreferences.getSampleRate(), channels == 2);
        }
        return Math.max(1L, bitRate / 8L);
    }
}
