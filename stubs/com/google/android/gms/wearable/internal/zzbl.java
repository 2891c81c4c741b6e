// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zzbl, the output stream of a channel.
package com.google.android.gms.wearable.internal;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public final class zzbl extends FilterOutputStream {
    public zzbl(OutputStream out) {
        super(out);
    }
}
