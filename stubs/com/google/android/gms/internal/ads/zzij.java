// Stand-in for play-services-ads (not served at the release the code calls): internal type zzij,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public interface zzij {
    ByteBuffer zzajm = null;

    void flush();

    boolean isActive();

    void reset();

    boolean zzb(int sampleRate, int channelCount, int encoding) throws zzii;

    boolean zzfi();

    int zzfn();

    int zzfo();

    void zzfp();

    ByteBuffer zzfq();

    void zzn(ByteBuffer inputBuffer);
}
