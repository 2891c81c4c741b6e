// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzefb, a configuration of the SDK's copy of Tink: the key
// types to register. It lists none. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

public final class zzefb {
    /** The configuration the SDK registers at start. */
    public static final zzefb zzifu = new zzefb();

    /** The key types of the configuration; none here. */
    public List<Entry> zzbgh() {
        return Collections.emptyList();
    }

    /** One key type to register. */
    public static final class Entry {
        public final String typeUrl;
        public final String primitiveName;
        public final int keyManagerVersion;
        public final boolean newKeyAllowed;
        public final String catalogueName;

        public Entry(String typeUrl, String primitiveName, int keyManagerVersion, boolean newKeyAllowed,
                     String catalogueName) {
            this.typeUrl = typeUrl;
            this.primitiveName = primitiveName;
            this.keyManagerVersion = keyManagerVersion;
            this.newKeyAllowed = newKeyAllowed;
            this.catalogueName = catalogueName;
        }

        public String zzbev() {
            return typeUrl;
        }

        public String zzbfd() {
            return primitiveName;
        }

        public int zzbfe() {
            return keyManagerVersion;
        }

        public boolean zzbff() {
            return newKeyAllowed;
        }

        public String zzbfg() {
            return catalogueName;
        }
    }
}
