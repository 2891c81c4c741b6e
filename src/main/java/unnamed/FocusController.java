package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.jimurecord.phoenix.R;

/**
 * Audio focus for playback, used only while the "allow audio state change" playback setting
 * (AppPreferences.shouldAllowPlaybackStateChange) is on: PlaybackController requests focus when
 * playing and abandons it when stopped. Losing focus pauses playback; after a transient loss
 * (a call, a navigation prompt) playback resumes when focus comes back.
 */
public final class FocusController implements AudioManager.OnAudioFocusChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Empty like ProximityScreenController.ProximityCallback: the listener must be the
     * PlaybackController, which this class drives directly.
     */
    public interface FocusListener {
    }

    public final Context context;
    public final AppPreferences settings;
    public final AudioManager audioManager;
    public final FocusListener listener;
    public final AudioFocusRequest focusRequest;
    public boolean hasFocus;
    /**
     * Set when a transient loss paused playback, so the next gain resumes it.
     */
    public boolean resumeOnGain;
    /**
     * Set while a granted request is registered with the system, including during a transient loss.
     */
    private boolean focusRegistered;

    public FocusController(Context context, AppPreferences settings, AudioManager audioManager, FocusListener listener) {
        this.context = context;
        this.settings = settings;
        this.audioManager = audioManager;
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    // Speech is paused rather than ducked.
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        } else {
            focusRequest = null;
        }
        // Shared preferences keep listeners only weakly; PlaybackController holds this object and
        // PlaybackService.onDestroy unregisters it.
        settings.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Does nothing while focus is held. If the request is refused (for example during a call),
     * playback is paused.
     */
    public void requestFocus() {
        if (hasFocus) {
            return;
        }
        final int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            //noinspection deprecation
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (!hasFocus) {
            Logger2.logInfo("Audio focus request refused: " + result);
            ((PlaybackController) listener).pause();
        } else {
            focusRegistered = true;
        }
    }

    public void abandonFocus() {
        resumeOnGain = false;
        if (!focusRegistered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            //noinspection deprecation
            audioManager.abandonAudioFocus(this);
        }
        hasFocus = false;
        focusRegistered = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        final PlaybackController controller = (PlaybackController) listener;
        Logger2.logInfo("Audio focus change: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                hasFocus = true;
                if (resumeOnGain) {
                    resumeOnGain = false;
                    controller.play();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // The request stays registered, so the system hands focus back with a gain.
                hasFocus = false;
                if (controller.isPlaying()) {
                    resumeOnGain = true;
                    controller.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                hasFocus = false;
                resumeOnGain = false;
                controller.pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Turning the setting off gives focus up at once; turning it on takes focus only while
        // playing.
        if (key != null && key.equals(context.getString(R.string.playback_allow_audio_state_change_key))) {
            if (!settings.shouldAllowPlaybackStateChange()) {
                abandonFocus();
            } else if (((PlaybackController) listener).isPlaying()) {
                requestFocus();
            }
        }
    }
}
