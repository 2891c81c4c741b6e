/*
 * Abstract zzelq subclass that fixes zzbhm to true and zzbhl to 0, leaving the compatibility check
 * to subclasses.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public abstract class ConstantCountMatcher extends zzelq {
  
    @Override
    public final boolean zzbhm() {
        return true;
    }

    @Override
    public final int zzbhl() {
        return 0;
    }

    public abstract boolean isCompatible(zzelq other, int fsCount, int updateKey);
  }
