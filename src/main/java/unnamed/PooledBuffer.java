/*
 * A SizedBuffer of the given size that also keeps the zzpn it was given.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpn;

public final class PooledBuffer extends SizedBuffer {

         public final zzpn source;


        public PooledBuffer(int size, zzpn source) {
            super(size);
            this.source = source;
        }

    }
