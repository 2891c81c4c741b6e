package unnamed;

import com.google.android.gms.internal.ads.zzto;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** A PushbackInputStream that also passes the owner's resource to zzto.zza when closed. */
public final class ReleasingInputStream extends PushbackInputStream {
    public final StreamOwner owner;

    public ReleasingInputStream(StreamOwner owner, InputStream input) {
        // A pushback size of 1 lets one byte be unread.
        super(input, 1);
        this.owner = owner;
    }

    @Override
    public final synchronized void close() throws IOException {
        // The owner's resource goes to zzto.zza before the wrapped stream is closed.
        zzto.zza(owner.resource);
        super.close();
    }
}
