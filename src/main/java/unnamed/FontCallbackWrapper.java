package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackWrapper extends FontLoadCallback {

  public final FontAppearance fontResources;
  public final TextPaint paint;
  public final FontLoadCallback delegate;

  public FontCallbackWrapper(FontAppearance fontResources, TextPaint paint, FontLoadCallback delegate) {
    this.fontResources = fontResources;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public void onFontRetrieved(Typeface typefaces, boolean fontResolvedSynchronously) {
    // The paint is updated first, so the delegate already sees the new typeface.
    fontResources.updateTypeface(paint, typefaces);
    delegate.onFontRetrieved(typefaces, fontResolvedSynchronously);
  }

  @Override
  public void onFontRetrievalFailed(int errorCode) {
    // Failure leaves the paint untouched.
    delegate.onFontRetrievalFailed(errorCode);
  }
}
