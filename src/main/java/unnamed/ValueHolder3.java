/*
 * ValueContainer that holds one final zzdxr value, set at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdxr;

public final class ValueHolder3 implements ValueContainer {
    public final zzdxr value;

    public ValueHolder3(zzdxr v) {
        value = v;
    }
}
