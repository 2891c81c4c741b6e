package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;

import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Cover images for making a video from a recording. The bitmap's size becomes the video's size,
 * so both sides are kept even (the video encoder needs that) and at most MAX_SIDE pixels.
 */
public final class BitmapUtils {
    public static final int MAX_SIDE = 1280;
    public static final int DEFAULT_SIDE = 720;

    private BitmapUtils() {
    }

    /**
     * Loads the picked image, scaled down so its longer side is at most MAX_SIDE.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Couldn't open " + uri);
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Decoding at a power-of-two fraction first keeps large photos from using too much memory.
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        final Bitmap decoded;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Couldn't open " + uri);
            }
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Couldn't decode an image from " + uri);
        }
        return fitForVideo(decoded);
    }

    /**
     * The cover used when no image was picked: the recording's name centred on the app's color.
     */
    public static Bitmap createDefaultBitmap(Context context, String title) {
        final Bitmap bitmap = Bitmap.createBitmap(DEFAULT_SIDE, DEFAULT_SIDE, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getColor(R.color.light_theme_material_color_primary));

        final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DEFAULT_SIDE / 14f);
        final CharSequence text = TextUtils.ellipsize(title != null ? title : "", paint,
                DEFAULT_SIDE * 0.9f, TextUtils.TruncateAt.END);
        final float baseline = DEFAULT_SIDE / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, 0, text.length(), DEFAULT_SIDE / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * Scales the bitmap so its longer side is at most MAX_SIDE and both sides are even.
     */
    public static Bitmap fitForVideo(Bitmap source) {
        final float scale = Math.min(1f, (float) MAX_SIDE / Math.max(source.getWidth(), source.getHeight()));
        final int width = Math.max(2, ((int) (source.getWidth() * scale)) & ~1);
        final int height = Math.max(2, ((int) (source.getHeight() * scale)) & ~1);
        if (width == source.getWidth() && height == source.getHeight()) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
