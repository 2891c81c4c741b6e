/*
 * Callback for a DeferredLifecycleHelper that, when a is invoked, calls onStart on the object
 * DeferredLifecycleHelper.zab returns for the stored helper.
 */
package unnamed;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class DeferredStartListener implements DeferredLifecycleHelper.a {
   public final DeferredLifecycleHelper helper;

   public DeferredStartListener(DeferredLifecycleHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void a(LifecycleDelegate delegate) {
      // The delegate argument is not used; the target comes from the stored helper instead.
      DeferredLifecycleHelper.zab(this.helper).onStart();
   }

   @Override
   public final int zaa() {
      return 4;
   }
}
