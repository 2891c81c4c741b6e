// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: Reader2, with the members they call. No ad ever
// loads.
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public class Reader2 extends ParserInput {
    public int tag;

    public int getFieldNumber() {
        return 0;
    }

    public zzelq readBytes() {
        return null;
    }

    public int readInt32() {
        return 0;
    }

    public boolean skipField() {
        return false;
    }
}
