/*
 * Class with no fields; its constructor takes an editor and a JSON object.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class PreferenceJsonWriter {
    public PreferenceJsonWriter(SharedPreferences.Editor editor, JSONObject jsonObject) {
    }
}
