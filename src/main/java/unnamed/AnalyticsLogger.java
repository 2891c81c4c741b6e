/*
 * Sends named events to Firebase Analytics; any exception raised while logging is caught and
 * passed to Logger2, so callers never see it.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/* Logs analytics to Firebase Analytics.
 */
public class AnalyticsLogger {
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(Application application) {
        analytics = FirebaseAnalytics.getInstance(application);
    }

    public void logLabeledEvent(String eventName, String label) {
        try {
            // The label travels as the event's only parameter, under the key "label".
            final Bundle eventData = new Bundle();
            eventData.putString("label", label);
            analytics.a.zza(eventName, eventData);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void logEvent(String key, String eventName) {
        try {
            // Passes key and eventName through as they are, with no Bundle.
            analytics.a.zza(key, eventName);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
