/*
 * Provides the shared NONE instance, named "CharMatcher.none()", whose matches rejects every
 * character; indexIn passes the index and the sequence length to zzdyi.zzb before returning -1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyi;

/**
 * Matcher that matches no character.
 */
public final class NoneCharMatcher extends NamedCharMatcher {
    public static final NoneCharMatcher NONE = new NoneCharMatcher();

    public NoneCharMatcher() {
        super("CharMatcher.none()");
    }


    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final int indexIn(CharSequence sequence, int index) {
        zzdyi.zzb(index, sequence.length(), "index");
        return -1;
    }
}
