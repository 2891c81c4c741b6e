// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: cp2, with the members they call. No ad ever loads.
package unnamed;

import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzeon;

public interface cp2<T> {
    Object c(zzemn target, zzeon defaultInstance, int typeId);

    void d(zzelq bytes, Object extension, zzemn extensionRegistry, gp2 extensions);

    void e(Reader2 reader, Object extension, zzemn extensionRegistry, gp2 extensions);

    gp2<T> g(Object message);

    gp2<T> h(Object message);

    void i(Object message);

    boolean j(zzeon defaultInstance);
}
