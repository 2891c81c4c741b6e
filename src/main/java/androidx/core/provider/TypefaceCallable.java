/*
 * Loads a typeface for one font request: call() fetches the font synchronously through
 * FontRequestWorker and, when a typeface came back, stores it in the shared typeface cache under
 * cacheKey before returning the whole result object.
 */
package androidx.core.provider;

import android.content.Context;

import java.util.concurrent.Callable;

public class TypefaceCallable implements Callable {
    public final Context context;
    public final FontRequest request;
    public final int style;
    public final String cacheKey;

    public TypefaceCallable(
            Context context,
            FontRequest request,
            int style,
            String cacheKey) {
        this.context = context;
        this.request = request;
        this.style = style;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() {
        FontRequestWorker.TypefaceResult result =
                FontRequestWorker.getFontSync(cacheKey, context, request, style);
        // Only successful loads are cached, so a failed request leaves no entry and a later call
        // with the same key fetches again.
        if (result.mTypeface != null) {
            FontRequestWorker.sTypefaceCache.put(cacheKey, result.mTypeface);
        }
        return result;
    }
}
