// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzeqd, the SDK's copy of protobuf's UnknownFieldSetLite (the
// fields a message did not know), with only what the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class zzeqd {
    /** The shared empty set of messages that have no unknown fields. */
    private static final zzeqd DEFAULT_INSTANCE = new zzeqd();

    private final ArrayList<Integer> tags = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    /** The shared empty set, which no field is ever added to. */
    public static zzeqd zzbly() {
        return DEFAULT_INSTANCE;
    }

    /** A new, empty and mutable set. */
    public static zzeqd zzblz() {
        return new zzeqd();
    }

    /** Stores one field: a Long, an Integer, a zzelq or a nested zzeqd group, under its tag. */
    public void zzd(int tag, Object value) {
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
            if (value instanceof zzeqd) {
                builder.append(" {");
                ((zzeqd) value).zza(builder, indent + 2);
                builder.append('\n');
                for (int j = 0; j < indent; j++) {
                    builder.append(' ');
                }
                builder.append('}');
            } else if (value instanceof zzelq) {
                final zzelq bytes = (zzelq) value;
                builder.append(": \"");
                for (int j = 0; j < bytes.size(); j++) {
                    builder.append((char) (bytes.zzgh(j) & 0xff));
                }
                builder.append('"');
            } else {
                builder.append(": ").append(value);
            }
        }
    }
}
