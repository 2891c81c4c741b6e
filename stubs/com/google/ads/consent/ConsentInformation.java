// Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library)
// class ConsentInformation. No consent server is ever reached: the request location is unknown,
// no ad providers are listed, and the status is the one stored on this device (UNKNOWN until the
// app sets one).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's ad consent as kept on this device. All state lives in SharedPreferences, so each
 * instance reads the same values.
 */
public class ConsentInformation {
    private static final String PREFS_NAME = "mobileads_consent";
    private static final String KEY_STATUS = "consent_status";

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** An instance reading the consent stored for the context's application. */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Would ask the consent server about the publisher ids; with no server, the update succeeds on
     * the main thread with the stored status (and the location unknown).
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /** True: without a consent server the request location is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /** The stored status; UNKNOWN until one is set. */
    public ConsentStatus getConsentStatus() {
        String stored = prefs().getString(KEY_STATUS, null);
        if (stored != null) {
            for (ConsentStatus status : ConsentStatus.values()) {
                if (status.name().equals(stored)) {
                    return status;
                }
            }
        }
        return ConsentStatus.UNKNOWN;
    }

    /** Stores the user's choice on this device. */
    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString(KEY_STATUS, status.name()).commit();
    }

    /** A new, empty list: no server lists the providers. */
    public List<AdProvider> getAdProviders() {
        return new ArrayList<>();
    }
}
