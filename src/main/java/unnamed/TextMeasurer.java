package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Internal abstraction for measuring text.
 */
public class TextMeasurer {
    /**
     * Callbacks on text updates.
     */
    public interface FontCallback {
        /**
         * Called after the font is updated; the measured text width is stale then.
         */
        void onFontUpdated();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public final TextPaint paint;
    public TextAppearance font;

    // Font callback that sets measured size dirty and calls callback.
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            // Synchronous results are skipped here because setFont marks the width stale and
            // notifies the callback itself.
            if (fontResolvedSynchronously) {
                return;
            }

            widthStale = true;
            final FontCallback callback = callbackRef.get();

            if (callback != null) {
                callback.onFontUpdated();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            // A failure still marks the width stale, so text is remeasured with whatever typeface
            // the paint now has.
            widthStale = true;
            final FontCallback callback = callbackRef.get();

            if (callback != null) {
                callback.onFontUpdated();
            }
        }
    };

    // Whether or not the measured size for the text is up to date.
    public boolean widthStale = true;
    public float textWidth;

    /**
     * Weak, so the measurer does not keep the callback alive; notifications stop once it is
     * collected.
     */
    public WeakReference<FontCallback> callbackRef = new WeakReference<>(null);

    public TextMeasurer(FontCallback callback) {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * Gets the width of the given string if rendered with the current paint.
     * The width is cached until it is marked stale.
     */
    public float measureText(String string) {
        // The cache ignores the string passed in. Callers must set widthStale when the text
        // changes, or the old width is returned.
        if (!widthStale) {
            return textWidth;
        }

        // A null string measures 0.
        final float measuredWidth = string == null ? 0 : paint.measureText((CharSequence) string, 0, string.length());
        textWidth = measuredWidth;
        widthStale = false;
        return measuredWidth;
    }

    /**
     * Configures a new font to use.
     *
     * @param font         Font to apply.
     * @param baseResource Context for loading and inflating font values.
     */
    public void setFont(TextAppearance font, Context baseResource) {
        // Compared by identity; setting the same font again does nothing. A null font is stored
        // and notified without touching the paint.
        if (this.font != font) {
            this.font = font;

            if (font != null) {
                TextPaint textPaint = paint;
                TextAppearanceFontCallback fontListener = fontCallback;
                font.getFallbackFont();
                font.updateTextPaintMeasureState(paint, font.getFallbackFont());
                font.getFontAsync(baseResource, new FontCallbackWrapper(font, textPaint, fontListener));
                FontCallback callback = callbackRef.get();

                if (callback != null) {
                    // Copies the callback's drawable state into the paint before the async load.
                    paint.drawableState = callback.getState();
                }

                font.updateDrawState(baseResource, paint, fontCallback);
                widthStale = true;
            }

            FontCallback callback = callbackRef.get();

            if (callback != null) {
                callback.onFontUpdated();
                callback.onStateChange(callback.getState());
            }
        }
    }
}
