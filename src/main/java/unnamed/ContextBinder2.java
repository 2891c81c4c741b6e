/*
 * Pairs a Context with a ContextBinderHelper that is given this object and the supplied
 * BinderCallback at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextBinder2 {
  public final Context context;
  public final ContextBinderHelper helper;

  public ContextBinder2(Context context, BinderCallback binder) {
    this.context = context;
    this.helper = new ContextBinderHelper(this, binder);
  }
}
