// Stand-in for play-services-ads (not served at the release the code calls): the SDK's extractor
// holder, under the name its copies use. No extractor is held, so none is ever selected.
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzjz;
import com.google.android.gms.internal.ads.zzka;

import java.io.IOException;

public final class ExtractorHolder {
    public zzka selectExtractor(zzjz input, Uri uri) throws IOException {
        throw new IOException("No extractor for " + uri);
    }
}
