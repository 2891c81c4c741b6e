/*
 * Maps a fixed set of named audio input choices to integer source ids, and checks whether the
 * AudioManager reports support for unprocessed capture. The helper object only stores the chosen
 * source. The id lookup lives on the enum, and for UNPROCESSED it depends on the API level.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Build;

import java.util.Locale;

public class AudioInputHelper {
    public static boolean isUnprocessedSupported(AudioManager audioManager) {
        boolean ret = true;
        // Support is reported only from API 24 on, and only when the property is present and is
        // not "false" after trimming and lower-casing. " FALSE " gives false, and any other text
        // gives true.
        if (Build.VERSION.SDK_INT >= 24) {
            String property = audioManager.getProperty("android.media.property.SUPPORT_AUDIO_SOURCE_UNPROCESSED");
            if (property == null || property.trim()
                    .toLowerCase(Locale.US)
                    .equals("false")) {
                ret = false;
            }
        } else {
            ret = false;
        }

        return ret;
    }

    public final AudioInputSource source;

    public AudioInputHelper(AudioInputSource audioSource) {
        source = audioSource;
    }

    public enum AudioInputSource {
        CAMCORDER,
        MIC,
        SYSTEM_DEFAULT,
        VOICE_COMMUNICATIONS,
        VOICE_RECOGNITION,
        UNPROCESSED;

        public int getSourceId() {
            final int getSourceId;

            // The switch keys on ordinal, so reordering the constants changes the id each one
            // returns. MIC, ordinal 1, takes the default branch and gets 1.
            switch (this.ordinal()) {
                default: {
                    getSourceId = 1;
                    break;
                }
                case 0: {
                    getSourceId = 5;
                    break;
                }
                case 2: {
                    getSourceId = 0;
                    break;
                }
                case 3: {
                    getSourceId = 7;
                    break;
                }
                case 4: {
                    getSourceId = 6;
                    break;
                }
                case 5: {
                    // Below API 24, UNPROCESSED falls back to 6, the same id VOICE_RECOGNITION
                    // gets.
                    if (Build.VERSION.SDK_INT >= 24) {
                        getSourceId = 9;
                    } else {
                        Logger2.logDebug("API < 24, so returning VOICE_RECOGNITION for UNPROCESSED");
                        getSourceId = 6;
                    }
                    break;
                }
            }
            return getSourceId;
        }
    }
}
