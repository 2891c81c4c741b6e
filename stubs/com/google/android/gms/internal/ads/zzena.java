// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzena, the SDK's copy of protobuf's GeneratedMessageLite,
// with only what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class zzena<MessageType extends zzena<MessageType, BuilderType>, BuilderType> implements zzeon {
    /** The fields the message's type does not know. */
    public zzeqd zzitn = zzeqd.zzblz();

    /**
     * Calls a generated accessor; failures of the call itself are thrown unchecked.
     */
    public static Object zza(Method method, Object object, Object... args) {
        try {
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
            }
        }
    }

    /** Describes one extension field. */
    public static final class a {
    }

    /** An extension of a message type, with its descriptor. */
    public static class zzf {
    }

    /** The operations a generated message answers in its dynamic method, by number. */
    public static final class zze {
        public static final int zzitv = 1;
        public static final int zzitw = 2;
        public static final int zzitx = 3;
        public static final int zzity = 4;
        public static final int zzitz = 5;
        public static final int zziua = 6;
        public static final int zziub = 7;

        private zze() {
        }

        /** All operation numbers. */
        public static int[] zzbjx() {
            return new int[] {zzitv, zzitw, zzitx, zzity, zzitz, zziua, zziub};
        }
    }

    /** A message that may carry extensions. */
    public abstract static class zzd<MessageType extends zzd<MessageType, BuilderType>, BuilderType>
            extends zzena<MessageType, BuilderType> {
        /** The extensions set on this message. */
        public Extensions zzitu = new Extensions();

        /** Makes the extensions writable before parsing adds to them; they always are here. */
        public Extensions zzbjw() {
            return zzitu;
        }
    }

    /** The extension values of a message, keyed by their descriptors. */
    public static final class Extensions {
        private final Map<a, Object> fields = new LinkedHashMap<>();

        /** Iterates over the extensions. */
        public Iterator<Map.Entry<a, Object>> b() {
            return Collections.unmodifiableMap(fields).entrySet().iterator();
        }
    }
}
