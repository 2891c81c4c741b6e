/*
 * Sets up and tears down the platform input effects for one recording session. attach creates each
 * effect whose mode asks for it on the given audio session, switches it on or off, and keeps it in
 * a field. release then frees each held effect and clears its field, so attach comes first and
 * release follows once the session ends.
 */
package unnamed;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * The platform's input effects on a recording session: automatic gain control, noise
 * suppression and echo cancellation. An effect set to enabled or disabled is switched that way;
 * one left to the system default is not touched. Effects the device lacks are skipped.
 */
public final class AudioSessionEffects {
    public final FilterMode gainControlMode;
    public final FilterMode noiseSuppressionMode;
    public final FilterMode echoCancelerMode;

    /**
     * Each of these stays null when its mode is FILTER_SYSTEM_DEFAULT, when isAvailable reports
     * false, or when create returns null.
     */
    public AudioEffect gainControl;
    public AudioEffect noiseSuppressor;
    public AudioEffect echoCanceler;

    public AudioSessionEffects(FilterMode gainControlMode, FilterMode noiseSuppressionMode, FilterMode echoCancelerMode) {
        this.gainControlMode = gainControlMode;
        this.noiseSuppressionMode = noiseSuppressionMode;
        this.echoCancelerMode = echoCancelerMode;
    }

    public void attach(int audioSessionId) {
        if (gainControlMode != FilterMode.FILTER_SYSTEM_DEFAULT && AutomaticGainControl.isAvailable()) {
            gainControl = apply(AutomaticGainControl.create(audioSessionId), gainControlMode, "automatic gain control");
        }
        if (noiseSuppressionMode != FilterMode.FILTER_SYSTEM_DEFAULT && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = apply(NoiseSuppressor.create(audioSessionId), noiseSuppressionMode, "noise suppression");
        }
        if (echoCancelerMode != FilterMode.FILTER_SYSTEM_DEFAULT && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = apply(AcousticEchoCanceler.create(audioSessionId), echoCancelerMode, "echo cancellation");
        }
    }

    /**
     * Returns the effect even when setEnabled throws, so release still frees it. Returns null only
     * when creation failed.
     */
    private static AudioEffect apply(AudioEffect effect, FilterMode mode, String name) {
        if (effect == null) {
            Logger2.logInfo("Could not create " + name);
            return null;
        }
        try {
            // Any mode other than FILTER_ENABLED turns the effect off.
            effect.setEnabled(mode == FilterMode.FILTER_ENABLED);
            Logger2.logInfo(name + (mode == FilterMode.FILTER_ENABLED ? " enabled" : " disabled"));
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Could not set " + name, e);
        }
        return effect;
    }

    public void release() {
        gainControl = release(gainControl);
        noiseSuppressor = release(noiseSuppressor);
        echoCanceler = release(echoCanceler);
    }

    /**
     * Always returns null, so the caller's assignment clears the field. A failing release is
     * logged instead of thrown, so the remaining effects are still released.
     */
    private static AudioEffect release(AudioEffect effect) {
        if (effect != null) {
            try {
                effect.release();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }
}
