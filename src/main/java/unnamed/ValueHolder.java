/*
 * Holds a required zzemn target, with mutable index, value and timestamp fields; a null target
 * throws in the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzemn;

import java.util.Objects;

public final class ValueHolder {
    public final zzemn target;
    public int index;
    public Object value;
    public long timestamp;

    public ValueHolder(zzemn target) {
        Objects.requireNonNull(target);
        this.target = target;
    }
}
