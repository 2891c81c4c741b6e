// Stand-in for the Play Billing library 3.x internal helper
// com.google.android.gms.internal.play_billing.zza (logging and reading service answers).
// Part of the billing stand-in, which never reaches a store.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Logging and Bundle helpers of the billing client.
 */
public final class zza {
    /** Response code "OK". */
    private static final int OK = 0;
    /** Response code "error". */
    private static final int ERROR = 6;

    private zza() {
    }

    /** Logs a verbose message when the tag is loggable at that level. */
    public static void zza(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    /** Logs a warning. */
    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The "RESPONSE_CODE" of a service answer: ERROR for a null bundle or a non-int value, OK when
     * the key is absent.
     */
    public static int zzd(Bundle bundle, String tag) {
        if (bundle == null) {
            zzb(tag, "Unexpected null bundle received!");
            return ERROR;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zza(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzb(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return ERROR;
    }

    /** The "DEBUG_MESSAGE" of a service answer, or "" when there is none. */
    public static String zze(Bundle bundle, String tag) {
        if (bundle == null) {
            zzb(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            zza(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        zzb(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }

    /**
     * Extra parameters of an acknowledge request: the library version when it is given as a
     * String. The request itself adds nothing (its token travels as its own argument).
     */
    public static Bundle zzk(Object params, Object libraryVersion) {
        Bundle bundle = new Bundle();
        if (libraryVersion instanceof String) {
            bundle.putString("playBillingLibraryVersion", (String) libraryVersion);
        }
        return bundle;
    }
}
