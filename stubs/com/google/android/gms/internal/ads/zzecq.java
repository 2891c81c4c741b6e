// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzecq, a primitive of the SDK's copy of Tink (it decrypts
// data the ads servers encrypted). None is ever made here: no keyset can be read. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface zzecq {
    /** Decrypts ciphertext bound to contextInfo. */
    byte[] zzc(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException;
}
