/*
 * Font callback wrapper that, on success, updates the paint's measure state with the retrieved
 * typeface and then forwards to the delegate. Failures go straight to the delegate and leave the
 * paint untouched.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class FontCallbackWrapper extends TextAppearanceFontCallback {

  public final TextAppearance fontResources;
  public final TextPaint paint;
  public final TextAppearanceFontCallback delegate;

  public FontCallbackWrapper(TextAppearance fontResources, TextPaint paint, TextAppearanceFontCallback delegate) {
    this.fontResources = fontResources;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public void onFontRetrieved(Typeface typefaces, boolean fontResolvedSynchronously) {
    // Updating first means the delegate already sees a paint measured with the new typeface.
    fontResources.updateTextPaintMeasureState(paint, typefaces);
    delegate.onFontRetrieved(typefaces, fontResolvedSynchronously);
  }

  @Override
  public void onFontRetrievalFailed(int errorCode) {
    delegate.onFontRetrievalFailed(errorCode);
  }
}
