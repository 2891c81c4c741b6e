// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// class zzks, the SDK's copy of protobuf's UnknownFieldSetLite (the fields a message did not
// know), with only what the app's copies call. Analytics goes nowhere.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class zzks {
    private final ArrayList<Integer> tags = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    /** A new, empty and mutable set. */
    public static zzks zzb() {
        return new zzks();
    }

    /** Stores one field: a Long, an Integer, a zzgp or a nested zzks group, under its tag. */
    public void zza(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }

    /** Appends the fields in text form, one per line, each indented and named by its number. */
    public void zza(StringBuilder builder, int indent) {
        for (int i = 0; i < tags.size(); i++) {
            builder.append('\n');
            for (int j = 0; j < indent; j++) {
                builder.append(' ');
            }
            builder.append(tags.get(i) >>> 3);
            final Object value = values.get(i);
            if (value instanceof zzks) {
                builder.append(" {");
                ((zzks) value).zza(builder, indent + 2);
                builder.append('\n');
                for (int j = 0; j < indent; j++) {
                    builder.append(' ');
                }
                builder.append('}');
            } else if (value instanceof zzgp) {
                final zzgp bytes = (zzgp) value;
                builder.append(": \"");
                for (int j = 0; j < bytes.zza(); j++) {
                    builder.append((char) (bytes.zza(j) & 0xff));
                }
                builder.append('"');
            } else {
                builder.append(": ").append(value);
            }
        }
    }
}
