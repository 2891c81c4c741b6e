package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The gain and silence settings a PCM recorder follows while it records, and the preference
 * listener each recorder registers to pick up changes live; listeners is keyed by recorder so
 * the recorder can remove its own.
 */
public class EncoderGainSettings {
    public final Context context;
    public final RecorderSettings settings;
    public final Map<AudioRecorder, SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashMap<>();

    public EncoderGainSettings(Context context, RecorderSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
