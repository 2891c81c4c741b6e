package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzdxw;

public final class ImageResultMapper implements zzdxw {
    public final String url;

    public final double scale;
    public final int width, height;

    public ImageResultMapper(String url, double scale, int width, int height) {
        this.url = url;

        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        String url = this.url;
        double scale = this.scale;
        int width = this.width;
        int height = this.height;
        Bitmap bitmap = (Bitmap) obj;
        // obj must be a Bitmap, else a ClassCastException is thrown. The drawable uses system
        // resources, so its density is the system's. The url is parsed again on every call.
        return new zzaee(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(url), scale, width, height);
    }
}
