package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What TranscoderIntentService prepared for a share: the request it was for, the compressed
 * copies it wrote to the share cache, the recordings that are shared as they are, and the items to
 * send (compressed copies in place of their WAV originals, in the request's order).
 */
public final class ShareResult {
    public final ShareRequest request;
    public final ArrayList<Uri> transcodedUris;
    public final ArrayList<Uri> originalUris;
    public final ArrayList<ShareItem> items;

    public ShareResult(ShareRequest request, ArrayList<Uri> transcodedUris, ArrayList<Uri> originalUris,
                       ArrayList<ShareItem> items) {
        this.request = request;
        this.transcodedUris = transcodedUris;
        this.originalUris = originalUris;
        this.items = items;
    }

    @Override
    public String toString() {
        return "ShareResult{request=" + request + ", transcoded=" + transcodedUris + ", original=" + originalUris + "}";
    }
}
