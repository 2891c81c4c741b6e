// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzhy, the SDK's copy of protobuf's GeneratedMessageLite, with only what the app's copies
// call. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class zzhy<MessageType extends zzhy<MessageType, BuilderType>, BuilderType> implements zzjj {
    /** The fields the message's type does not know. */
    public zzks zzb = zzks.zzb();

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

    /**
     * The operations a generated message type answers, as int constants numbered from 1 (the
     * SDK's copy of protobuf's MethodToInvoke).
     */
    public static final class zze {
        public static final int zza = 1;
        public static final int zzb = 2;
        public static final int zzc = 3;
        public static final int zzd = 4;
        public static final int zze = 5;
        public static final int zzf = 6;
        public static final int zzg = 7;

        private zze() {
        }

        /** All the constants, in order. */
        public static int[] zza() {
            return new int[]{zza, zzb, zzc, zzd, zze, zzf, zzg};
        }
    }

    /** Describes one extension field. */
    public static final class a {
    }

    /** A message that may carry extensions. */
    public abstract static class zzd<MessageType extends zzd<MessageType, BuilderType>, BuilderType>
            extends zzhy<MessageType, BuilderType> {
        /** The extensions set on this message. */
        public Extensions zzc = new Extensions();
    }

    /** The extension values of a message, keyed by their descriptors. */
    public static final class Extensions {
        private final Map<a, Object> fields = new LinkedHashMap<>();

        /** Iterates over the extensions. */
        public Iterator<Map.Entry<a, Object>> k() {
            return Collections.unmodifiableMap(fields).entrySet().iterator();
        }
    }
}
