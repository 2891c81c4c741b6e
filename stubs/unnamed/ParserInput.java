// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: ParserInput, with the members they call. No ad ever
// loads.
package unnamed;

import com.google.android.gms.internal.ads.zzelq;

public class ParserInput {
    public int tag;

    public int nextFieldNumber() {
        return 0;
    }

    public zzelq readBytes() {
        return null;
    }

    public int readFixed32() {
        return 0;
    }

    public long readFixed64() {
        return 0;
    }

    public long readVarint() {
        return 0;
    }
}
