/*
 * Manages one framework audio effect (echo canceler, gain control or noise suppressor) for an
 * audio session, with the kind chosen by EffectType. handleState drives the lifecycle: the first
 * two FilterMode values create the effect lazily if the device supports it and then enable or
 * disable it, and any other mode releases it and clears the reference so a later mode can create
 * it again. Errors while checking support, creating, toggling or releasing the effect are logged
 * and swallowed rather than passed to the caller.
 */
package unnamed;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * Holder object to manage setting the state of an AudioEffect via the framework APIs.
 */
public final class AudioEffectHolder {
    /**
     * Selects both the create call and the device support check used for the effect.
     */
    public enum EffectType {
        AGC,
        AEC,
        NOISE_SUPPRESSOR
    }

    public final String name;
    public final EffectType type;
    /**
     * Null before creation and after release, and also when a create call returned null;
     * instantiateIfSupported treats null as "not yet created" and tries again.
     */
    public AudioEffect effect;
    /**
     * Audio session the effect attaches to; it must be set before the effect is created, because
     * it is read only at creation and later changes don't reach an existing effect.
     */
    public int sessionId;

    public AudioEffectHolder(String name, EffectType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Creates the effect for sessionId without checking device support; when the create call
     * returns null, effect stays null and only an error is logged.
     */
    public final void instantiate() {
        Logger2.logInfo("Instantiating " + name);

        switch (type) {
            case AEC:
                effect = AcousticEchoCanceler.create(sessionId);
                break;
            case AGC:
                effect = AutomaticGainControl.create(sessionId);
                break;
            case NOISE_SUPPRESSOR:
                effect = NoiseSuppressor.create(sessionId);
                break;
        }

        if (effect == null) {
            Logger2.logError("Could not instantiate " + name);
        }
    }

    public final void instantiateIfSupported() {
        // Creation happens only once, so repeated enable and disable modes reuse the same effect
        // until it is released.
        if (effect == null) {
            try {
                final boolean isSupported;

                switch (type) {
                    case AEC:
                        isSupported = AndroidUtils.isAcousticEchoCancelerSupported();
                        break;
                    case AGC:
                        isSupported = AndroidUtils.isAutomaticGainControlSupported();
                        break;
                    case NOISE_SUPPRESSOR:
                        isSupported = AndroidUtils.isNoiseSuppressorSupported();
                        break;
                    default:
                        // Unreachable with the three current enum values; it lets the compiler see
                        // that isSupported is always assigned.
                        throw new AssertionError("Should not reach here");
                }

                if (isSupported) {
                    instantiate();
                } else {
                    Logger2.logInfo(name + " is not supported.");
                }
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Error instantiating " + name, e);
            }
        }
    }

    /**
     * Does nothing when no effect exists, for example when the device lacks support or creation
     * failed.
     */
    public final void setEnabled(boolean enabled) {
        final String enabledText = enabled ? "enabled" : "disabled";

        try {
            if (effect != null) {
                Logger2.logDebug("Setting " + name + " to " + enabledText);
                final int result = effect.setEnabled(enabled);

                // Non-success result codes are turned into readable text for the log; an
                // unrecognised code is logged by its number.
                if (result == AudioEffect.SUCCESS) {
                    Logger2.logDebug("Setting " + name + " to " + enabledText + " was successful.");
                } else {
                    final StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append("Setting ");
                    errorMessage.append(name);
                    errorMessage.append(" to ");
                    errorMessage.append(enabledText);
                    errorMessage.append(" failed: ");

                    switch (result) {
                        case AudioEffect.ERROR_DEAD_OBJECT:
                            errorMessage.append("dead object");
                            break;
                        case AudioEffect.ERROR_INVALID_OPERATION:
                            errorMessage.append("invalid operation");
                            break;
                        default:
                            errorMessage.append("unknown error code ");
                            errorMessage.append(result);
                            break;
                    }

                    Logger2.logError(errorMessage.toString());
                }
            }
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Error setting " + name + " to " + enabledText, e);
        }
    }

    public void handleState(FilterMode mode) {
        // The first mode enables the effect, the second disables it, any other releases it.
        switch (mode.ordinal()) {
            case 0:
                instantiateIfSupported();
                setEnabled(true);
                break;
            case 1:
                instantiateIfSupported();
                setEnabled(false);
                break;
            default:
                if (effect != null) {
                    try {
                        Logger2.logInfo("Releasing " + name);
                        effect.release();
                    } catch (Exception e) {
                        Logger2.logErrorMessageWithThrowable("Could not release " + name, e);
                    }

                    // Cleared even if release threw, so the next enabling mode creates a fresh
                    // effect.
                    effect = null;
                }
                break;
        }
    }
}
