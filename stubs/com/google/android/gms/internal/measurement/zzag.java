// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-sdk-api)
// internal class com.google.android.gms.internal.measurement.zzag, as FirebaseAnalytics uses it.
// Analytics goes nowhere: events and user properties are dropped.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The measurement SDK behind FirebaseAnalytics. Only the calls the app makes are offered.
 */
public class zzag {
    /** The remote measurement service: it drops every call. */
    private static final zzs SERVICE = new zzs() {
        @Override
        public void getConditionalUserProperties(String appId, String origin, zzt receiver) {
        }

        @Override
        public void generateEventId(zzt receiver) {
        }

        @Override
        public void getUserProperties(String appId, String origin, boolean includeInternal, zzt receiver) {
        }

        @Override
        public void getGmpAppId(zzt receiver) {
        }

        @Override
        public void getCurrentScreenName(zzt receiver) {
        }

        @Override
        public void setConditionalUserProperty(Bundle property, long timestamp) {
        }

        @Override
        public void setDefaultEventParameters(Bundle parameters) {
        }

        @Override
        public void setEventInterceptor(a interceptor) {
        }
    };

    /** The remote service of sdk. */
    public static zzs zzc(zzag sdk) {
        return SERVICE;
    }

    /** Logs an event with its parameters: dropped. */
    public void zza(String eventName, Bundle params) {
    }

    /** Sets a user property: dropped. */
    public void zza(String name, String value) {
    }

    /** An event interceptor, as handed to the service. */
    public static class a {
    }

    /** One queued call on the remote service, stamped with the time it was made. */
    public abstract class b {
        /** When the call was made, in milliseconds since the epoch. */
        public final long a;

        /** Whether the call is timed is not kept: nothing reads it. */
        public b(boolean timed) {
            this.a = System.currentTimeMillis();
        }

        /** Makes the call on the service. */
        public abstract void a() throws RemoteException;

        /** Called instead of an answer when the call could not be made. */
        public void b() {
        }
    }
}
