/*
 * Audio recording callback that, on each configuration change, logs one info line per active
 * configuration. Each line covers the effective source, format and effects, then the
 * client-selected session, source, format and effects, then the device. AndroidUtils helpers turn
 * each value into a readable name. An exception while building or logging is caught and logged, so
 * nothing propagates back into the framework callback.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AudioEffect;

import java.util.List;

/**
 * Used to log active recording configs.
 */
public class RecordingConfigCallback extends AudioManager.AudioRecordingCallback {
    /**
     * The parent argument is not stored; the callback keeps no state.
     */
    public RecordingConfigCallback(AudioInputThread parent) {
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        try {
            // An empty list produces no log output.
            for (AudioRecordingConfiguration config : configs) {
                final StringBuilder message = new StringBuilder();
                message.append("onRecordingConfigChanged: Active configuration: ");
                message.append("is silenced: ").append(config.isClientSilenced()).append(", ");
                message.append("config: (");
                message.append("audio source: ").append(AndroidUtils.audioSourceToString(config.getAudioSource())).append(", ");
                message.append("audio format: ").append(AndroidUtils.audioFormatToString(config.getFormat())).append(", ");
                message.append("audio effects: {");
                // Each effect is written as (name, type) with a trailing comma after every entry,
                // including the last; an empty effect list yields {}.
                for (AudioEffect.Descriptor descriptor : config.getEffects()) {
                    message.append('(');
                    message.append("name: ").append(descriptor.name).append(", ");
                    message.append("type: ").append(AndroidUtils.effectTypeToString(descriptor.type));
                    message.append("),");
                }
                message.append("}");
                message.append("), ");

                // Same layout as the effective section, with the client audio session id added.
                message.append("client-selected config: (");
                message.append("audio session id: ").append(config.getClientAudioSessionId()).append(", ");
                message.append("audio source: ").append(AndroidUtils.audioSourceToString(config.getClientAudioSource())).append(", ");
                message.append("audio format: ").append(AndroidUtils.audioFormatToString(config.getClientFormat())).append(", ");
                message.append("audio effects: {");
                for (AudioEffect.Descriptor descriptor : config.getClientEffects()) {
                    message.append('(');
                    message.append("name: ").append(descriptor.name).append(", ");
                    message.append("type: ").append(AndroidUtils.effectTypeToString(descriptor.type));
                    message.append("),");
                }
                message.append("}");
                message.append("), ");
                message.append("audio device: ").append(AndroidUtils.audioDeviceToString(config.getAudioDevice()));
                // AppLogger takes the tag from the call stack, so these lines appear under this
                // class's name.
                AppLogger.logInfo(message.toString());
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
